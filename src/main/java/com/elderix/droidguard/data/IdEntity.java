package com.elderix.droidguard.data;

/**
 * An entity keyed by a Long id, the first column of its table.
 */
public class IdEntity {

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
