package com.zenrivio.csp.internal.base.reportevent;

import android.content.Context;

import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.analytics.AppUploadInfo;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsModel;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTask;
import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

/**
 * This task performs event uploads for DataAggregation.
 * The next app to upload is taken from the analytics model and its events are uploaded.
 */
public class CspDAUploadTask extends CspScheduledTask {

    private static final String TAG = CspDAUploadTask.class.getSimpleName();
    private Context mContext = null;
    private AppUploadInfo appUploadInfo = null;

    /**
     * Constructor to intantiate the class
     * @param context
     */
    public CspDAUploadTask(Context context) {
        super();
        mContext = context;
    }

    /**
     * internal method to get the anlaytics model
     * @return
     */
    public IAnalyticsModel getIAnalyticsModel() {
        return McCSPClientImpl.getAnalyticsModel();
    }

    public CspBasicEnrollClient getCspBasicEnrollmentClient(){
        CspBasicEnrollClient basicEnrollClient = new CspBasicEnrollClient(mContext,
                "YOUR_ENROLLMENT_APP_ID", true);
        return basicEnrollClient;
    }

    /** (non-Javadoc)
     * @see com.zenrivio.csp.internal.base.scheduler.CspScheduledTask#execute()
     */
    @Override
    public ETaskStatus execute() {
        Tracer.i(TAG, "Executing DAUploadTask");
        /*
         * Reset the task frequency; it may be set again afterwards, e.g. by the caller.
         */
        setTaskFrequency(0 - 1);
        // Clearing the frequency to -1 first means getFrequency recomputes from the next app
        // unless something sets a value of 0 or more after this run.
        IAnalyticsModel model = getIAnalyticsModel();
        if (model != null) {
            // appUploadInfo is only filled by getFrequency, so a task executed before any
            // getFrequency call, or after one that found no app, reports TaskFailed.
            if (appUploadInfo != null) {
                // The labels are swapped: the app id is printed as the event type and the event
                // type as the app.
                Tracer.i(TAG, "Uploading events for event type " + appUploadInfo.getAppid()
                        + " of app "+ appUploadInfo.getEventType());
                if (true == model.upload(appUploadInfo)) {
                    return ETaskStatus.TaskSucceeded;
                }
                // The model's error is stored on the task even when null, so a stale error from an
                // earlier run never survives a failed upload.
                CspErrorInfo errorInfo = model.getErrorInfo();
                setErrorInfo(errorInfo);
                // Only a NETWORK error type maps to NetworkError; every other failure, including a
                // null error info, falls through to TaskFailed.
                if (errorInfo != null
                        && errorInfo.getErrorType() == CspErrorType.NETWORK) {
                    return ETaskStatus.NetworkError;
                }
            }
        }
        return ETaskStatus.TaskFailed;
    }

    /**
     * This method calculates the time from now until the next
     * execution of this task, based on the next app to upload
     */
    @Override
    public long getFrequency() {
        Tracer.i(TAG, "CspDAUploadTask::GetFrequency()");
        long taskFrequency = getTaskFrequency();
        // Any value of 0 or more set through setTaskFrequency, such as a retry interval, overrides
        // the computed schedule.
        if (taskFrequency >= 0) {
            Tracer.i(TAG, "Returning manually set frequency as : " + taskFrequency);
            return taskFrequency;
        }
        // A new enrollment client is built on every call to read the device id.
        String deviceId = getCspBasicEnrollmentClient().getDeviceId();
        if (deviceId == null || deviceId.isEmpty()) {
            Tracer.e(TAG,
                    "Device id could not be fetched .so report event task cannot run now");
            /* There is no point in running the task
             * as long as the device Id is not available
             * */
            return -1;
        }
        // Cleared before the lookup so execute never uploads an app chosen by an earlier call.
        appUploadInfo = null;
        long dev_restime = 0;
        long relativeFrequency = -1;
        IAnalyticsModel model = getIAnalyticsModel();
        if (model != null) {
            appUploadInfo = model.getNextAppToUpload();
            if (appUploadInfo == null) {
                return -1;
            }
            long cur_millis = DeviceUtils.getCurrentTime();
            long actualElapsedTime = cur_millis - appUploadInfo.getLastUploadTime();
            // The app is already overdue, so 0 asks for an immediate run.
            if (actualElapsedTime >= appUploadInfo.getUploadFrequency()) {
                return 0;
            }
            // Time since this task last ran, added to the remaining wait below. Example: frequency
            // 3600, elapsed 3000, last run 500 ago gives 600 + 500 = 1100.
            dev_restime = cur_millis - getLastExecutedTime();
            relativeFrequency = appUploadInfo.getUploadFrequency()
                    - actualElapsedTime;
            Tracer.i(TAG, "appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType()+
                    " actual elapsed:"+String.valueOf(actualElapsedTime));
            return relativeFrequency + dev_restime;
        }
        Tracer.e(TAG, "analytics model is not valid");
        return -1;
    }

    /** (non-Javadoc)
     * @see com.zenrivio.csp.internal.base.scheduler.CspScheduledTask#getName()
     */
    @Override
    public String getName() {
        return "DAUploadTask";
    }

    /** (non-Javadoc)
     * @see com.zenrivio.csp.internal.base.scheduler.CspScheduledTask#getTaskType()
     */
    @Override
    public ETaskType getTaskType() {
        return ETaskType.DA_UPLOAD_TASK;
    }
}
