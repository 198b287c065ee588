/*
 * Runs a screen that previews six looping sounds and sometimes shows full-screen ads. Touching one
 * of six radio buttons stops the shared static player, shows that sound's play button, swaps the
 * background and marks the chosen label red and underlined. Play and stop buttons then swap
 * visibility, and the player is released and recreated for each play. Each selection or play also
 * rolls a number from 1 to 10 and, on a 5, shows an interstitial ad, either at once or after a
 * delay. loadXML must run before anything touches the views, and the player must be created in
 * onCreate before any handler can stop or release it.
 */
package com.ixmedor.annoyingsoundstimer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Acts as its own click and check-change listener, so every button lands in onClick and branches
 * on its view id, and every radio button lands in onCheckedChanged and branches on the pressed
 * button.
 */
public class MainActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	RadioGroup rgSelection;
/**
 * Public static, so one player is shared beyond this instance. Each play case releases it before
 * replacing it, so it must not be null once onCreate has run.
 */
public static MediaPlayer mp;
Button bPlay1,bStop1, bPlay2,bStop2, bPlay3,bStop3,bNextPage,bShare,bPlay4,bStop4,bOptionsMenu,bPlay5,bStop5,bPlay6,bStop6;
RadioButton rbSelection;
RadioButton rb1,rb2,rb3,rb4,rb5,rb6;
ImageView ivBackground;
int rgSelectionId;
/**
 * Refreshed from the checked radio button's label at the start of every click.
 */
public static String rgSelectionString;
TextView tvcas,tvpreview;
Typeface font;
Typeface font2;

/**
 * These labels serve twice: once to build the underlined text for the selected button, and again
 * to reset all six to plain text. They must match the text the buttons should show.
 */
String String_HighFrequency="High Frequency";
String String_NuclearAlarm="Nuclear Alarm";
String String_BeepBeep="Beep Beep";
String String_Mosquito="Mosquito";
String String_PainfulPitch="Painful Pitch";
String String_CarAlarm="Car Alarm";
String sharetext="Annoy your friends with: https://play.google.com/store/apps/details?id=com.ixmedor.annoyingsoundstimer";

/**
 * Holds the current instance once onCreate has run.
 */
public static Activity fa;

// *** ADS SYSTEM ***
private InterstitialAd interstitial;

final String TEST_DEVICE_ID = "TEST_DEVICE_ID_PLACEHOLDER";
// *** END ADS SYSTEM ***

int randomNumber;
/**
 * Bounds of the inclusive roll range. With 1 and 10, a roll of 5 has one chance in ten.
 */
int randommin=1;
int randommax=10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because window features cannot be requested once
		// content is set. The custom title layout is applied right after.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);
		getWindow().setFeatureInt (Window.FEATURE_CUSTOM_TITLE,R.layout.title_bar);

		// Binds every view and listener. All later steps use these fields and would hit null
		// without it.
		loadXML();
// *** ADS SYSTEM ***
// Create an interstitial.
        interstitial = new InterstitialAd(MainActivity.this);
    // Insert the Ad Unit ID
    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
       
    // Create ad request.
    AdRequest adRequest = new AdRequest.Builder()
    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    .addTestDevice(TEST_DEVICE_ID)
    .build();
           
    // Begin loading your interstitial.
    interstitial.loadAd(adRequest);
// *** END ADS SYSTEM ***	
		
		//Select hf by default
		setallinvisible();
		// At start only the first sound's play button shows, matching the red, underlined first
		// label set below.
		bPlay1.setVisibility(Button.VISIBLE);
		// A player exists before any click, because the play cases release mp and the check
		// handler stops it without checking.
		mp=MediaPlayer.create(MainActivity.this, R.raw.ujas);
		MainActivity.fa = this;
		//Typefaces
		font = Typeface.createFromAsset(getApplicationContext().getAssets(),"G-Unit.TTF"); 
		font2 = Typeface.createFromAsset(getApplicationContext().getAssets(),"File.otf"); 
		// font styles the two headings; font2 styles the six radio labels.
		tvcas.setTypeface(font);
		tvpreview.setTypeface(font);
		rb1.setTypeface(font2);
		rb2.setTypeface(font2);
		rb3.setTypeface(font2);
		rb4.setTypeface(font2);
		rb5.setTypeface(font2);
		rb6.setTypeface(font2);
		
		// Marks the default choice the same way onCheckedChanged marks a chosen one: red text and
		// an underline spanning the whole label, from index 0 to its length.
		rb1.setTextColor(Color.parseColor("#FF0000"));
		SpannableString c= new SpannableString(String_HighFrequency);
		c.setSpan(new UnderlineSpan(),0,String_HighFrequency.length(),0);
		rb1.setText(c);

