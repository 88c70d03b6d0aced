/*
 * Turns the prompt options that the invocation manager reports as available into a tree of dialog
 * items and opens the invocation dialog activity with them. getItem converts one option and
 * recurses through getSubItems, so each sub-option becomes a child item whose parent points back
 * to it. One launch path builds the list itself, with a localized title passed through the header
 * placeholder lookup, and hands the intent to a main-thread FeaturesFetchedTask. The other takes a
 * caller-supplied title and item list and starts the activity directly on the main thread.
 */
package com.instabug.bug.ui.promptoptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.instabug.anr.FeaturesFetchedTask;
import com.instabug.bug.invocation.InvocationManager;
import com.instabug.bug.invocation.invocationdialog.InstabugDialogAction;
import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity;
import com.instabug.bug.invocation.invocationdialog.InstabugDialogItem;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.R;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.plugin.PluginPromptOption;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;

public class PromptOptionsLauncher {

    /**
     * Shared instance, created on the first getInstance call and never reset by this class.
     */
    private static PromptOptionsLauncher INSTANCE;

    public void launchPromptOptionsActivity(Activity currentActivity, @Nullable Uri screenshot) {
        ArrayList<PluginPromptOption> options = getItems();

        ArrayList<InstabugDialogItem> results = getItems(options);
        Intent intent = InstabugDialogActivity.getIntent(currentActivity, getPromptOptionTitle(currentActivity), screenshot, results, false);

        // The intent is not started here; starting it is left to the posted FeaturesFetchedTask,
        // which also receives the activity and the constant 11.
        PoolProvider.postMainThreadTask(new FeaturesFetchedTask(currentActivity, intent, 11));

    }


    private ArrayList<InstabugDialogItem> getItems(ArrayList<PluginPromptOption> options) {
        ArrayList<InstabugDialogItem> results = new ArrayList<>();

        // A null option list yields an empty result rather than an exception.
        for (int i = 0; i < (options != null ? options.size() : 0); i++) {
            results.add(getItem(options.get(i), null));
        }
        return results;
    }

    private ArrayList<PluginPromptOption> getItems() {
        return InvocationManager.getInstance().getAvailablePromptOptions();
    }

    public void launchPromptOptionsActivity(Activity currentActivity, @Nullable final Uri screenshot, @Nullable final String title, @Nullable final ArrayList<InstabugDialogItem> items) {
        PoolProvider.postMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // Runs only when the main thread picks up the task, so the title, screenshot and
                // items are read then, not at the call.
                Intent intent = InstabugDialogActivity.getIntent(currentActivity, title, screenshot, items, false);
                currentActivity.startActivity(intent);
            }
        });
    }

    public static void launchActivity(Activity activity, Intent intent) {
        startActivity(activity, intent);
    }

    /**
     * synchronized keeps two threads from each creating an instance on the first call.
     */
    public static synchronized PromptOptionsLauncher getInstance() {
        if (INSTANCE == null)
            INSTANCE = new PromptOptionsLauncher();
        return INSTANCE;
    }

    @Nullable
    private String getPromptOptionTitle(Context context) {
        String title = LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.instabug_str_invocation_dialog_title, context);
        // The localized default title goes through the placeholder lookup for the invocation
        // header key, and the returned value is the title the dialog receives.
        return PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.INVOCATION_HEADER, title);
    }

    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    private ArrayList<InstabugDialogItem> getSubItems(@Nullable ArrayList<PluginPromptOption> options, @Nullable InstabugDialogItem parent) {
        ArrayList<InstabugDialogItem> results = new ArrayList<>();

            for (int i = 0; i < (options != null ? options.size() : 0); i++) {
                // Null entries among the sub-options are skipped.
                if (options.get(i) != null) {
                    results.add(getItem(options.get(i), parent));
                }
            }
        return results;
    }

    private static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }


    public InstabugDialogItem getItem(PluginPromptOption option, @Nullable InstabugDialogItem parent) {

        InstabugDialogItem item;
        // An order of -1 marks an option as a direct action, so it becomes an InstabugDialogAction
        // with order -1; any other order, such as 3, gives a plain InstabugDialogItem with order
        // 3.
        if (option.getOrder() == -1) {
            item = new InstabugDialogAction();
            item.setOrder(-1);
        } else {
            item = new InstabugDialogItem();
            item.setOrder(option.getOrder());
        }
        item.setResDrawable(option.getIcon());
        item.setTitle(option.getTitle());
        item.setDescription(option.getDescription());
        item.setBadge(option.getNotificationCount());
        item.setInitialScreenshotRequired(option.isInitialScreenshotRequired());
        item.setParent(parent);
        // The new item is passed as the parent so each child links back to it; recursion stops at
        // options whose sub-option list is null or empty.
        item.setSubItems(getSubItems(option.getSubOptions(), item));
        item.setIdentifier(option.getPromptOptionIdentifier());
        return item;
    }


}
