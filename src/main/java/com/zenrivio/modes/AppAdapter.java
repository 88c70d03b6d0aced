package com.zenrivio.modes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.resources.R;
import com.zenrivio.utils.AppIconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of the mode edit screen with their check boxes. The full list can be filtered by label;
 * the shown part is the displayed list. Checks are kept on the items, so the list and the grid
 * adapters built over the same items agree.
 */
public abstract class AppAdapter extends BaseAdapter implements Filterable {

    /** The views of one row or cell. */
    public static class ViewHolder {
        ImageView icon;
        TextView label;
        CheckBox check;
    }

    protected final Context context;
    private final List<AppInfo> originalList;
    private final List<AppInfo> allApps;
    private List<AppInfo> displayedList;
    private Filter filter;

    protected AppAdapter(Context context, List<AppInfo> apps, List<AppInfo> allApps) {
        this.context = context;
        this.originalList = apps;
        this.allApps = allApps;
        this.displayedList = new ArrayList<AppInfo>(apps);
    }

    /** The layout of one item: an icon, a label and a check box. */
    protected abstract int getItemLayout();

    public List<AppInfo> getOriginalList() {
        return originalList;
    }

    public List<AppInfo> getDisplayedList() {
        return displayedList;
    }

    @Override
    public int getCount() {
        return displayedList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean hasSelection() {
        for (AppInfo app : originalList) {
            if (app.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAllSelected() {
        for (AppInfo app : originalList) {
            if (!app.isChecked()) {
                return false;
            }
        }
        return !originalList.isEmpty();
    }

    private void checkAll(boolean checked) {
        for (AppInfo app : originalList) {
            app.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        checkAll(true);
    }

    public void clearAll() {
        checkAll(false);
    }

    /** The packages left unchecked. */
    public List<String> getUnprotectedApps() {
        List<String> packages = new ArrayList<String>();
        for (AppInfo app : allApps) {
            if (!app.isChecked() && !packages.contains(app.getPackageName())) {
                packages.add(app.getPackageName());
            }
        }
        return packages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.mode_app_icon);
            holder.label = (TextView) convertView.findViewById(R.id.mode_app_label);
            holder.check = (CheckBox) convertView.findViewById(R.id.mode_app_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppInfo app = displayedList.get(position);
        holder.icon.setImageDrawable(app.getIcon() != null ? app.getIcon()
                : AppIconHelper.getAppIcon(context, app.getPackageName()));
        holder.label.setText(app.getLabel());
        holder.check.setChecked(app.isChecked());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<AppInfo> matches = new ArrayList<AppInfo>();
                    String text = (constraint != null) ? constraint.toString().trim().toLowerCase() : "";
                    for (AppInfo app : originalList) {
                        if (text.length() == 0 || app.getLabel().toLowerCase().contains(text)) {
                            matches.add(app);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    displayedList = (List<AppInfo>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
