package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The notable apps of the notable-app window (the risky apps of the last privacy scan that are
 * still installed), less the ones the user trusted from the window. Each row shows the app's icon
 * and name with a remove icon; the window's buttons uninstall, trust or open the apps through it.
 */
public class ClickHost extends BaseAdapter {

    private static final String PREFS = "assistant_trusted_apps";
    private static final String KEY_TRUSTED = "trusted";

    private final Context context;
    private final List<AppData> apps = new ArrayList<AppData>();

    public ClickHost(Context context) {
        this.context = context;
        reload();
    }

    private SharedPreferences prefs() {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void reload() {
        List<AppData> notable = new ArrayList<AppData>();
        ApManager.getInstance(context).getNotableApps(notable);
        Set<String> trusted = prefs().getStringSet(KEY_TRUSTED, new HashSet<String>());
        apps.clear();
        for (AppData app : notable) {
            if (!trusted.contains(app.pkgName)) {
                apps.add(app);
            }
        }
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.assistant_app_list_item, parent, false);
        }
        AppData app = apps.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.detail);
        icon.setImageDrawable(AppIconLoader.loadIcon(context, app.pkgName));
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(app.appName);
        return view;
    }

    /** Opens the system uninstall screen of the app at the position. */
    public void uninstallApp(int position) {
        if (position < 0 || position >= apps.size()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + apps.get(position).pkgName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the uninstall screen of each listed app that is not a system app. */
    public void uninstallAll() {
        for (int i = 0; i < apps.size(); i++) {
            if (!apps.get(i).isSystemApp) {
                uninstallApp(i);
            }
        }
    }

    /** The user trusts all listed apps: they are no longer listed here. */
    public void trustAll() {
        Set<String> trusted = new HashSet<String>(prefs().getStringSet(KEY_TRUSTED, new HashSet<String>()));
        for (AppData app : apps) {
            trusted.add(app.pkgName);
        }
        prefs().edit().putStringSet(KEY_TRUSTED, trusted).apply();
        apps.clear();
        notifyDataSetChanged();
    }

    /** Opens the settings page of the app at the position. */
    public void showAppDetails(int position) {
        if (position < 0 || position >= apps.size()) {
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + apps.get(position).pkgName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
