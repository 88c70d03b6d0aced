/*
 * Contract to add alarms under a string key, remove one or all, and initialize.
 */
package com.torsavio.android.alarm;

public interface AlarmManager {

  public void addAlarm(String className, AlarmEvent ae);

  public void init();

  public void removeAlarm(String className);

  public void removeAlarm(String className, AlarmEvent ae);
}
