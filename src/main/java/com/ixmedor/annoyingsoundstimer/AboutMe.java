/*
 * Shows the about screen by inflating the aboutme layout; it keeps no state and has no listeners.
 */
package com.ixmedor.annoyingsoundstimer;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen, opened from the options menu of MainActivity.
 */
public class AboutMe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutme);
	}
}
