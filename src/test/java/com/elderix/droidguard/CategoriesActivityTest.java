/*
 * Walks from the category list to one category's permissions and on to an app that holds one of
 * them, using the apps that installApps puts on the package manager.
 */
package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

public class CategoriesActivityTest extends AppTest {

	@Test
	public void categoriesOpenTheirPermissionsAndTheAppsHoldingThem() {
		installApps();
		CategoriesActivity categories = start(CategoriesActivity.class, new Intent());
		ListView list = (ListView) categories.findViewById(R.id.listView);
		assertEquals(Arrays.asList("Battery", "Calendar", "Developer", "Messages", "Money", "Privacy", "Security",
				"Social", "SSD", "System"), titles(list));
		assertEquals("Permissions that reach your contacts, location, camera, microphone and accounts.",
				text(row(list, 5), android.R.id.content));
		// Position 5 is Privacy in the order asserted above, and its row carries an icon as well
		// as the description.
		assertNotNull(((ImageView) row(list, 5).findViewById(android.R.id.icon)).getDrawable());

		click(list, 5);
		CategoryActivity privacy = next(categories, CategoryActivity.class);
		assertEquals("Permissions for Privacy", privacy.getActionBar().getTitle());
		ExpandableListView permissions = (ExpandableListView) privacy.findViewById(R.id.categoryListView);
		assertEquals(Arrays.asList("READ_CONTACTS", "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "CAMERA",
				"RECORD_AUDIO", "READ_PHONE_STATE", "READ_CALL_LOG", "GET_ACCOUNTS"), titles(permissions));
		// Expanding group 0 puts its children right under it, so rows 1 and 2 are the installed
		// apps requesting READ_CONTACTS: Snapshot, then Notes.
		permissions.expandGroup(0);
		assertEquals(Arrays.asList("READ_CONTACTS", "Snapshot", "Notes"), titles(permissions).subList(0, 3));

		// In the flattened list, position 2 is the second child of group 0, which is Notes, so the
		// package screen opened is the one for Notes.
		click(permissions, 2);
		PackageActivity notes = next(privacy, PackageActivity.class);
		assertEquals("Notes", notes.getActionBar().getTitle());
	}

}