// *** ADS SYSTEM ***
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    // Create ad request.
	    AdRequest adRequest2 = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice(TEST_DEVICE_ID)
	    .build();
	   // The banner view loads its own request, separate from the interstitial's, with the
	   // emulator and the listed device getting test ads.
	   adView.loadAd(adRequest2);
	          
// *** END ADS SYSTEM ***
	   
	   //Create a randomNumber 
	   Random r = new Random();
	   // nextInt(10 - 1 + 1) gives 0..9, and adding 1 gives 1..10. This first roll decides whether
	   // the first selection or play shows an ad.
	   randomNumber = r.nextInt(randommax - randommin + 1) + randommin;
	   System.out.println("The random number is: "+randomNumber);
	   
	}

	
// *** ADS SYSTEM ***
// Method to create a new interstitial each time it has been displayed
public void displayInterstitial() {
	// Shows only an ad that has finished loading; otherwise nothing happens and the current
	// instance keeps loading. After a show, the instance is replaced so a later call has a fresh
	// ad on the way.
	if (interstitial.isLoaded()) {
		interstitial.show();
		System.out.println("Interstitial displayed... Loading new interstitial");	//for testing
		// Create an interstitial.
	    interstitial = new InterstitialAd(this);
	    // Insert the Ad Unit ID
	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		// A new request with the same test devices starts loading the replacement, which a later
		// call can show once isLoaded turns true.
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice(TEST_DEVICE_ID)
	    .build();
	    interstitial.loadAd(adRequest);
	}
}
// This method is used to select an interstitial that will be displayed by means of a time-random
public void displayInterstitialIfRandomEquals() {
	// Only a roll of exactly 5 shows an ad. Either way a new roll replaces the old one, so each
	// call is its own one-in-ten chance; for example, a roll of 3 shows nothing and leaves a new
	// value from 1 to 10.
	if (randomNumber==5){
		System.out.println("The random number is: "+randomNumber);	//for testing
		displayInterstitial();
		   Random r = new Random();
		   randomNumber = r.nextInt(randommax - randommin + 1) + randommin;
	} else {
		// New random
		   Random r = new Random();
		   randomNumber = r.nextInt(randommax - randommin + 1) + randommin;
		   System.out.println("The random number is: "+randomNumber);	//for testing
	}
}
//This method is used to display an interstitial (DELAYED)
public void displayInterstitialDelayed() {
	// The Handler binds to the calling thread's looper, which is the UI thread when called from
	// onClick, so displayInterstitial runs there after 1500 ms.
	final Handler handler = new Handler();
    final Runnable runnable = new Runnable() { public void run() { 
    	displayInterstitial(); 
    	}};
	handler.postAtTime(runnable, System.currentTimeMillis()+1500);
    handler.postDelayed(runnable, 1500);
}//This method is used to select an interstitial that will be displayed by means of a time-random (DELAYED)
public void displayInterstitialIfRandomEquals___DELAYED() {
	// Same roll as displayInterstitialIfRandomEquals, but the show is put off by 2500 ms while the
	// reroll happens at once. Whether an ad really appears depends on isLoaded when the runnable
	// runs, not at this moment.
	if (randomNumber==5){
		System.out.println("The random number is: "+randomNumber);	//for testing
		
		final Handler handler = new Handler();
        final Runnable runnable = new Runnable() { public void run() { 
        	displayInterstitial(); 
        	}};
		handler.postAtTime(runnable, System.currentTimeMillis()+2500);
        handler.postDelayed(runnable, 2500);
		
		   Random r = new Random();
		   randomNumber = r.nextInt(randommax - randommin + 1) + randommin;
	} else {
		// New random
		   Random r = new Random();
		   randomNumber = r.nextInt(randommax - randommin + 1) + randommin;
		   System.out.println("The random number is: "+randomNumber);	//for testing
	}
}
// *** END ADS SYSTEM ***

	@Override
	public void onClick(View v) {
		// Runs before the switch on every click, share and menu included, so the static label
		// tracks whichever radio button is checked at that moment.
		rgSelectionId=rgSelection.getCheckedRadioButtonId();
		rbSelection=(RadioButton)findViewById(rgSelectionId);
		rgSelectionString=rbSelection.getText().toString();
		
		
		switch(v.getId()){
			// Each play case hides its play button, shows its stop button, replaces the player
			// with a looping one for its own raw sound, starts it and then rolls for a delayed ad.
			// The six play cases differ only in ids and resource.
			case R.id.bplay1:
			bPlay1.setVisibility(Button.INVISIBLE);
			bStop1.setVisibility(Button.VISIBLE);
			// Frees the player that the new one replaces.
			mp.release();
			mp=MediaPlayer.create(MainActivity.this, R.raw.ujas);
			mp.setLooping(true);
			mp.start();
			displayInterstitialIfRandomEquals___DELAYED();
			break;
			case R.id.bplay2:
				bPlay2.setVisibility(Button.INVISIBLE);
				bStop2.setVisibility(Button.VISIBLE);
				mp.release();
				mp=MediaPlayer.create(MainActivity.this, R.raw.nuclearalarm);
				mp.setLooping(true);
				mp.start();
				displayInterstitialIfRandomEquals___DELAYED();
				break;
			case R.id.bplay3:
				bPlay3.setVisibility(Button.INVISIBLE);
				bStop3.setVisibility(Button.VISIBLE);
				mp.release();
				mp=MediaPlayer.create(MainActivity.this, R.raw.beepbeep);
				mp.setLooping(true);
				mp.start();
				displayInterstitialIfRandomEquals___DELAYED();
				break;
			// Each stop case swaps the buttons back. Stop then reset leaves the player idle but
			// not released, so the next play case can still release it safely before creating
			// another.
			case R.id.bstop1:
				bStop1.setVisibility(Button.INVISIBLE);
				bPlay1.setVisibility(Button.VISIBLE);
				mp.stop();
				mp.reset();
				break;
			case R.id.bstop2:
				bStop2.setVisibility(Button.INVISIBLE);
				bPlay2.setVisibility(Button.VISIBLE);
				mp.stop();
				mp.reset();
				break;
			case R.id.bstop3:
				bStop3.setVisibility(Button.INVISIBLE);
				bPlay3.setVisibility(Button.VISIBLE);
				mp.stop();
				mp.reset();
				break;
			case R.id.bplay4:
				bPlay4.setVisibility(Button.INVISIBLE);
				bStop4.setVisibility(Button.VISIBLE);
				mp.release();
				mp=MediaPlayer.create(MainActivity.this, R.raw.mosquito);
				mp.setLooping(true);
				mp.start();
				displayInterstitialIfRandomEquals___DELAYED();
				break;
			case R.id.bplay5:
				bPlay5.setVisibility(Button.INVISIBLE);
				bStop5.setVisibility(Button.VISIBLE);
				mp.release();
				mp=MediaPlayer.create(MainActivity.this, R.raw.painfulpitch);
				mp.setLooping(true);
				mp.start();
				displayInterstitialIfRandomEquals___DELAYED();
				break;
			case R.id.bplay6:
				bPlay6.setVisibility(Button.INVISIBLE);
				bStop6.setVisibility(Button.VISIBLE);
				mp.release();
				mp=MediaPlayer.create(MainActivity.this, R.raw.caralarm);
				mp.setLooping(true);
				mp.start();
				displayInterstitialIfRandomEquals___DELAYED();
				break;
			case R.id.bstop4:
				bStop4.setVisibility(Button.INVISIBLE);
				bPlay4.setVisibility(Button.VISIBLE);
				mp.stop();
				mp.reset();
				break;
			case R.id.bstop5:
				bStop5.setVisibility(Button.INVISIBLE);
				bPlay5.setVisibility(Button.VISIBLE);
				mp.stop();
				mp.reset();
				break;
			case R.id.bstop6:
				bStop6.setVisibility(Button.INVISIBLE);
				bPlay6.setVisibility(Button.VISIBLE);
				mp.stop();
				mp.reset();
				break;
			case R.id.bNextPage:
				// Stops the preview only if it is running, so the sound does not go on behind the
				// next screen.
				if (mp.isPlaying()){
					mp.stop();
					mp.reset();
				}
				Intent startmain2 = new Intent(MainActivity.this,MainActivity2.class);
				startActivity(startmain2);
				// The ad is posted with a delay, so it shows after the next screen has been
				// started.
				displayInterstitialDelayed();
				break;
			case R.id.bShare:
				// A plain-text ACTION_SEND carries the share text, and the chooser lets the user
				// pick the receiving app, titled from a string resource.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
				startActivity(Intent.createChooser(sharingIntent,this.getText(R.string.Shareusing)));
				break;
			case R.id.bOptionsMenu:
				// Opens the menu built by onCreateOptionsMenu, so its items can be reached from an
				// on-screen button.
				openOptionsMenu();
				break;
		}
	}
