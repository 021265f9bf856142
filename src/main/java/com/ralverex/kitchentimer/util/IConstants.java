/*
 * Holds app-wide constants, with no instance state: integer ids for ad networks and screens,
 * activity request and result codes, preference and intent-extra key strings, alarm request codes
 * and notification ids, weekday numbering, build flags, colors and user-facing message text. A few
 * static fields are not final and hold shared mutable state: brightnessValue, the NEXT_ALARM_*
 * strings, LAST_ACTIVITY, isVacationModeOn and val. A write to any of them by one caller changes
 * the value that every other caller reads.
 */
package com.ralverex.kitchentimer.util;

import android.graphics.Color;

public class IConstants {


	/**
	 * A static final boolean initialised with a literal is a compile-time constant, so Java
	 * inlines it into the classes that read it; changing it means recompiling those classes as
	 * well.
	 */
	public static final boolean ISADMOB=false;

	
	/**
	 * Ad Network Constants
	 */
	
	public final static int ADMOB_CONSTANT=1;
	/**
	 * The network ids run 1 to 7 with no repeats, so each value picks out exactly one network in a
	 * switch or comparison.
	 */
	public final static int INNERACTIVE_CONSTANT=2;
	public final static int MOBGOLD_CONSTANT=3;
	public final static int TAPJOY_CONSTANT=4;
	public final static int INMOBI_CONSTANT=5;
	public final static int MAADVERTISE_CONSTANT=6;
	public final static int LEADBOLT_CONSTANT=7;
	
	
	
	/**
	 * All Activities Constants
	 */
	
	public static final int ADVANCED_ACTIVITY=1;
	/**
	 * The screen ids run 1 to 13 with no gaps or repeats.
	 */
	public static final int ALARMCLOCKSTARTUP_ACTIVITY=2;
	public static final int ALARMLISTINGPAGE_ACTIVITY=3;
	public static final int ALARMREPEAT_ACTIVITY=4;
	public static final int ALARMSETTINGS_ACTIVITY=5;
	public static final int ALARMSOUNDS_ACTIVITY=6;
	public static final int BACKGROUNDSELECTION_ACTIVITY=7;
	public static final int EGGTIMER_ACTIVITY=8;
	public static final int GENERALSETTINGS_ACTIVITY=9;
	public static final int QUICKNAP_ACTIVITY=10;
	public static final int STOPWATCHNTIMER_ACTIVITY=11;
	public static final int STOPWATCH_ACTIVITY=12;
	public static final int TIMER_ACTIVITY=13;
	
	
	
	
	/**
	 * Request Codes
	 */
	
	
	public static int REPEATACTIVITY_CODE = 1;
	/**
	 * These codes are not final, so code can reassign them at runtime. Within this group the ten
	 * values 1 to 10 are distinct, so a result handler can tell the codes apart.
	 */
	public static int REPEATACTIVITY_YESCODE = 2;
	public static int REPEATACTIVITY_NOCODE = 3;
	public static int SOUNDACTIVITY_REQUESTCODE=4;
	public static int SOUNDACTIVITY_RESULTCODE=5;
	public static int ALARMSOUND_QUICKNAP_REQUESTCODE=6;
	public static int ALARMSOUND_COUNTDOWN_REQUESTCODE=7;
	public static int THEMESELECTION_REQUESTCODE=8;
	public static int ALARMSOUND_QUICKNAP_RESULTCODE=9;
	public static int ALARMSOUND_COUNTDOWN_RESULTCODE=10;
	
	
	
	
	/**
	 * Shared Preference Strings
	 */
	
	
	public final static String ISSPLASHSHOWN = "ISSPLASHSHOWN"; 
	public static String ISTERMSSHOWN = "ISTERMSSHOWN"; 
	/**
	 * The stored key is the string value, not the field name, so renaming the value would stop old
	 * saved settings from being found.
	 */
	public final static String VIBRATION_ON = "vibrationOn"; 
	public final static String IS24HOURFORMAT = "IS24HOURFORMAT";
	public final static String IS_DAY = "IS_DAY"; 
	
	
	
	
	/**
	 * Alarm Constants
	 */

	public static final String MATH_PROBLEM = "MATH_PROBLEM";
	public static final String MATH_SOLVED = "MATH_SOLVED";
	public static String MATH_PROBLEM_EASY = "MATH_PROBLEM_EASY";
	public static String MATH_PROBLEM_MEDIUM = "MATH_PROBLEM_MEDIUM";
	public static String MATH_PROBLEM_HARD = "MATH_PROBLEM_HARD";
	public static final String MATH_PROBLEM_NUMBER = "MATH_PROBLEM_NUMBER";
	
	public static final String COUNTER = "COUNTER";
	public static String ALARM_ID = "ALARM_ID";
	public static String ALARM_SECONDS = "ALARM_SECONDS";
	public static String ALARM_TYPE = "ALARM_TYPE";
	public static String START_ALARM = "START_ALARM";
	
