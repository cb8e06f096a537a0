/*
 * Runs Util's lookups against Robolectric's application context: filtering installed packages,
 * scoring a list of permissions, naming protection levels, and finding descriptions, categories
 * and images for permission names. Each test compares exact strings, lists or resource ids, so a
 * change to the app's resources or to Util's rules shows up here.
 */
package com.elderix.droidguard.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;

import com.elderix.droidguard.AppTest;
import com.elderix.droidguard.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class UtilTest extends AppTest {

	/**
	 * Robolectric's application context gives Util real resources to read strings, arrays and
	 * drawables from.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void installedAppsKeepThoseWithoutAnApplicationClassAndDropComAndroidOnes() {
		installApps();
		List<String> names = new ArrayList<String>();
		for (PackageInfo p : Util.getInstalledPackages(context)) {
			names.add(p.packageName);
		}
		// Comparing whole lists makes an extra package, a missing one or a different order fail.
		assertEquals(Arrays.asList("com.elderix.droidguard", "com.example.camera", "com.example.notes"), names);
	}

	@Test
	public void ratingTakesEachCategoryPenaltyOffAHundred() {
		Hashtable<String, Integer> explanation = Util.calculateRating(context, Arrays.asList(CAMERA,
				"android.permission.READ_LOGS", "android.permission.REBOOT", "com.example.OWN", "android.permission.INTERNET"));
		Hashtable<String, Integer> expected = new Hashtable<String, Integer>();
		expected.put(CAMERA, 2);
		expected.put("android.permission.READ_LOGS", 3);
		expected.put("android.permission.REBOOT", 2);
		expected.put("com.example.OWN", 3);
		assertEquals(expected, explanation);
		// The expected penalties 2 + 3 + 2 + 3 add up to 10, so the rating is 100 minus 10, or 90.
		// INTERNET is absent from the expected map, so it adds no penalty.
		assertEquals(90, Util.getRating(explanation));
	}

	@Test
	public void protectionLevelNamesTheBaseThenItsFlags() {
		assertEquals("Dangerous", Util.protectionToString(PermissionInfo.PROTECTION_DANGEROUS));
		assertEquals("Normal", Util.protectionToString(PermissionInfo.PROTECTION_NORMAL));
		// The base level is named first, then each flag in lower case after a bar.
		assertEquals("Signature|system",
				Util.protectionToString(PermissionInfo.PROTECTION_SIGNATURE | PermissionInfo.PROTECTION_FLAG_SYSTEM));
		assertEquals("Signature Or System|development", Util.protectionToString(
				PermissionInfo.PROTECTION_SIGNATURE_OR_SYSTEM | PermissionInfo.PROTECTION_FLAG_DEVELOPMENT));
		// The base reads Unknown here while the system flag is still decoded after it.
		assertEquals("Unknown|system", Util.protectionToString(0x0f | PermissionInfo.PROTECTION_FLAG_SYSTEM));
	}

	@Test
	public void descriptionsFallBackByKindOfPermission() {
		assertEquals("Takes pictures and videos with the camera.", Util.getDescription(context, CAMERA));
		// A permission in a com.example package still gets the C2D_MESSAGE and MAPS_RECEIVE texts.
		assertEquals("Allows an application to send and receive from a remote server",
				Util.getDescription(context, "com.example.permission.C2D_MESSAGE"));
		assertEquals("Allows an application get map information from google maps.",
				Util.getDescription(context, "com.example.permission.MAPS_RECEIVE"));
		assertEquals(Util.GPS, Util.getDescription(context, GSERVICES));
		// An android.permission name without a known text gets UNKNOWN, while CUSTOM is what
		// PHOTOS gets.
		assertEquals(Util.UNKNOWN, Util.getDescription(context, "android.permission.QUERY_ALL_PACKAGES"));
		assertEquals(Util.CUSTOM, Util.getDescription(context, PHOTOS));
	}

	@Test
	public void categoryLookups() {
		assertEquals("Permissions that read or change your calendar and alarms.",
				Util.getCategoryDescription(context, "Calendar"));
		// An unknown category name comes back as its own text rather than failing, unlike
		// getCategoryPermissions below.
		assertEquals("Nowhere", Util.getCategoryDescription(context, "Nowhere"));
		assertEquals(Arrays.asList("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
				"com.android.alarm.permission.SET_ALARM"), Util.getCategoryPermissions(context, "Calendar"));
		assertEquals(R.drawable.category_ssd, Util.getCategoryImageId(context, "SSD"));
		try {
			Util.getCategoryPermissions(context, "Nowhere");
			// Reaching this line means no exception was thrown; the empty catch below is the
			// passing path.
			org.junit.Assert.fail("a category without an array throws");
		} catch (Resources.NotFoundException expected) {
		}
	}

	@Test
	public void permissionImagesByNameThenByKind() {
		assertEquals(R.drawable.google, Util.getPermissionImageId(context, "com.example.GOOGLE"));
		assertEquals(R.drawable.cd2_message, Util.getPermissionImageId(context, "com.google.android.c2dm.permission.C2D_MESSAGE"));
		assertEquals(R.drawable.google, Util.getPermissionImageId(context, GSERVICES));
		// PHOTOS matches neither a name nor a kind, and -1 marks that no image was found.
		assertEquals(-1, Util.getPermissionImageId(context, PHOTOS));
	}

}
