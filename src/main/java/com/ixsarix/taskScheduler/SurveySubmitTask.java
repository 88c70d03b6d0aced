package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.dataStorage.DataStorage;

/**
 * Submits the survey the user filled in. Stand-in: the survey web service is not rebuilt, so the
 * submission stays pending (DataStorage.hasPendingSurveySubmission) and is tried again next time.
 */
public class SurveySubmitTask extends SchedulerTask {

    private static final String TAG = "SurveySubmitTask";

    public SurveySubmitTask(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void execute() {
        if (DataStorage.getInstance(mContext).hasPendingSurveySubmission()) {
            Logger.d(TAG, "survey submission kept pending: no survey service");
        }
    }
}
