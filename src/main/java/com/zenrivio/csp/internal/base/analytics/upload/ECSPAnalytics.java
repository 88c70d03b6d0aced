package com.zenrivio.csp.internal.base.analytics.upload;

/**
 * ECSPAnalytics defines the analytics capture
 * category
 */
public enum ECSPAnalytics {
	/** No analytics capture. */
	None(0),

	MSMQ(1),

	Flume(2);
	
	/**
	 * Numeric value returned by getValue: 0, 1 or 2.
	 */
	int category;
	
	private ECSPAnalytics(int category){
		this.category = category;
	}
	
	/**
	 * Method to fetch the analytics category.
	 * @return analytics capture category value.
	 */
	public final int getValue(){
		return category;
	}
}
