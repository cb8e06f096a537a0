package com.elderix.droidguard.event;

/**
 * Event carrying a table name; DataLayer clears its cached entities on any such event, whatever
 * the name.
 */
public class DataUpdated {

	public String tableName;
	
	public DataUpdated(String tableName) {
		this.tableName = tableName;
	}
}
