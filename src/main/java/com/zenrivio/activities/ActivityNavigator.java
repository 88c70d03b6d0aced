package com.zenrivio.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Moves the user on after a setup step: to a screen the app was asked to open before setup
 * (the pending screen, carried in the launching intent), else to the main screen.
 */
public final class ActivityNavigator {

    private static final String TAG = "ActivityNavigator";

    /** Extra of the launching intent that holds the pending screen's intent. */
    public static final String EXTRA_PENDING_INTENT = "pending_intent";

    static final int REQUEST_PENDING_SCREEN = 100002;

    private ActivityNavigator() {
    }

    /** The setup flow has been completed once. */
    public static boolean isFlowFinished(Context context) {
        return StorageSettings.getInstance(context).isFlowCompleted();
    }

    public static void launchHome(Activity activity) {
        if (activity == null) {
            return;
        }
        StorageSettings.getInstance(activity).setFlowCompleted(true);
        activity.startActivity(QuaveVexIntents.SHOW_MAIN_MENU.createIntent(activity));
    }

    public static void launchMainScreen(Activity activity) {
        launchHome(activity);
        if (activity != null) {
            activity.finish();
        }
    }

    public static void launchSetupScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = QuaveVexIntents.SHOW_STARTUP_ACTIVITY.createIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the pending screen if there is one, else the main screen, and ends this one. */
    public static void continueFlow(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent pending = takePendingIntent(activity);
        if (pending != null) {
            activity.startActivity(pending);
        } else {
            launchHome(activity);
        }
        activity.finish();
    }

    /**
     * Opens the given screen, or the pending one of the host activity, for a result that
     * {@link #handleActivityResult} takes. Returns false when there is none.
     */
    public static boolean startPendingFlow(Intent pending, Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        Intent intent = pending != null ? pending : takePendingIntent(activity);
        if (intent == null) {
            return false;
        }
        Logger.d(TAG, "Opening pending screen " + intent);
        fragment.startActivityForResult(intent, REQUEST_PENDING_SCREEN);
        return true;
    }

    public static boolean launchPendingScreen(Intent pending, Fragment fragment) {
        return startPendingFlow(pending, fragment);
    }

    /**
     * Takes the result of a pending screen opened by {@link #startPendingFlow}: the flow then ends
     * on the main screen. Returns false for any other request.
     */
    public static boolean handleActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PENDING_SCREEN) {
            return false;
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            launchHome(activity);
            activity.finish();
        }
        return true;
    }

    private static Intent takePendingIntent(Activity activity) {
        Intent launch = activity.getIntent();
        if (launch == null || !launch.hasExtra(EXTRA_PENDING_INTENT)) {
            return null;
        }
        Intent pending = launch.getParcelableExtra(EXTRA_PENDING_INTENT);
        launch.removeExtra(EXTRA_PENDING_INTENT);
        return pending;
    }
}
