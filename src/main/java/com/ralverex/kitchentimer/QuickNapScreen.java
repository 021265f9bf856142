/*
 * Runs a one-screen quick nap countdown: the minutes picked on the ruler become a database row, an
 * exact wake-up broadcast to AlarmReceiver, and a once-a-second Timer that counts minuteVal and
 * secondVal down and posts each change to the UI thread. Start, Pause and Stop move between an
 * idle state and a running state, flagged by quickSleeepSet, by swapping which buttons are visible
 * and locking or unlocking the ruler. Pause keeps the database row, cancels the broadcast and
 * saves the seconds left in shared preferences. Each time the screen resumes,
 * startPreviouslyActive rebuilds the countdown: from the paused seconds if any are saved,
 * otherwise from the stored row's start time and the current clock. Banner and full-screen ads
 * load on creation, and a failed network falls back to the next network.
 */
package com.ralverex.kitchentimer;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralverex.kitchentimer.pojo.AlarmGeneralSettingsData;
import com.ralverex.kitchentimer.services.AlarmReceiver;
import com.ralverex.kitchentimer.util.DBHelper;
import com.ralverex.kitchentimer.util.IConstants;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its onChanged callback is registered on the ruler only while no nap is running, because
 * disableAll removes it and enableAll puts it back.
 */
public class QuickNapScreen extends Activity implements View.OnClickListener ,RulerView.OnValueChangedListener {
	private ImageView settingsImg;
	private RulerView timer_ruler;
	private TextView minuteText, secondText, sepText,start_text,stop_text,pause_text;
	/**
	 * True while a nap counts down. onClick uses it to decide whether Start, or Pause and Stop,
	 * may act.
	 */
	private boolean quickSleeepSet=false;
	
	/**
	 * minuteVal and secondVal hold the time left on screen and are written by the timer thread.
	 * selectedMinutes is the length used for the next Start and the next alarm.
	 */
	private int minuteVal, secondVal,selectedMinutes=0;
	private RelativeLayout adBannerRelative;
	
