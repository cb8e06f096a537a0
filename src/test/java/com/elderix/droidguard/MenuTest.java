/*
 * Drives the home screen's menu: search, share and the three pages shown in a web view. Search and
 * share read the apps that installApps adds. Each page check compares the URL the web view loaded
 * with an asset, then looks for a word in that asset's text.
 */
package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

public class MenuTest extends AppTest {

	@Test
	public void searchListsMatchingPermissionsAndAppsAndOpensThem() {
		installApps();
		MainActivity home = start(MainActivity.class, new Intent());
		shadowOf(home).clickMenuItem(R.id.menu_item_search);
		SearchActivity search = next(home, SearchActivity.class);
		AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(R.id.searchText);
		// Suggestions start after three typed characters, and the suggestion adapter is already
		// filled before anything is typed.
		assertEquals(3, field.getThreshold());
		assertTrue(field.getAdapter().getCount() > 0);

		// snap differs from the start of Snapshot only in case, and no permission name contains
		// it, so the results hold that one app row.
		field.setText("snap");
		ListView results = (ListView) search.findViewById(android.R.id.list);
		assertEquals(Arrays.asList("Snapshot"), titles(results));
		click(results, 0);
		assertEquals("Snapshot", next(search, PackageActivity.class).getActionBar().getTitle());

		// The same results list is refilled for the new text; CONTACTS now matches only the
		// READ_CONTACTS permission.
		field.setText("CONTACTS");
		assertEquals(Arrays.asList("READ_CONTACTS"), titles(results));
		click(results, 0);
		assertEquals("READ_CONTACTS", next(search, PermissionActivity.class).getActionBar().getTitle());
	}

	@Test
	public void shareSendsTheReportThroughAChooser() {
		installApps();
		MainActivity home = start(MainActivity.class, new Intent());
		shadowOf(home).clickMenuItem(R.id.menu_item_share);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		String report = send.getStringExtra(Intent.EXTRA_TEXT);
		// In the report, each app's block starts after a line ending with its package name, with
		// its permissions indented by tabs. In Snapshot's block PHOTOS follows READ_CONTACTS
		// directly, and the Google permission shows up in its own section below.
		assertTrue(report.contains(" com.example.camera}\n\n\t" + CAMERA + "\n\t" + CONTACTS + "\n\t" + PHOTOS));
		assertTrue(report.contains("Custom Application Permissions: \n\n" + PHOTOS + "\n"));
		assertTrue(report.contains("Google Play Services Permissions: \n\n" + GSERVICES + "\n"));
		assertTrue(report.contains(CAMERA + ":\tTakes pictures and videos with the camera.\n"));
	}

	@Test
	public void aboutHelpAndApacheShowTheirPages() throws Exception {
		MainActivity home = start(MainActivity.class, new Intent());
		shadowOf(home).clickMenuItem(R.id.menu_item_apache);
		// Only the licence page is reached through the menu here; About and Help are started
		// directly.
		showsPage(next(home, ApacheActivity.class), "Open Source Licences", "apache.html", "Apache License");
		showsPage(start(AboutActivity.class, new Intent()), "About", "elderix.html", "permissions");
		showsPage(start(HelpActivity.class, new Intent()), "Help", "help.html", "Compare");
	}

	private static void showsPage(Activity page, String title, String asset, String words) throws Exception {
		assertEquals(title, page.getActionBar().getTitle());
		WebView browser = (WebView) page.findViewById(R.id.browser);
		assertEquals("file:///android_asset/" + asset, shadowOf(browser).getLastLoadedUrl());
		InputStream in = page.getAssets().open(asset);
		// With \A as the delimiter, the Scanner returns the whole stream as one token.
		assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(words));
	}

}
