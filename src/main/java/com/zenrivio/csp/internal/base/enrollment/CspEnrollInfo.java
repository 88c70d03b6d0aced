/*
 * Holds the enrollment status, the last enrollment time and the CspDeviceId that the device info
 * store reads and writes.
 */
package com.zenrivio.csp.internal.base.enrollment;

import com.zenrivio.csp.internal.base.utils.DeviceUtils;

/**
 * Class to store enrollinfo
 * 
 *
 */
public class CspEnrollInfo {
	
	private String enrollStatus;
	private long lastEnrolledTime;
	private CspDeviceId cspDeviceId;
	private static final String TAG = CspEnrollInfo.class.getSimpleName();
	
	public CspDeviceId getCspDeviceId() {
		return cspDeviceId;
	}
	
	public String getEnrollStatus() {
		return enrollStatus;
	}

	public long getLastEnrolledTime() {
		return lastEnrolledTime;
	}

	/**
	 * Compares the device id's TTL with DeviceUtils.getCurrentTime() and counts a missing
	 * CspDeviceId as expired. Example: a TTL of 0, as left by a null TTL column, is expired
	 * whenever the current time is positive.
	 */
	public boolean isTTLExpired(){
		if(cspDeviceId!=null){
			return (cspDeviceId.getTTL() < DeviceUtils.getCurrentTime());
		}else{
			return true;
		}
	}

	public void setCspDeviceId(CspDeviceId cspDeviceId1) {
		this.cspDeviceId = cspDeviceId1;
	}

	public void setEnrollStatus(String status) {
		this.enrollStatus = status;
	}

	public void setLastEnrolledTime(long lastEnrolledTime) {
		this.lastEnrolledTime = lastEnrolledTime;
	}
}
