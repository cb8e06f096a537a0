/*
 * Shows the bundled apache.html asset as a web page titled with the apache string.
 */
package com.elderix.droidguard;

import com.elderix.droidguard.ui.WebPageActivity;

public class ApacheActivity extends WebPageActivity {
	@Override
	protected int getPageTitle() {
		return R.string.apache;
	}

	@Override
	protected String getPath() {
		return "file:///android_asset/apache.html";
	}
}
