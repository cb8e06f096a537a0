package com.elderix.droidguard.ui.adapter.interfaces;

import android.view.View;

/**
 * Called when a view of a row is clicked, with the row's item and position.
 */
public interface ItemClickListener<T> {
	void onClick(T item, int position, View view);
}
