/*
 * Lists apps with a checkbox per row for choosing apps to act on; subclasses supply the items
 * through getItems and run the chosen operation in performAction. The adapter built in
 * createAdapter is cast back in showList. Every selection change, from a row click, a checkbox or
 * the select-all button, ends in updateButtons, which enables the action button and switches the
 * select-all/clear-all label. The fragment listens to the app lock registry from onActivityCreated
 * until onDestroy and reloads the list on each registry change. The adapter also feeds the
 * alphabetic scroll bar by mapping first letters to sections and back.
 */
package com.zenrivio.applock.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.applock.AppLockHelper;
import com.zenrivio.applock.core.AppLockRegistry;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.utils.BackgroundHelper;
import com.zenrivio.utils.ClickTarget;
import com.zenrivio.widget.AlphaIndexerScrollBar;

import java.text.Collator;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class AppLockBaseListFragment extends ModalAppListFragment implements View.OnClickListener, ClickTarget {

    /**
     * Fetched in onActivityCreated; used to tell whether a checked app is currently locked and to
     * receive change callbacks.
     */
    protected AppLockRegistry appLockRegistry;
    protected AppListAdapter listAdapter = null;
    protected Button clearAllButton = null;
    protected Button actionButton = null;
    /**
     * Hidden in onActivityCreated and shown by showList once the list is ready.
     */
    protected View buttonPanel = null;

    // 0: the clear-all button offers "select all", 1: it offers "clear all"
    private int selectedState = 0;

    protected abstract List<AppItem> getItems();

    /**
     * Shows a short toast on the UI thread using the application context, so it may be called from
     * any thread. A null activity, or null or empty text, shows nothing.
     */
    protected void showToast(Activity activity, final String text) {
        if (activity == null) {
            return;
        }

        if (text == null || text.length() == 0) {
            return;
        }

        final Context context = activity.getApplicationContext();
        if (text != null && text.length() > 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.applock_locked_list;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A row click toggles that item in place instead of opening anything.
        listAdapter.toggleItem(v, position);
    }

    @Override
    protected BaseAdapter createAdapter() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        AppListAdapter appListAdapter = new AppListAdapter(activity);
        appListAdapter.setItems(getItems());
        return appListAdapter;
    }

    @Override
    protected void showList() {
        // listAdapter is captured first so that updateButtons below reads the selected count from
        // the adapter being shown.
        listAdapter = (AppListAdapter) adapter;
        super.showList();
        updateButtons();
        ListView listView = getListView();

        AlphaIndexerScrollBar indexerScrollBar = (AlphaIndexerScrollBar) getView().findViewById(R.id.indexerScrollBar);
        if (indexerScrollBar != null) {
            // The adapter doubles as the scroll bar's SectionIndexer.
            indexerScrollBar.attachTo(listView, (SectionIndexer) listView.getAdapter());
            indexerScrollBar.setVisibility(View.VISIBLE);
        }

        if (buttonPanel != null) {
            buttonPanel.setVisibility(View.VISIBLE);
        }

    }

    public void setActionText(int resId) {
        // Needs onActivityCreated to have found the action button.
        actionButton.setText(resId);
    }

    /**
     * An empty list disables both buttons. Otherwise clear-all stays enabled and the action button
     * is enabled only while at least one item is selected. selectedState then picks the label:
     * checking the first item sets it to 1 and shows clear-all, and unchecking the last one
     * returns it to 0 and select-all. The label is rewritten only when the state actually changes.
     */
    protected void updateButtons() {
        int count = listAdapter.getSelectedCount();
        if (adapter.getCount() == 0) {
            if (actionButton != null) {
                actionButton.setEnabled(false);
            }
            if (clearAllButton != null) {
                clearAllButton.setEnabled(false);
            }
        } else {
            if (clearAllButton != null) {
                clearAllButton.setEnabled(true);
            }
            if (count != 0) {
                if (actionButton != null) {
                    actionButton.setEnabled(true);
                }
                if (selectedState != 1) {
                    selectedState = 1;
                    if (clearAllButton != null) {
                        clearAllButton.setText(R.string.applock_btn_clear_all);
                    }
                }
            } else {
                if (actionButton != null) {
                    actionButton.setEnabled(false);
                }
                if (selectedState != 0) {
                    selectedState = 0;
                    if (clearAllButton != null) {
                        clearAllButton.setText(R.string.applock_btn_select_all);
                    }
                }
            }
        }

        // With no rows, the empty view and the single-entry background stand in for the list. The
        // background is cleared again once rows exist.
        if (adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            if (getListContainer() != null) {
                getListContainer().setBackgroundDrawable(null);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            if (getListContainer() != null) {
                getListContainer().setBackgroundResource(R.drawable.tab_bg_entry_single);
            }
        }
    }

    /**
     * Sets the empty-view message and gives the container the same single-entry background that
     * updateButtons uses for an empty list.
     */
    public void setSummaryText(int resId) {
        if (emptyView != null) {
            emptyView.setText(resId);
        }

        if (getListContainer() != null) {
            getListContainer().setBackgroundResource(R.drawable.tab_bg_entry_single);
        }
    }

    /**
     * Runs the subclass operation on the chosen apps; onClick refreshes the buttons as soon as it
     * returns.
     */
    public abstract void performAction();

    @Override
    public void onChanged() {
        loadAdapterAsync();
    }

    /**
     * Hides the alphabet scroll bar for an empty list and shows it otherwise. The work is posted
     * to the UI thread and skipped if the view or adapter is gone when it runs.
     */
    protected void updateIndexerVisibility() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View v = getView();
                    if (v != null && adapter != null) {
                        AlphaIndexerScrollBar indexerScrollbar = (AlphaIndexerScrollBar) v.findViewById(R.id.indexerScrollBar);
                        if (adapter.getCount() == 0) {
                            indexerScrollbar.setVisibility(View.GONE);
                        } else {
                            indexerScrollbar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        appLockRegistry = AppLockHelper.getRegistry(getActivity());

        buttonPanel = getView().findViewById(R.id.button_panel);
        if (buttonPanel != null) {
            buttonPanel.setVisibility(View.GONE);
        }
        AlphaIndexerScrollBar indexerScrollBar = (AlphaIndexerScrollBar) getView().findViewById(R.id.indexerScrollBar);
        if (indexerScrollBar != null) {
            indexerScrollBar.setVisibility(View.GONE);
        }

        clearAllButton = (Button) getView().findViewById(R.id.btn_selected_clear_all);
        if (clearAllButton != null) {
            clearAllButton.setOnClickListener(this);
        }

        actionButton = (Button) getView().findViewById(R.id.btn_action);
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }

        super.onActivityCreated(savedInstanceState);
        appLockRegistry.addListener(this);
    }

    @Override
    public void onClick(View view) {
        // The clear-all button acts on selectedState: 0 selects every item and 1 clears every
        // item. updateButtons then switches the label to match.
        int id = view.getId();
        if (id == R.id.btn_selected_clear_all) {
            if (selectedState == 0) {
                listAdapter.selectAll();
            } else {
                listAdapter.deselectAll();
            }
            updateButtons();
        } else if (id == R.id.btn_action) {
            performAction();
            updateButtons();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onActivityCreated, so the registry stops calling back into a
        // destroyed fragment.
        appLockRegistry.removeListener(this);
    }

    /**
     * Orders items by name with a collator for the default locale, so letters sort as that
     * language expects. When either name is null or empty, the comparison returns -1 without
     * comparing further.
     */
    protected static class AppNameComparator implements Comparator {
        private int compareByName(AppItem item1, AppItem item2) {
            if (TextUtils.isEmpty(item1.getName()) || TextUtils.isEmpty(item2.getName())) {
                return -1;
            }

            Locale currentLocale = Locale.getDefault();
            Collator collator = Collator.getInstance(currentLocale);
            return collator.compare(item1.getName(), item2.getName());
        }

        public int compareItems(AppItem item1, AppItem item2) {
            return compareByName(item1, item2);
        }

        @Override
        public int compare(Object item1, Object item2) {
            return compareItems((AppItem) item1, (AppItem) item2);
        }
    }

    /**
     * Holds the AppItem list by reference, so selection flags are stored on the items passed to
     * setItems. The count, positions and sections all index that one list.
     */
    protected class AppListAdapter extends BaseAdapter implements SectionIndexer {
        private final LayoutInflater inflater;
        protected List<AppItem> items = new LinkedList<AppItem>();

        public AppListAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Sends an unlock analytics event only when the report sender is enabled. The app's
         * version name comes from the package manager; a package that is no longer installed logs
         * an error and sends nothing.
         */
        private void reportUnlock(Activity activity, final AppItem item) {
            Context mContext = (getActivity() == null) ? null : getActivity().getApplicationContext();
            ReportSender reporter = new ReportSenderImpl(mContext);

            if (reporter.isEnabled()) {
                try {
                    PackageManager pm = activity.getPackageManager();
                    PackageInfo info = pm.getPackageInfo(item.getPackageName(), 0);
                    String packageVersion = info.versionName;

                    Report event = ReportFactory.create("event");

                    event.putField("event", "privacy_lock_apps_unlock");
                    event.putField("category", "Lock Apps");
                    event.putField("action", "Unlock Application");
                    event.putField("label", item.getPackageName());
                    event.putField("feature", "Privacy");
                    event.putField("screen", "Privacy - Lock Apps - Locked");
                    event.putField("interactive", "true");
                    event.putField("userInitiated", "true");
                    event.putField("desired", "true");
                    event.putField("&cd13", item.getName());
                    event.putField("&cd14", packageVersion);
                    event.putField("&cd15", item.getPackageName());
                    reporter.send(event);
                    Tracer.debug("REPORT", "reportEventUnLockApp");
                } catch (PackageManager.NameNotFoundException e) {
                    Tracer.error("REPORT", "reportEventUnLockApp()", e);
                }
            }
        }

        /**
         * Works like reportUnlock, but with the lock event name, action and screen.
         */
        private void reportLock(Activity activity, final AppItem item) {
            Context mContext = (getActivity() == null) ? null : getActivity().getApplicationContext();
            ReportSender reporter = new ReportSenderImpl(mContext);

            if (reporter.isEnabled()) {
                try {
                    PackageManager pm = activity.getPackageManager();
                    PackageInfo info = pm.getPackageInfo(item.getPackageName(), 0);
                    String packageVersion = info.versionName;
                    Report event = ReportFactory.create("event");
                    event.putField("event", "privacy_lock_apps_lock");
                    event.putField("category", "Lock Apps");
                    event.putField("action", "Lock Application");
                    event.putField("label", item.getPackageName());
                    event.putField("feature", "Privacy");
                    event.putField("screen", "Privacy - Lock Apps - Unlocked");
                    event.putField("interactive", "true");
                    event.putField("userInitiated", "true");
                    event.putField("desired", "true");
                    event.putField("&cd13", item.getName());
                    event.putField("&cd14", packageVersion);
                    event.putField("&cd15", item.getPackageName());
                    reporter.send(event);
                    Tracer.debug("REPORT", "reportEventLockApp");
                } catch (PackageManager.NameNotFoundException e) {
                    Tracer.error("REPORT", "reportEventLockApp()", e);
                }
            }
        }

        /**
         * Counts the items whose selected flag is set; a null list counts as zero.
         */
        public int getSelectedCount() {
            if (items == null) return 0;
            int count = 0;
            int len = items.size();
            for (int i = 0; i < len; i++) {
                if (items.get(i).isSelected()) {
                    count += 1;
                }
            }
            return count;
        }

        /**
         * Fills one row from its item and wires its checkbox. A tap anywhere on the border area
         * toggles the checkbox, which then runs the same listener.
         */
        protected void bindView(int position, View container) {
            ImageView appIcon = (ImageView) container.findViewById(R.id.id_app_icon);
            TextView appName = (TextView) container.findViewById(R.id.id_app_name);
            final CheckBox checkBox = (CheckBox) container.findViewById(R.id.id_app_selected);

            final AppItem item = items.get(position);
            if (item != null) {
                appName.setText(item.getName());
                appIcon.setImageDrawable(item.getIcon());
            }

            if (checkBox != null) {
                checkBox.setChecked(item.isSelected());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Returning when the item already matches stops a second pass: toggleItem
                        // sets the item before calling setChecked, so the listener sees no change
                        // and does not update the group or send a report again.
                        if (item.isSelected() == isChecked) {
                            return;
                        }

                        item.setSelected(isChecked);
                        setGroupChecked(item, isChecked);
                        updateButtons();
                        FragmentActivity activity = getActivity();
                        // Reports go out only when an app is checked. Checking a locked app is
                        // reported as an unlock, and checking an unlocked app as a lock.
                        if (activity != null && isChecked) {
                            if (appLockRegistry.isLocked(item.getPackageName())) {
                                reportUnlock(activity, item);
                            } else {
                                reportLock(activity, item);
                            }
                        }
                    }
                });
            }

            View checkBoxBorderView = container.findViewById(R.id.checkbox_border);
            checkBoxBorderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.toggle();
                }
            });
        }

        /**
         * Flips the item's flag first and then the checkbox. Because the flag already matches, the
         * checkbox listener returns early, so a row click updates the group and buttons here but
         * sends no report.
         */
        public void toggleItem(View v, int position) {
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.id_app_selected);
            AppItem item = items.get(position);
            if (item != null) {
                if (item.isSelected()) {
                    item.setSelected(false);
                } else {
                    item.setSelected(true);
                }
                checkBox.setChecked(item.isSelected());
                setGroupChecked(item, item.isSelected());
                updateButtons();
            }
        }

        /**
         * Group id 0 means no group. For any other id, every item sharing it gets the same state;
         * e.g. checking one of three items in group 5 selects the other two. notifyDataSetChanged
         * runs once, and only if some item changed.
         */
        void setGroupChecked(final AppItem item, boolean checked) {
            int groupId = item.getGroupId();
            if (groupId == 0) return;

            boolean needNotify = false;
            int len = items.size();
            for (int i = 0; i < len; i++) {
                final AppItem item2 = items.get(i);

                if (item2.getGroupId() != groupId) continue;
                if (checked == item2.isSelected()) continue;
                if (!item2.isSelected()) {
                    item2.setSelected(true);
                } else {
                    item2.setSelected(false);
                }
                needNotify = true;
            }

            if (needNotify) {
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces the list, then refreshes both the rows and the scroll bar's visibility.
         */
        public void setItems(List<AppItem> items) {
            this.items = items;
            notifyDataSetChanged();
            updateIndexerVisibility();
        }

        /**
         * Selection type 1 returns only selected items' packages, in an array sized by
         * getSelectedCount. Any other value returns every item's package, sized by getCount. E.g.
         * with five items of which two are selected, type 1 gives two entries and type 0 gives
         * five. Null items are skipped.
         */
        public String[] getSelectedPackages(int selectionType) {
            String[] packages = new String[1 == selectionType ? getSelectedCount() : getCount()];
            int i = 0;
            if (items == null) return packages;
            int len = items.size();
            for (int j = 0; j < len; j++) {
                AppItem item = items.get(j);
                if (item == null) continue;
                if (1 != selectionType || item.isSelected()) {
                    packages[i] = item.getPackageName();
                    i += 1;
                }
            }

            return packages;
        }

        /**
         * Marks every item and redraws the rows; the caller refreshes the buttons.
         */
        public void selectAll() {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                items.get(i).setSelected(true);
            }
            notifyDataSetChanged();
        }

        public void deselectAll() {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                items.get(i).setSelected(false);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Scans from the top for the first item whose uppercased first letter equals the section,
         * so it expects items in name order. If it first meets a larger letter, it returns the row
         * before that one; e.g. for 'C' over Apple, Bank, Dog it returns 1. '#' becomes 0, and
         * first letters from 128 to 255 count as 0, so '#' lands on row 0 or on such an item. -1
         * means no item reaches the section.
         */
        @Override
        public int getPositionForSection(int section) {
            int count = getCount();
            if (section == '#') {
                section = 0;
            }
            // the '…' section holds names after 'Z'; '[' is the code point following 'Z'
            if (section == '\u2026') {
                section = '[';
            }

            for (int i = 0; i < count; i++) {
                final AppItem item = items.get(i);
                char firstChar = item.getName().toUpperCase().charAt(0);
                if (firstChar >= 128 && firstChar < 256) {
                    firstChar = 0;
                }

                if (firstChar == section) {
                    return i;
                } else if (firstChar > section) {
                    return i > 0 ? i - 1 : 0;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            if (position >= items.size()) {
                return -1;
            }

            final AppItem item = items.get(position);
            if (item != null) {
                String name = item.getName();
                if (!TextUtils.isEmpty(name)) {
                    int firstChar = (int) name.toUpperCase().charAt(0);
                    if ((firstChar < 256 && firstChar >= 128) || (firstChar < 65)) {
                        firstChar = (int) '#';
                    } else if (firstChar > 90) {
                        firstChar = (int) '…';
                    }
                    return firstChar;
                }
            }

            return 0;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row has its old checkbox listener removed first. Otherwise bindView's
            // setChecked would fire the previous item's listener and change that item's selection
            // or send a report for it.
            View container = null;
            if (convertView == null) {
                container = inflater.inflate(R.layout.applock_locked_apps_list_item, parent, false);
            } else {
                container = convertView;
                CheckBox checkBox = (CheckBox) container.findViewById(R.id.id_app_selected);
                checkBox.setOnCheckedChangeListener(null);
            }

            // A lone row uses the single-entry background. Otherwise the first row, the last row
            // and the rows between each get their own drawable.
            final int len = getCount();
            if (position == 0) {
                if (len > 1) {
                    BackgroundHelper.setBackground(container, R.drawable.tab_bg_entry_first);
                } else {
                    BackgroundHelper.setBackground(container, R.drawable.tab_bg_entry_single);
                }
            } else if (position == (len - 1)) {
                BackgroundHelper.setBackground(container, R.drawable.bg_entry_last);
            } else {
                BackgroundHelper.setBackground(container, R.drawable.bg_entry_mid);
            }

            bindView(position, container);

            return container;
        }
    }
}
