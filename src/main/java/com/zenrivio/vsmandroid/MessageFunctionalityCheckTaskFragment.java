/*
 * Runs the MessageChecker check for the current activity on a background executor, then signals
 * completion; notifyFinished is called even when the fragment has no activity and the check is
 * skipped.
 */
package com.zenrivio.vsmandroid;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.fragment.toolkit.TaskFragment;

public class MessageFunctionalityCheckTaskFragment extends TaskFragment {
    @Override
    public void execute() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MessageChecker.getInstance(activity).check();
                }
                notifyFinished();
            }
        });
    }
}
