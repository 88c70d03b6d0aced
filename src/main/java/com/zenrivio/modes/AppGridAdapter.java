package com.zenrivio.modes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.resources.R;
import com.zenrivio.utils.AppIconHelper;

import java.util.List;

/** One page of the modes home screen: the apps from page * cellsPerPage on. */
public class AppGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppInfo> apps;
    private final int cellsPerPage;

    /** The page this adapter shows, from 0. */
    public int page;

    public AppGridAdapter(Context context, List<AppInfo> apps, int cellsPerPage) {
        this.context = context;
        this.apps = apps;
        this.cellsPerPage = cellsPerPage;
    }

    @Override
    public int getCount() {
        int left = apps.size() - page * cellsPerPage;
        return Math.max(0, Math.min(cellsPerPage, left));
    }

    @Override
    public Object getItem(int position) {
        int index = page * cellsPerPage + position;
        return (index < apps.size()) ? apps.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return page * cellsPerPage + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
        }
        AppInfo app = (AppInfo) getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.home_app_icon);
        TextView label = (TextView) convertView.findViewById(R.id.home_app_label);
        icon.setImageDrawable(app.getIcon() != null ? app.getIcon()
                : AppIconHelper.getAppIcon(context, app.getPackageName()));
        label.setText(app.getLabel());
        return convertView;
    }
}
