/*
 * Start screen that inflates activity_main and opens one tool per button with an explicit intent
 * naming that tool's activity. No code here registers the three handlers; each is public and takes
 * one View, the signature an android:onClick attribute needs.
 */
package com.brabenor.piano.tech.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: one button for each tool.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void onClickGeometryCalculations(View v) {
		startActivity(new Intent(this, PianoActionGeometryCalculations.class));
	}

	public void onClickAuralAide(View v) {
		startActivity(new Intent(this, AuralAide.class));
	}

	public void onClickElectronicFork(View v) {
		startActivity(new Intent(this, ElectronicFork.class));
	}
}
