/*
 * Plain holder that Gson fills from the feedback config JSON. Field names must match the JSON
 * keys, and an absent key leaves its field at 0 or false. An instance_count of 0 makes RateTheApp
 * turn the popup off permanently.
 */
package com.ixsarix.apprating;

public class UserFeedbackConfig {

	private int instance_count;
	private boolean keep_remind;
	private int reminder_interval;
	private int reminder_count;
	
	public int getInstanceCount() 
	{
		return instance_count;
	}
	
	public int getReminderCount() 
	{
		return reminder_count;
	}

	public int getReminderInterval() 
	{
		return reminder_interval;
	}
	
	public boolean isKeepRemind() 
	{
		return keep_remind;
	}

	public String toString() 
	{
		return "instance_count = " + instance_count + ", keep_remind = " + keep_remind + ", reminder_interval = " +
				reminder_interval + ", reminder_count = " + reminder_count;
	}
		
}
