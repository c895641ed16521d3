/*
 * Lists the geometry tools and opens the wire size calculator from its button. The Up arrow starts
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so a start screen already in the task comes forward
 * and the activities above it finish, instead of a new copy being stacked.
 */
package com.brabenor.piano.tech.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

/**
 * Lists the geometry tools; for now the wire size calculator.
 */
public class PianoActionGeometryCalculations extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.geometrycalculations);

		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;

		default:
			break;
		}
		// Every item is reported as handled, including those the switch passes over.
		return true;
	}

	public void onClickWireSizeCalculator(View v) {
		startActivity(new Intent(this, Calculator.class));
	}
}
