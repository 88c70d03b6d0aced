package com.zenrivio.modes;

import android.content.Context;
import android.widget.GridView;

import com.zenrivio.resources.R;

import java.util.List;

/** The apps of the mode edit screen as a grid. */
public class GridAppAdapter extends AppAdapter {

    private final GridView gridView;

    public GridAppAdapter(Context context, List<AppInfo> apps, List<AppInfo> allApps, GridView gridView) {
        super(context, apps, allApps);
        this.gridView = gridView;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.mode_app_grid_item;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        gridView.invalidateViews();
    }
}
