package com.elderix.droidguard.event;

/**
 * Event object carrying one permission name as a public, mutable field.
 */
public class PermissionEvent {

	public String permission;
	
	public PermissionEvent(String permission) {
		this.permission = permission;
	}
	
}
