/*
 * Wrapper that Gson fills from the object built in RateTheApp; the field name must match the
 * user_feedback_config key used there.
 */
package com.ixsarix.apprating;

public class RatingConfigHolder 
{
	private UserFeedbackConfig user_feedback_config;
	
	public RatingConfigHolder()
	{
		user_feedback_config = new UserFeedbackConfig();
	}
	
	public UserFeedbackConfig getUserFeedbackConfig()
	{
		return user_feedback_config;
	}
	
	public String toString() {
		return user_feedback_config != null ? user_feedback_config.toString() : "null";
	}
}