//======== LOAD FUNCTIONS =========	
	private void loadXML() {
		// Every button and radio button gets this activity as its listener, so nothing responds to
		// touch unless it is wired here.
		rgSelection =(RadioGroup) findViewById(R.id.radioGroupSelection);
		bNextPage = (Button) findViewById(R.id.bNextPage);
		bNextPage.setOnClickListener(this);
		bPlay1 = (Button) findViewById(R.id.bplay1);
		bPlay2 = (Button) findViewById(R.id.bplay2);
		bPlay3 = (Button) findViewById(R.id.bplay3);
		bPlay4 = (Button) findViewById(R.id.bplay4);
		bPlay5 = (Button) findViewById(R.id.bplay5);
		bPlay6 = (Button) findViewById(R.id.bplay6);
		bPlay1.setOnClickListener(this);
		bPlay2.setOnClickListener(this);
		bPlay3.setOnClickListener(this);
		bPlay4.setOnClickListener(this);
		bPlay5.setOnClickListener(this);
		bPlay6.setOnClickListener(this);
		bStop1 = (Button) findViewById(R.id.bstop1);
		bStop2 = (Button) findViewById(R.id.bstop2);
		bStop3 = (Button) findViewById(R.id.bstop3);
		bStop4 = (Button) findViewById(R.id.bstop4);
		bStop5 = (Button) findViewById(R.id.bstop5);
		bStop6 = (Button) findViewById(R.id.bstop6);
		bStop1.setOnClickListener(this);
		bStop2.setOnClickListener(this);
		bStop3.setOnClickListener(this);
		bStop4.setOnClickListener(this);
		bStop5.setOnClickListener(this);
		bStop6.setOnClickListener(this);
		rb1 = (RadioButton) findViewById(R.id.radioButtonHighFrequency);
		rb2 = (RadioButton) findViewById(R.id.radioButtonNuclearAlarm);
		rb3 = (RadioButton) findViewById(R.id.radioButtonBeepBeep);
		rb4 = (RadioButton) findViewById(R.id.radioButtonMosquito);
		rb5 = (RadioButton) findViewById(R.id.radioButtonPainfulPitch);
		rb6 = (RadioButton) findViewById(R.id.radioButtonCarAlarm);
		rb1.setOnCheckedChangeListener(this);
		rb2.setOnCheckedChangeListener(this);
		rb3.setOnCheckedChangeListener(this);
		rb4.setOnCheckedChangeListener(this);
		rb5.setOnCheckedChangeListener(this);
		rb6.setOnCheckedChangeListener(this);
		ivBackground = (ImageView) findViewById(R.id.ivBackground);
		tvcas = (TextView) findViewById (R.id.tvChooseAnnoyingSound);
		tvpreview= (TextView) findViewById (R.id.tvPreview);
		bShare= (Button) findViewById(R.id.bShare);
		bShare.setOnClickListener(this);
		bOptionsMenu= (Button) findViewById(R.id.bOptionsMenu);
		bOptionsMenu.setOnClickListener(this);
	}  
