/*
 * Lets an extension follow an activity's life. Each method mirrors the Activity callback of the
 * same name and receives the activity it runs for, except handleBackPressed, which takes none.
 * ActionBarPluginFactory creates implementations through a public no-argument constructor, so an
 * implementation needs one.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;

/**
 * Extension that follows the life of a {@link BaseActivity} (the action bar extension).
 */
public interface ActionBarPlugin {
    void onApplyThemeResource(Activity activity, Resources.Theme theme, int resid, boolean first);

    /**
     * Takes no activity, so an implementation that needs one must keep it from an earlier callback
     * such as onCreate.
     */
    boolean handleBackPressed();

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onPreCreate(Activity activity, Bundle savedInstanceState);

    void onCreate(Activity activity, Bundle savedInstanceState);

    /**
     * Returns a boolean, like Activity.onCreateOptionsMenu.
     */
    boolean onCreateOptionsMenu(Activity activity, Menu menu);

    void onDestroy(Activity activity);

    void onLowMemory(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onOptionsMenuClosed(Activity activity, Menu menu);

    void onPause(Activity activity);

    void onPostCreate(Activity activity, Bundle savedInstanceState);

    void onPostResume(Activity activity);

    boolean onPrepareOptionsMenu(Activity activity, Menu menu);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStart(Activity activity);

    void onStop(Activity activity);

    /**
     * Takes the title together with its color, like Activity.onTitleChanged(CharSequence, int).
     */
    void onTitleChanged(Activity activity, CharSequence title, int color);

    void onUserInteraction(Activity activity);

    void onUserLeaveHint(Activity activity);
}
