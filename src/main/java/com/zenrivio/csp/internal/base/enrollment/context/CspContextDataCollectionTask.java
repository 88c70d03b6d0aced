package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTask;
import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.constants.PolicyLookup;
import com.zenrivio.csp.service.CspCommonCIDReceiver;

/**
 * Scheduled task that only broadcasts client ids; the context upload itself is not done here.
 */
public class CspContextDataCollectionTask extends CspScheduledTask {
	
	private static final String TAG = CspContextDataCollectionTask.class.getSimpleName();
	
	private Context mContext;
	
	public CspContextDataCollectionTask(Context context) {
		super();        		
		mContext = context;
	}
	
	private void updateClientIds() {
		CspCommonCIDReceiver receiver = new CspCommonCIDReceiver();
		receiver.sendBroadCast(mContext);
	}
	
	@Override
	public String getName() {
		return "ContextDataCollectionTask";
	}

	@Override
	public ETaskStatus execute() {
		Tracer.i(TAG, "Executing CspContextDataCollectionTask Task");
		// Clears any stored frequency before running, so the next getFrequency() falls through to
		// policy or the default.
		setTaskFrequency(-1L);
		updateClientIds();
		return ETaskStatus.TaskSucceeded;
	}

	/**
	 * Provides the time interval between subsequent task executions in seconds. We will try to get the task frequency from scheduler store.
	 * In case there is no task frequency saved in store, it fetches task frequency from policy.
	 * If no task frequency is found in policy as well, default frequency will be used.
	 */
	@Override
	public long getFrequency() {		
		// A stored value of 0 or more wins, so 0 from the store is used as is; only a negative
		// value triggers the policy lookup.
		long frequency =  getTaskFrequency();
		if(frequency >= 0)
		{
			Tracer.i(TAG, "Returning frequency as :" + frequency);
			return  frequency;
		}
		
		// Default of 86400 seconds, one day, used when policy has no positive interval.
		frequency = 86400;
		CspPolicyClientV2 polClient = new CspPolicyClientV2(mContext, true, true);
		CspPolicyInfo policy = polClient.getSerializedPolicy("e4924ad0-c513-11e3-be43-ef8523d0c858",PolicyLookup.cacheThenDefault);
		
		// Each level of the policy may be missing; a zero or negative interval is ignored and the
		// default is kept.
		if(policy != null && policy.getPolicy() != null && policy.getPolicy().getGeneralSettings() != null && 
				policy.getPolicy().getGeneralSettings().getContextDataCollectionInterval()>0)
		{
			frequency = policy.getPolicy().getGeneralSettings().getContextDataCollectionInterval();
		}
		return frequency; 
	}
	
	@Override
	public ETaskType getTaskType() {
		return ETaskType.CONTEXT_ENROLLMENT_DATA_COLLECTION_TASK;
	}
}
