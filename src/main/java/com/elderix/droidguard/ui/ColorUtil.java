package com.elderix.droidguard.ui;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

/**
 * Colour filters for tinting icons.
 */
public class ColorUtil {

	/**
	 * How long a temporary tint stays, in milliseconds.
	 */
	private static final long TEMP_FILTER_MILLIS = 300;

	public static ColorFilter getFilter(int color) {
		return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Tints the view now and takes the tint off again a moment later.
	 */
	public static void applyTempColorFilter(final ImageView imageView, int color) {
		imageView.setColorFilter(getFilter(color));
		imageView.postDelayed(new Runnable() {
			@Override
			public void run() {
				imageView.clearColorFilter();
			}
		}, TEMP_FILTER_MILLIS);
	}

}
