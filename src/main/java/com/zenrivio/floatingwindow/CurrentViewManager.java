package com.zenrivio.floatingwindow;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.assistant.ui.DetailsWindowManager;

import java.util.Observable;

/**
 * The assistant's current detail view (kept by {@link DetailsWindowManager}) for the views that
 * follow it: observers hear when the view is changed through {@link #setViewName(String)}.
 */
public final class CurrentViewManager extends Observable {

    private static CurrentViewManager instance;

    private final Context appContext;

    private CurrentViewManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized CurrentViewManager getInstance(Context context) {
        if (instance == null) {
            instance = new CurrentViewManager(context);
        }
        return instance;
    }

    public String getViewName() {
        return DetailsWindowManager.getInstance(appContext).getViewName();
    }

    /** Makes the view current and tells the observers when it changed. */
    public void setViewName(String viewName) {
        DetailsWindowManager manager = DetailsWindowManager.getInstance(appContext);
        if (!TextUtils.equals(manager.getViewName(), viewName)) {
            manager.updateViewName(viewName);
            setChanged();
            notifyObservers(viewName);
        }
    }
}
