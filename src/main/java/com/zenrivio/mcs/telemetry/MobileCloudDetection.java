/*
 * Holds the four setting keys, 450 to 453, for the cloud detection server URLs and keys; it cannot
 * be instantiated.
 */
package com.zenrivio.mcs.telemetry;

public class MobileCloudDetection {
	
	public static final String CLOUDDET_SERVER_URL = "450";
	public static final String CLOUDDET_SERVER_KEY = "451";
	
	public static final String CLOUDDET_MC2_SERVER_URL = "452";
	public static final String CLOUDDET_MC2_SERVER_KEY = "453";

	private MobileCloudDetection() {
	}
}
