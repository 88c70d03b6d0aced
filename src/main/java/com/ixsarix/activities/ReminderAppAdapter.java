/*
 * Every count, item and row call reads the list afresh from InstallReminderAppList, so the adapter
 * shows whatever that list holds at the moment. Each row is the platform's one-line list item, and
 * nameOf chooses its text.
 */
package com.ixsarix.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsarix.appReminder.InstallReminderAppList;
import com.ixsarix.appReminder.ThirdPartyApp;

import java.util.Locale;
import java.util.Map;

/**
 * Lists the apps that the install reminder recommends, each by its name in the device's language
 * (English, or else any name it has, when there is none in that language).
 */
public class ReminderAppAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final InstallReminderAppList apps;

    public ReminderAppAdapter(Context appContext, Context uiContext, InstallReminderAppList apps) {
        // Inflating from the UI context gives the rows that screen's theme.
        this.inflater = LayoutInflater.from(uiContext);
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.getThirdPartyAppList().size();
    }

    @Override
    public ThirdPartyApp getItem(int position) {
        return apps.getThirdPartyAppList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not tied to any particular app.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced.
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(nameOf(getItem(position)));
        return view;
    }

    /**
     * With names {de: X, en: Y} on a French device, fr is absent, so en gives Y. With only {de:
     * X}, the first value the map yields is X. With no names at all, the package name is shown.
     */
    private static String nameOf(ThirdPartyApp app) {
        Map<String, String> names = app.getAppName();
        if (names == null || names.isEmpty()) {
            return app.getPackageName();
        }
        String name = names.get(Locale.getDefault().getLanguage());
        if (name == null) {
            name = names.get("en");
        }
        return name != null ? name : names.values().iterator().next();
    }
}