	/**
	 * These two ints pair with SOUND_TYPE_RANDOM and SOUND_TYPE_GENERAL below: 0 for the random
	 * choice, 1 for the selected one.
	 */
	public static final int ALARM_RANDOM_SONG = 0;
	public static final int ALARM_GENERAL_SONG = 1;
	
	public static String EGG_TIMER_ALARM = "EGG_TIMER_ALARM";
	/**
	 * Each timer kind gets its own request code and its own notification id. On Android, a
	 * notification posted with an id already in use replaces the old one, so distinct ids let the
	 * kinds coexist.
	 */
	public static int EGGTIMER_REQUEST_CODE = 1267;
	public static int EGGTIMER_ALARM_NOTIFY_ID = 126;
	public static String TIMER_ALARM = "TIMER_ALARM";
	public static int TIMER_REQUEST_CODE = 1257;
	public static int TIMER_ALARM_NOTIFY_ID = 125;
	public static String QUICKNAP_ALARM = "EGGTIMER_ALARM";
	public static int QUICKNAP_REQUEST_CODE = 12777;
	public static int QUICKNAP_ALARM_NOTIFY_ID = 127;
	public static String STANDARD_ALARM = "STANDARD_ALARM";
	public static String PUZZLE_ALARM = "PUZZLE_ALARM";
	public static String MATH_ALARM = "MATH_ALARM";
	
	
	public static String SNOOZE_AMOUNT = "SNOOZE_AMOUNT";
	public static String FROM_SNOOZE_PRESET = "FROM_SNOOZE_PRESET";
	public static final String FROM_DEFAULT_ALARM = "FROM_DEFAULT_ALARM";
	public static String EXPIRED_FROM_SNOOZE = "EXPIRED_FROM_SNOOZE";
	public static String ALARM_ACTION = "ALARM_ACTION";
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
	public static final String SOUND_TYPE_RANDOM = "Random Sound";
	public static final String SOUND_TYPE_GENERAL = "Selected Sound";
	
	public static int ALARMSPAGE_NOTIFY_ID = 1285;
	public static int STANDARD_ALARM_NOTIFY_ID = 12;
	public static int SNOOZE_ALARM_NOTIFY_ID = 1297;
	public static String FROM_NOTIFICATION = "FROM_NOTIFICATION";
	public static int FROM_NOTIFICATION_VALUE = 157;
	public static int SNOOZE_ALARM_ID = 8568;
	public static String IS_REPEATING = "IS_REPEATING";
	public static String REPEAT_DAYS = "REPEAT_DAYS";
	public static String CALENDAR_MILISECONDS = "CALENDAR_MILISECONDS";
	
	
	/**
	 * Per-weekday alarm ids are spaced 1100 apart, and the leading digit runs from 1 for Monday to
	 * 7 for Sunday. This ordering starts on Monday, unlike the SUNDAY..SATURDAY constants below.
	 */
	public static final int MONDAY_ALARM=1111;
	public static final int TUESDAY_ALARM=2211;
	public static final int WEDNESDAY_ALARM=3311;
	public static final int THURSDAY_ALARM=4411;
	public static final int FRIDAY_ALARM=5511;
	public static final int SATURDAY_ALARM=6611;
	public static final int SUNDAY_ALARM=7711;
	public static final int NEXT_ALARM_NOTIFY_ID=5555;
	/**
	 * This numbering, Sunday 1 through Saturday 7, is the same as java.util.Calendar's DAY_OF_WEEK
	 * values, so these constants compare directly against Calendar fields.
	 */
	public static final int SUNDAY = 1;
	public static final int MONDAY = 2;
	public static final int TUESDAY = 3;
	public static final int WEDNESDAY = 4;
	public static final int THURSDAY = 5;
	public static final int FRIDAY = 6;
	public static final int SATURDAY = 7;
	
	public static final String ALARM_FIRED = "ALARM_FIRED";
	
	public static final int EXTRA_ALARM = 5698425;

	public static final String HORN_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.airhorn"; 
	public static final String FLASHLIGHT_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.flashlight"; 	
	
	/**
	 * Starts at 0 and is shared by every reader in the process.
	 */
	public static int brightnessValue=0;
	
	/**
	 * Build flags are compile-time constants; among the FROM_* distribution flags, only
	 * FROM_GOOGLEPLAY is true.
	 */
	public static final boolean TEST_MODE=true;
	public static final boolean FROM_GOOGLEPLAY=true;
	

