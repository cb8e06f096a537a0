package com.elderix.droidguard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens as the app does and installs apps on Robolectric's package manager. Screens left
 * resumed stay on the default EventBus, so each test pauses the ones it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/** Starts the screen that the last one asked for. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(expected, intent);
	}

	@After
	public void pauseStarted() {
		for (ActivityController<?> controller : started) {
			controller.pause();
		}
	}

	protected static PackageInfo install(String packageName, String label, String className, String... permissions) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.className = className;
		info.applicationInfo.nonLocalizedLabel = label;
		info.requestedPermissions = permissions;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		return info;
	}

}
