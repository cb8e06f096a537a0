package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens as the app does and installs apps on Robolectric's package manager. Screens left
 * resumed stay on the default EventBus, so each test pauses the ones it started. The screen is tall
 * enough to show every row that the tests read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTest {

	protected static final String CAMERA = "android.permission.CAMERA";
	protected static final String CONTACTS = "android.permission.READ_CONTACTS";
	protected static final String GSERVICES = "com.google.android.providers.gsf.permission.READ_GSERVICES";
	protected static final String PHOTOS = "com.example.camera.PHOTOS";
	protected static final String SMS = "android.permission.SEND_SMS";

	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	/** Two apps, one with android, Google and custom permissions, and one that is left out. */
	protected static void installApps() {
		install("com.example.camera", "Snapshot", "com.example.camera.CameraApp", CAMERA, CONTACTS, GSERVICES, PHOTOS);
		install("com.example.notes", "Notes", null, CONTACTS, SMS);
		install("com.android.hidden", "Hidden", "com.android.Hidden", "android.permission.REBOOT");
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

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/** Starts the screen that the last one asked for, checking that it is the expected one. */
	protected <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(expected, intent);
	}

	@After
	public void pauseStarted() {
		for (ActivityController<?> controller : started) {
			controller.pause();
		}
	}

	/** Lets pending layout passes run, so that lists show their current rows. */
	protected static void layout() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Lets the main thread take in what another thread handed it, after a short wait. */
	protected static void settle() {
		layout();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The row of a list at that position, as shown. */
	protected static View row(AbsListView list, int position) {
		layout();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The texts of the title views of the rows shown. */
	protected static List<String> titles(AbsListView list) {
		layout();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(text(list.getChildAt(i), android.R.id.title));
		}
		return titles;
	}

	protected static void click(AbsListView list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

}
