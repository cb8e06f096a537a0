package com.elderix.droidguard.ui;

import android.app.Application;

import com.elderix.droidguard.data.DataLayer;

/**
 * Creates the app's one DataLayer when the app starts and hands it out.
 */
public class BaseApplication extends Application {

	private DataLayer dataLayer;

	@Override
	public void onCreate() {
		super.onCreate();
		dataLayer = new DataLayer(this);
	}

	public DataLayer getDataLayer() {
		return dataLayer;
	}

}
