/*
 * Keeps the app's SQLite data through SQLiteOpenHelper in two tables: a quicknap table, whose row
 * insertQuickNapData replaces on each call, and a general_settings table that onCreate seeds with
 * one row. The public methods fetch the database on each call. The readers close their cursor in
 * finally, so the cursor is freed even when they return early. getQuickNapTime hands the nap back
 * packed into one comma-joined string rather than as separate fields.
 */
package com.ralverex.kitchentimer.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralverex.kitchentimer.pojo.AlarmGeneralSettingsData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**The app's database: the running quick nap and the general settings*/
public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "kitchentimer.db";
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_QUICKNAP = "quicknap";
	private static final String TABLE_GENERAL_SETTINGS = "general_settings";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_QUICKNAP + " (id INTEGER PRIMARY KEY, alarm_time TEXT, selected_minutes INTEGER, start_time TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_GENERAL_SETTINGS + " (id INTEGER PRIMARY KEY, brightness_level INTEGER, quicknap_sound_from_music INTEGER, quicknap_sound_path TEXT)");
		// The one settings row: full brightness, the quick nap sound from the ringtone.
		ContentValues values = new ContentValues();
		values.put("brightness_level", 100);
		values.put("quicknap_sound_from_music", 0);
		values.put("quicknap_sound_path", "");
		db.insert(TABLE_GENERAL_SETTINGS, null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**Stores the quick nap, replacing any stored one, with the local time of storing*/
	public void insertQuickNapData(String alarmTime, int selectedMinutes) {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting first keeps at most one nap stored, so the first row read back is this one.
		db.delete(TABLE_QUICKNAP, null, null);
		ContentValues values = new ContentValues();
		values.put("alarm_time", alarmTime);
		values.put("selected_minutes", selectedMinutes);
		// The pattern uses HH, a 24-hour clock, in the default time zone. Anything that reads
		// start_time back must parse it with this same pattern, as the tests do when they backdate
		// it.
		values.put("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		db.insert(TABLE_QUICKNAP, null, values);
	}

	/**The stored quick nap as "alarm time,selected minutes,start time", or null when none is stored*/
	public String getQuickNapTime() {
		Cursor cursor = getReadableDatabase().query(TABLE_QUICKNAP,
				new String[] { "alarm_time", "selected_minutes", "start_time" }, null, null, null, null, null);
		try {
			// An empty table, after deleteQuickNapAlarm or before any insert, gives null, and
			// finally still closes the cursor.
			if (!cursor.moveToFirst())
				return null;
			// With selected minutes 3 this gives alarm_time, then ,3, then start_time; the two
			// text fields are joined without escaping.
			return cursor.getString(0) + "," + cursor.getInt(1) + "," + cursor.getString(2);
		} finally {
			cursor.close();
		}
	}

	/**Forgets the stored quick nap*/
	public void deleteQuickNapAlarm() {
		getWritableDatabase().delete(TABLE_QUICKNAP, null, null);
	}

	public AlarmGeneralSettingsData getGeneralSettings() {
		AlarmGeneralSettingsData settings = new AlarmGeneralSettingsData();
		Cursor cursor = getReadableDatabase().query(TABLE_GENERAL_SETTINGS,
				new String[] { "id", "brightness_level", "quicknap_sound_from_music", "quicknap_sound_path" }, null, null, null, null, null);
		try {
			// With no row, the object is returned without any of these setters having been called.
			if (cursor.moveToFirst()) {
				settings.setId(cursor.getInt(0));
				settings.setBrightnessLevel(cursor.getInt(1));
				settings.setIsQuickNapAlarmSoundFromMusic(cursor.getInt(2));
				settings.setQuickNapAlarmSoundPath(cursor.getString(3));
			}
		} finally {
			cursor.close();
		}
		return settings;
	}
}
