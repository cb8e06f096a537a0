package com.elderix.droidguard.ui;

import android.util.Log;

/**
 * Short logging calls under one tag. Callers pass exception messages, which may be null.
 */
public class L {

	private static final String TAG = "PermissionInspector";

	public static void e(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void i(String message) {
		Log.i(TAG, String.valueOf(message));
	}

}
