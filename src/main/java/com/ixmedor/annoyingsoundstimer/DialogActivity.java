/*
 * Counts down to an annoying sound, then plays it and posts a notification. onCreate reads the
 * chosen sound from MainActivity and the delay widgets and flags from MainActivity2 through their
 * static fields, so those must be set before this activity starts. When StartTimerOrNot is true,
 * the chosen delay becomes milliseconds, each tick saves the seconds left to shared preferences,
 * and onFinish starts the matching player. When it is false, only a display countdown runs,
 * starting from the saved seconds. The six players are static, so they outlive any one instance of
 * this activity.
 */
package com.ixmedor.annoyingsoundstimer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class DialogActivity extends Activity implements View.OnClickListener {
	Button runinbackground;
	int rgStartInId;
	String rgStartInString;
	String rgSelectionString;
	String MinutesOrSeconds;
	boolean looptoggle;
	RadioButton rbStartIn;
	RadioGroup rgStartIn;
	EditText etCustomMinutes;
	Spinner sMinutesOrSeconds;
	TextView timeremaining;
	/**
	 * One player per sound; onCreate replaces each of them through freshPlayer.
	 */
	public static MediaPlayer mp1;
	public static MediaPlayer mp2;
	public static MediaPlayer mp3;
	public static MediaPlayer mp4;
	public static MediaPlayer mp5;
	public static MediaPlayer mp6;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);

		runinbackground = (Button) findViewById(R.id.bDialogRunInBackground);
		timeremaining = (TextView) findViewById(R.id.tvStartSoundIn);

		runinbackground.setOnClickListener(this);

		rgSelectionString = MainActivity.rgSelectionString;

		// Each onCreate builds a fresh set of players in place of the old ones (see freshPlayer).
		mp1 = freshPlayer(mp1, R.raw.ujas);
		mp2 = freshPlayer(mp2, R.raw.nuclearalarm);
		mp3 = freshPlayer(mp3, R.raw.beepbeep);
		mp4 = freshPlayer(mp4, R.raw.mosquito);
		mp5 = freshPlayer(mp5, R.raw.painfulpitch);
		mp6 = freshPlayer(mp6, R.raw.caralarm);

		// getting info from Activity2
		rgStartIn = MainActivity2.rgStartIn;
		rbStartIn = MainActivity2.rbStartIn;
		etCustomMinutes = MainActivity2.etCustomMinutes;
		sMinutesOrSeconds = MainActivity2.sMinutesOrSeconds;
		looptoggle = MainActivity2.looptoggle;
		System.out.println("looptoggle: " + looptoggle);

		rgStartInId = rgStartIn.getCheckedRadioButtonId();
		// The label of the checked button picks the delay; a label of a single space means the
		// custom field is used.
		rgStartInString = rbStartIn.getText().toString();

		int countdownmilisecconds = 0;

		// Labels must match exactly. An unknown label leaves the delay at 0, so the timer ends
		// almost at once. For example, "5 Minutes" gives 5 * 60 * 1000 = 300000 ms.
		if (rgStartInString.equals("1 Minute")) {
			countdownmilisecconds = 60 * 1000;
		} else if (rgStartInString.equals("5 Minutes")) {
			countdownmilisecconds = 5 * 60 * 1000;
		} else if (rgStartInString.equals("30 Minutes")) {
			countdownmilisecconds = 30 * 60 * 1000;
		} else if (rgStartInString.equals(" ")) {
			int edittextnumber = 0;
			try {
				edittextnumber = Integer.parseInt(etCustomMinutes.getText()
						.toString());
			} catch (NumberFormatException e) {
				// An empty or too long number counts as 0, so the sound starts at once.
				System.out.println("Some error hapenned :(");
			}

			MinutesOrSeconds = MainActivity2.MinutesOrSeconds;
			// The custom number is scaled by the unit shown in the spinner. For example, 2 Minutes
			// gives 120000 ms and 90 Seconds gives 90000 ms. An unknown unit leaves 0.
			if (MinutesOrSeconds.equals("Minutes")) {
				countdownmilisecconds = edittextnumber * 60 * 1000;
			} else if (MinutesOrSeconds.equals("Seconds")) {
				countdownmilisecconds = edittextnumber * 1000;
			} else {
				System.out.println("Some error hapenned :(");
			}
		} else {
			System.out.println("Some error hapenned :(");
		}

		boolean StartTimerOrNot = MainActivity2.StartTimerOrNot;
		System.out.println("StartTimerOrNot: " + StartTimerOrNot);

		// Show-timer mode plays no sound. It reads the seconds last saved under "Long1", or 59 if
		// none are saved, and counts them down for display. The text shows raw milliseconds until
		// the first tick replaces it.
		if (StartTimerOrNot == false) {
			SharedPreferences settings = getSharedPreferences("SomeName",
					Activity.MODE_PRIVATE);
			Long retrievedLong = settings.getLong("Long1", 59);
			retrievedLong = retrievedLong * 1000;
			timeremaining.setText(retrievedLong.toString());

			new CountDownTimer(retrievedLong, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Whole seconds are split into hours, minutes and seconds. For example,
					// 3725000 ms gives seconds 3725, minutes 62 and hours 1, shown as "1 Hour 2
					// Minute 5 Seconds".
					long seconds = (millisUntilFinished / 1000);
					long minutes = (millisUntilFinished / 1000) / 60;
					long hours = ((millisUntilFinished / 1000) / 60) / 60;
					if (hours > 0) {
						timeremaining.setText(hours + " Hour " + minutes % 60
								+ " Minute " + seconds % 60 + " Seconds");
					} else {
						if (minutes > 0) {
							timeremaining.setText(minutes + " Minute "
									+ seconds % 60 + " Seconds");
						} else {
							timeremaining.setText(seconds + " Seconds");
						}
					}
				}

				@Override
				public void onFinish() {
					timeremaining.setText("Annoying sound started!");
				}
			}.start();
		}

		if (StartTimerOrNot == true) {
			new CountDownTimer(countdownmilisecconds, 1000) { // after finished
				// sound will
				// start!

				@Override
				public void onTick(long millisUntilFinished) {
					long seconds = (millisUntilFinished / 1000);
					long minutes = (millisUntilFinished / 1000) / 60;
					long hours = ((millisUntilFinished / 1000) / 60) / 60;
					if (hours > 0) {
						timeremaining.setText(hours + " Hour " + minutes % 60
								+ " Minute " + seconds % 60 + " Seconds");
					} else {
						if (minutes > 0) {
							timeremaining.setText(minutes + " Minute "
									+ seconds % 60 + " Seconds");
						} else {
							timeremaining.setText(seconds + " Seconds");
						}
					}

					// Each tick overwrites "Long1" with the seconds left, which the Show-timer
					// branch reads back. commit writes at once, before the next tick.
					SharedPreferences settings = getSharedPreferences(
							"SomeName", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putLong("Long1", seconds);
					editor.commit();
				}

				@Override
				public void onFinish() {
					timeremaining.setText("Annoying sound started!");
					// Only the label equal to the chosen sound starts its player, and looptoggle
					// decides whether it repeats. If no label matches, nothing plays but the
					// notification is still posted.
					if (rgSelectionString.equals("High Frequency")) {
						mp1.setLooping(looptoggle);
						 mp1.start();
					}
					if (rgSelectionString.equals("Nuclear Alarm")) {
						mp2.setLooping(looptoggle);
						 mp2.start();
					}
					if (rgSelectionString.equals("Beep Beep")) {
						mp3.setLooping(looptoggle);
						 mp3.start();
					}
					if (rgSelectionString.equals("Mosquito")) {
						mp4.setLooping(looptoggle);
						 mp4.start();
					}
					if (rgSelectionString.equals("Painful Pitch")) {
						mp5.setLooping(looptoggle);
						mp5.start();
					}
					if (rgSelectionString.equals("Car Alarm")) {
						mp6.setLooping(looptoggle);
						 mp6.start();
					}

					NotificationManager nm = (NotificationManager) getApplicationContext()
							.getSystemService(NOTIFICATION_SERVICE);

					// Tapping the notification opens MainActivity. CLEAR_TOP with SINGLE_TOP
					// reuses an instance already on the stack, and FLAG_AUTO_CANCEL removes the
					// notification once it is tapped. The fixed id 0 makes a later notification
					// replace this one.
					Notification n = new Notification(
							R.drawable.ic_launcher,
							"Annoying sound is playing!",
							System.currentTimeMillis());
					Intent notificationIntent = new Intent(
							getApplicationContext(), MainActivity.class);
					notificationIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					PendingIntent pi = PendingIntent.getActivity(
							getApplicationContext(), 0, notificationIntent, 0);
					n.setLatestEventInfo(getApplicationContext(),
							"Annoying sound is playing!",
							"Click here to stop playback!", pi);

					n.flags |= Notification.FLAG_AUTO_CANCEL;

					nm.notify(0, n);

				}
			}.start();

		}
	}

	/**
	 * Releases the old player and creates a new one, except that Show timer keeps a player that is
	 * still playing, so MainActivity can still stop it.
	 */
	private MediaPlayer freshPlayer(MediaPlayer old, int resid) {
		if (old != null && old.isPlaying() && !MainActivity2.StartTimerOrNot) {
			return old;
		}
		// The old player is released before a new one is created, so each sound holds only one
		// native player. MediaPlayer.create returns null if the resource cannot be loaded.
		if (old != null) {
			old.release();
		}
		return MediaPlayer.create(this, resid);
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(this, "Timer is running in background!",
				Toast.LENGTH_SHORT).show();
		// Closing the dialog does not cancel the CountDownTimer, so it keeps ticking and still
		// plays the sound when it ends.
		finish();
	}
}
