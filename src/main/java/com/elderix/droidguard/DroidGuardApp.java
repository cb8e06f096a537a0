/*
 * Application class declaring no members beyond what BaseApplication provides.
 */
package com.elderix.droidguard;

import com.elderix.droidguard.ui.BaseApplication;

public class DroidGuardApp extends BaseApplication {
}
