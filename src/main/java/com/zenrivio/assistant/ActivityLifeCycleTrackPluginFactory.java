/*
 * Gives each activity a plugin that, when the activity starts, measures the status bar height and
 * stores it in DetailsWindowManager. Once a height is stored, later starts skip the measurement.
 */
package com.zenrivio.assistant;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ActionBarPlugin;
import com.zenrivio.app.ActivityPlugin;
import com.zenrivio.app.ActivityPluginFactory;
import com.zenrivio.assistant.ui.DetailsWindowManager;

public class ActivityLifeCycleTrackPluginFactory implements ActivityPluginFactory {

    /**
     * Both arguments are ignored.
     */
    public ActivityLifeCycleTrackPluginFactory(Context context, AttributeSet attrs) {
    }

    /**
     * Runs only while the stored height is still 0, and stores the top of the window's visible
     * frame only when it is positive. For example, a frame top of 63 pixels stores 63, and later
     * activities then skip the measurement.
     */
    private static void recordStatusBarHeight(Activity activity) {

        if (activity != null && DetailsWindowManager.getInstance(activity).getStatusBarHeight() == 0) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    Rect r = new Rect();
                    decorView.getWindowVisibleDisplayFrame(r);
                    if (r.top > 0) {
                        DetailsWindowManager.getInstance(activity).setStatusBarHeight(r.top);
                    }
                }
            }
        }
    }

    @Override
    public ActionBarPlugin createPlugin(Activity activity) {
        Logger.debug("AssistantActivityPlugin", "createPlugin..");
        // A new tracker is returned for each activity; the tracker itself holds no state.
        return new ActivityTracker();
    }

    public static class ActivityTracker extends ActivityPlugin {
        @Override
        public void onActivityStarted(final Activity activity) {
            super.onActivityStarted(activity);
            // Posting to the handler runs the measurement after the start callback returns, rather
            // than inside it.
            TaskRunner.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    recordStatusBarHeight(activity);
                }
            });
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
        }
    }
}
