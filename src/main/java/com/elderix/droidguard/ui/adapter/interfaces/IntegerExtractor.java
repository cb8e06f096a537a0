package com.elderix.droidguard.ui.adapter.interfaces;

/**
 * Gives a number that a row shows for its item.
 */
public interface IntegerExtractor<T> {
	int getIntValue(T item, int position);
}
