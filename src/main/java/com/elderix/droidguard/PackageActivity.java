/*
 * Hosts a PackageFragment in the BaseActivity shell without overriding the action bar title.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.PackageFragment;

public class PackageActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new PackageFragment();
	}

}
