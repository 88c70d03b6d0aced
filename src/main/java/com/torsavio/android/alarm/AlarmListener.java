/*
 * Callback through which a listener is asked to exit the application.
 */
package com.torsavio.android.alarm;

public interface AlarmListener {

  public void onAlarmExitRequest();

}
