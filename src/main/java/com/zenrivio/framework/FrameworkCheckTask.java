/*
 * Runs the FrameworkHelper check through BackgroundExecutor and calls notifyFinished only after
 * check returns, so the task never reports finished before the check has run.
 */
package com.zenrivio.framework;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.fragment.toolkit.TaskFragment;

public class FrameworkCheckTask extends TaskFragment 
{
    @Override
    public void execute()
    {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                FrameworkHelper.getInstance(getActivity()).check();
                notifyFinished();
            }
        });
    }
}
