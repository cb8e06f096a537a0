/*
 * Checks the permissions list and the two screens that show one permission. PermissionActivity and
 * SystemInfoActivity run the same checks: they read the permission name from the Util.PERMISSION
 * extra, show its facts from the package manager and list the apps requesting it, each of which
 * expands into that app's own permissions.
 */
package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.elderix.droidguard.fragments.Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

public class PermissionActivityTest extends AppTest {

	@Test
	public void permissionsListShowsEveryRequestedPermissionAndOpensOne() {
		installApps();
		PermissionsActivity permissions = start(PermissionsActivity.class, new Intent());
		ListView list = (ListView) permissions.findViewById(R.id.permissions);
		// Each requested permission appears once, even READ_CONTACTS, which two apps request.
		// REBOOT, requested only by Hidden, is absent, and QUERY_ALL_PACKAGES is not requested by
		// any app that installApps adds.
		assertEquals(Arrays.asList("CAMERA", "QUERY_ALL_PACKAGES", "READ_CONTACTS", "SEND_SMS", "PHOTOS",
				"READ_GSERVICES"), titles(list));
		assertEquals("Takes pictures and videos with the camera.", text(row(list, 0), android.R.id.content));

		// Row 3 is SEND_SMS in the order asserted above.
		click(list, 3);
		PermissionActivity sms = next(permissions, PermissionActivity.class);
		assertEquals("SEND_SMS", sms.getActionBar().getTitle());
	}

	@Test
	public void permissionScreenShowsItsFactsAndTheAppsThatRequestIt() {
		showsPermission(PermissionActivity.class);
	}

	@Test
	public void systemInfoShowsAPermissionAsThePermissionScreenDoes() {
		showsPermission(SystemInfoActivity.class);
	}

	/**
	 * Both screens call this, so installApps and the package manager setup run again for each one.
	 */
	private void showsPermission(Class<? extends Activity> screen) {
		installApps();
		PermissionInfo info = new PermissionInfo();
		info.name = CONTACTS;
		info.group = "android.permission-group.CONTACTS";
		info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
		// a device has features and shared libraries; Robolectric's package manager has none until told
		ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		device.addSystemAvailableFeature(new FeatureInfo());
		device.addSystemSharedLibraryName("android.test.runner");
		// The PermissionInfo supplies the group and protection level shown below; without it, the
		// package manager knows nothing of READ_CONTACTS.
		device.addPermissionInfo(info);

		Activity contacts = start(screen, new Intent().putExtra(Util.PERMISSION, CONTACTS));
		View view = contacts.findViewById(R.id.container);
		assertEquals("READ_CONTACTS", contacts.getActionBar().getTitle());
		assertEquals("READ_CONTACTS", text(view, R.id.permissionName));
		assertEquals(CONTACTS, text(view, R.id.permissionFullName));
		assertEquals("Reads your contacts.", text(view, R.id.permissionDescriptionText));
		// The group is shown as the part after the last dot of android.permission-group.CONTACTS.
		assertEquals("CONTACTS", text(view, R.id.permissionGroupText));
		assertEquals("Dangerous", text(view, R.id.permissionProtectionText));

		ExpandableListView apps = (ExpandableListView) view.findViewById(R.id.categoryListView);
		// The groups are the installed apps requesting READ_CONTACTS, Snapshot then Notes.
		assertEquals(Arrays.asList("Snapshot", "Notes"), titles(apps));
		// Expanding Notes, group 1, adds its two permissions after it in request order, so row 3
		// is SEND_SMS, and clicking that row opens SEND_SMS.
		apps.expandGroup(1);
		assertEquals(Arrays.asList("Snapshot", "Notes", "READ_CONTACTS", "SEND_SMS"), titles(apps));
		assertEquals("Sends text messages, which may cost money.", text(row(apps, 3), android.R.id.content));
		click(apps, 3);
		PermissionActivity sms = next(contacts, PermissionActivity.class);
		assertEquals(SMS, text(sms.findViewById(R.id.container), R.id.permissionFullName));
	}

}
