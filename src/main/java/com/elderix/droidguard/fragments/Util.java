/*
 * Static helpers built on the installed-package list and the app's resources. They filter packages
 * by permission or category, derive short names, icons, descriptions and protection text for
 * permissions, score a permission list, and build a plain-text report. Category membership comes
 * from string-array resources named after the lowercased category. Permission images and
 * descriptions are looked up by resource name, each with fixed fallbacks. getInstalledPackages
 * feeds most package queries and asks for GET_PERMISSIONS so requestedPermissions is filled.
 * calculateRating builds the penalty table that getRating sums.
 */
package com.elderix.droidguard.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.elderix.droidguard.DroidGuardApp;
import com.elderix.droidguard.R;
import com.elderix.droidguard.ui.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class Util {

	/**
	 * These three strings are both fallback descriptions from getDescription and the markers
	 * createShareData compares against to sort permissions into report sections.
	 */
	public static final String GPS = "Google Play Services Permission";
	public static final String UNKNOWN = "Unknown Permission";
	public static final String CUSTOM = "Custom Application Permission";
	public static final String CATEGORY = "SectionEvent";
	public static final String PACKAGE_INFO = "Application";
	/**
	 * Intent extra key holding the full permission name read by SystemInfo.
	 */
	public static final String PERMISSION = "Permission";

	public static DroidGuardApp getApp(Context context) {
		return (DroidGuardApp) context.getApplicationContext();
	}

	public static String getAppName(Context context, PackageInfo app) {
		// loadLabel returns a CharSequence; String.valueOf turns it into the display name used for
		// group titles.
		return String.valueOf(app.applicationInfo.loadLabel(context.getPackageManager()));
	}

	/**
	 * Packages whose applicationInfo.className starts with "com.android" are dropped. Packages that
	 * declare no Application class are kept.
	 */
	public static ArrayList<PackageInfo> getInstalledPackages(Context context) {
		// GET_PERMISSIONS makes requestedPermissions populated, which every permission filter
		// below depends on; without it those arrays would be null and all filters would return
		// nothing.
		List<PackageInfo> all = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		ArrayList<PackageInfo> results = new ArrayList<PackageInfo>();
		for (PackageInfo p : all) {
			if (p.applicationInfo.className == null || !p.applicationInfo.className.startsWith("com.android"))
				results.add(p);
		}
		return results;
	}

	public static List<String> allPermissions(Context context) {
		// Keying the Hashtable by the permission removes duplicates requested by several packages.
		// The returned order follows the table, not the input, so callers sort when they need
		// order.
		Hashtable<String, String> map = new Hashtable<String, String>();

		List<PackageInfo> apps = getInstalledPackages(context);
		for (PackageInfo p : apps) {
			String[] perms = p.requestedPermissions;
			if (perms != null) {
				for (String perm : perms) {
					map.put(perm, perm);
				}
			}
		}

		return new ArrayList<String>(map.values());
	}

	/**
	 * Never returns null. The non-empty case is a fixed-size list backed by the package's own
	 * array.
	 */
	public static List<String> getPermissions(PackageInfo app) {

		if (app.requestedPermissions == null)
			return new ArrayList<String>();
		else
			return Arrays.asList(app.requestedPermissions);
	}

	public static List<String> getCategories(Context context) {
		// Copied into an ArrayList so callers get a list they can resize.
		return new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.category_list)));
	}

	public static List<PackageInfo> getInstalledPackagesForCategory(Context context, String category) {
		List<PackageInfo> packages = getInstalledPackages(context);

		List<String> permissions = getCategoryPermissions(context, category);

		List<PackageInfo> results = new ArrayList<PackageInfo>();
		// The break adds a package once, on its first permission found in the category, however
		// many more it requests.
		for (PackageInfo p : packages) {
			String[] perms = p.requestedPermissions;
			if (perms != null) {
				for (String s : perms) {
					if (permissions.contains(s)) {
						results.add(p);
						break;
					}
				}
			}
		}

		return results;
	}

	public static List<PackageInfo> getInstalledPackagesForPermission(Context context, String permission) {

		List<PackageInfo> packages = getInstalledPackages(context);

		List<PackageInfo> results = new ArrayList<PackageInfo>();
		for (PackageInfo p : packages) {
			String[] perms = p.requestedPermissions;
			if (perms != null) {
				for (String s : perms) {
					// Exact string match against the full permission name, not the short name.
					if (s.equals(permission)) {
						results.add(p);
					}
				}
			}
		}

		return results;
	}

	public static String getShortName(String permission) {
		// Takes the part after the last dot: "com.google.android.c2dm.permission.RECEIVE" gives
		// "RECEIVE". A name without dots comes back unchanged.
		String[] split = permission.split("\\.");
		if (split != null && split.length > 0)
			return split[split.length - 1];
		else
			return permission;
	}

	public static String getAppManifest(Context context, PackageInfo app) {
		return null;
	}

	/**
	 * Each entry is a penalty subtracted from 100. One custom permission (3) plus two Privacy
	 * permissions (2 each) gives 93. No lower bound is applied. A package whose penalties are still
	 * being worked out (null) has none yet.
	 */
	public static int getRating(Hashtable<String, Integer> explanation) {
		int reduction = 0;
		if (explanation == null) {
			return 100;
		}
		for (String s : explanation.keySet()) {
			reduction += explanation.get(s);
		}
		return 100 - reduction;
	}

	public static Hashtable<String, Integer> calculateRating(Context context, List<String> permissions) {
		// Penalties are written in a fixed order: custom permissions, then Privacy, Developer,
		// System, Security and Social. A later put for the same permission overwrites an earlier
		// one. A permission listed in both Developer and System therefore ends at 2, not 3 or 5.
		Hashtable<String, Integer> explanation = new Hashtable<String, Integer>();

		for (String s : permissions) {
			if (isCustomPermission(s))
				explanation.put(s, 3);
		}

		List<String> perms = getCategoryPermissions(context, "Privacy");
		for (String s : perms) {
			if (permissions.contains(s)) {
				explanation.put(s, 2);
			}
		}
		perms = getCategoryPermissions(context, "Developer");
		for (String s : perms) {
			if (permissions.contains(s)) {
				explanation.put(s, 3);
			}
		}

		perms = getCategoryPermissions(context, "System");
		for (String s : perms) {
			if (permissions.contains(s)) {
				explanation.put(s, 2);
			}
		}

		perms = getCategoryPermissions(context, "Security");
		for (String s : perms) {
			if (permissions.contains(s)) {
				explanation.put(s, 2);
			}
		}

		perms = getCategoryPermissions(context, "Social");
		for (String s : perms) {
			if (permissions.contains(s)) {
				explanation.put(s, 2);
			}
		}

		return explanation;
	}

	static boolean isCustomPermission(String s) {
		// Anything outside the "android.permission." and "com.android." prefixes counts as custom,
		// including "com.google.android." permissions.
		return !(s.startsWith("android.permission.") || s.startsWith("com.android."));
	}

	public static String protectionToString(int level) {

		String protectionLevel = "Unknown";

		// the base level sits in the low bits, the flags are checked below
		switch (level & PermissionInfo.PROTECTION_MASK_BASE) {
		case PermissionInfo.PROTECTION_DANGEROUS:
			protectionLevel = "Dangerous";
			break;
		case PermissionInfo.PROTECTION_NORMAL:
			protectionLevel = "Normal";
			break;

		case PermissionInfo.PROTECTION_SIGNATURE:
			protectionLevel = "Signature";
			break;

		case PermissionInfo.PROTECTION_SIGNATURE_OR_SYSTEM:
			protectionLevel = "Signature Or System";
			break;
		}

		if ((level & PermissionInfo.PROTECTION_FLAG_SYSTEM) != 0) {
			protectionLevel += "|system";
		}

		if ((level & PermissionInfo.PROTECTION_FLAG_DEVELOPMENT) != 0) {
			protectionLevel += "|development";
		}

		return protectionLevel;
	}

	public static int getPermissionImageId(Context context, String permission) {
		int id = -1;
		try {

			String rid = Util.getShortName(permission);
			rid = rid.toLowerCase();
			// The drawable is named after the lowercased short name: "android.permission.CAMERA"
			// looks for drawable "camera". getIdentifier returns 0 when absent, so control falls
			// through to the fallbacks.
			id = context.getResources().getIdentifier(rid, "drawable", context.getPackageName());
			if (id > 0) {
				return id;
			}
		} catch (Exception ex) {
			L.e(ex.getMessage());
		}

		// Checked in this order, so a "com.google.android." permission containing C2D_MESSAGE or
		// MAPS_RECEIVE gets its specific image rather than the generic Google one.
		if (permission.contains("C2D_MESSAGE")) {
			id = R.drawable.cd2_message;
		} else if (permission.contains("MAPS_RECEIVE")) {
			id = R.drawable.maps_receive;
		} else if (permission.startsWith("com.google.android.")) {
			id = R.drawable.google;
		} else {
			id = -1;
		}

		return id;
	}

	public static int getCategoryImageId(Context context, String category) {

		int id = -1;
		try {

			// "Privacy" becomes "category_privacy". The result is 0 when no such drawable exists.
			String rid = "category_" + category;
			rid = rid.toLowerCase();
			id = context.getResources().getIdentifier(rid, "drawable", context.getPackageName());

		} catch (Exception ex) {
			L.e(ex.getMessage());
		}

		return id;
	}

	public static Drawable getCategoryImage(Context context, String category) {
		return context.getResources().getDrawable(getCategoryImageId(context, category));
	}

	public static String getCategoryDescription(Context context, String category) {
		String description;

		try {

			// "Privacy" becomes string resource "category_privacy_description". An empty result
			// from getString makes the category name itself the description.
			String rid = "category_" + category + "_description";
			description = getString(context, rid.toLowerCase());
			if (description.length() > 0) {
				return description;
			}

		} catch (Exception ex) {
			L.e(ex.getMessage());
		}

		return category;

	}

	public static String getDescription(Context context, String permission) {

		String description = "" + permission;
		try {

			// Looks up a string resource named exactly as the permission. Any empty result falls
			// through to the classification below.
			description = getString(context, permission);
			if (description.length() > 0) {
				return description;
			}

		} catch (Exception ex) {
			L.e(ex.getMessage());
		}

		// Order matters: the specific C2D_MESSAGE and MAPS_RECEIVE texts win over the generic
		// Google text. Platform prefixes give UNKNOWN, because a known platform permission would
		// normally have matched a resource above. Everything else is CUSTOM.
		if (permission.contains("C2D_MESSAGE")) {
			description = "Allows an application to send and receive from a remote server";
		} else if (permission.contains("MAPS_RECEIVE")) {
			description = "Allows an application get map information from google maps.";
		} else if (permission.startsWith("com.google.android.")) {
			description = GPS;
		} else if (permission.startsWith("android.permission.") || permission.startsWith("com.android.")) {
			description = UNKNOWN;
		} else {
			description = CUSTOM;
		}

		return description;
	}

	public static String getString(Context context, String name) {
		String description = "";
		try {
			// getIdentifier returns 0 for a missing name, and getString(0) then throws
			// NotFoundException. The catch logs it and the method returns "", which is the signal
			// callers test for.
			int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
			description = context.getResources().getString(id);
		} catch (Exception ex) {
			L.e(ex.getMessage());
		}
		return description;
	}

	public static List<String> getCategoryPermissions(Context context, String category) {

		// The category name lowercased is the array resource name, so "Privacy" reads R.array
		// privacy. An unknown category yields id 0, and getStringArray throws in that case.
		int id = context.getResources().getIdentifier(category.toLowerCase(), "array", context.getPackageName());

		return Arrays.asList(context.getResources().getStringArray(id));
	}

	@SuppressLint("NewApi")
	public static Drawable getIconFromPackageName(Context context, String pkgname) {
		PackageManager pm = context.getPackageManager();
		Drawable icon = null;

		// getDrawableForDensity needs API 15. On older devices only the loadIcon fallback below
		// runs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			try {
				PackageInfo pi = pm.getPackageInfo(pkgname, 0);
				// A context for the other package is needed to read that package's resources by
				// its own icon id.
				Context otherAppCtx = context.createPackageContext(pkgname, Context.CONTEXT_IGNORE_SECURITY);

				// Densities are tried from highest to lowest (xhigh, high, tv), and the first one
				// that yields a drawable is returned.
				int[] displayMetrics = new int[] { DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_HIGH,
						DisplayMetrics.DENSITY_TV, };

				for (int displayMetric : displayMetrics) {
					try {
						icon = otherAppCtx.getResources().getDrawableForDensity(pi.applicationInfo.icon, displayMetric);
						if (icon != null) {
							return icon;
						}
					} catch (Resources.NotFoundException e) {
						L.e(e.getMessage());
					}
				}
			} catch (Exception e) {
				L.e(e.getMessage());
			}
		}

		ApplicationInfo appInfo;
		try {
			// Fallback when the density lookup found nothing or failed. If this also fails the
			// method returns null.
			appInfo = pm.getApplicationInfo(pkgname, PackageManager.GET_META_DATA);
			icon = appInfo.loadIcon(pm);
		} catch (Exception e) {
			L.e(e.getMessage());
		}

		return icon;
	}

	public static void showInstalledAppDetails(Context context, String packageName) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The "package:" scheme URI tells the settings screen which app's details to open.
		Uri uri = Uri.parse("package:" + packageName);
		intent.setData(uri);
		context.startActivity(intent);
	}

	
	public static String createShareData(Context context){
		StringBuilder builder = new StringBuilder();
		
		builder.append("Vanguard Information for device.. ").append('\n').append('\n');
		
		ArrayList<PackageInfo> packs = Util.getInstalledPackages(context);
		for (PackageInfo p : packs) {
			builder.append('\n').append('\n');
			// Appends the ApplicationInfo's toString output, not the label from getAppName.
			builder.append("Application: ").append(p.applicationInfo).append('\n').append('\n');
			String[] perms = p.requestedPermissions;
			if (perms != null) {

				List<String> ps = Arrays.asList(perms);
				// Sorting the asList view reorders the package's own requestedPermissions array,
				// because the list writes through to that array.
				Collections.sort(ps);
				for (String s : ps) {
					builder.append('\t').append(s).append('\n');
				}

			}
		}

		List<String> perms = Util.allPermissions(context);
		Collections.sort(perms);

		builder.append('\n').append('\n');
		builder.append("Unknown Permissions: ").append('\n').append('\n');
		for (String s : perms) {
			// Sections are chosen by comparing getDescription output with the marker constants. A
			// permission with a resource description or a C2D_MESSAGE/MAPS_RECEIVE text therefore
			// appears only under Known Permissions.
			if (Util.UNKNOWN.equals(Util.getDescription(context, s))) {
				builder.append(s).append('\n');
			}
		}

		builder.append('\n').append('\n');
		builder.append("Custom Application Permissions: ").append('\n').append('\n');
		for (String s : perms) {
			if (Util.CUSTOM.equals(Util.getDescription(context, s))) {
				builder.append(s).append('\n');
			}
		}

		builder.append('\n').append('\n');
		builder.append("Google Play Services Permissions: ").append('\n').append('\n');
		for (String s : perms) {
			if (Util.GPS.equals(Util.getDescription(context, s))) {
				builder.append(s).append('\n');
			}
		}

		builder.append('\n').append('\n');
		builder.append("Known Permissions: ").append('\n').append('\n');
		for (String s : perms) {
			// Known means none of the three markers. The line shows the permission, a tab, and its
			// description text.
			if (!Util.GPS.equals(Util.getDescription(context, s)) && !Util.UNKNOWN.equals(Util.getDescription(context, s)) && !Util.CUSTOM.equals(Util.getDescription(context, s))) {
				builder.append(s).append(":").append('\t').append(Util.getDescription(context, s)).append('\n');
			}
		}

		return builder.toString();
	}
	
}
