package com.elderix.droidguard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.elderix.droidguard.R;

/**
 * Shows one page in a WebView under a title. Subclasses name the page and its title; without
 * that, it shows the help page.
 */
public class WebPageActivity extends Activity {

	protected int getPageTitle() {
		return R.string.help;
	}

	protected String getPath() {
		return "file:///android_asset/help.html";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		getActionBar().setTitle(getPageTitle());
		WebView browser = (WebView) findViewById(R.id.browser);
		browser.loadUrl(getPath());
	}

}