	public static	DBHelper dbHelper = null;
	private AlarmGeneralSettingsData settings;
	private AlarmManager alarmManager = null;
	private AdView adView;
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	/**
	 * Preference key for the seconds left when a nap is paused, stored as a decimal string, for
	 * example "270" for 4:30. It is set back to null on Start and Stop.
	 */
	private static final String PAUSE_VALUE="pauseValue";
	private SharedPreferences prefs;
	  /**
	   * On the first launch startPreviouslyActive runs twice, once at the end of
	   * initializeElements and again from onResume, so restoring the countdown must give the same
	   * result when it is repeated.
	   */
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
		      
		      
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_main);
	        AppLovinSdk.initializeSdk(this);
	        prefs=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			dbHelper = new DBHelper(this);
		 
			initializeElements();
			 loadInterstitialAd();
			 checkForPermission();
	  }
		/**
		 * Second step of the full-screen ad fallback, reached when the AdMob interstitial fails.
		 * It shows the ad as soon as it loads, and on an error it shows an AppLovin interstitial
		 * instead.
		 */
		private void loadAndShowInterstitial() {
			final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.FB_interstitial_ad_unit_id));
			interstitialAd.setAdListener(new InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {

				}

				@Override
				public void onInterstitialDismissed(Ad ad) {

				}

				@Override
				public void onError(Ad ad, AdError adError) {
					AppLovinInterstitialAd.show(QuickNapScreen.this);
				}

				@Override
				public void onAdLoaded(Ad ad) {
					interstitialAd.show();
				}

				@Override
				public void onAdClicked(Ad ad) {

				}
			});
			interstitialAd.loadAd();
		}
	  /**
	   * Records this screen as the last one shown, so other code reading LAST_ACTIVITY can reopen
	   * it.
	   */
	  @Override
	  public void onStop(){
		  if(prefs!=null)
			{
			  prefs.edit().putInt(IConstants.LAST_ACTIVITY, IConstants.QUICKNAP_ACTIVITY).commit();
			
			}
		  super.onStop();
	  }
		@Override
		protected void onResume() {
			super.onResume();
			startPreviouslyActive();
		}
		/**
		 * Only the on-screen ticking stops here. The alarm broadcast stays scheduled, and onResume
		 * recomputes the time left from the stored start time.
		 */
		@Override
		protected void onPause() {
			super.onPause();
			if(timer!=null)
				timer.cancel();
		}
		/**
		 * The ruler's float is cut to whole minutes, so 12.7 selects 12 minutes and the seconds
		 * are reset to 0.
		 */
		@Override
		public void onChanged(float changedValue) {
			setSelected((int)changedValue);
		}
		/**
		 * Used to init the elements,variables and constants
		 * */
		private void initializeElements() {
				showAdmobAdvertisement();
			settings = dbHelper.getGeneralSettings();
			timer_ruler = (RulerView)findViewById(R.id.timer_ruler);
			settingsImg = (ImageView)findViewById(R.id.settingsImg);
			minuteText = (TextView)findViewById(R.id.minuteText);
			secondText = (TextView)findViewById(R.id.secondsText);
			sepText = (TextView)findViewById(R.id.sepText);
			start_text = (TextView)findViewById(R.id.start_text);
			stop_text = (TextView)findViewById(R.id.stop_text);
			pause_text = (TextView)findViewById(R.id.pause_text);
	
			timer_ruler.setValueChangedListener(this);
			settingsImg.setOnClickListener(this);
			start_text.setOnClickListener(this);
			stop_text.setOnClickListener(this);
			pause_text.setOnClickListener(this);
	
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
			minuteText.setTypeface(tf);
			secondText.setTypeface(tf);
			sepText.setTypeface(tf);
			start_text.setTypeface(tf);
			stop_text.setTypeface(tf);
			pause_text.setTypeface(tf);
			
			
			// A stored nap row means a nap was already running, so the ruler value is taken from
			// its second comma-separated field and the screen starts in the locked, running state.
			String quickNapVal=dbHelper.getQuickNapTime();
			if(quickNapVal!=null)
			{
				int selectedVal=Integer.parseInt(quickNapVal.split(",")[1]);
				setSelected(selectedVal);
				quickSleeepSet=true;
				start_text.setVisibility(View.GONE);
				pause_text.setVisibility(View.VISIBLE);
				stop_text.setVisibility(View.VISIBLE);
				disableAll();
			}else
			{
				quickSleeepSet=false;
				start_text.setVisibility(View.VISIBLE);
				pause_text.setVisibility(View.GONE);
				stop_text.setVisibility(View.GONE);
			}
			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			// The stored brightness is a percentage scaled to the window's 0 to 1 range, so 75
			// becomes 0.75.
			setBrightnessLevel(((float)settings.getBrightnessLevel()) / (float)100);
			startPreviouslyActive();
			
		}
		private void setSelected(int selectedVal) {
			this.selectedMinutes=selectedVal;
			this.minuteVal = selectedMinutes;
			this.secondVal = 0;
			updateUI();
		}
	  /**
	   * Any failure while changing the window attributes is ignored, which leaves the brightness
	   * unchanged.
	   */
	  private void setBrightnessLevel(float brightnessvalue) {
			try {
				WindowManager.LayoutParams objlayoutparams = this.getWindow().getAttributes();

				objlayoutparams.screenBrightness = brightnessvalue;

				this.getWindow().setAttributes(objlayoutparams);
			} catch (Exception e) {
			}
			}
	/**
	 * Rebuilds the countdown in priority order: saved paused seconds first, then a reset when no
	 * nap row exists, then the time left of a stored nap worked out from the clock.
	 */
	private void startPreviouslyActive()
	{
	
		String pauseValue=prefs.getString(PAUSE_VALUE, null);
		if(pauseValue!=null)
		{
			// The seconds split into minutes and seconds, so 270 gives 4 minutes and 30 seconds.
			// selectedMinutes becomes 4, so the next Start schedules the alarm from 4 minutes plus
			// secondVal.
			int pauseSeconds=Integer.parseInt(pauseValue);
			this.minuteVal=(int)Math.floor(pauseSeconds/60);
			this.secondVal=pauseSeconds-(minuteVal*60);
			this.selectedMinutes = minuteVal;
			quickSleeepSet=false;
			// As after Pause on the screen: initializeElements locked them for the stored nap.
			enableAll();
			start_text.setVisibility(View.VISIBLE);
			pause_text.setVisibility(View.GONE);
			stop_text.setVisibility(View.GONE);
			updateUI();
			// The ruler shows whole minutes rounded up, so 4:30 left puts it at 5.
			timer_ruler.setCurrentValue(minuteVal+1);
		}else if(getPreviousValues()==null)
		{
			minuteVal=0;
			secondVal=0;
			
			cancelQuickNap();
			timer_ruler.setCurrentValue(minuteVal);
		}
		else if(getPreviousValues()!=null)
		{
			Calendar calendar=Calendar.getInstance();
			// The third field of the stored row is read as "<date> H:M:S", and its time part is
			// taken as the moment the nap began.
			String quicknapTime=dbHelper.getQuickNapTime().split(",")[2];
			int hour=Integer.parseInt(quicknapTime.split(" ")[1].split(":")[0]);
			int min=Integer.parseInt(quicknapTime.split(" ")[1].split(":")[1]);
			int secs=Integer.parseInt(quicknapTime.split(" ")[1].split(":")[2]);
			
			
			String[] values=getPreviousValues().split(":");
			int hourVal=Integer.parseInt(values[0]);
			minuteVal=Integer.parseInt(values[1]);
			secondVal=Integer.parseInt(values[2]);
			
			int hourOfDay=calendar.get(Calendar.HOUR_OF_DAY);
			int minuteOfDay=calendar.get(Calendar.MINUTE);
			int secondOfMinute=calendar.get(Calendar.SECOND);
			// Time elapsed since the start, worked out on the clock face. For a start at 14:00:00
			// and a current time of 14:03:20 the result is "0:3:20".
			String diff=getDifference(hourOfDay,hour,minuteOfDay,min,secondOfMinute,secs);
			
			
			 int gotHour=Integer.parseInt(diff.split(":")[0]);
		 	 int gotMinutes=Integer.parseInt(diff.split(":")[1]);
			 int gotSeconds=Integer.parseInt(diff.split(":")[2]);
			 
			 // Duration minus elapsed time. A 10 minute nap gives getDifference(0,0,10,3,0,20),
			 // and the borrow turns 0 seconds into 40 seconds and 10 minutes into 9, so the result
			 // is "0:6:40".
			 String remainingTime=getDifference(hourVal,gotHour,minuteVal,gotMinutes,secondVal,gotSeconds);
			 hourVal=Integer.parseInt(remainingTime.split(":")[0]);
			 minuteVal=Integer.parseInt(remainingTime.split(":")[1]);
			 secondVal=Integer.parseInt(remainingTime.split(":")[2]);
			 // When nothing is left, no timer is started and the values stay at zero.
			 if(hourVal==0&&minuteVal==0&&secondVal==0)
			 {
			 }else
			 {
				 if(hourVal==2)
				minuteVal=minuteVal+60;
			
				 startQuickNap();
			 }
			 
		}
		
	}
	/**
	 * Subtracts the clock time hour1:min1:sec1 from hour2:min2:sec2, borrowing seconds from
	 * minutes and minutes from hours, and wraps below midnight by adding 24 hours. For example
	 * 0:00:00 minus 23:59:00 gives "0:1:0".
	 */
	public String getDifference(int hour2,int hour1,int min2,int min1,int sec2,int sec1)
	{
		int hours;
		int mins;
		int secs;
		if(sec2<sec1)
		{
			secs=(sec2+60)-sec1;
			// At 0 minutes this goes to -1, so the minutes below borrow from the hours.
			min2=min2-1;
		}else
		{
			secs=sec2-sec1;
		}
		
		if(min2<min1)
		{
			mins=(min2+60)-min1;
			// Borrowing an hour from 0 wraps round to 23, the previous hour on a 24-hour clock.
			if(hour2==0)
				hour2=23;
			else
				hour2=hour2-1;
		}else
		{
			mins=min2-min1;
		}
		if(hour2<hour1)
		{
			hours=(hour2+24)-hour1;
		}else
		{
			hours=hour2-hour1;
		}
		
		return hours+":"+mins+":"+secs;
	}
	/**
	 * Reads the time part of the row's first field as the nap length, returned as "hour:minute:0".
	 * insertQuickNapAlarm writes it as "0:<minutes>:00", so a 25 minute nap gives "0:25:0". A part
	 * that fails to parse stays 0.
	 */
	private String getPreviousValues() {
		String val=dbHelper.getQuickNapTime();
		
		if(val==null)
			return null;
		else
		{
			String time=val.split(",")[0];
			int hour=0;
			int minute=0;
			try {
				hour=Integer.parseInt(time.split(" ")[1].split(":")[0]);
				minute=Integer.parseInt(time.split(" ")[1].split(":")[1]);
			} catch (Exception e) {
			}
			
			
			return hour+":"+minute+":0";
		}
	}
	/**
	 * disables the settings button and the ruler while a quick nap is running
	 */
	private void disableAll() {
		this.settingsImg.setClickable(false);
		this.timer_ruler.setValueChangedListener(null);
		this.timer_ruler.setEnabled(false);
	}

	/**
	 * enables the settings button and the ruler again
	 */
	private void enableAll() {
		this.settingsImg.setClickable(true);
		this.timer_ruler.setValueChangedListener(this);
		this.timer_ruler.setEnabled(true);
	}
	/**
	 * Starts a nap in this order: lock the UI, save the row, schedule the alarm, then start
	 * ticking.
	 */
	private void insertQuickNapAlarm()
	{
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
	
		// Calendar months count from zero, so 1 is added before zero-padding. Month 3 and day 5
		// become "03/05/" followed by the year.
		int mm = c.get(Calendar.MONTH);
		mm = mm + 1;
	
		int dd = c.get(Calendar.DAY_OF_MONTH);
	
		String Months_new = "";
		String days_new = "";
	
		if (mm < 10) {
			Months_new = "0" + mm;
		} else {
			Months_new = "" + mm;
		}
	
		if (dd < 10) {
			days_new = "0" + dd;
		} else {
			days_new = "" + dd;
		}
		String strStartDate = Months_new + "/" + days_new + "/" + year;
		this.minuteVal=selectedMinutes;
	
		
		Integer newHour=0;
		Integer newMinute=selectedMinutes;
	
		// The hour is always 0 and the minutes are the selected length, for example "0:25:00".
		// getPreviousValues reads these back as the duration.
		String fullDate = strStartDate + " " + newHour.toString() + ":" + newMinute.toString()
				+ ":00";
		disableAll();
		quickSleeepSet=true;
		start_text.setVisibility(View.GONE);
		pause_text.setVisibility(View.VISIBLE);
		stop_text.setVisibility(View.VISIBLE);
		dbHelper.insertQuickNapData(fullDate,selectedMinutes);
		addQuickNapAlarm();
		startQuickNap();
		}
		// UpdateTime task
		private Timer timer;
		
		/**
		 * Any earlier timer is cancelled first so that two tasks never decrement the same
		 * counters. The first tick has no delay, so one second is taken off as soon as the timer
		 * starts.
		 */
		private void startQuickNap()
		{
			if(timer!=null)
			{
				timer.cancel();
				timer = null;
			}
		timer = new Timer();
		timer.schedule(new UpdateTimeTask(), 0, 1000);
		
		}
		/**
		 * Stops ticking and returns the screen to idle at zero. It does not touch the alarm
		 * broadcast or the database.
		 */
		private void cancelQuickNap() {
			if(timer!=null)
			timer.cancel();
	  quickSleeepSet=false;
	  enableAll();
	  start_text.setVisibility(View.VISIBLE);
	  pause_text.setVisibility(View.GONE);
	  stop_text.setVisibility(View.GONE);
	this.setSelected(0);
	timer_ruler.setCurrentValue(minuteVal);
	
	}
	/**
	 * Keeps the current minutes as selectedMinutes, so a later Start continues from the paused
	 * time and not from the ruler's last pick.
	 */
	private void pauseQuickNap() {
		if(timer!=null)
		timer.cancel();
		  quickSleeepSet=false;
		  enableAll();
		  start_text.setVisibility(View.VISIBLE);
		  pause_text.setVisibility(View.GONE);
		  stop_text.setVisibility(View.GONE);
		this.selectedMinutes=minuteVal;
	}
		/**
		 * Runs on the Timer's own thread once a second. It counts down a second at a time, rolling
		 * 2:00 over to 1:59, and hands the redraw to the UI thread.
		 */
		private class UpdateTimeTask extends TimerTask {
		
			@Override
			public void run() {
				// The timer is cancelled at 0:00, but the rest of this tick still runs, and both
				// values stay at 0.
				if(minuteVal==0&&secondVal==0)
				timer.cancel();
				
				
				if(secondVal>0)
				{
					secondVal=secondVal-1;
				}else
				{
					if(minuteVal!=0)
					{
					secondVal=59;
					}
					if(minuteVal>0)
						minuteVal=minuteVal-1;
					else
						minuteVal=0;
					
				}
				
					// Views may only be touched on the UI thread, so the redraw is posted there.
					runOnUiThread(uiRunnable);
				}
		
		}
		private Runnable uiRunnable = new Runnable() {
	
				@Override
				public void run() {
					updateUI();
					timer_ruler.setCurrentValue(minuteVal+1);
				}
			};
		/**
		 * Pads both values to two digits, so 5 minutes and 7 seconds read "05" and "07".
		 */
		private void updateUI()
		{
		
			if (minuteVal < 10) {
				minuteText.setText("0" + minuteVal);
			} else
				minuteText.setText("" + minuteVal);
			if (secondVal < 10) {
				secondText.setText("0" + secondVal);
			} else
				secondText.setText("" + secondVal);
		
		}
		/**
		 * Schedules one broadcast to AlarmReceiver at now plus selectedMinutes*60+secondVal
		 * seconds, so a paused 4:30 fires in 270 seconds.
		 */
		private void addQuickNapAlarm()
		{
			Calendar cal = Calendar.getInstance();
	
			cal.add(Calendar.SECOND, this.selectedMinutes*60+this.secondVal);
			
			
		
			Intent intent = new Intent(this, AlarmReceiver.class);
			intent.putExtra(IConstants.ALARM_TYPE, IConstants.QUICKNAP_ALARM);
			intent.putExtra(IConstants.ALARM_ID, 0);
			PendingIntent sender = PendingIntent.getBroadcast(this,
					IConstants.QUICKNAP_REQUEST_CODE, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// From KitKat on, set() may be delivered late or batched with other alarms, so
			// setExact is used to fire on time.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
					sender);
			else
				alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
						sender);
		}
		/**
		 * The PendingIntent is rebuilt with the same receiver and request code as in
		 * addQuickNapAlarm, so AlarmManager matches it and cancels the scheduled broadcast.
		 */
		private void cancelQuickNapAlarm() {
			cancelQuickNap();
			
			quickSleeepSet=false;
			enableAll();
			start_text.setVisibility(View.VISIBLE);
			pause_text.setVisibility(View.GONE);
			stop_text.setVisibility(View.GONE);
			Intent intent = new Intent(this, AlarmReceiver.class);
			intent.putExtra(IConstants.ALARM_TYPE, IConstants.QUICKNAP_ALARM);
			intent.putExtra(IConstants.ALARM_ID, 0);
			PendingIntent sender = PendingIntent.getBroadcast(this,
					IConstants.QUICKNAP_REQUEST_CODE, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(sender);
		}
		/**
		 * Cancels the broadcast like Stop does but keeps the database row. While PAUSE_VALUE is
		 * set, startPreviouslyActive checks it first and does not use the row.
		 */
		private void pauseQuickNapAlarm() {
			pauseQuickNap();
			quickSleeepSet=false;
			enableAll();
			start_text.setVisibility(View.VISIBLE);
			pause_text.setVisibility(View.GONE);
			stop_text.setVisibility(View.GONE);
			Intent intent = new Intent(this, AlarmReceiver.class);
			intent.putExtra(IConstants.ALARM_TYPE, IConstants.QUICKNAP_ALARM);
			intent.putExtra(IConstants.ALARM_ID, 0);
			PendingIntent sender = PendingIntent.getBroadcast(this,
					IConstants.QUICKNAP_REQUEST_CODE, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(sender);
		}
		@Override
		public void onClick(View view) {
			if(view==start_text && !quickSleeepSet)
			{
				// A pause with under a minute left leaves selectedMinutes at 0, so Start then
				// shows this hint and does not start a nap.
				if(this.selectedMinutes<1)
				Toast.makeText(getApplicationContext(), "Swipe on the ruler on the top to set the time first",Toast.LENGTH_LONG).show();
					else{insertQuickNapAlarm();prefs.edit().putString(PAUSE_VALUE, null).commit();}
			}
			else if(view==stop_text && quickSleeepSet)
			{
					cancelQuickNapAlarm();
					dbHelper.deleteQuickNapAlarm();
					prefs.edit().putString(PAUSE_VALUE, null).commit();
			}
			else if(view==pause_text && quickSleeepSet)
			{
					pauseQuickNapAlarm();
					// Saves the time left as a total in seconds, read back by
					// startPreviouslyActive.
					prefs.edit().putString(PAUSE_VALUE, (minuteVal*60+secondVal)+"").commit();
			}else if(view==settingsImg)
			{
				startActivity(new Intent(QuickNapScreen.this,SettingsActivity.class));
			}
			
		}
		
		public void getDisplayAdResponse(View view) {
			
	 	}
		
		final Handler mHandler = new Handler();

	    // Create runnable for posting
	    final Runnable mUpdateResults = new Runnable() {
	        @Override
	        public void run() {
	            updateTapJoyAds();
	        }
	    };
	    private void updateTapJoyAds() {
	    	
	    
		}
		public void onDestory()
		{
			super.onDestroy();
			
		}
		
		/**
		 * Back sends the whole task to the background before the default key handling runs.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				moveTaskToBack(true);
				
				
			}
			
			return super.onKeyDown(keyCode, event);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Removing elements on destroy to avoid memory leaks
			try {
				unbindDrawables(findViewById(R.id.backgroundRelative));
				System.gc();
			} catch (Exception e) {
			}

		}

		/**
		 * Walks the view tree depth first, detaching each background drawable's callback. Children
		 * are removed only after the loop, so the indices stay valid while it runs.
		 */
		private void unbindDrawables(View view) {

			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}

		}
		 private void showAdmobAdvertisement() {
		  
		   adRequest = new AdRequest.Builder().build();
		  		 loadAd();
		  
		  }
		 /**
		  * Puts a smart AdMob banner in the banner container, and replaces it with a Facebook
		  * banner if loading fails.
		  */
		 private void loadAd() {
				adView = new AdView(this);

				adBannerRelative = (RelativeLayout) findViewById(R.id.add_banner);

				adView.setAdSize(AdSize.SMART_BANNER);

				adView.setAdUnitId(getString(R.string.admobpublisherID));

				adBannerRelative.removeAllViews();
				adBannerRelative.addView(adView);

				adView.loadAd(adRequest);
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
							loadFBBanner();
					}
				});
			}

		 private void loadFBBanner() {
		      // The failed AdMob view is removed first so that only one banner occupies the
		      // container.
		      adBannerRelative.removeAllViews();

		     com.facebook.ads.AdView FBAdView = new com.facebook.ads.AdView(this, getString(R.string.FB_banner_ad_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

	    adBannerRelative.addView(FBAdView);

	    FBAdView.loadAd();

	   }
		  /**
		   * Builds its own request, separate from the banner's adRequest field. The ad is shown as
		   * soon as it loads, and a failure passes on to loadAndShowInterstitial.
		   */
		  public void loadInterstitialAd(){
              
              interstitial = new InterstitialAd(this);
               String interstitialAdUnitId=getString(R.string.admobpublisherID_Inters);
                    
              interstitial.setAdUnitId(interstitialAdUnitId);
       
              AdRequest adRequest = new AdRequest.Builder().build();// Build an ad request.
              interstitial.loadAd(adRequest); // Load ads into Interstitial Ads
              interstitial.setAdListener(new AdListener() {
            
                  @Override
                  public void onAdLoaded() {
                   showFullScreenAd();
                  }
                  @Override
                  public void onAdFailedToLoad(int errorcode) {
                	  loadAndShowInterstitial();
                  }
          });
      }

		   /**
		    * The isLoaded check keeps show from being called on an ad that is not ready.
		    */
		   private void showFullScreenAd(){
          if (interstitial.isLoaded()) {
              interstitial.show(); // display the interstitial ad
          }
      }
			/**
			 * Asks for storage read access, with request code 1, when it is not granted, after a
			 * toast saying the alarm sound needs it.
			 */
			private void checkForPermission(){
				int permissionCheck = ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "You need to allow READ_EXTERNAL_STORAGE for the alarm sound to work.", Toast.LENGTH_LONG).show();
					ActivityCompat.requestPermissions(this,
							new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE },
							1);
				}
			}
}
