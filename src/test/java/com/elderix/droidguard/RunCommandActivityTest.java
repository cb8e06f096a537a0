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
		assertEquals("hello\n", awaitOutput(run, ""));

		// A command that takes a while leaves the screen free until it ends.
		command.setText("sleep 2");
		long clicked = System.currentTimeMillis();
		run.findViewById(R.id.executeButton).performClick();
		assertTrue(System.currentTimeMillis() - clicked < 1000);
		assertEquals("", awaitOutput(run, "hello\n"));

		command.setText("no-such-command-here");
		run.findViewById(R.id.executeButton).performClick();
		for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
			settle();
		}
		assertTrue(ShadowToast.getTextOfLatestToast().contains("no-such-command-here"));
	}

	/** Waits for the command to end, while the output is still the old one, and returns the new. */
	private static String awaitOutput(RunCommandActivity run, String old) {
		for (int i = 0; i < 300 && old.equals(text(run.getWindow().getDecorView(), R.id.textreturn)); i++) {
			settle();
		}
		return text(run.getWindow().getDecorView(), R.id.textreturn);
	}

}
