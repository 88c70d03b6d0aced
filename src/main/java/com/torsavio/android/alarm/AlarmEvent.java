/*
 * Holds one alarm: a start time, a repeat interval in milliseconds and an account name; equality
 * and hashing use only time and interval.
 */
package com.torsavio.android.alarm;

import java.util.Date;

public class AlarmEvent {

  private Date fInitialDate;
  private long fInterval;
  /**
   * Account name used to identify the receiver of the alarm.
   */
  private String fAccountName;

  public AlarmEvent(Date date, long interval, String accountName) {

    // Copies the caller's Date so later changes to it leave this alarm unchanged; a null date
    // throws here.
    this.fInitialDate = new Date(date.getTime());
    this.fInterval = interval;
    this.fAccountName = accountName;
  }

  public AlarmEvent(long initialTime, long interval, String accountName) {

    this.fInitialDate = new Date(initialTime);
    this.fInterval = interval;
    this.fAccountName = accountName;
  }

  public boolean equals(Object obj) {

    if (this == obj) {

      return true;
    }

    if (obj == null) {

      return false;
    }
    if (getClass() != obj.getClass()) {

      return false;
    }

    final AlarmEvent other = (AlarmEvent) obj;
    if (fInitialDate == null) {

      if (other.fInitialDate != null) {

        return false;
      } 
    } else if (!fInitialDate.equals(other.fInitialDate)) {

      return false;
    }

    // Account name is ignored, so alarms differing only by account are equal.
    return (fInterval != other.fInterval) ? false : true;
  }

  public String getAccountName() {

    return fAccountName;
  }

  public Date getInitialDate() {

    return fInitialDate;
  }

  public long getInterval() {

    return fInterval;
  }

  public int hashCode() {

    final int prime= 31;
    int result= 1;
    result= prime * result + ((fInitialDate == null) ? 0 : fInitialDate.hashCode());
    // Folds the 64-bit interval into an int by XORing its high and low halves.
    result= prime * result + (int) (fInterval ^ (fInterval >>> 32));

    return result;
  }


}
