/*
 * Prints the main screen rather than testing it. It sets up MainActivity with the same media setup
 * as the tests, then writes the window title, one line per sound radio button, with (x) marking
 * the checked one, and the resource name and text of every visible play or stop button. The title
 * lookup and the button ids match MainActivityTest.
 */
package com.ixmedor.annoyingsoundstimer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app on Robolectric, its host here, and prints what the main screen shows. No decoder
 * runs here, so MediaPlayer is first told every sound's length, as a device would find it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {
	@Test
	public void show() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// title_container is looked up by name because R has no id for it; its first child is the
		// title text.
		ViewGroup title = (ViewGroup) main.getWindow().findViewById(main.getResources().getIdentifier("title_container", "id", "android"));
		System.out.println("Title: " + ((TextView) title.getChildAt(0)).getText());
		RadioGroup sounds = (RadioGroup) main.findViewById(R.id.radioGroupSelection);
		for (int i = 0; i < sounds.getChildCount(); i++) {
			RadioButton sound = (RadioButton) sounds.getChildAt(i);
			System.out.println((sound.isChecked() ? "(x) " : "( ) ") + sound.getText());
		}
		// Play comes before stop for each sound, so the printed lines follow the screen's rows.
		int[] buttons = { R.id.bplay1, R.id.bstop1, R.id.bplay2, R.id.bstop2, R.id.bplay3, R.id.bstop3,
				R.id.bplay4, R.id.bstop4, R.id.bplay5, R.id.bstop5, R.id.bplay6, R.id.bstop6 };
		for (int id : buttons) {
			TextView button = (TextView) main.findViewById(id);
			if (button.getVisibility() == View.VISIBLE) {
				// getResourceEntryName prints the id's name, for example bplay1, instead of its
				// number.
				System.out.println("Visible: " + main.getResources().getResourceEntryName(id) + " (" + button.getText() + ")");
			}
		}
	}
}
