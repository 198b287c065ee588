/*
 * Sets up the timer page and hands its choices to DialogActivity through public static fields.
 * onCreate finds the widgets, publishes the group and field references at once, and registers
 * itself for both buttons. Each click first copies the checked start-in button, the spinner's item
 * text and the loop toggle into statics, then starts DialogActivity. A reader of those fields sees
 * only the choices of the latest press.
 */
package com.ixmedor.annoyingsoundstimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ToggleButton;

/**
 * Timer page. Its widgets and choices are published as statics, which DialogActivity reads when
 * it opens.
 */
public class MainActivity2 extends Activity implements View.OnClickListener {
public static RadioGroup rgStartIn;
public static RadioButton rbStartIn;
public static EditText etCustomMinutes;
public static Spinner sMinutesOrSeconds;
public static String MinutesOrSeconds;
public static boolean looptoggle;
public static boolean StartTimerOrNot;
ToggleButton tbLoop;
Button bStartTimer,bShowTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		rgStartIn = (RadioGroup) findViewById(R.id.rgStartIn);
		etCustomMinutes = (EditText) findViewById(R.id.etCustomMinutes);
		sMinutesOrSeconds = (Spinner) findViewById(R.id.sMinutesOrSeconds);
		tbLoop = (ToggleButton) findViewById(R.id.tbLoop);
		bStartTimer = (Button) findViewById(R.id.bStartTimer);
		bShowTimer = (Button) findViewById(R.id.bShowTimer);
		bStartTimer.setOnClickListener(this);
		bShowTimer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// If no button in the group is checked, the id is -1 (View.NO_ID), and findViewById then
		// gives null here.
		rbStartIn = (RadioButton) findViewById(rgStartIn.getCheckedRadioButtonId());
		// The item's text, not its position, is what gets published.
		MinutesOrSeconds = sMinutesOrSeconds.getSelectedItem().toString();
		looptoggle = tbLoop.isChecked();
		// Start timer begins a new countdown; Show timer only shows the one already running.
		StartTimerOrNot = v.getId() == R.id.bStartTimer;
		// Both buttons start the same dialog; only StartTimerOrNot, set just above, tells it which
		// one was pressed.
		Intent startdialog = new Intent(MainActivity2.this, DialogActivity.class);
		startActivity(startdialog);
	}
}
