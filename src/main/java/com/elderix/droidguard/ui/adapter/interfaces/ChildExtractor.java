package com.elderix.droidguard.ui.adapter.interfaces;

/**
 * Finds the children of a group in an expandable list.
 */
public interface ChildExtractor<G, C> {
	C extractChild(G group, int childPosition);

	int getChildrenCount(G group);
}
