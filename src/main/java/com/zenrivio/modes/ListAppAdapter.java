package com.zenrivio.modes;

import android.content.Context;

import com.zenrivio.resources.R;

import java.util.List;

/** The apps of the mode edit screen as a list. */
public class ListAppAdapter extends AppAdapter {

    public ListAppAdapter(Context context, List<AppInfo> apps, List<AppInfo> allApps) {
        super(context, apps, allApps);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.mode_app_list_item;
    }
}
