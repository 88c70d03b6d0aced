/*
 * Scheduled enrollment task: execute asks a freshly built basic enroll client for the device id,
 * reports failure or a network error only when no id comes back and error info is present, and
 * otherwise reports success. getFrequency picks the delay before the next run, in seconds judging
 * by its constants. A manually set frequency wins. Otherwise, when the enroll record has an empty
 * device id or an offline status, the policy's enrollment sync interval is used, and failing that
 * the time left on the device id's TTL. execute clears the manual frequency and stamps
 * lastRunTime, which getFrequency reads so that an expired TTL does not trigger a rerun too soon.
 */
package com.zenrivio.csp.internal.base.enrollment;

import android.content.Context;

import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTask;
import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;

public class CspEnrollmentTask extends CspScheduledTask {
	private Context mContext = null;
	/**
	 * Time of the last execute call, in DeviceUtils.getCurrentTime units; it stays 0 until the
	 * first run, so an expired TTL before any run normally sees a large elapsed time.
	 */
	private long lastRunTime = 0;
	private static final String TAG = "CspEnrollmentTask";

	public CspEnrollmentTask(Context context){
		this.mContext = context;
	}

	@Override
	public ETaskStatus execute() {
		Tracer.i(TAG,"CspEnrollmentTask::Execute()");
		// Stays TaskFailed when the id is missing and the error type is anything other than
		// NETWORK.
		ETaskStatus mStatus = ETaskStatus.TaskFailed;

		//Set last run time
		lastRunTime = DeviceUtils.getCurrentTime();

		//Reset the manual frequency set last time.
		setTaskFrequency(-1);

		// Because the manual frequency was reset to -1 above, getFrequency falls back to the
		// enroll info, policy and TTL computation unless something sets it again during this run.
		CspBasicEnrollClient cspBasicEnrollClient = getCspBasicEnrollClient();
		cspBasicEnrollClient.setParent(this);
		String deviceId = cspBasicEnrollClient.getDeviceId();
		// A missing id with no error info falls through to TaskSucceeded; only the presence of
		// error info turns a missing id into a failure.
		if(deviceId == null || deviceId.isEmpty()) {
			CspErrorInfo errInfo = cspBasicEnrollClient.getCspErrorInfo();
			if(errInfo != null){
				setErrorInfo(errInfo);
				if(errInfo.getErrorType() == CspErrorType.NETWORK)
					mStatus = ETaskStatus.NetworkError;
				return mStatus;
			}
		}

		mStatus = ETaskStatus.TaskSucceeded;
		return mStatus;
	}

	/**
	 * Each call builds a new client, so getFrequency and execute never share client state.
	 */
	public CspPolicyClientV2 getCspPolicyClientV2(){
		return new CspPolicyClientV2(mContext, true);
	}
	
	public CspBasicEnrollClient getCspBasicEnrollClient(){
		return new CspBasicEnrollClient(mContext);
	}

	@Override
	public String getName() {
		return "McEnrollmentTask";
	}

	@Override
	public ETaskType getTaskType() {
		return ETaskType.ENROLLMENT_TASK;
	}

	@Override
	public long getFrequency() {
		Tracer.i(TAG,"CspEnrollmentTask::GetFrequency()");
		long val = -1;
		long taskFrequency = getTaskFrequency();
		// A negative value means no manual frequency, which is what execute leaves behind with -1.
		if(taskFrequency < 0) {
			CspBasicEnrollClient cspBasicEnrollClient = (CspBasicEnrollClient)getCspBasicEnrollClient();
			CspEnrollInfo cspEnrollInfo = cspBasicEnrollClient.getCspEnrollInfo();
			if(cspEnrollInfo == null){
				return val;
			}
			String cspDeviceID = cspEnrollInfo.getCspDeviceId().getDeviceId();
			// The policy interval applies only when the id is non-null and either empty or the
			// enroll status equals OFFLINE ignoring case; a null id goes straight to the TTL
			// computation.
			if(cspDeviceID != null && (cspDeviceID.isEmpty() || cspEnrollInfo.getEnrollStatus() != null && cspEnrollInfo.getEnrollStatus().equalsIgnoreCase(CspEnrollStatus.OFFLINE.getValue()))){
				CspPolicyClientV2 cspPolicyClientV2 = getCspPolicyClientV2();
				cspPolicyClientV2.setParent(this);
				CspPolicyInfo cspPolicyInfo = cspPolicyClientV2.getSerializedPolicy("e4924ad0-c513-11e3-be43-ef8523d0c858", PolicyLookup.cacheThenDefault);
				if(cspPolicyInfo != null && cspPolicyInfo.getPolicy() != null){
					int freq = cspPolicyInfo.getPolicy().getGeneralSettings().getEnrollmentSyncInterval();
					// A non-positive interval becomes 3 hours: interval 0 returns 10800 and
					// interval 600 returns 600. If no policy is found, the code falls through to
					// the TTL computation.
					return (freq <= 0) ? 3 * 60 * 60 : freq;
				}
			}
			// Seconds left before the TTL; for example, TTL 5000 at time 4000 gives 1000.
			val = cspEnrollInfo.getCspDeviceId().getTTL() - DeviceUtils.getCurrentTime();
			if(val < 0){
				//TTL expired: run now, unless the task already ran within the last five minutes
				long elapsed = DeviceUtils.getCurrentTime() - lastRunTime;
				// With an expired TTL, a last run 400 seconds ago gives 0 (run now), while a last
				// run 120 seconds ago gives 3600.
				if(elapsed > 5 * 60) {
					val = 0;
				} else {
					val = 1 * 60 * 60;
					Tracer.i(TAG,String.format("last executation time was less than 1 minute(%d seconds), will return %d seconds",elapsed,1 * 60 * 60));
				}
			}
		} else {
			val = taskFrequency;
			Tracer.i(TAG,"Returning manually set frequency as : " + val);
		}

		return val;
	}
}
