/*
 * Tests the timer path through MainActivity, MainActivity2 and DialogActivity on Robolectric's
 * paused main looper. The timer helper opens the timer page from the main screen, fills in its
 * widgets and presses a button. It then builds the DialogActivity that the page started, so each
 * test is a real walk through the three screens. Time moves only when idle is called. Tests then
 * read the dialog's text, the seconds saved in shared preferences, the static players mp1 to mp6
 * and the posted notification.
 */
package com.ixmedor.annoyingsoundstimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
	/**
	 * These are the positions of the spinner's two items, passed to setSelection.
	 */
	static final int MINUTES = 0, SECONDS = 1;
	ActivityController<MainActivity> controller;
	MainActivity main;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	static void idle(int seconds) {
		// Advances the main looper's clock, running every tick that falls within the given
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Goes to the timer page, sets its widgets, presses one of its buttons and opens the dialog. */
	DialogActivity timer(int startIn, String number, int unit, boolean loop, int button) {
		main.bNextPage.performClick();
		MainActivity2 page = Robolectric.buildActivity(MainActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
		page.findViewById(startIn).performClick();
		// The page's widgets are statics, so they can be set after the page is created and before
		// a button is pressed.
		MainActivity2.etCustomMinutes.setText(number);
		MainActivity2.sMinutesOrSeconds.setSelection(unit);
		page.tbLoop.setChecked(loop);
		page.findViewById(button).performClick();
		// The dialog is built from the intent the page just started, so it reads the statics this
		// call has set.
		return Robolectric.buildActivity(DialogActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
	}

	@Test
	public void nextPageStopsThePreviewAndOpensTheTimerPage() {
		main.bPlay2.performClick();
		MediaPlayer preview = MainActivity.mp;
		main.bNextPage.performClick();
		assertFalse(preview.isPlaying());
		assertEquals(MainActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** The first tick comes a moment after the start, and the display rounds down to whole seconds. */
	void countsDown(int startIn, String number, int unit, String first, long savedASecondLater) {
		DialogActivity dialog = timer(startIn, number, unit, false, R.id.bStartTimer);
		assertEquals(first, dialog.timeremaining.getText().toString());
		idle(1);
		// The seconds left are stored as Long1 in the SomeName preferences; the default of -1
		// shows whether anything was saved.
		assertEquals(savedASecondLater, main.getSharedPreferences("SomeName", Activity.MODE_PRIVATE).getLong("Long1", -1));
	}

	@Test
	public void startTimerCountsDownAndSavesTheSecondsLeft() {
		countsDown(R.id.rb1Minute, "", MINUTES, "59 Seconds", 58);
		countsDown(R.id.rb5Minutes, "", MINUTES, "4 Minute 59 Seconds", 298);
		countsDown(R.id.rb30Minutes, "", MINUTES, "29 Minute 59 Seconds", 1798);
		// Ninety custom minutes are 5400 s. The first tick shows 5399, which is 1 h 29 min 59 s,
		// and a second later 5398 is saved.
		countsDown(R.id.rbCustom, "90", MINUTES, "1 Hour 29 Minute 59 Seconds", 5398);
		countsDown(R.id.rbCustom, "45", SECONDS, "44 Seconds", 43);
	}

	Notification notification() {
		return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	@Test
	public void alarmPlaysTheChosenSoundAndPostsTheNotification() {
		// The fourth sound is chosen, so the alarm must use mp4 and leave mp1, the default sound's
		// player, silent.
		MainActivityTest.tap(main.rb4);
		DialogActivity dialog = timer(R.id.rbCustom, "3", SECONDS, true, R.id.bStartTimer);
		idle(3);
		assertEquals("Annoying sound started!", dialog.timeremaining.getText().toString());
		// With the loop toggle on, the alarm player must loop as well as play.
		assertTrue(DialogActivity.mp4.isPlaying() && DialogActivity.mp4.isLooping());
		assertFalse(DialogActivity.mp1.isPlaying());
		assertEquals("Annoying sound is playing!", notification().tickerText.toString());
		// The notification's content intent must lead back to MainActivity.
		Intent back = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

		MainActivityTest.tap(main.rb6);
		timer(R.id.rbCustom, "1", MINUTES, false, R.id.bStartTimer);
		idle(60);
		assertTrue(DialogActivity.mp6.isPlaying());
		// A second timer, without loop, plays the sixth sound once, without looping.
		assertFalse(DialogActivity.mp6.isLooping());
	}

	@Test
	public void runInBackgroundClosesTheDialogAndTheCountdownGoesOn() {
		DialogActivity dialog = timer(R.id.rbCustom, "2", SECONDS, false, R.id.bStartTimer);
		dialog.runinbackground.performClick();
		assertEquals("Timer is running in background!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isFinishing());
		idle(2);
		// Even after the dialog has finished, the countdown reaches zero, and mp1 plays for the
		// default sound.
		assertTrue(DialogActivity.mp1.isPlaying());
	}

	@Test
	public void showTimerCountsDownFromTheSavedTime() {
		timer(R.id.rb5Minutes, "", MINUTES, false, R.id.bStartTimer).runinbackground.performClick();
		idle(10);
		// 289 seconds were saved, shown a moment later as 288.
		DialogActivity shown = timer(R.id.rbCustom, "", MINUTES, false, R.id.bShowTimer);
		assertEquals("4 Minute 48 Seconds", shown.timeremaining.getText().toString());
		idle(1);
		assertEquals("4 Minute 47 Seconds", shown.timeremaining.getText().toString());
	}

	@Test
	public void comingBackToTheMainScreenStopsTheAlarms() {
		// With mp1 cleared, the pause and resume below run MainActivity's resume handling before
		// any alarm player exists.
		DialogActivity.mp1 = null;
		controller.pause().resume();
		timer(R.id.rbCustom, "1", SECONDS, true, R.id.bStartTimer);
		MainActivityTest.tap(main.rb6);
		timer(R.id.rbCustom, "1", SECONDS, true, R.id.bStartTimer);
		idle(1);
		assertTrue(DialogActivity.mp1.isPlaying() && DialogActivity.mp6.isPlaying());
		// Reopening the main screen through the notification's intent must stop both alarms at
		// once.
		controller.pause().newIntent(shadowOf(notification().contentIntent).getSavedIntent()).resume();
		assertFalse(DialogActivity.mp1.isPlaying() || DialogActivity.mp6.isPlaying());
	}

	@Test
	public void showTimerReleasesTheIdlePlayersAndKeepsThePlayingAlarmStoppable() {
		timer(R.id.rbCustom, "1", SECONDS, true, R.id.bStartTimer);
		idle(1);
		MediaPlayer alarm = DialogActivity.mp1, unused = DialogActivity.mp2;
		timer(R.id.rb1Minute, "", MINUTES, true, R.id.bShowTimer);
		// Showing the timer must release the players that are not sounding, here mp2.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(unused).getState());
		controller.pause().resume();
		// The alarm still playing must stay reachable, so that resuming the main screen stops it.
		assertFalse(alarm.isPlaying());
	}
}
