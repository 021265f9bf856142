/*
 * Runs the screen shown when a quick-nap alarm fires, and stops that alarm. onCreate loads the
 * settings, sets up the views and a banner ad, and registers a call-state listener. If the
 * launching intent carries a non-null ALARM_ACTION extra, detectAlarm then posts an ongoing
 * notification, lifts the keyguard, deletes the stored alarm, raises media volume to maximum and
 * loops a sound, with optional vibration. The listener pauses and resumes that sound around phone
 * calls. The stop button, or destruction while sound or vibration is still set, runs
 * cancelQuickNapAlarm, which undoes each of these effects.
 */
package com.ralverex.kitchentimer;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralverex.kitchentimer.pojo.AlarmGeneralSettingsData;
import com.ralverex.kitchentimer.services.QuickSleepService;
import com.ralverex.kitchentimer.util.DBHelper;
import com.ralverex.kitchentimer.util.IConstants;

public class CancelQuickNapScreen extends Activity implements View.OnClickListener {	


	
	/**
	 * Loaded in initializeElements and read by setAlarmSound, so initializeElements must run
	 * before detectAlarm.
	 */
	private AlarmGeneralSettingsData settings;

	private MediaPlayer mediaPlayer;
	private Vibrator vibrator; 
	private KeyguardManager.KeyguardLock keyguardLock;

	 private PowerManager.WakeLock wakeLock;

	private SharedPreferences prefs;	
	/**
	 * Static, so it is shared by all instances of this screen and replaced on each onCreate.
	 */
	public static DBHelper dbHelper = null;
	private AudioManager audioManager;
	
	private RulerView timer_ruler;
	private TextView minuteText,secondText,sepText;
	private TextView start_text,stop_text,pause_text;	
	
	private RelativeLayout adBannerRelative ;

	private AdRequest adRequest;
	private AdView adView;
	/**
	 * Set only when the launching intent has a non-null ALARM_ACTION string; it gates all sound,
	 * vibration and notification work.
	 */
	private boolean isAlarmStarted=false;
	/**
	 * Media volume as it was before the alarm raised it to maximum; cancelQuickNapAlarm writes it
	 * back.
	 */
	private int currentMediaVolume = 0;

