package com.elderix.droidguard.ui.adapter.interfaces;

/**
 * Gives the text that a row shows for its item.
 */
public interface StringExtractor<T> {
	String getStringValue(T item, int position);
}