	public static final boolean FROM_SAMSUNG=false;
	public static final boolean FROM_LG=false;
	public static final boolean FROM_AMAZON=false;
	public static final boolean FROM_OPERA=false;
	public static final String TERMS_URL="http://www.alarm-app.example/termsconditions.html";
	public static final String GOOGLE_SHAREURL="https://play.google.com/store/apps/details?id=com.ralverex.kitchentimer";
	public static final String SHAREURL="http://www.app-maker.example";
	public static final String AMAZON_SHAREURL="http://www.amazon.com/gp/mas/dl/android?p=com.ralverex.kitchentimer";
	public static final String OPERA_URL="http://www.handster.com/free_catalog.php?vendor_id=54773";
	public static final String ALARMCLOCKURL="http://webservice.example/WebService/alarmclock";
	/**
	 * If passed to String.split this is read as a regular expression. '#' is not a metacharacter,
	 * so it matches five literal '#' characters.
	 */
	public static final String SPLITTER="#####";
	public static final String INSTRUCTION_MESSAGE="Do not install this app on your SD card as the app will not work correctly. Also ensure you add Alarm Clock Ultra Free to the exception list of any task killers."; 
	public static final String flashlightMsg="Double tap on blank area on Clock Screen to turn on the flashlight and then double tap on white screen to go back to Clock Screen. Note that this flashlight may not work on all devices."; 
	/**
	 * The folder named in this message matches ALARMCLOCKULTRAFREEDIRECTORY below; rename both
	 * together so the text stays accurate.
	 */
	public static final String BACKUP_ALERT_MESSAGE = "This will overwite your previous backup located at /AlarmClockUltra_Free_backup/."+
			"Are you sure you want to continue?"; 
	public static final String RESTORE_FREE_ALERT_MESSAGE = "Current settings and alarms will be deleted and replaced"+
			" with the free version backup file. Are you sure you want to continue?"; 
	public static final String RESTORE_ALERT_MESSAGE = "Current settings and alarms will be deleted and replaced. "+
			"Are you sure you want to continue?"; 
	
	
	public static final String ALARMCLOCKULTRAFREEDIRECTORY="AlarmClockUltra_Free_backup";
	/**
	 * The leading slash lets this name be appended directly to a directory path, for example
	 * "AlarmClockUltra_Free_backup" + "/freesettings.json".
	 */
	public static final String FREE_SETTINGS_FILENAME="/freesettings.json";
	
	
	public static final String RINGTONE_URI="fakeCallRingtone";

	public static int PUZZLE_ALARM_NOTIFY_ID=129;
	public static int MATH_ALARM_NOTIFY_ID=12975;
	
	
	
	/**
	 * These fields start as null and stay null until something assigns them, so readers must
	 * handle null.
	 */
	public static String NEXT_ALARM_CLOCK=null;
	public static String NEXT_ALARM_NOTIFICATION=null;
	public static String NEXT_ALARM_STRING=null;
	public static String LAST_ACTIVITY=null;
	public static boolean isVacationModeOn=false;
	/**
	 * Index 0 is empty so that index 1 is Sunday, matching SUNDAY = 1 up to SATURDAY = 7. Index 8
	 * repeats Sunday, giving nine entries. The array reference is final, but its elements can
	 * still be changed.
	 */
	public final static String[] weekdays = new String[] {"", "Sunday", "Monday", "Tuesday", "Wednesday",
	    "Thursday", "Friday","Saturday","Sunday"};
	public final static String[] weekdays_short = new String[] {"", "Sun", "Mon", "Tue", "Wed",
		    "Thu", "Fri","Sat","Sun"};
	
	
	/**
	 * A lower number means more sensitive: 1000 is very sensitive, 2000 normal and 3000 least
	 * sensitive.
	 */
	public static int SHAKE_SENSITIVITY_NORMAL_SENSITIVE=2000;
	public static int SHAKE_SENSITIVITY_LEAST_SENSITIVE=3000;
	public static int SHAKE_SENSITIVITY_VERY_SENSITIVE=1000;
	/**
	 * The array is public, static and not final, so any caller can replace it or change its three
	 * elements.
	 */
	public static float[] val={0,0,16}; //for flashlight function
	
	
	/**
	 * Color.rgb packs an opaque ARGB int; for example rgb(40, 40, 40) gives 0xFF282828, since 40
	 * is 0x28 and alpha is 0xFF.
	 */
	public static final int NIGHTMODECOLOR=Color.rgb(40, 40, 40);
	public static final int REPEATDAYSCOLOR=Color.rgb(155, 204, 218);
	public static final int LINKCOLOR=Color.rgb(23, 86, 157);
	public static final String CLOCK_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.analogclockwidgets"; 
	public static final String FALSHLIGHTULTRA_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.flashlight.adfree"; 
	public static final String ALARM_CLOCK_FREE_MARKETURL = "samsungapps://ProductDetail/com.alarmclockultra.paid"; 
	public static final String ANIMATED_APP_MARKETURL = "samsungapps://ProductDetail/com.animated.batterywidget"; 

	
	
}
