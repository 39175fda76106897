package com.ixnevan.customviews.base;

/**
 * Told when a chip move of a GameChipController has ended.
 */
public interface ChipAnimationCallback {

	/**
	 * Called once the moved chip's animation has finished.
	 */
	public void onChipAnimationEnd();
}
