/*
 * Picks the action bar plugin for an activity. Activities that implement ActionBarCallback, or are
 * not an android.support.v7.app.c, get none. The rest get an AlternateActionBarPlugin when they
 * implement AlternateActionBarCallback and a DefaultActionBarPlugin otherwise.
 */
package com.zenrivio.actionbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.app.ActionBarPlugin;
import com.zenrivio.app.ActivityPluginFactory;

public class ActionBarActivityPluginFactory implements ActivityPluginFactory {

    public ActionBarActivityPluginFactory(Context context, AttributeSet attrs) {
    }

    @Override
    public ActionBarPlugin createPlugin(Activity activity) {
        ActionBarPlugin plugin = null;
        if ((activity instanceof ActionBarCallback) == false) {
            if (activity instanceof android.support.v7.app.c) {
                if (activity instanceof AlternateActionBarCallback) {
                    plugin = new AlternateActionBarPlugin();
                } else {
                    plugin = new DefaultActionBarPlugin();
                }
            }
        }
        // The result stays null in both excluded cases.
        return plugin;
    }

}
