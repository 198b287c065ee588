/*
 * Runs Robolectric tests of MainActivity's main screen. Each test starts from a freshly set-up
 * activity whose MediaPlayers get fixed sound lengths. It then drives buttons, radio buttons and
 * menu items, and checks views, the static preview player MainActivity.mp and the intents started.
 * Helpers list the visible play and stop buttons, check how a sound is marked and read the share
 * chooser, so several tests share one expectation. The player tests read ShadowMediaPlayer states,
 * where END means the player was released.
 */
package com.ixmedor.annoyingsoundstimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Sound i's play button is PLAYS[i] and its stop button is STOPS[i]; both arrays follow the
	 * order of the six sounds.
	 */
	static final int[] PLAYS = { R.id.bplay1, R.id.bplay2, R.id.bplay3, R.id.bplay4, R.id.bplay5, R.id.bplay6 };
	static final int[] STOPS = { R.id.bstop1, R.id.bstop2, R.id.bstop3, R.id.bstop4, R.id.bstop5, R.id.bstop6 };
	ActivityController<MainActivity> controller;
	MainActivity main;

	@Before
	public void start() {
		// Every source reports 60000 ms of length and 0 ms of preparation delay, so a player is
		// ready as soon as it is created.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup() takes the activity through create, start and resume until it is visible, so
		// listeners and the initial choice are in place.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	/** A finger's tap: the button is pressed while it is clicked. */
	static void tap(View view) {
		view.setPressed(true);
		view.performClick();
		view.setPressed(false);
	}

	/**
	 * Lists ids in sound order, play before stop, and counts only VISIBLE, so INVISIBLE or GONE
	 * buttons are left out. At start this gives just bplay1.
	 */
	List<Integer> visibleButtons() {
		List<Integer> visible = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			for (int id : new int[] { PLAYS[i], STOPS[i] }) {
				if (main.findViewById(id).getVisibility() == View.VISIBLE) visible.add(id);
			}
		}
		return visible;
	}

	void assertMarked(RadioButton sound, boolean chosen) {
		// A chosen sound has red text and exactly one underline span over its label; any other
		// sound has white text and none.
		assertEquals(chosen ? Color.RED : Color.WHITE, sound.getCurrentTextColor());
		// The cast expects every label, chosen or not, to be a Spanned.
		Spanned label = (Spanned) sound.getText();
		assertEquals(chosen ? 1 : 0, label.getSpans(0, label.length(), UnderlineSpan.class).length);
	}

	@Test
	public void startShowsTheSixSoundsWithHighFrequencyChosen() {
		// title_container is a framework id missing from R, so it is found by name; its first
		// child holds the window title.
		ViewGroup title = (ViewGroup) main.getWindow().findViewById(main.getResources().getIdentifier("title_container", "id", "android"));
		assertEquals("Annoying Sounds Timer", ((TextView) title.getChildAt(0)).getText().toString());
		RadioGroup sounds = (RadioGroup) main.findViewById(R.id.radioGroupSelection);
		assertEquals(6, sounds.getChildCount());
		assertEquals(R.id.radioButtonHighFrequency, sounds.getCheckedRadioButtonId());
		assertEquals("High Frequency", main.rb1.getText().toString());
		assertMarked(main.rb1, true);
		assertEquals(List.of(R.id.bplay1), visibleButtons());
		assertSame(main.font, main.tvcas.getTypeface());
		assertSame(main.font2, main.rb6.getTypeface());
		// The AdView stub keeps its last request as the tag, so this shows that an ad was
		// requested.
		assertTrue(main.findViewById(R.id.adView).getTag() instanceof AdRequest);
	}

	@Test
	public void choosingASoundStopsThePreviewAndMarksIt() {
		// A preview is started first so the test can show that choosing another sound stops it.
		main.bPlay1.performClick();
		MediaPlayer preview = MainActivity.mp;
		tap(main.rb3);
		assertFalse(preview.isPlaying());
		assertEquals(List.of(R.id.bplay3), visibleButtons());
		// getCreatedFromResId shows that the background was loaded from beepbeep_background, the
		// third sound's image.
		assertEquals(R.drawable.beepbeep_background, shadowOf(main.ivBackground.getDrawable()).getCreatedFromResId());
		for (RadioButton sound : new RadioButton[] { main.rb1, main.rb2, main.rb3, main.rb4, main.rb5, main.rb6 }) {
			assertMarked(sound, sound == main.rb3);
		}
	}

	@Test
	public void playLoopsEachSoundAndStopStopsIt() {
		// The sound at index i must be the one that play button PLAYS[i] loads; for example,
		// bplay3 must load beepbeep.
		int[] sounds = { R.raw.ujas, R.raw.nuclearalarm, R.raw.beepbeep, R.raw.mosquito, R.raw.painfulpitch, R.raw.caralarm };
		for (int i = 0; i < 6; i++) {
			View play = main.findViewById(PLAYS[i]), stop = main.findViewById(STOPS[i]);
			play.performClick();
			MediaPlayer preview = MainActivity.mp;
			assertEquals(sounds[i], shadowOf(preview).getSourceResId());
			assertTrue(preview.isPlaying() && preview.isLooping());
			assertEquals(View.INVISIBLE, play.getVisibility());
			assertEquals(View.VISIBLE, stop.getVisibility());
			stop.performClick();
			assertFalse(preview.isPlaying());
			assertEquals(View.VISIBLE, play.getVisibility());
			assertEquals(View.INVISIBLE, stop.getVisibility());
		}
	}

	@Test
	public void playReleasesThePlayerItReplacesAndLeavingReleasesTheLast() {
		main.bPlay1.performClick();
		MediaPlayer first = MainActivity.mp;
		main.bStop1.performClick();
		main.bPlay1.performClick();
		// Pressing play again makes a new player; the one it replaced must have been released, not
		// just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		MediaPlayer looping = MainActivity.mp;
		// Leaving through Exit and then destroying the activity must release the player that was
		// still looping.
		shadowOf(main).clickMenuItem(R.id.iExit);
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(looping).getState());
	}

	/**
	 * Both share paths must start a chooser titled Share using, wrapping a text/plain ACTION_SEND
	 * that carries main.sharetext.
	 */
	void assertShareChooserStarted() {
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(main.sharetext, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareButtonOffersTheShareText() {
		main.bShare.performClick();
		assertShareChooserStarted();
	}

	@Test
	public void optionsButtonOpensTheMenu() {
		// No options menu exists until the options button opens it.
		assertNull(shadowOf(main).getOptionsMenu());
		main.bOptionsMenu.performClick();
		Menu menu = shadowOf(main).getOptionsMenu();
		// Exactly three items are expected, so an added item would fail this test.
		assertEquals(3, menu.size());
		assertEquals("Exit", menu.findItem(R.id.iExit).getTitle().toString());
		assertEquals("About me", menu.findItem(R.id.iAboutMe).getTitle().toString());
		assertEquals("Share", menu.findItem(R.id.iShare).getTitle().toString());
	}

	@Test
	public void exitFinishes() {
		shadowOf(main).clickMenuItem(R.id.iExit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutMeOpensTheAboutScreen() {
		shadowOf(main).clickMenuItem(R.id.iAboutMe);
		// AboutMe is built from the intent that the menu item started, so the test also checks
		// where that intent leads.
		AboutMe about = Robolectric.buildActivity(AboutMe.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The content view's first child is the layout's root, expected to be the TextView that
		// holds the about text.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Annoying Sounds Timer plays"));
	}

	@Test
	public void shareItemOffersTheShareText() {
		shadowOf(main).clickMenuItem(R.id.iShare);
		assertShareChooserStarted();
	}
}
