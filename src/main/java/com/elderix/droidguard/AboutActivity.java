package com.elderix.droidguard;

import com.elderix.droidguard.ui.WebPageActivity;

/**
 * Shows the bundled elderix.html asset under the about title.
 */
public class AboutActivity extends WebPageActivity {
	@Override
	protected int getPageTitle() {
		return R.string.about;
	}
	
	@Override
	protected String getPath() {
		return "file:///android_asset/elderix.html";
	}
}