	 private boolean isCallActive = false;
	    private TelephonyManager mTelephonyManager = null;
	    /**
	     * Both off-hook and ringing count as an active call; idle clears it.
	     */
	    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
	        public void onCallStateChanged(int state, String incomingNumber) {
	            
	            if (mTelephonyManager != null) {
	                switch (state) {
	                case TelephonyManager.CALL_STATE_OFFHOOK:
	                case TelephonyManager.CALL_STATE_RINGING:
	                    // set the state
	                    isCallActive = true;
	                    setInCallBehavoiur();
	                    break;

	                case TelephonyManager.CALL_STATE_IDLE:
	                    // set the state
	                	Log.i("message", "set call active false");
	                    isCallActive = false;
	                    setInCallBehavoiur();
	                    break;
	                }
	            }

	            
	        }	       
	    	
	    };
	    
	    /**
	     * The isPlaying checks keep repeated state changes from pausing or restarting twice; once
	     * the alarm is cancelled, mediaPlayer is null and nothing resumes.
	     */
	    private void setInCallBehavoiur() {
	        
	            // there's an active call: pause the alarm sound
	            if (isCallActive) {
	                
	                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
	                        mediaPlayer.pause();	                       
	                    }	                  
	               
	            } else {
	                // call ended: resume the alarm sound
	                
	                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
	                        mediaPlayer.start();	
	                       
	                    }
	                
	            }	        
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		  mTelephonyManager =(TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	        int events = PhoneStateListener.LISTEN_CALL_STATE;
	        // Unregistered in onDestroy with LISTEN_NONE.
	        mTelephonyManager.listen(mPhoneStateListener, events);
	       
		
		dbHelper =new DBHelper(this);
		initializeElements();
		showAdmobAdvertisement();	
		setFlags();
		if(getIntent().getExtras()!=null)
		{
			
			if(getIntent().getExtras().getString(IConstants.ALARM_ACTION)!=null)
				isAlarmStarted=true;
			
		}
		// Exceptions are swallowed, so if a step fails, the steps already done stay in effect,
		// such as the notification, keyguard unlock and alarm deletion.
		try
		{
			detectAlarm();
		}
		catch (Exception e) {
			
		}
	}

	private void setFlags()
	{

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	 

	}
	
	
	private void cancelNotification(int notifID) {
	        String ns = Context.NOTIFICATION_SERVICE;
	        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
	        mNotificationManager.cancel(notifID);
	}
	
	private void setNotificationBar() {
    	 String ns = Context.NOTIFICATION_SERVICE;
    	    NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
    	 	     int icon = R.drawable.alarmexpired;
    	 	     CharSequence tickerText = "Quick Sleep Alarm";
    	 	     long when = System.currentTimeMillis();
    	 	     CharSequence contentTitle = "Quick Sleep Alarm";
    	 	     CharSequence contentText = "Quick Sleep Alarm!";
    	 	     final Intent notificationIntent = new Intent(this,CancelQuickNapScreen.class);
    	 	    // The intent has no ALARM_ACTION extra, so a screen opened from the notification
    	 	    // does not ring again.
    	 	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    	 	
    	
    	 Notification notification;
		// Both branches build the same notification; only the final call differs: build() from API
		// 16, getNotification() before it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    	    
    	    Notification.Builder builder = new Notification.Builder(CancelQuickNapScreen.this);
    	    builder.setAutoCancel(false);
    	    builder.setTicker(tickerText);
    	    builder.setContentTitle(contentTitle);
    	    builder.setContentText(contentText);
    	    builder.setSmallIcon(icon);
    	    builder.setContentIntent(contentIntent);
    	    // Ongoing and not auto-cancelled, so the user cannot dismiss it; only
    	    // cancelQuickNapAlarm removes it.
    	    builder.setOngoing(true);
    	    builder.setWhen(when);   

    	    notification = builder.build();
    	} else {
    	    Notification.Builder builder = new Notification.Builder(CancelQuickNapScreen.this);
    	    builder.setAutoCancel(false);
    	    builder.setTicker(tickerText);
    	    builder.setContentTitle(contentTitle);
    	    builder.setContentText(contentText);
    	    builder.setSmallIcon(icon);
    	    builder.setContentIntent(contentIntent);
    	    builder.setOngoing(true);
    	    builder.setWhen(when);
    	    notification = builder.getNotification();
    	}
    	mNotificationManager.notify(IConstants.QUICKNAP_ALARM_NOTIFY_ID, notification);
    }
	
	

	private void handleScreenUnlock()
	{


		KeyguardManager kgm = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		boolean isKeyguardUp = kgm.inKeyguardRestrictedInputMode();


		// Kept so that cancelQuickNapAlarm can enable the keyguard again.
		keyguardLock = kgm.newKeyguardLock("CancelQuickNapScreen");

		// The keyguard is disabled only when it is actually showing.
		if(isKeyguardUp) keyguardLock.disableKeyguard();


	}

	private void detectAlarm() throws Exception
	{	    

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		if(isAlarmStarted)
		{   
			setNotificationBar();
			handleScreenUnlock();			
			dbHelper.deleteQuickNapAlarm();			

			// Read before the volume is raised, so that it can be restored later.
			currentMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);				
			setAlarmSound();
			// With no sound to be had at all, the volume and the vibration below still go on.
			if(mediaPlayer!=null) mediaPlayer.setLooping(true);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			// Flag 0 changes the volume without showing the system volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
			if(mediaPlayer!=null) mediaPlayer.start();

			if(prefs.getBoolean("vibrationOn", true))
			{

				vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 
				// Starts at once, vibrates 200 ms, pauses 500 ms; repeat index 0 loops the pattern
				// until the vibrator is cancelled.
				long[] pattern = { 0, 200, 500 };	

				vibrator.vibrate(pattern, 0);
			}
		}

	}

	private void setAlarmSound() throws Exception
	{

		// Only the value 1 selects a music file; any other value goes straight to the ringtone.
		if(settings.getIsQuickNapAlarmSoundFromMusic()==1)
		{

			String path=settings.getQuickNapAlarmSoundPath();

			// Every "/mnt" is removed, e.g. "/mnt/sdcard/a.mp3" becomes "/sdcard/a.mp3".
			if(path!=null && path.contains("/mnt")) path=path.replace("/mnt", "").trim();

			// When the path is null or empty, or the file cannot be played, the ringtone below
			// plays instead.
			if(path!=null && !path.isEmpty())
			{

				mediaPlayer=new MediaPlayer();
				try
				{
					mediaPlayer.setDataSource(path);
					mediaPlayer.prepare();
				}catch (Exception e) {
					// The player is released before being nulled, and the null sends control to
					// the ringtone fallback.
					mediaPlayer.release();
					mediaPlayer=null;
				}
			}
		}
		if(mediaPlayer==null)
		{
			String defaultApplicationAlarmUri = android.provider.Settings.System.DEFAULT_RINGTONE_URI.toString();	
			// Uses the "fakeCallRingtone" preference, or the system default ringtone URI when none
			// is stored.
			mediaPlayer = MediaPlayer.create(this, Uri.parse(prefs.getString("fakeCallRingtone", defaultApplicationAlarmUri)));
			// A saved ringtone that can no longer be opened gives way to the default one.
			if(mediaPlayer==null) mediaPlayer = MediaPlayer.create(this, android.provider.Settings.System.DEFAULT_RINGTONE_URI);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();	
	}

	@Override
	protected void onPause() {
		super.onPause();	

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void disableAll()
	{
		timer_ruler.setEnabled(false);
		
	}


	private void initializeElements()
	{

		// Must come first: the brightness setting at the end also reads it.
		settings=dbHelper.getGeneralSettings();	

		timer_ruler=(RulerView)findViewById(R.id.timer_ruler);		
		timer_ruler.setEnabled(false);
		timer_ruler.setCurrentValue(0);

		minuteText =(TextView)findViewById(R.id.minuteText);
		secondText =(TextView)findViewById(R.id.secondsText);
		sepText =(TextView)findViewById(R.id.sepText);

		start_text=	(TextView)findViewById(R.id.start_text);
		stop_text=	(TextView)findViewById(R.id.stop_text);
		pause_text=	(TextView)findViewById(R.id.pause_text);


		Typeface typeFace=Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");

		minuteText.setTypeface(typeFace);
		secondText.setTypeface(typeFace);
		sepText.setTypeface(typeFace);

		start_text.setTypeface(typeFace);
		stop_text.setTypeface(typeFace);
		pause_text.setTypeface(typeFace);

		start_text.setOnClickListener(this);
		stop_text.setOnClickListener(this);
		pause_text.setOnClickListener(this);

		start_text.setVisibility(View.GONE);
		pause_text.setVisibility(View.GONE);

		// initializeElements runs before detectAlarm deletes the alarm, so a firing alarm still
		// finds its time here and shows only Stop.
		String quickNapVal=dbHelper.getQuickNapTime();
		if(quickNapVal!=null){

			start_text.setVisibility(View.GONE);
			pause_text.setVisibility(View.GONE);
			stop_text.setVisibility(View.VISIBLE);

			// Keeps the ruler from being changed while an alarm is pending.
			disableAll();

		}else
		{

			start_text.setVisibility(View.VISIBLE);
			pause_text.setVisibility(View.GONE);
			stop_text.setVisibility(View.GONE);
		}

		// The setting is a percentage turned into the window's 0 to 1 range, e.g. 75 becomes 0.75.
		setBrightnessLevel(((float)settings.getBrightnessLevel())/100);		

	}


	

	private void setBrightnessLevel(float level) {
		try
		{
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			layoutParams.screenBrightness = level;
			// Any failure is ignored and the default brightness stays.
			getWindow().setAttributes(layoutParams);	

		}catch (Exception e) {

		}
	}

	

	@Override
	public void onClick(View v) {

		
		// Only Stop is handled; taps on Start and Pause do nothing here.
		if(v==stop_text)
		{
			dbHelper.deleteQuickNapAlarm();
			// The stored alarm is deleted first, then the sound, vibration and system state are
			// undone.
			cancelQuickNapAlarm();
		}

	}

	private void cancelQuickNapAlarm()
	{
		 // Nulling after release keeps the call listener and onDestroy from using a released
		 // player.
		 if(mediaPlayer!=null)
		  {
			 mediaPlayer.release();
			 mediaPlayer=null;
		  }	
		 
		// The vibrator is set only while vibrating, so it is cancelled even if the setting has
		// been switched off since.
		if(vibrator!=null){

			vibrator.cancel();
			vibrator=null;
		}
		// Undoes the disable in handleScreenUnlock.
		if(keyguardLock!=null) keyguardLock.reenableKeyguard();
		
		// Restores the volume saved in detectAlarm.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentMediaVolume, 0);
		// Clears the service's static flag.
		QuickSleepService.started=false;
		cancelNotification(IConstants.QUICKNAP_ALARM_NOTIFY_ID);
		// A screen destroyed by a rotation is not finished: its new instance rings on.
		if(!isChangingConfigurations()) finish();
	}

	
	// Volume keys are swallowed so the alarm volume can't be changed
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
			return true;

		else
			return super.onKeyUp(keyCode, event);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Both key down and key up are consumed, so neither one reaches the default volume
		// handling.
		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
			return true;

		else
			return super.onKeyDown(keyCode, event);
	}	

	@Override
	public void onDestroy() {
		super.onDestroy();		
		// Stops call-state callbacks to a destroyed screen.
		mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		// Destroyed while still ringing, e.g. by the system or by Back: the alarm ends as with stop.
		if(mediaPlayer!=null || vibrator!=null) cancelQuickNapAlarm();
		try
		{
			// Failures here are ignored, since the screen is already going away.
			unbindDrawables(findViewById(R.id.backgroundRelative));
			System.gc();

		}catch (Exception e) {

		}
	}

	/**
	 * Walks the tree depth first, detaching each background drawable's callback so that it no
	 * longer points at its view.
	 */
	private void unbindDrawables(View view)
	{

		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			// Children are visited before removeAllViews, which would otherwise empty the group
			// the loop reads.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();

		}
	}
	
	private void showAdmobAdvertisement()
	{
		adRequest = new AdRequest.Builder().build();
		loadAd();
	}
	
	private void loadAd()
	{
		adView = new AdView(this);
		adBannerRelative = (RelativeLayout) findViewById(R.id.add_banner);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobpublisherID));
		// Clearing first keeps only one banner in the container.
		adBannerRelative.removeAllViews();
		adBannerRelative.addView(adView); 
		adView.loadAd(adRequest);
		
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
			

				// If the AdMob banner fails, a 50 dp banner from another ad network takes its
				// place.
				loadFBBanner();
			}
			
			
		});
	}
	
	private void loadFBBanner()
	{
		// Removes the failed AdMob view before the replacement is added.
		adBannerRelative.removeAllViews();
		com.facebook.ads.AdView FBAdView = new com.facebook.ads.AdView (this, getString(R.string.FB_banner_ad_unit_id),com.facebook.ads.AdSize.BANNER_HEIGHT_50);	
		adBannerRelative.addView(FBAdView);
		FBAdView.loadAd();
		
	}
}
