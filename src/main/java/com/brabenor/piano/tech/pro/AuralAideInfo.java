/*
 * Shows an information screen by inflating the auralaideinfo layout; the activity keeps no state
 * and handles no input.
 */
package com.brabenor.piano.tech.pro;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tells how the Aural Aide screen is used; started by its Info button.
 */
public class AuralAideInfo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auralaideinfo);
	}
}
