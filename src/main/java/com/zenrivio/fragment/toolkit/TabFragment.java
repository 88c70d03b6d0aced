/*
 * Tab container built on TabHost from a tabs array that a subclass supplies. onCreateView finds
 * and prepares the host. onRestoreState reads the saved tag and then calls setupTabs, which
 * inflates indicator views, adds one tab per TabInfo, listens for changes and selects currentTag.
 * onTabChanged keeps currentTag up to date so onSaveInstanceState can store it under the key
 * onRestoreState reads. tabs must be filled before onRestoreState, and the view must already exist
 * because indicator inflation uses getView().
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenrivio.framework.resources.R;

public class TabFragment extends NestedFragment implements TabHost.OnTabChangeListener {

    protected TabHost tabHost;
    protected String currentTag;
    protected int tabIndicatorLayout = R.layout.tab_indicator;
    /**
     * The tab definitions.
     */
    protected TabInfo[] tabs;

    /**
     * TabInfo represents a tab.
     */
    public static class TabInfo {
        public TabInfo(int id, String t, int titleId, int contentId) {
            tabId = id;
            tag = t;
            titleRes = titleId;
            contentRes = contentId;
        }

        public int tabId;
        /**
         * Used as the TabSpec tag and as the value held in currentTag.
         */
        public String tag;
        public int titleRes;
        /**
         * View id passed to TabSpec.setContent.
         */
        public int contentRes;
        /**
         * Filled in by createTabIndicators on the first setup and reused afterwards.
         */
        public TextView titleView;
        public View indicatorView;
    }

    /**
     * Sets up the tab host and replaces the dividers between tabs with an empty drawable.
     *
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = super.onCreateView(inflater, container, savedState);
        tabHost = (TabHost) view.findViewById(android.R.id.tabhost);

        if (tabHost != null) {
            tabHost.setup();
        }

        // TabWidget.setDividerDrawable(int) needs API level 11,
        // therefore checking the SDK version.
        if (Build.VERSION.SDK_INT >= 11) {
            TabWidget tabWidget = tabHost.getTabWidget();
            if (null != tabWidget) {
                tabWidget.setDividerDrawable(R.drawable.tab_empty_divider);
            }
        }
        return view;
    }

    /**
     * Setup tabs. Children tabs must be set before. It is called from
     * onRestoreState.
     */
    protected void setupTabs() {
        final androidx.fragment.app.FragmentActivity activity = getActivity();
        onBeforeSetupTabs();

        // A null or empty tabs array is rejected with IllegalStateException before any tab is
        // added.
        if (tabs == null || tabs.length == 0) {
            throw new IllegalStateException("The attributes of tabs aren't initialized. mTabs = "
                    + tabs);
        }

        createTabIndicators(activity);
        tabHost.setup();
        for (TabInfo tab : tabs) {
            addTab(tab);
        }

        tabHost.setOnTabChangedListener(this);

        // Without a restored tag, ensureInitialized (empty here) lets a subclass choose
        // currentTag. If it stays null, the host keeps its default tab.
        if (null == currentTag) {
            ensureInitialized(activity);
        }

        if (null != currentTag) {
            tabHost.setCurrentTabByTag(currentTag);
        }
    }

    /**
     * Callback which is invoked before setupTabs()
     */
    protected void onBeforeSetupTabs() {
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        if (null != outstate) {
            String tag = currentTag;
            outstate.putString("mfe:TabFragment:currentTab", tag);
        }
    }

    protected void ensureInitialized(Context context) {

    }

    /**
     * Add a tab to the tab host
     *
     * @param tab is the tab info to add.
     */
    private void addTab(TabInfo tab) {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tab.tag).setIndicator(tab.indicatorView)
                .setContent(tab.contentRes);
        tabHost.addTab(tabSpec);
    }

    protected void createTabIndicators(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (TabInfo tab : tabs) {
            // Only tabs without an indicator get one, so repeated setups reuse the earlier views.
            // The tabs container is passed only for layout parameters; attachToRoot is false
            // because addTab attaches the view itself.
            if (tab.indicatorView == null) {
                // Create the tabs with each indicator view
                tab.indicatorView = inflater.inflate(R.layout.tab_indicator,
                        (ViewGroup) getView().findViewById(android.R.id.tabs),
                        false);
                tab.titleView = (TextView) tab.indicatorView.findViewById(R.id.title);
                tab.titleView.setText(tab.titleRes);
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        if (null != savedState) {
            currentTag = savedState.getString("mfe:TabFragment:currentTab");
        }

        // Runs even when savedState is null, so the tabs are always built during restore.
        setupTabs();
    }

    @Override
    public void onTabChanged(String tabName) {
        // Keeps the tag current so onSaveInstanceState saves the tab the user last chose.
        currentTag = tabName;
    }
}
