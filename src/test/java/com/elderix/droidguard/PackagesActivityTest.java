/*
 * Checks the installed-apps list and the package screen it opens. The list shows the app itself,
 * Snapshot and Notes, but not Hidden. The package screen has one list, and each of its five
 * buttons swaps that list's title, rows and empty text.
 */
package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

public class PackagesActivityTest extends AppTest {

	@Test
	public void listsInstalledAppsAndOpensOneOrItsSystemDetails() {
		installApps();
		PackagesActivity apps = start(PackagesActivity.class, new Intent());
		ListView list = (ListView) apps.findViewById(R.id.packages);
		assertEquals(Arrays.asList("Permission Inspector", "Snapshot", "Notes"), titles(list));
		View snapshot = row(list, 1);
		// The content text of an app row is the class name from its ApplicationInfo.
		assertEquals("com.example.camera.CameraApp", text(snapshot, android.R.id.content));
		assertNotNull(((ImageView) snapshot.findViewById(android.R.id.icon)).getDrawable());

		// The row's button1 opens the system settings page for that package instead of the package
		// screen.
		snapshot.findViewById(android.R.id.button1).performClick();
		Intent details = shadowOf(apps).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.example.camera", details.getDataString());

		click(list, 2);
		PackageActivity notes = next(apps, PackageActivity.class);
		assertEquals("Notes", notes.getActionBar().getTitle());
	}

	@Test
	public void packageScreenSwitchesBetweenItsLists() {
		installApps();
		PackagesActivity apps = start(PackagesActivity.class, new Intent());
		click((ListView) apps.findViewById(R.id.packages), 1);
		PackageActivity snapshot = next(apps, PackageActivity.class);
		View screen = snapshot.findViewById(R.id.container);
		assertEquals("Snapshot", snapshot.getActionBar().getTitle());
		assertEquals("Snapshot", text(screen, R.id.appLabel));
		// On the package screen, this view holds the package name rather than a description.
		assertEquals("com.example.camera", text(screen, R.id.permissionDescriptionText));
		assertEquals("Permissions for Snapshot", text(screen, R.id.permission_list_title));
		ListView cards = (ListView) screen.findViewById(R.id.categoryListView);
		// Permission rows keep the order in which the app requested them, with each name cut to
		// the part after its last dot, so
		// com.google.android.providers.gsf.permission.READ_GSERVICES shows as READ_GSERVICES.
		assertEquals(Arrays.asList("CAMERA", "READ_CONTACTS", "READ_GSERVICES", "PHOTOS"), titles(cards));

		screen.findViewById(R.id.servicesButton).performClick();
		assertEquals("Services for Snapshot", text(screen, R.id.permission_list_title));
		// Snapshot declares no services, so the list has no rows and the empty view shows a
		// message naming the app.
		assertEquals("No Services found for Snapshot", text(screen, android.R.id.empty));
		assertEquals(View.VISIBLE, screen.findViewById(android.R.id.empty).getVisibility());
		assertTrue(titles(cards).isEmpty());

		screen.findViewById(R.id.detailsButton).performClick();
		assertEquals("Information for Snapshot", text(screen, R.id.permission_list_title));
		// Switching to a list that has rows makes the empty view invisible; it is not set to gone.
		assertEquals(View.INVISIBLE, screen.findViewById(android.R.id.empty).getVisibility());
		// In the information list, row 1 is the class name, whose value is below.
		assertEquals("Class Name", titles(cards).get(1));
		assertEquals("com.example.camera.CameraApp", text(row(cards, 1), android.R.id.content));

		screen.findViewById(R.id.activitiesButton).performClick();
		assertEquals("Activities for Snapshot", text(screen, R.id.permission_list_title));
		screen.findViewById(R.id.providersButton).performClick();
		assertEquals("Providers for Snapshot", text(screen, R.id.permission_list_title));

		// The list has to be back on permissions before row 0 is read; button1 on a permission row
		// opens that permission's screen.
		screen.findViewById(R.id.permissionsButton).performClick();
		row(cards, 0).findViewById(android.R.id.button1).performClick();
		PermissionActivity camera = next(snapshot, PermissionActivity.class);
		assertEquals("CAMERA", camera.getActionBar().getTitle());
	}

}
