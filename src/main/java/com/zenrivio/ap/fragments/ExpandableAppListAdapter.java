package com.zenrivio.ap.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.data.AppFilterEvents;
import com.zenrivio.ap.resources.R;
import com.zenrivio.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An app list in named groups (mGroups, each with its apps in mGroupApps) built from mAppList,
 * sorted by mSortType: 1 rating low to high, 2 rating high to low, 3 by category, otherwise by name.
 * Subclasses fill mAppList (initList) and group it; they also filter it by name.
 */
public abstract class ExpandableAppListAdapter extends AppListAdapter {

    /** The name of the one group that lists all apps; it shows no header. */
    static final String DEFAULT_GROUP = "APDefaultAppGroup";

    /** A group of the list. */
    protected static class Group {
        public final String name;
        public final boolean expanded;

        protected Group(String name, boolean expanded) {
            this.name = name;
            this.expanded = expanded;
        }
    }

    protected final Context mContext;
    protected ArrayList<AppData> mAppList = new ArrayList<AppData>();
    protected int mSortType;
    protected final List<Group> mGroups = new ArrayList<Group>();
    protected final Map<String, ArrayList<AppData>> mGroupApps = new HashMap<String, ArrayList<AppData>>();

    protected ExpandableAppListAdapter(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Fills mAppList and the groups. */
    protected abstract void initList();

    public abstract void regFilterListener(AppFilterEvents.FilterListener listener);

    public abstract void unregFilterListener(AppFilterEvents.FilterListener listener);

    public abstract void filterData(String filterStr);

    public abstract boolean hasPendingFilterRequest();

    /** A filter request finished: the list takes the filtered apps. */
    public abstract void filterFinish();

    @Override
    public void init() {
        initList();
    }

    /** Names the apps that have no name yet by their labels. */
    protected void initAppName() {
        PackageManager pm = mContext.getPackageManager();
        for (AppData app : mAppList) {
            if (app.appName == null) {
                try {
                    app.appName = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(app.pkgName, 0)));
                } catch (PackageManager.NameNotFoundException e) {
                    app.appName = app.pkgName;
                }
            }
        }
    }

    protected void sortAppList() {
        if (mAppList == null) {
            return;
        }
        final int sortType = mSortType;
        Collections.sort(mAppList, new Comparator<AppData>() {
            @Override
            public int compare(AppData a, AppData b) {
                int result = 0;
                if (sortType == 1) {
                    result = a.appRating - b.appRating;
                } else if (sortType == 2) {
                    result = b.appRating - a.appRating;
                } else if (sortType == 3) {
                    result = String.valueOf(a.appCategory).compareTo(String.valueOf(b.appCategory));
                }
                return (result != 0) ? result : a.compareByName(b);
            }
        });
    }

    protected void resortAppList() {
        sortAppList();
    }

    @Override
    public Object getItem(int flatPosition) {
        int position = flatPosition;
        for (Group group : mGroups) {
            List<AppData> apps = mGroupApps.get(group.name);
            int size = (apps != null) ? apps.size() : 0;
            if (position < size) {
                return apps.get(position);
            }
            position -= size;
        }
        return null;
    }

    /** The group at the position, for the screen. */
    public AppGroupData getGroupData(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mGroups.size()) {
            return null;
        }
        Group group = mGroups.get(groupPosition);
        return new AppGroupData(group.name, group.expanded);
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AppData> apps = mGroupApps.get(mGroups.get(groupPosition).name);
        return (apps != null) ? apps.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroupApps.get(mGroups.get(groupPosition).name).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getFlatPosition(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ap_app_group_item, parent, false);
        }
        String name = mGroups.get(groupPosition).name;
        TextView title = (TextView) convertView.findViewById(R.id.ap_group_name);
        title.setText(name);
        title.setVisibility(DEFAULT_GROUP.equals(name) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ap_all_app_list_item, parent, false);
        }
        AppData app = (AppData) getChild(groupPosition, childPosition);
        ((ImageView) convertView.findViewById(R.id.ap_app_icon)).setImageDrawable(
                AppIconLoader.getIcon(mContext, app.pkgName));
        ((TextView) convertView.findViewById(R.id.ap_app_name)).setText(app.appName);
        TextView rating = (TextView) convertView.findViewById(R.id.ap_app_rating);
        int label = app.isNotable && !app.isTrusted ? R.string.ap_app_reaches_data
                : (app.appRating == 0 ? R.string.ap_app_not_rated : R.string.ap_app_no_risk);
        rating.setText(label);
        return convertView;
    }
}
