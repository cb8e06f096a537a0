/*
 * Base of the app's screens. onCreate puts the subclass's fragment into the container, under the
 * subclass's title, and every screen gets the same options menu for search, sharing and the Apache
 * screen. Between onResume and onPause the activity is registered on the default EventBus. While
 * registered, it turns package, permission, category and section events posted by fragments into
 * the matching activity, passing the event's value as an extra.
 */
package com.elderix.droidguard;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.elderix.droidguard.event.CategoryEvent;
import com.elderix.droidguard.event.PackageInfoEvent;
import com.elderix.droidguard.event.PermissionEvent;
import com.elderix.droidguard.event.SectionEvent;
import com.elderix.droidguard.fragments.Util;

import de.greenrobot.event.EventBus;

/**
 * Hosts the fragment of a screen under its action bar title, and, while resumed, turns the events
 * that the fragments post into the next screen.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Called by onCreate only on a first start; on a restart the fragment manager brings back the
	 * earlier fragment instead.
	 */
	public abstract Fragment getFragment();

	public int getActionBarTitleResourceId() {
		return R.string.app_name;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		getActionBar().setTitle(getActionBarTitleResourceId());
		// On recreation the fragment manager restores the earlier fragment from saved state, so
		// adding again here would put a second copy over it.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, getFragment()).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause means events posted while another screen
		// is in front do not start activities from this one.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	/**
	 * EventBus picks this method by its name and parameter type; the package info travels to
	 * PackageActivity as an extra under Util.PACKAGE_INFO.
	 */
	public void onEvent(PackageInfoEvent event) {
		Intent intent = new Intent(this, PackageActivity.class);
		intent.putExtra(Util.PACKAGE_INFO, event.packageInfo);
		startActivity(intent);
	}

	public void onEvent(PermissionEvent event) {
		Intent intent = new Intent(this, PermissionActivity.class);
		intent.putExtra(Util.PERMISSION, event.permission);
		startActivity(intent);
	}

	public void onEvent(CategoryEvent event) {
		Intent intent = new Intent(this, CategoryActivity.class);
		intent.putExtra(Util.CATEGORY, event.category);
		startActivity(intent);
	}

	/**
	 * Matches the section string by equals; a section equal to none of the six leaves screen null
	 * and nothing starts. Example: SectionEvent.COMPARE opens CompareActivity.
	 */
	public void onEvent(SectionEvent event) {
		Class<?> screen = null;
		if (SectionEvent.ABOUT.equals(event.section)) {
			screen = AboutActivity.class;
		} else if (SectionEvent.APPLICATIONS.equals(event.section)) {
			screen = PackagesActivity.class;
		} else if (SectionEvent.PERMISSIONS.equals(event.section)) {
			screen = PermissionsActivity.class;
		} else if (SectionEvent.CATEGORIES.equals(event.section)) {
			screen = CategoriesActivity.class;
		} else if (SectionEvent.HELP.equals(event.section)) {
			screen = HelpActivity.class;
		} else if (SectionEvent.COMPARE.equals(event.section)) {
			screen = CompareActivity.class;
		}
		if (screen != null) {
			startActivity(new Intent(this, screen));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the item handled; ids not listed fall through to the platform's
		// default handling.
		switch (item.getItemId()) {
		case R.id.menu_item_search:
			startActivity(new Intent(this, SearchActivity.class));
			return true;

		case R.id.menu_item_share:
			// Sends the text from Util.createShareData as plain text through the system chooser,
			// titled with the share_using string, so the user picks the receiving app.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, Util.createShareData(this));
			startActivity(Intent.createChooser(share, getResources().getString(R.string.share_using)));
			return true;

		case R.id.menu_item_apache:
			startActivity(new Intent(this, ApacheActivity.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
