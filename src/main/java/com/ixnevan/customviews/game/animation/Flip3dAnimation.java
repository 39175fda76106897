package com.ixnevan.customviews.game.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates the view about the Y axis while moving the camera along z, pivoting on (centerX,
 * centerY) instead of the view's top-left corner.
 */
public final class Flip3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera = new Camera();

	/**
	 * Creates a 3D flip Animation object.
	 * @param fromDegrees Starting degrees of rotation
	 * @param toDegrees Ending degrees of rotation
	 * @param centerX The x center of the object being rotated
	 * @param centerY The y center of the object being rotated
	 * @param depth The camera translation along the z axis
	 * @param reverse Whether the z translation grows with time instead of shrinking
	 */
	public Flip3dAnimation(final float fromDegrees, final float toDegrees, final float centerX, final float centerY, final float depth, final boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// A fresh camera for each run; the first is made with the animation, so a step that comes
		// before initialize still has one.
		camera = new Camera();
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Linear blend, e.g. 0 to 90 degrees at interpolatedTime 0.5 gives 45.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		// With reverse the z offset grows from 0 to depth; otherwise it shrinks from depth to 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		// Restoring undoes this frame's translate and rotate so they don't pile up on later
		// frames.
		camera.restore();

		// The pre-translate runs before the camera transform and the post-translate after it,
		// which moves the pivot to the center.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