//======== END LOAD FUNCTIONS =========	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
// Checking if a button is selected in order to change the visibility of our Play and Stop buttons and change the background image.
		
		//First we stop what it is being executed before a new sound executes
			mp.stop();
			// The player is stopped before any branch, so even a check change that matches no
			// pressed button silences the preview.
			mp.reset();
		//Next we check what radiobutton has been selected.
		if(rb1.isPressed()){
			System.out.println("High Frequency selected");
			// Each branch follows one pattern: hide all play and stop buttons, show this sound's
			// play button, set its background, reset all labels, mark this one red and underlined,
			// then roll for an immediate ad.
			setallinvisible();
			bPlay1.setVisibility(Button.VISIBLE);
			ivBackground.setImageResource(R.drawable.highfrequency_background);
			setallwhitecolorandremoveunderline();
			rb1.setTextColor(Color.parseColor("#FF0000"));
			SpannableString c= new SpannableString(String_HighFrequency);
			c.setSpan(new UnderlineSpan(),0,String_HighFrequency.length(),0);
			rb1.setText(c);
			displayInterstitialIfRandomEquals();
		}
		if(rb2.isPressed()){
			System.out.println("Nuclear Alarm selected");
			setallinvisible();
			bPlay2.setVisibility(Button.VISIBLE);
			ivBackground.setImageResource(R.drawable.nuclearalarm_background);
			setallwhitecolorandremoveunderline();
			rb2.setTextColor(Color.parseColor("#FF0000"));
			SpannableString c= new SpannableString(String_NuclearAlarm);
			c.setSpan(new UnderlineSpan(),0,String_NuclearAlarm.length(),0);
			rb2.setText(c);
			displayInterstitialIfRandomEquals();
		}
		if(rb3.isPressed()){
			System.out.println("Beep Beep selected");
			setallinvisible();
			bPlay3.setVisibility(Button.VISIBLE);
			ivBackground.setImageResource(R.drawable.beepbeep_background);
			setallwhitecolorandremoveunderline();
			rb3.setTextColor(Color.parseColor("#FF0000"));
			SpannableString c= new SpannableString(String_BeepBeep);
			c.setSpan(new UnderlineSpan(),0,String_BeepBeep.length(),0);
			rb3.setText(c);
			displayInterstitialIfRandomEquals();
		}
		if(rb4.isPressed()){
			System.out.println("Mosquito selected");
			setallinvisible();
			bPlay4.setVisibility(Button.VISIBLE);
			ivBackground.setImageResource(R.drawable.mosquito_background);
			setallwhitecolorandremoveunderline();
			rb4.setTextColor(Color.parseColor("#FF0000"));
			SpannableString c= new SpannableString(String_Mosquito);
			c.setSpan(new UnderlineSpan(),0,String_Mosquito.length(),0);
			rb4.setText(c);
			displayInterstitialIfRandomEquals();
		}
		if(rb5.isPressed()){
			System.out.println("Painful Pitch selected");
			setallinvisible();
			bPlay5.setVisibility(Button.VISIBLE);
			ivBackground.setImageResource(R.drawable.painfulpitch_background);
			setallwhitecolorandremoveunderline();
			rb5.setTextColor(Color.parseColor("#FF0000"));
			SpannableString c= new SpannableString(String_PainfulPitch);
			c.setSpan(new UnderlineSpan(),0,String_PainfulPitch.length(),0);
			rb5.setText(c);
			displayInterstitialIfRandomEquals();
		}
		if(rb6.isPressed()){
			System.out.println("Car Alarm selected");
			setallinvisible();
			bPlay6.setVisibility(Button.VISIBLE);
			ivBackground.setImageResource(R.drawable.caralarm_background);
			setallwhitecolorandremoveunderline();
			rb6.setTextColor(Color.parseColor("#FF0000"));
			SpannableString c= new SpannableString(String_CarAlarm);
			c.setSpan(new UnderlineSpan(),0,String_CarAlarm.length(),0);
			rb6.setText(c);
			displayInterstitialIfRandomEquals();
		}
	}
	//=== FUNCIONS TO SET PLAY AND STOP BUTTONS INVISIBLE AND WHITE =====
	private void setallinvisible() {
		// Hides all twelve play and stop buttons. Callers then show the single button that should
		// be visible.
		bPlay1.setVisibility(Button.INVISIBLE);
		bStop1.setVisibility(Button.INVISIBLE);
		bPlay2.setVisibility(Button.INVISIBLE);
		bStop2.setVisibility(Button.INVISIBLE);
		bPlay3.setVisibility(Button.INVISIBLE);
		bStop3.setVisibility(Button.INVISIBLE);
		bPlay4.setVisibility(Button.INVISIBLE);
		bStop4.setVisibility(Button.INVISIBLE);
		bPlay5.setVisibility(Button.INVISIBLE);
		bStop5.setVisibility(Button.INVISIBLE);
		bPlay6.setVisibility(Button.INVISIBLE);
		bStop6.setVisibility(Button.INVISIBLE);
	}
	private void setallwhitecolorandremoveunderline() {
		// Resets every label to white; the caller recolours the selected one red afterwards.
		rb1.setTextColor(Color.parseColor("#FFFFFF"));
		rb2.setTextColor(Color.parseColor("#FFFFFF"));
		rb3.setTextColor(Color.parseColor("#FFFFFF"));
		rb4.setTextColor(Color.parseColor("#FFFFFF"));
		rb5.setTextColor(Color.parseColor("#FFFFFF"));
		rb6.setTextColor(Color.parseColor("#FFFFFF"));
			// Each label gets a new SpannableString built from its plain text. This replaces text
			// that carried an UnderlineSpan, so no label stays underlined.
			SpannableString ss1=  new SpannableString(String_HighFrequency);
			UnderlineSpan[] uspans1= ss1.getSpans(0,ss1.length(),UnderlineSpan.class);
			for(UnderlineSpan us1 : uspans1)
			ss1.removeSpan(us1);
			rb1.setText(ss1);
			SpannableString ss2=  new SpannableString(String_NuclearAlarm);
			UnderlineSpan[] uspans2= ss2.getSpans(0,ss2.length(),UnderlineSpan.class);
			for(UnderlineSpan us2 : uspans2)
			ss2.removeSpan(us2);
			rb2.setText(ss2);
			SpannableString ss3=  new SpannableString(String_BeepBeep);
			UnderlineSpan[] uspans3= ss3.getSpans(0,ss3.length(),UnderlineSpan.class);
			for(UnderlineSpan us3 : uspans3)
			ss3.removeSpan(us3);
			rb3.setText(ss3);
			SpannableString ss4=  new SpannableString(String_Mosquito);
			UnderlineSpan[] uspans4= ss4.getSpans(0,ss4.length(),UnderlineSpan.class);
			for(UnderlineSpan us4 : uspans4)
			ss4.removeSpan(us4);
			rb4.setText(ss4);
			SpannableString ss5=  new SpannableString(String_PainfulPitch);
			UnderlineSpan[] uspans5= ss5.getSpans(0,ss5.length(),UnderlineSpan.class);
			for(UnderlineSpan us5 : uspans5)
			ss5.removeSpan(us5);
			rb5.setText(ss5);
			SpannableString ss6=  new SpannableString(String_CarAlarm);
			UnderlineSpan[] uspans6= ss6.getSpans(0,ss6.length(),UnderlineSpan.class);
			for(UnderlineSpan us6 : uspans6)
			ss6.removeSpan(us6);
			rb6.setText(ss6);
		}
	//=== END SET PLAY AND STOP BUTTONS INVISIBLE AND WHITE ============
	
	@Override
    protected void onResume()
	{
		super.onResume();
		System.out.println("On resume");
		// The checks share one try block, so an exception from any player ends the checks for the
		// players after it, and the exception is swallowed.
		try {
			// Stops every player found playing, as more than one timer may have gone off.
			if (DialogActivity.mp1.isPlaying()){
        		DialogActivity.mp1.stop();
        	}
        	if (DialogActivity.mp2.isPlaying()){
        		DialogActivity.mp2.stop();
          	}
        	if (DialogActivity.mp3.isPlaying()){
        		DialogActivity.mp3.stop();
        	}
        	if (DialogActivity.mp4.isPlaying()){
        		DialogActivity.mp4.stop();
        	}
        	if (DialogActivity.mp5.isPlaying()){
        		DialogActivity.mp5.stop();
        	}
        	if (DialogActivity.mp6.isPlaying()){
        		DialogActivity.mp6.stop();
        	} 
		} catch (Exception e) {
            // Do nothing here
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the preview player, which would otherwise go on looping after the screen is gone.
		mp.release();
	}

	// Menu 
		@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	    getMenuInflater().inflate(R.menu.main, menu);

	    // Returning true lets the inflated menu be shown.
	    return true;
	}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) { 
		  // Starts true so the handled cases report the event as consumed. Only unknown items fall
		  // back to the superclass result.
		  boolean handled = true; 
		  	switch(item.getItemId()) {
	
		  	case R.id.iExit:
				// Closes only this activity.
				finish();
				handled = true;
				break;
		  	case R.id.iAboutMe:
				Intent i = new Intent(MainActivity.this, AboutMe.class);
				startActivity(i);
				break;
		  	case R.id.iShare:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
				// Same share as the button, but with a literal chooser title instead of the string
				// resource.
				startActivity(Intent.createChooser(sharingIntent,"Share using"));
				break;
			default: 
				handled = super.onOptionsItemSelected(item);
				break;
			}
		  return handled;
		}	
}
