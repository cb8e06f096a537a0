package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RunCommandActivityTest extends AppTest {

	@Test
	public void runsTheTypedCommandAndShowsItsOutputOrItsError() {
		RunCommandActivity run = start(RunCommandActivity.class, new Intent());
		EditText command = (EditText) run.findViewById(R.id.textCommand);
		command.setText("echo hello");
		run.findViewById(R.id.executeButton).performClick();
		assertEquals("hello\n", text(run.getWindow().getDecorView(), R.id.textreturn));

		command.setText("no-such-command-here");
		run.findViewById(R.id.executeButton).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("no-such-command-here"));
	}

}
