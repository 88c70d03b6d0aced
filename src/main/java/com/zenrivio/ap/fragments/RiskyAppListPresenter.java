package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The apps to review: the risky apps of the last scan that are still installed and that the user
 * has not trusted, by name, each with a check box.
 */
public class RiskyAppListPresenter extends AppListPresenter {

    private final Activity activity;
    private final List<AppData> apps = new ArrayList<AppData>();

    public RiskyAppListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        List<AppData> notable = new ArrayList<AppData>();
        ApManager manager = ApManager.getInstance(activity);
        manager.getNotableApps(notable);
        Set<String> kept = manager.getKeptApps();
        apps.clear();
        for (AppData app : notable) {
            if (!kept.contains(app.pkgName)) {
                apps.add(app);
            }
        }
        Collections.sort(apps);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return (position >= 0 && position < apps.size()) ? apps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ap_risky_app_list_item, parent, false);
        }
        AppData app = apps.get(position);
        ((ImageView) convertView.findViewById(R.id.ap_app_icon)).setImageDrawable(
                AppIconLoader.getIcon(activity, app.pkgName));
        ((TextView) convertView.findViewById(R.id.ap_app_name)).setText(app.appName);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.ap_app_check);
        check.setChecked(isChecked(position));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(position, ((CheckBox) v).isChecked());
            }
        });
        return convertView;
    }
}
