/*
 * Scheduled task that refreshes every stored custom policy. execute lists the stored app id and
 * category pairs and calls getCustomPolicy for each through a client that reports refreshes and
 * does not accept stale fallback, so a failed fetch throws and is logged. getFrequency takes the
 * interval from the general policy, read from the cache or else the default.
 */
package com.zenrivio.csp.internal.base.policy.custompolicy;

import android.content.Context;

import androidx.core.util.Pair;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.policy.CspPolicySerializer;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTask;
import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.ArrayList;

public class CspCustomPolicyRefreshTask extends CspScheduledTask {

	private Context mContext;
	private static final String TAG = "CspCustomPolicyRefreshTask";

	public CspCustomPolicyRefreshTask(Context context) {
		super();
		mContext = context;
	}

	@Override
	public ETaskStatus execute() {
		Tracer.i(TAG, "Executing custom policy refresh task");

		setTaskFrequency(-1L);

		// Never reassigned, so the task reports success even when individual refreshes fail.
		ETaskStatus taskStatus = ETaskStatus.TaskSucceeded;

		// The flags map to bReportRefresh = true and doAllowStale = false.
		CspCustomPolicyClient client = new CspCustomPolicyClient(mContext,
				true, false);
		client.setParent(this);

		// get all apps and their categories

		CspCustomPolicyStore store = new CspCustomPolicyStore(mContext);
		ArrayList<Pair<String, String>> appCategories = store.getApps();

		if(appCategories == null || appCategories.size() == 0){
			Tracer.i(TAG, "No apps found in stored custom policy table");
			return taskStatus;
		}

		for (Pair<String, String> appCategory : appCategories) {
			Tracer.i(TAG, "refresh custom policy for " + appCategory.first);
			CspCustomPolicy policyData = null;
			try {
				// Contacts servers only for entries that are missing or stale; fresh stored
				// entries come back from the store unchanged.
				policyData = client.getCustomPolicy(appCategory.first,
						appCategory.second);
				Tracer.i(TAG,
						"Successfully refreshed policy from backend for appid:"
								+ appCategory.first);
			} catch (CspGeneralException e) {
				Tracer.e(TAG, "Exception in execute" + e.getMessage());
			}

			if (policyData == null) {
				Tracer.i(TAG, "failed to get policy for appid"
						+ appCategory.first);
			}

		}

		return taskStatus;
	}

	@Override
	public long getFrequency() {

		Tracer.i(TAG, "CspCustomPolicyRefreshTask::GetFrequency()");

		// Get the policy from the cache, else the default one
		CspPolicyClientV2 model = new CspPolicyClientV2(mContext, true);

		// Looks up the general policy for the service id, using the cache first and then the
		// default.
		CspPolicyInfo policyInfo = model.getSerializedPolicy(
				"e4924ad0-c513-11e3-be43-ef8523d0c858",
				PolicyLookup.cacheThenDefault);
		CspPolicySerializer policy = null;
		if (policyInfo != null) {
			policy = policyInfo.getPolicy();
		}
		// For example, an interval of 0 or less yields 3600, while an interval of 900 yields 900.
		int frequency = 3600;
		// default used when the policy sets no positive interval
		if (policy != null && policy.getGeneralSettings().getCustompolicyRefershInterval() > 0) {
			frequency = policy.getGeneralSettings().getCustompolicyRefershInterval();
		} 

		Tracer.d(TAG, "Custom policy refresh task frequency :" + frequency);
		return frequency;
	}

	@Override
	public String getName() {
		return "CustomPolicyRefreshTask";
	}

	@Override
	public ETaskType getTaskType() {
		return ETaskType.CUSTOM_POLICY_REFERSH_TASK;
	}

}
