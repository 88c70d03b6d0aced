/*
 * Hosts the storage cleanup screen as a three-tab ViewPager (junk files, app manager, user data)
 * with a tab indicator, and handles the usage-access permission the code requires for the
 * app-manager tab from API 26 up. setupViews builds the adapter and pager and records whether
 * usage access was granted at that moment. onResume and onActivityResult compare against that
 * record and rebuild the views once access appears. A page-change listener keeps the current and
 * previous tab positions so that, without access, the pager can move off the app-manager tab back
 * to where the user came from.
 */
package com.zenrivio.sc.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.sc.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.widget.TabPageIndicator;
import com.ixsarix.utils.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class SCMainFragment extends SubPaneFragment {
    private ViewPager viewPager = null;
    private TabPageIndicator tabIndicator = null;
    private SCMainFragment.TabPagerAdapter pagerAdapter = null;

    /**
     * Snapshot of usage access taken in setupViews; onResume rebuilds the views when access is
     * granted now but this is still false.
     */
    private boolean usageAccessGranted;
    /**
     * Tab indices run 0 to 2; previousPosition lets the code leave tab 1 for the tab selected
     * before it.
     */
    private int previousPosition = 0;
    private int currentPosition = 0;

    private void setupViews(View view) {
        this.usageAccessGranted = PermissionUtils.hasUsageAccess(this.getContext());
        this.viewPager = (ViewPager)view.findViewById(R.id.storage_view_pager);
        this.initTabs();
        // The offscreen limit equals the tab count, 3, so every page fragment stays alive once
        // created.
        this.viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shifts before overwriting: moving from tab 0 to tab 1 leaves previous 0 and
                // current 1.
                previousPosition = currentPosition;
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });
        this.tabIndicator = (TabPageIndicator)view.findViewById(R.id.storage_tab_indicator);
        this.tabIndicator.setViewPager(this.viewPager);
        this.viewPager.setCurrentItem(0);
        // Resets both tracked positions to the first tab, overriding whatever the listener
        // recorded during setCurrentItem(0).
        currentPosition = previousPosition = 0;
    }

    private void initTabs() {
        List<TabItem> tabs = new ArrayList<>();
        // Each TabItem's type picks the fragment in getItem and its titleRes the tab title; the
        // order added here is the page order.
        tabs.add(new TabItem(0, R.string.sc_category_title_junk_files));
        tabs.add(new TabItem(1, R.string.sc_category_title_app_manager));
        tabs.add(new TabItem(2, R.string.sc_category_title_user_data));
        this.pagerAdapter = new SCMainFragment.TabPagerAdapter(this.getFragmentManager(), this.getActivity().getApplicationContext(), tabs);
    }

    @Override
    public String getTitle() {
        return "Storage Cleanup";
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = this.getContext();
        if (context != null) {
            // From API 26, sitting on tab 1 without usage access sends the pager to the previous
            // tab, or to 0 if that was also tab 1. For example, previous 2 gives page 2; previous
            // 1 gives page 0.
            if (Build.VERSION.SDK_INT >= 26) {
                if (this.viewPager.getCurrentItem() == 1) {
                    if (!PermissionUtils.hasUsageAccess(context)) {
                        int pos = 0;
                        if (previousPosition != 1) {
                            pos = previousPosition;
                        }
                        this.viewPager.setCurrentItem(pos);
                    }
                }
                // If access was granted since the views were built, they are rebuilt so the pages
                // reflect it.
                if (PermissionUtils.hasUsageAccess(context)) {
                    if (!usageAccessGranted) {
                        View view = this.getView();
                        this.setupViews(view);
                        this.viewPager.setCurrentItem(currentPosition);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.setupViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Build.VERSION.SDK_INT >= 26) {
            // For this request with result -1 (Activity.RESULT_OK) and no usage access yet, opens
            // the system usage-access settings under request 8181 and shows a toast naming the
            // app; the return skips the tab fallback below.
            if (requestCode == 10011) {
                if (resultCode == -1) {
                    if (!PermissionUtils.hasUsageAccess(this.getContext())) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.USAGE_ACCESS_SETTINGS");
                        this.startActivityForResult(intent, 8181);
                        String msg = this.getString(R.string.tap_on_app_in_usage_stats_settings);
                        String app_name = this.getString(R.string.app_name);
                        msg = StringFormatter.format(msg, new String[]{app_name});
                        ToastHelper.makeText(this.getActivity(), msg, 1).show();
                        return;
                    }
                }
                // Same fallback as in onResume when the pager is still on tab 1 without access.
                if (this.viewPager.getCurrentItem() == 1) {
                    if (!PermissionUtils.hasUsageAccess(this.getContext())) {
                        int pos = 0;
                        if (previousPosition != 1) {
                            pos = previousPosition;
                        }
                        this.viewPager.setCurrentItem(pos);
                    }
                }
            } else if (requestCode == 8181) {
                // Back from the usage-access settings opened above: a granted permission rebuilds
                // the views and jumps to the app-manager tab.
                if (PermissionUtils.hasUsageAccess(this.getContext())) {
                    View view = this.getView();
                    this.setupViews(view);
                    this.viewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    protected void onInitialize(Context ctxt) {
        super.onInitialize(ctxt);
        this.featureUri = ctxt.getString(R.string.feature_sc);
        this.layoutResId = R.layout.sc_main;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Turns the TabItem list into pages: type 0, 1 or 2 selects the junk-files, uninstall-app or
     * user-data fragment, and an unknown type or null item yields null.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<SCMainFragment.TabItem> tabs;

        public TabPagerAdapter(FragmentManager fm, Context context, List<SCMainFragment.TabItem> tabs) {
            super(fm);
            this.context = context;
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            SCPageItemFragment fragment = null;
            // A null or empty tab list yields null; a position outside the list throws from
            // List.get.
            if (this.tabs != null && this.tabs.size() > 0) {
                SCMainFragment.TabItem item = this.tabs.get(position);
                if (item == null) {
                    fragment = null;
                } else if (0 == item.type) {
                    fragment = new SCJunkFilesFragment();
                } else if (1 == item.type) {
                    fragment = new SCUninstallAppFragment();
                } else if (2 == item.type) {
                    fragment = new SCUserDataFragment();
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return this.tabs == null ? 0 : this.tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null tab list or a null item gives an empty title.
            String title = "";
            if (this.tabs == null) {
                title = "";
            } else {
                SCMainFragment.TabItem item = this.tabs.get(position);
                if (item != null) {
                    title = this.context.getString(item.titleRes);
                }
            }

            return title;
        }
    }

    /**
     * Pairs a type, which getItem maps to a fragment class, with the string resource used as the
     * tab title.
     */
    private static class TabItem {
        public int type;
        public int titleRes;

        public TabItem(int type, int titleRes) {
            this.type = type;
            this.titleRes = titleRes;
        }
    }
}
