package com.elderix.droidguard.event;

import android.content.pm.PackageInfo;

/**
 * Event object carrying one Android PackageInfo, held by reference in a public field.
 */
public class PackageInfoEvent {

	public PackageInfo packageInfo; 
	
	public PackageInfoEvent(PackageInfo packageInfo) {
		this.packageInfo = packageInfo;
	}
	
}
