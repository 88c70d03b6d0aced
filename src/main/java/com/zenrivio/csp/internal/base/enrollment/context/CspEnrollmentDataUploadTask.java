/*
 * Scheduled task that uploads context enrollment data through CspContextEnrollModel.forceSync and
 * reports the outcome as an ETaskStatus. getFrequency gives the scheduler an interval. A
 * non-negative task frequency set on the task is used first; otherwise the interval comes from the
 * management app's cached or default policy, falling back to THREE_DAYS. execute resets both
 * frequency values to -1 so the next call goes back to the policy, and it consumes the trigger
 * flag, which is shared under a lock on the class.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspTokenKeyStore;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTask;
import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.constants.ContextEnrollmentTriggerFlag;
import com.zenrivio.csp.internal.constants.PolicyLookup;

public class CspEnrollmentDataUploadTask extends CspScheduledTask {

    private static final String TAG = CspEnrollmentDataUploadTask.class.getSimpleName();
    /**
     * 259200 = 3 × 24 × 3600, that is, three days in seconds.
     */
    private static final long THREE_DAYS = 259200L;
    private Context mContext = null;
    private long prevFrequency;
    /**
     * Accessed only through getTriggerFlag and setTriggerFlag, under the class-wide lock.
     */
    private String mContextTriggerFlag;

    public CspEnrollmentDataUploadTask(Context context) {
        super();
        mContext = context;
    }

    public String getName() {
        return "EnrollmentDataUploadTask";
    }

    public long getFrequency() {
        String appId;
        CspPolicyInfo policy;
        Tracer.i(TAG, "CspEnrollmentDataUploadTask::GetFrequency()");
        long taskFrequency = getTaskFrequency();
        // A negative value means no frequency was set on the task, so the interval comes from
        // policy.
        if (taskFrequency < 0L) {
            // If there is no token store for the management app, a null app id is passed to the
            // policy lookup.
            CspTokenKeyStore tokenStore = CspTokenKeyStore.getTokenKeyStore(mContext, "<management-app-id>");
            if (tokenStore != null) {
                appId = tokenStore.getAppId();
            } else {
                appId = null;
            }
            CspPolicyClientV2 policyClient = getCspPolicyClientV2();
            policyClient.setParent(this);
            policy = policyClient.getSerializedPolicy(appId, PolicyLookup.cacheThenDefault);
            if (policy == null) {
                Tracer.i(TAG, "Failed to get policy for appid: "+appId);
                return THREE_DAYS;
            } else {
                long uploadInterval = policy.getPolicy().getGeneralSettings().getContextUploadInterval();
                // A zero or negative interval in the policy counts as unset and falls back to
                // three days.
                if(uploadInterval <= 0){
                    Tracer.i(TAG, "contextUploadInterval : "+uploadInterval+", returning default frequency : "+THREE_DAYS);
                    return THREE_DAYS;
                }else{
                    Tracer.i(TAG, "returning frequency : "+uploadInterval);
                    return uploadInterval;
                }
            }
        } else {
            // Keeps the smaller of the previous and current values. For example, with a previous
            // value of 300 and a current value of 600, this call returns 600, but both the stored
            // task frequency and the previous value become 300.
            if (getPrevTaskFrequency() > 0L) {
                setTaskFrequency(getPrevTaskFrequency() < getTaskFrequency() ? getPrevTaskFrequency() : getTaskFrequency());
            }
            setPrevTaskFrequency(getTaskFrequency());
            // Reports the frequency as it was before the adjustment above
            Tracer.i(TAG, "Returning manually set frequency as : " + taskFrequency);
            return taskFrequency;
        }
    }

    public ETaskStatus execute() {
        Tracer.i(TAG, "CspEnrollmentDataUploadTask::Execute()");
        // Clearing both values to -1 makes the next getFrequency call read the interval from
        // policy again.
        setTaskFrequency(-1L);
        setPrevTaskFrequency(-1L);
        // This local variable shadows the field. The value is read through the locked getter, and
        // a null or empty flag defaults to HEARTBEAT.
        String mContextTriggerFlag = getTriggerFlag();
        if(mContextTriggerFlag == null || mContextTriggerFlag.isEmpty()){
            mContextTriggerFlag = ContextEnrollmentTriggerFlag.HEARTBEAT.getValue();
        }
        Tracer.i(TAG, "CspEnrollmentDataUploadTask - Execute() : context flag :" + mContextTriggerFlag);

        CspContextEnrollModel  enrollModel = new CspContextEnrollModel(mContext);
        try {
            enrollModel.forceSync(mContextTriggerFlag);
            // The flag is cleared only after a successful sync, so a failed run keeps the same
            // trigger flag for the next execute.
            setTriggerFlag("");
            return ETaskStatus.TaskSucceeded;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in execute() : " + e.getMessage());
            setErrorInfo(enrollModel.getCspErrorInfo());
            // A network error is detected only by the text "Network Error" in the exception
            // message. Any other exception, or one with no message, gives TaskFailed.
            if (e.getMessage() != null && e.getMessage().contains("Network Error")) {
                return ETaskStatus.NetworkError;
            }
            return ETaskStatus.TaskFailed;
        }
    }

    public ETaskType getTaskType() {
        return ETaskType.ENROLLMENT_DATA_UPLOAD_TASK;
    }

    public void setPrevTaskFrequency(long val) {
        this.prevFrequency = val;
    }

    public long getPrevTaskFrequency() {
        return this.prevFrequency;
    }

    public CspPolicyClientV2 getCspPolicyClientV2() {
        // Each call builds a new policy client, with true as its second argument.
        return new CspPolicyClientV2(mContext, true);
    }

    public String getTriggerFlag() {
        // Locks the class object, so all instances share one lock for the trigger flag.
        synchronized (CspEnrollmentDataUploadTask.class) {
            return mContextTriggerFlag;
        }
    }

    public void setTriggerFlag(String val) {
        synchronized (CspEnrollmentDataUploadTask.class) {
            mContextTriggerFlag = val;
        }
    }

}
