package com.ixsarix.taskScheduler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenrivio.commandService.CommandServiceCallback;
import com.zenrivio.utils.JobUtils;
import com.ixsarix.activities.SecurityQuestionUserTipActivity;
import com.ixsarix.utils.QuaveVexJob;

/**
 * The periodic tip that reminds the user to set a security question. Once the user asks never to
 * be reminded, or sets the question, the tip is cancelled and not scheduled again.
 */
public class SecurityQuestionTipTask extends SchedulerTask {

    private static final String PREFS = "security_question_tip";
    private static final String KEY_CANCELLED = "cancelled";

    private SecurityQuestionTipTask() {
    }

    public SecurityQuestionTipTask(Context context, CommandServiceCallback callback, Intent intent) {
        super(context, callback);
    }

    public SecurityQuestionTipTask(Context context, CommandServiceCallback callback, Object extras) {
        super(context, callback);
    }

    /** Shows the tip while it has not been cancelled. */
    @Override
    public void execute() {
        if (shouldSchedule(mContext)) {
            mContext.startActivity(new Intent(mContext, SecurityQuestionUserTipActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** True while the tip has not been cancelled. */
    public static boolean shouldSchedule(Context context) {
        return !prefs(context).getBoolean(KEY_CANCELLED, false);
    }

    /** Stops further tips: the scheduled job is cancelled and the tip is not scheduled again. */
    public static void cancel(Context context) {
        prefs(context).edit().putBoolean(KEY_CANCELLED, true).apply();
        JobUtils.cancelJob(context, QuaveVexJob.SECURITY_QUESTION_USER_TIP_SCHEDULER.getId());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
