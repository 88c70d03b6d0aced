package com.zenrivio.ap.fragments;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.data.AppFilterEvents;
import com.zenrivio.ap.data.filter.AppPrivacyKeptListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of the all apps screen: the grouped, sorted list of {@link AllAppListAdapter}, with
 * filtering by name in the background. The screen hears the filter's start and end (its
 * {@link AppListCallback}) and the apps each filter kept ({@link AppPrivacyKeptListener}).
 */
public class AppListAdapterFactory extends AppListAdapter implements AppFilterEvents.FilterListener {

    private final AllAppListAdapter apps;
    private AppListCallback callback;
    private AppPrivacyKeptListener keptListener;

    public AppListAdapterFactory(Context context) {
        apps = new AllAppListAdapter(context);
        apps.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /** The name filter applied when the list is first loaded. */
    public void setFilterText(String text) {
        apps.setInitFilterKeywords(text);
    }

    @Override
    public void init() {
        apps.init();
        apps.regFilterListener(this);
    }

    public void setAppListCallback(AppListCallback callback) {
        this.callback = callback;
    }

    public void setFilterListener(AppPrivacyKeptListener listener) {
        keptListener = listener;
    }

    public void removeListener(AppPrivacyKeptListener listener) {
        if (keptListener == listener) {
            keptListener = null;
        }
    }

    /** Filters the list by name in the background. */
    public void filter(String text) {
        if (callback != null) {
            callback.onPreExecute();
        }
        apps.filterData(text);
    }

    /** Another filter request came while one ran. */
    public boolean needsRefilter() {
        return apps.hasPendingFilterRequest();
    }

    @Override
    public void onFilterFinish() {
        apps.filterFinish();
        if (keptListener != null) {
            List<String> kept = new ArrayList<String>();
            for (int i = 0; i < apps.getCount(); i++) {
                Object item = apps.getItem(i);
                if (item instanceof AppData) {
                    kept.add(((AppData) item).pkgName);
                }
            }
            keptListener.onAppPrivacyKept(kept);
        }
        if (callback != null) {
            callback.onPostExecute();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Sorts the list again by the chosen sort type. */
    public void applySort() {
        apps.resortAppList();
    }

    public void release() {
        apps.unregFilterListener(this);
    }

    public AppGroupData getGroupData(int groupPosition) {
        return apps.getGroupData(groupPosition);
    }

    @Override
    public Object getItem(int flatPosition) {
        return apps.getItem(flatPosition);
    }

    @Override
    public int getGroupCount() {
        return apps.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return apps.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return apps.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return apps.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return apps.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return apps.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return apps.hasStableIds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return apps.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        return apps.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return apps.isChildSelectable(groupPosition, childPosition);
    }
}
