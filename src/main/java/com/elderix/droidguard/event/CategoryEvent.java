package com.elderix.droidguard.event;

/**
 * Event object carrying one category name as a public, mutable field.
 */
public class CategoryEvent {

	public String category;
	
	public CategoryEvent(String category) {
		this.category = category;
	}

}
