/*
 * Hosts a CompareFragment inside the BaseActivity shell and titles the action bar with the
 * app_compare string resource.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.CompareFragment;

public class CompareActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new CompareFragment();
	}

	@Override
	public int getActionBarTitleResourceId() {
		return R.string.app_compare;
	}

}
