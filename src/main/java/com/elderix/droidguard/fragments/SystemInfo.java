/*
 * Shows the details of one permission named in the hosting activity's intent, then lists the
 * installed packages that request it. Title, icon, full name, description, group and protection
 * level come from Util lookups and the PackageManager. Each package row expands into all the
 * permissions that package requests. Tapping a child row tints its icon and posts a
 * PermissionEvent with that permission on the default EventBus.
 */
package com.elderix.droidguard.fragments;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.PermissionEvent;
import com.elderix.droidguard.ui.ColorUtil;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleExpandableAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.ChildExtractor;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import de.greenrobot.event.EventBus;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Works without fields: everything it needs is read from the activity's intent when the view is
 * created.
 */
public class SystemInfo extends Fragment {

	/**
	 * Inflates the shared permission layout. The views are filled in only when the activity has an
	 * intent, so without one the layout's own defaults stay.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// get the view
		View rootView = inflater.inflate(R.layout.fragment_permission, container, false);

		Intent intent = getActivity().getIntent();
		if (intent != null) {

			// The extra is keyed by Util.PERMISSION. For example "android.permission.CAMERA" gives
			// the short name "CAMERA", which is used as the action bar title and the heading.
			String permission = intent.getExtras().getString(Util.PERMISSION);
			String shortName = Util.getShortName(permission);

			getActivity().getActionBar().setTitle(shortName);

			ImageView imageView = (ImageView) rootView.findViewById(R.id.permissionImage);
			// getPermissionImageId returns -1 when neither a same-named drawable nor a fallback
			// exists. In that case the layout's default image is kept.
			int id = Util.getPermissionImageId(getActivity(), permission);
			if (id > 0) {
				Drawable image = getActivity().getResources().getDrawable(id);
				imageView.setImageDrawable(image);
			}

			TextView permissionName = (TextView) rootView.findViewById(R.id.permissionName);
			permissionName.setText(shortName);

			TextView permissionFullName = (TextView) rootView.findViewById(R.id.permissionFullName);
			permissionFullName.setText(permission);

			TextView permissionDescription = (TextView) rootView.findViewById(R.id.permissionDescriptionText);
			permissionDescription.setText(Util.getDescription(getActivity(), permission));

			// now try to get information from the package manager.
			PackageManager pm = getActivity().getPackageManager();
			// getPermissionInfo throws for permissions not defined on this device, such as custom
			// permissions of apps that are not installed. A null group would also make
			// getShortName throw. Either failure leaves the group and protection views unfilled,
			// while the views above them are already set.
			try {

				PermissionInfo pi = pm.getPermissionInfo(permission, 0);
				if (pi != null) {
					TextView permissionGroup = (TextView) rootView.findViewById(R.id.permissionGroupText);
					permissionGroup.setText(Util.getShortName(pi.group));

					TextView permissionProtectionLevel = (TextView) rootView
							.findViewById(R.id.permissionProtectionText);
					// Produces text such as "Dangerous" or "Signature|system" from the raw bit
					// field.
					permissionProtectionLevel.setText(Util.protectionToString(pi.protectionLevel));
				}

			} catch (Exception e1) {
				// ignore
			}

			// expandable listview with a list of installed packages using the
			// permission.
			ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.categoryListView);

			// get all packages using the permission.
			final List<PackageInfo> packages = Util.getInstalledPackagesForPermission(getActivity(), permission);

			// A group's children are the package's requested permissions. Both methods re-derive
			// the same list through Util.getPermissions, so count and positions agree, and a
			// package with no requested permissions gets zero children. The extractor is final so
			// the child-click listener below can reuse it.
			final ChildExtractor<PackageInfo, String> extractor = new ChildExtractor<PackageInfo, String>() {

				@Override
				public String extractChild(PackageInfo group, int childPosition) {
					return Util.getPermissions(group).get(childPosition);
				}

				@Override
				public int getChildrenCount(PackageInfo group) {
					return Util.getPermissions(group).size();
				}
			};

			// Group rows show the app label as the title, open the system app-details screen from
			// button1, and load the package icon for every bound row.
			Binder<PackageInfo> groupDictionary = new Binder.Builder<PackageInfo>()
					.addString(android.R.id.title, new StringExtractor<PackageInfo>() {
						@Override
						public String getStringValue(PackageInfo item, int position) {
							return Util.getAppName(getActivity(), item);
						}
					})
					.addBaseField(android.R.id.button1, new ItemClickListener<PackageInfo>() {

						@Override
						public void onClick(PackageInfo item, int position, View view) {
							Util.showInstalledAppDetails(getActivity(), item.packageName);
						}
					})
					.addStaticImage(android.R.id.icon, new StaticImageLoader<PackageInfo>() {
						@Override
						public void loadImage(PackageInfo item, ImageView imageView, int position) {
							// Can be null when neither density lookup nor the loadIcon fallback in
							// getIconFromPackageName succeeds.
							Drawable icon = Util.getIconFromPackageName(getActivity(), item.packageName);
							imageView.setImageDrawable(icon);
						}
					}).build();

			// Child rows show the permission's short name, its description (a resource string or
			// one of the Util fallback texts), and an icon when one exists.
			Binder<String> childDictionary = new Binder.Builder<String>()
					.addString(android.R.id.title, new StringExtractor<String>() {
						@Override
						public String getStringValue(String item, int position) {
							return Util.getShortName(item);
						}
					})
					.addString(android.R.id.content, new StringExtractor<String>() {
						@Override
						public String getStringValue(String item, int position) {
							return Util.getDescription(getActivity(), item);
						}
					})
					.addStaticImage(android.R.id.icon, new StaticImageLoader<String>() {
						@Override
						public void loadImage(String item, ImageView imageView, int position) {
							int id = Util.getPermissionImageId(getActivity(), item);
							// With no matching drawable the ImageView is left untouched, keeping
							// whatever image it already holds.
							if (id > 0) {
								Drawable image = getActivity().getResources().getDrawable(id);
								imageView.setImageDrawable(image);
							}
						}
					}).build();

			// The adapter receives the same packages list the click listener indexes. Group
			// positions therefore map directly onto packages.get(groupPosition).
			SimpleExpandableAdapter<PackageInfo, String> adapter = new SimpleExpandableAdapter<PackageInfo, String>(
					getActivity(), packages, groupDictionary, childDictionary, R.layout.list_item_card,
					R.layout.list_item_card_child, extractor);

			listView.setAdapter(adapter);

			listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
						long id) {
					
					ImageView iv = (ImageView) v.findViewById(android.R.id.icon);
					// Gives brief visual feedback on the tapped child's icon with the
					// selected-icon colour.
					ColorUtil.applyTempColorFilter(iv, getResources().getColor(R.color.icon_selected_color));
					
					// Resolves the permission string through the same extractor the adapter uses,
					// so the event carries exactly the permission shown in the tapped row.
					String item = extractor.extractChild(packages.get(groupPosition), childPosition);
					EventBus.getDefault().post(new PermissionEvent(item));
					// Returning false reports the click as not consumed, so the list view's
					// default child-click handling still runs after the event is posted.
					return false;
				}
			});

		}

		String strInfo = "";
		strInfo += "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT + "\n" + "Build.BOARD: " + Build.BOARD + "\n"
				+ "Build.BOOTLOADER: " + Build.BOOTLOADER + "\n" + "Build.BRAND: " + Build.BRAND + "\n"
				+ "Build.DEVICE: " + Build.DEVICE + "\n" + "Build.DISPLAY: " + Build.DISPLAY + "\n"
				+ "Build.FINGERPRINT: " + Build.FINGERPRINT + "\n" + "Build.HARDWARE: " + Build.HARDWARE + "\n"
				+ "Build.HOST: " + Build.HOST + "\n" + "Build.ID: " + Build.ID + "\n" + "Build.MANUFACTURER: "
				+ Build.MANUFACTURER + "\n" + "Build.MODEL: " + Build.MODEL + "\n" + "Build.PRODUCT: " + Build.PRODUCT
				+ "\n" + "Build.TAGS: " + Build.TAGS + "\n" + "Build.TIME: " + Build.TIME + "\n" + "Build.TYPE: "
				+ Build.TYPE + "\n" + "Build.USER: " + Build.USER + "\n";
		
		strInfo += "\n - System Properties - \n";
		Properties properties = System.getProperties();
		Enumeration<?> propertyNames = properties.propertyNames();
		while (propertyNames.hasMoreElements()) {
			String name = (String) propertyNames.nextElement();
			String value = properties.getProperty(name);

			strInfo += name + " : " + value + "\n";
		}
		
		strInfo += "\n - Memory Info - \n";
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		strInfo += "Total Memory : " + mi.totalMem + "\n";
		strInfo += "Available Memory : " + mi.availMem + "\n";
		strInfo += "Threshold : " + mi.threshold + "\n";
		strInfo += "Low Memory : " + mi.lowMemory + "\n";
		
		strInfo += "\n - Display - \n";
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		strInfo += "widthPixels : " + dm.widthPixels + "\n";
		strInfo += "heightPixels : " + dm.heightPixels + "\n";
		strInfo += "xdpi : " + dm.xdpi + "\n";
		strInfo += "ydpi : " + dm.ydpi + "\n";
		strInfo += "density : " + dm.density + "\n";
		strInfo += "densityDpi : " + dm.densityDpi + "\n";
		strInfo += "scaledDensity : " + dm.scaledDensity + "\n";
		
		strInfo += "\n - SystemAvailableFeatures - \n";
		FeatureInfo[] featureInfo = getActivity().getPackageManager().getSystemAvailableFeatures();
		for(int i=0; i<featureInfo.length;i++){
			strInfo += featureInfo[i].toString() + "\n";
		}
		
		strInfo += "\n - SystemSharedLibraryNames - \n";
		String[] systemSharedLibraryNames = getActivity().getPackageManager().getSystemSharedLibraryNames();
		for(int i=0; i<systemSharedLibraryNames.length;i++){
			strInfo += systemSharedLibraryNames[i] + "\n";
		}
		
		return rootView;
	}
}
