/*
 * Settings screen for the alarm sound, vibration, sharing and a banner ad. onCreate inflates the
 * layout and then initializeElements reads the default SharedPreferences, wires the click targets
 * and shows the saved ringtone title and vibration state. onClick dispatches by view identity: the
 * checkbox writes "vibrationOn", and the ringtone icon opens the system ringtone picker. Its
 * result arrives in onActivityResult, which stores the picked URI under "fakeCallRingtone" and
 * updates the label. The banner first tries AdMob and, if that load fails, replaces it with a
 * Facebook banner in the same container.
 */
package com.ralverex.kitchentimer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends Activity implements View.OnClickListener{

	/**
	 * Read in initializeElements and written by onClick and onActivityResult under the keys
	 * "vibrationOn" and "fakeCallRingtone".
	 */
	private SharedPreferences prefs;
	private AdView adView;
	private RelativeLayout addbannerRelative;
	private RelativeLayout moreAppsRelative,shareRelative;
	private AdRequest adRequest;

	private ImageView backImg,ringtonDownIconImg;
	private CheckBox vibrationOnCheckbox;
	/**
	 * String form of the current ringtone URI; seeded from prefs or the system default, and passed
	 * to the picker as the preselected choice.
	 */
	private String selectedRingtonePath;
	private TextView ringtoneValText;
	/**
	 * Request code used when starting the picker; onActivityResult does not check it.
	 */
	private static final int RINGTONE_DIALOG_ID = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Must run after setContentView, because every findViewById here needs the inflated
		// layout.
		initializeElements();
	}

	/**
	 * Initialize necessary elements
	 */
	private void initializeElements(){
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		showAdmobAdvertisement();
		moreAppsRelative=(RelativeLayout)findViewById(R.id.settingSeeMore);
		shareRelative=(RelativeLayout)findViewById(R.id.settingShare);
		moreAppsRelative.setOnClickListener(this);
		shareRelative.setOnClickListener(this);
		backImg=(ImageView)findViewById(R.id.backImg);
		ringtonDownIconImg=(ImageView)findViewById(R.id.ringtonDownIconImg);
		vibrationOnCheckbox=(CheckBox)findViewById(R.id.vibrationOnCheckbox);
		vibrationOnCheckbox.setOnClickListener(this);
		backImg.setOnClickListener(this);
		ringtonDownIconImg.setOnClickListener(this);
		String defaultRingtoneUri = Settings.System.DEFAULT_RINGTONE_URI.toString(); 
		ringtoneValText=(TextView)findViewById(R.id.ringtoneValText);

		// When nothing is stored yet, the system default ringtone URI is shown and preselected.
		selectedRingtonePath=prefs.getString("fakeCallRingtone",defaultRingtoneUri);
		ringtoneValText.setText(getSoundName(Uri.parse(selectedRingtonePath)));
		// Vibration counts as on until the user unchecks it, because absent keys default to true.
		if(prefs.getBoolean("vibrationOn", true)){
			vibrationOnCheckbox.setChecked(true);
		}else{
			vibrationOnCheckbox.setChecked(false);
		}
	}

	/**Show adMob advertisement*/
	private void showAdmobAdvertisement(){
		adRequest = new AdRequest.Builder().build();
		loadAd();
	}

	  private void loadAd(){
	        // A fresh AdView is created per load, and the container is cleared first so it holds
	        // one banner at a time.
	        adView = new AdView(this);
	        addbannerRelative = (RelativeLayout)findViewById(R.id.addbanner);

	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(getString(R.string.admobpublisherID));
	        addbannerRelative.removeAllViews();
	        addbannerRelative.addView(adView);
	        adView.loadAd(adRequest);

	        adView.setAdListener(new AdListener() {
	             @Override
	             public void onAdFailedToLoad(int errorCode) {
	            	 // fall back to a Facebook banner
	            	 loadFBBanner();
	             }
	        });
	    }
	private void loadFBBanner() {
		// Clearing the container drops the failed AdMob view before the Facebook banner takes its
		// place.
		addbannerRelative.removeAllViews();
		com.facebook.ads.AdView FBAdView = new com.facebook.ads.AdView(this,getString(R.string.FB_banner_ad_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		addbannerRelative.addView(FBAdView);
		FBAdView.loadAd();
	}
	@Override
	public void onClick(View view) {
		// Matches by reference against the stored views; a click on any other view does nothing.
		if(view==shareRelative){
			shareWithFriends();
		}else if(view==moreAppsRelative){
			showMoreApps();
		}else if(view==vibrationOnCheckbox){
			// commit writes synchronously, so the stored flag matches the checkbox before onClick
			// returns.
			prefs.edit().putBoolean("vibrationOn",vibrationOnCheckbox.isChecked()).commit();
		}else if(view==backImg){
			finish();
		}else if(view==ringtonDownIconImg){
			ringPickerDialog();
		}
	}

	/**Open publisher page in google play*/
	public void showMoreApps(){
		// Any exception is swallowed, so if no app handles the market link, the tap has no effect.
		try{
			startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:\"Example Publisher\"")));
		} catch (Exception e) {}
	}

	/**Share with friends through a chooser*/
	private void shareWithFriends(){
		try{
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.ralverex.kitchentimer");
			startActivity(Intent.createChooser(i,"Share with your friends!"));
		}catch(Exception e){}
	}

	/** Ringtone picker dialog */
	private void ringPickerDialog(){
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Choose Alarm Sound");
		Uri val;
		val=Uri.parse(selectedRingtonePath);
		// The silent entry is hidden, so the picker can only return an actual sound.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, val);
		startActivityForResult(intent, RINGTONE_DIALOG_ID);
	}

	/**Ringtone picker dialog control*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a result that carries a non-null picked URI changes the label, the field and the
		// stored preference; anything else leaves them as they were.
		if (data != null)
		{
			Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			if (uri != null)
			{
				ringtoneValText.setText(getSoundName(uri));
				selectedRingtonePath=uri.toString();
				prefs.edit().putString("fakeCallRingtone",uri.toString()).commit();
			}
		}
	}

	/** Getting sound name from its uri*/
	private String getSoundName(Uri uri){
		Ringtone alarmSound = RingtoneManager.getRingtone(getApplicationContext(), uri);
		// A ringtone that can no longer be opened, e.g. a removed file, has no name to show.
		if(alarmSound==null) return "";
		return  alarmSound.getTitle(getApplicationContext());
	}
}
