package com.elderix.droidguard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class RunCommandActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_runcommand);
		
		final EditText textCommand = (EditText) this.findViewById(R.id.textCommand);
		final TextView textReturn = (TextView) this.findViewById(R.id.textreturn);
		Button executeButton = (Button) this.findViewById(R.id.executeButton);
		executeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String command = textCommand.getText().toString().trim();
				// The command runs on its own thread; its output and errors are shown on the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final StringBuilder cmdReturn = new StringBuilder();
						try {
							// The typed words, split on spaces, are the program and its arguments.
							ProcessBuilder processBuilder = new ProcessBuilder(command.split("\\s+"));
							// Errors come in with the output, so the child never waits on an unread pipe.
							processBuilder.redirectErrorStream(true);
							Process process = processBuilder.start();
							InputStream inputStream = process.getInputStream();
							int ch = 0;
							try {
								// Read to end of stream; each byte becomes one char.
								while ((ch = inputStream.read()) != -1) {
									cmdReturn.append((char) ch);
								}
							} finally {
								// Also closes the process's streams.
								process.destroy();
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									textReturn.setText(cmdReturn.toString());
								}
							});

						} catch (final IOException e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(RunCommandActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				}).start();

			}
		});		
	}

}
