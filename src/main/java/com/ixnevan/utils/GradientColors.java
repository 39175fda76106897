/*
 * Builds size colors fading from opaque green at index 0 toward red at the end, with channels kept
 * in 8.8 fixed point.
 */
package com.ixnevan.utils;

public final class GradientColors {
	public static int[] createGradient(int size) {
		// Channel values are kept in 8.8 fixed point.
		int red = 0;
		int green = 255 << 8;
		int blue = 0;
		int alpha = 255 << 8;

		if (size <= 2) {
			throw new IllegalArgumentException(
					"Length of the gradient must be greater than two.");
		}

		int[] gradient = new int[size];

		int color;

		// Pure green.
		gradient[0] = 0xFF00FF00;

		int lastIndex = size - 1;

		// last color is red.
		int endRed = 255 << 8;
		int endGreen = 0;
		int endBlue = 0;

		// Step change of each color.
		int stepRed = (endRed - red) / lastIndex;
		// For size 3, red steps by 32640 and green by -32640, ending at 65280 and 0.
		int stepGreen = (endGreen - green) / lastIndex;
		int stepBlue = (endBlue - blue) / lastIndex;

		for (int i = 0; i < lastIndex; i++) {
			red += stepRed;
			green += stepGreen;
			blue += stepBlue;
			alpha += stepBlue;

			// Shifts each channel's integer byte, bits 8-15, into its ARGB position.
			color = (alpha << 16 & 0xFF000000) | (red << 8 & 0x00FF0000)
					| (green & 0x0000FF00) | (blue >>> 8);

			gradient[i + 1] = color;
		}

		return gradient;
	}
}
