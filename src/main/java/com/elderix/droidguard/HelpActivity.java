/*
 * Declares no overrides, so its page title and path come from WebPageActivity.
 */
package com.elderix.droidguard;

import com.elderix.droidguard.ui.WebPageActivity;

public class HelpActivity extends WebPageActivity {
}
