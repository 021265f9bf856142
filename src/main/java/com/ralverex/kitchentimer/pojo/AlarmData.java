package com.ralverex.kitchentimer.pojo;

import java.util.Date;

/**Alarm set data.Data used for create,update pending alarms*/
public class AlarmData {

	/**Primary key*/
	private Integer id=null;
	/**Alarm time*/
	private Date alarmTime=null;
	/**Label or title of the alarm*/
	private String alarmLabel=null;
	/**Snooze duration*/
	private Integer snoozeDuration=0;
	/**repeat flag*/
	private Integer isRepeat=0;
	/**Already started(Wake)'s status*/
	private Integer isAlarmStatus=0;
	/**Is the alarm currently scheduled or not*/
	private Integer isAlarmScheduled=0;
	/**Snooze left*/
	private Integer snoozeLeft=0;
	/**Snoozed or not*/
	private Integer isSnoozed=0;
	/**Snooze time*/
	private Integer snoozeTime=0;

	/**
	 * Setters store values as given, including null. Only id, alarmTime and alarmLabel start as
	 * null, so unboxing their getters before assignment can fail. The other fields start at 0.
	 */
	public void setId(Integer i){this.id=i;}
	public Integer getId(){return id;}

	public void setAlarmTime(Date d){this.alarmTime=d;}
	public Date getAlarmTime(){return alarmTime;}

	public void setAlarmLabel(String l){this.alarmLabel=l;}
	public String getAlarmLabel(){return alarmLabel;}

	public void setSnoozeDuration(Integer s){this.snoozeDuration=s;}
	public Integer getSnoozeDuration(){return snoozeDuration;}

	public void setIsRepeat(Integer i){this.isRepeat=i;}
	public Integer getIsRepeat(){return isRepeat;}

	public void setIsAlarmStatus(Integer i){this.isAlarmStatus=i;}
	public Integer getIsAlarmStatus(){return isAlarmStatus;}

	public void setIsAlarmScheduled(Integer i){this.isAlarmScheduled=i;}
	public Integer getIsAlarmScheduled(){return isAlarmScheduled;}

	public void setSnoozeLeft(Integer i){this.snoozeLeft=i;}
	public Integer getSnoozeLeft(){return snoozeLeft;}
	public void setIsSnoozed(Integer i){this.isSnoozed=i;}
	public Integer getIsSnoozed(){return isSnoozed;}
	public void setSnoozeTime(Integer i){this.snoozeTime=i;}
	public Integer getSnoozeTime(){return snoozeTime;}

	/**
	 * Title used in listview
	 * */
	@Override
	public String toString() {
		// Returns null until a label has been set.
		return alarmLabel;
	}
}
