package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.SystemInfo;

/**
 * Hosts a SystemInfo fragment for the permission named by the Util.PERMISSION extra.
 */
public class SystemInfoActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new SystemInfo();
	}

}
