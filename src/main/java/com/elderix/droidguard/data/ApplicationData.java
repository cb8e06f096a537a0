/*
 * Plain mutable record of one application entry: a nullable Long id, the application and
 * permissions text, and a Long rating, each read and written through a getter and setter with no
 * checks.
 */
package com.elderix.droidguard.data;

public class ApplicationData {

	private Long id;
	private String application;
	private String permissions;
	private Long rating;

	public ApplicationData() {
	}

	public ApplicationData(Long id) {
		this.id = id;
	}

	/**
	 * Stores all four values as given; any of them may be null, since every field is a boxed or
	 * reference type.
	 */
	public ApplicationData(Long id, String application, String permissions,
			Long rating) {
		this.id = id;
		this.application = application;
		this.permissions = permissions;
		this.rating = rating;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getPermissions() {
		return permissions;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	public Long getRating() {
		return rating;
	}

	public void setRating(Long rating) {
		this.rating = rating;
	}

}
