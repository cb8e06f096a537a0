package com.elderix.droidguard.ui.adapter.interfaces;

import android.widget.ImageView;

/**
 * Puts the image for a row's item into the row's image view.
 */
public interface StaticImageLoader<T> {
	void loadImage(T item, ImageView imageView, int position);
}
