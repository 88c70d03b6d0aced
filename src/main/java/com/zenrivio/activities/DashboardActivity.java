/*
 * Hosts the dashboard pane and forwards action callbacks to the attached fragment that implements
 * ActionCallback. onFragmentAttached keeps that fragment, and isActionHandled, refreshContent and
 * back handling delegate to it, falling back to false, no action or the base behaviour when none
 * is attached. onCreate also marks the splash screen inactive in the lifecycle preferences.
 */
package com.zenrivio.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.PaneActivity;
import com.zenrivio.app.action.ActionCallback;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.FlowTask;
import com.quavevex.suite.R;

public class DashboardActivity extends PaneActivity implements ActionBarCallback,
                                         ActivityPluginCallback,
                                         ActionCallback {
    private static final String LOG_TAG = DashboardActivity.class.getSimpleName();

    private ActionCallback contentCallback = null;

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean isActionHandled() {
        if (null != contentCallback) {
            return contentCallback.isActionHandled();
        } else {
            return false;
        }
    }

    @Override
    public void onFragmentAttached(FragmentHolder fragmentHolder) {
        super.onFragmentAttached(fragmentHolder);

        if (fragmentHolder.getFragment() instanceof ActionCallback) {
            // A later ActionCallback fragment replaces the earlier one, and detaching leaves this
            // reference in place.
            contentCallback = (ActionCallback) fragmentHolder.getFragment();
        }
    }

    @Override
    public void onFragmentDetached(FragmentHolder fragmentHolder) {
    }

    @Override
    protected boolean isBackHandled() {
        // A back press is consumed only when the content fragment reports an action in hand; the
        // content is refreshed instead of leaving.
        if(null != contentCallback && contentCallback.isActionHandled()) {
            contentCallback.refreshContent();
            return true;
        } else {
            return super.isBackHandled();
        }
    }

    @Override
    public void refreshContent() {
        if(null != contentCallback) {
            contentCallback.refreshContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view
        setContentView(R.layout.activity_dashboard);
        // The splash screen is not active anymore so overwriting the value for this in
        // shared preferences
        SharedPreferences.Editor editor = getSharedPreferences("key_lifecycle_prefs", Context.MODE_PRIVATE).edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers in this process see false right away.
        editor.putBoolean("key_splash_active", false).apply();
    }
}
