/*
 * Holds the general alarm settings in private fields, each with a setter and getter that store and
 * return the value unchanged, with no validation. Integer fields start at 0, String fields start
 * as the empty string, and id starts null. Getters return null only for id, or for a field where
 * null was passed to a setter. The quick-nap and count-down alarm sounds each use a name, path and
 * from-music trio.
 */
package com.ralverex.kitchentimer.pojo;

/**General settings data for store general alarm settings*/
public class AlarmGeneralSettingsData {

	/**
	 * Stays null until setId, so a new instance can be told apart from one that has been assigned
	 * an id.
	 */
	private Integer id=null;
	/**Settings's background theme*/
	private String backgroundTheme="";
	/**24 Hour time format or AM/PM*/
	private Integer is24hourFormat=0;
	/**Alarm Brightness level*/
	private Integer brightnessLevel=0;
	/**Is button sounds*/
	private Integer isButtonSounds=0;
	
	/**Quick Nap alarm sound, from music or ringtone*/
	private String quickNapAlarmSoundName="";
	/**
	 * The path is set apart from the name, so nothing keeps the two in step; callers set both.
	 */
	private String quickNapAlarmSoundPath="";
	/**
	 * Stored as Integer, so a null passed to the setter comes back as null, and unboxing that into
	 * an int throws NullPointerException.
	 */
	private Integer isQuickNapAlarmSoundFromMusic=0;
	
	/**
	 * Same name, path and from-music trio as the quick-nap sound, kept apart for the count-down
	 * alarm.
	 */
	private String countDownAlarmSoundName="";
	private String countDownAlarmSoundPath="";
	private Integer isCountDownAlarmSoundFromMusic=0;
	
	private Integer isDoubleTapFlashLignt=0;
	private Integer isNightMode=0;
	/**
	 * Independent of brightnessLevel; setting one never changes the other.
	 */
	private Integer homeBrighnessLevel=0;
	
	private Integer isVacationModeOn = 0;
	/**
	 * Kept as a String rather than a number, so any text is accepted and no range is checked.
	 */
	private String shakeSensitivity = "";
	private Integer isNightModeScreen = 0;
	private String selectedNewsSource = "";
	
	private Integer isWeatherOn = 0;
	private String weatherParam = "";

	
	/**
	 * Every setter here simply assigns, so null or out-of-range values are stored as given.
	 */
	public void setId(Integer i){this.id=i;}
	public Integer getId(){return id;}
	
	public void setBackgroundTheme(String b){this.backgroundTheme=b;}
	public String getBackgroundTheme(){return backgroundTheme;}

	public void setIs24hourFormat(Integer i){this.is24hourFormat=i;}
	public Integer getIs24hourFormat(){return is24hourFormat;}
	
	public void setBrightnessLevel(Integer b){this.brightnessLevel=b;}
	public Integer getBrightnessLevel(){return brightnessLevel;}
	public void setIsButtonSounds(Integer b){this.isButtonSounds=b;}
	public Integer getIsButtonSounds(){return isButtonSounds;}
	
	public void setQuickNapAlarmSoundName(String l){this.quickNapAlarmSoundName=l;}
	public String getQuickNapAlarmSoundName(){return quickNapAlarmSoundName;}
	
	public void setQuickNapAlarmSoundPath(String p){this.quickNapAlarmSoundPath=p;}
	public String getQuickNapAlarmSoundPath(){return quickNapAlarmSoundPath;}
	
	public void setIsQuickNapAlarmSoundFromMusic(Integer i){this.isQuickNapAlarmSoundFromMusic=i;}
	public Integer getIsQuickNapAlarmSoundFromMusic(){return isQuickNapAlarmSoundFromMusic;}
	
	public void setCountDownAlarmSoundName(String s){this.countDownAlarmSoundName=s;}
	public String getCountDownAlarmSoundName(){return countDownAlarmSoundName;}
	
	public void setCountDownAlarmSoundPath(String p){this.countDownAlarmSoundPath=p;}
	public String getCountDownAlarmSoundPath(){return countDownAlarmSoundPath;}
	
	public void setIsCountDownAlarmSoundFromMusic(Integer i){this.isCountDownAlarmSoundFromMusic=i;}
	public Integer getIsCountDownAlarmSoundFromMusic(){return isCountDownAlarmSoundFromMusic;}
	
	public void setIsDoubleTapFlashLignt(Integer i){this.isDoubleTapFlashLignt=i;}
	public Integer getIsDoubleTapFlashLignt(){return isDoubleTapFlashLignt;}
	
	public void setIsNightMode(Integer i){this.isNightMode=i;}
	public Integer getIsNightMode(){return isNightMode;}
	
	public void setHomeBrighnessLevel(Integer h){this.homeBrighnessLevel=h;}
	public Integer getHomeBrighnessLevel(){return homeBrighnessLevel;}
	
	public void setIsVacationModeOn(Integer i) { this.isVacationModeOn = i;}
	public Integer getIsVacationModeOn(){return isVacationModeOn;}

	public void setShakeSensitivity(String s){this.shakeSensitivity = s;}
	public String getShakeSensitivity(){return shakeSensitivity;}
	
	public void setIsNightModeScreen(Integer b) { this.isNightModeScreen = b;}
	public Integer getIsNightModeScreen(){return isNightModeScreen;}
	
	public void setSelectedNewsSource(String s) { this.selectedNewsSource = s;}
	public String getSelectedNewsSource(){return selectedNewsSource;}
	
	public void setIsWeatherOn(Integer b) { this.isWeatherOn = b;}
	public Integer getIsWeatherOn(){return isWeatherOn;}
	
	public void setWeatherParam(String w) { this.weatherParam = w;}
	public String getWeatherParam(){return weatherParam;}

}
