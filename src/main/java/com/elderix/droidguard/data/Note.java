/*
 * Holds one row of the NOTE table: the id from IdEntity, the application it belongs to and the
 * notes text, both nullable and stored as given.
 */
package com.elderix.droidguard.data;

/**
 * The notes text stored for one application.
 */
public class Note extends IdEntity {

	private String application;
	private String notes;

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

}
