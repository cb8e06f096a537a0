/*
 * Hosts a PermissionFragment in the BaseActivity shell without overriding the action bar title.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.PermissionFragment;

public class PermissionActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new PermissionFragment();
	}

}
