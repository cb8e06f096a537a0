/*
 * Hosts a PermissionsFragment in the BaseActivity shell without overriding the action bar title.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.PermissionsFragment;

public class PermissionsActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new PermissionsFragment();
	}

}
