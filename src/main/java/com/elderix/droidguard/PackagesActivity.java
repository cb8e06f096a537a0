/*
 * Hosts a PackagesFragment inside the BaseActivity shell and titles the action bar with the
 * packages title string.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.PackagesFragment;

public class PackagesActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new PackagesFragment();
	}

	@Override
	public int getActionBarTitleResourceId() {
		return R.string.packages_title;
	}

}
