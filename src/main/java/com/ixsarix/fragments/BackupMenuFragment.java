/*
 * Shows a backup pane whose rows back up SMS, call logs and contacts, open media upload, or handle
 * the auto-backup and Manage Data ids. onViewCreated fills a MainMenuList, gets the backup manager
 * and then inflates one row per menu id, keeping a holder for each backup type in rowHolders.
 * Clicks and D-pad presses go through onClick to runMenuAction, which starts a backup or
 * navigates. The backup manager calls back onStateChanged and onProgress, which redraw the
 * matching row on the UI thread. An action held back for lack of an unmetered network is kept in
 * the static savedActionId and replayed from onActivityResult or, for media upload, from onResume.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.MainMenuItem;
import com.ixsarix.activities.MainMenuList;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.backup.WSBackupRestoreManager;
import com.ixsarix.backup.BaseBackup;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.utils.BrowserLauncher;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Hashtable;

/**
 * Fragment for backup engines
 */
public class BackupMenuFragment extends SubPaneFragment implements View.OnClickListener, View.OnKeyListener, BackupListener
{
    /**
     * Application context set in onInitialize; storage, permission, network and backup-manager
     * calls read it, so onInitialize has to run before those methods.
     */
    protected Context context;
    /**
     * Row ids double as row view ids and as lookup keys into menuAdapter; toDataType maps only 0,
     * 1 and 2 to backup types, 3 is used as a bare literal for media upload, and 4 and 5 are
     * handled in createMenuRow and runMenuAction.
     */
    private final int SMS_MENU_ID = 0;
    private final int CONTACTS_MENU_ID = 1;
    private final int CALL_LOGS_MENU_ID = 2;
    private final int AUTO_BACKUP_MENU_ID = 4;
    private final int MANAGE_DATA_MENU_ID = 5;

    /**
     * Static, so it outlives this instance: the row action deferred while no unmetered network was
     * found, or -1 when none is pending; onActivityResult replays it, and for id 3 onResume does.
     */
    public static int savedActionId = -1;
    /**
     * Set when a deferred media upload (id 3) must run on the next onResume; cleared by that run,
     * by startFragment5 and by onClick before it runs an action.
     */
    public static boolean resumeMediaUpload = false;

    /**
     * Request code given to BrowserLauncher.launch; onActivityResult acts only on this code.
     */
    private final int BACKUP_REQUEST_CODE = 11;
    ConfigManager configManager;

    /**
     * Menu ids in display order as returned by MainMenuList.getMenuIds; createMenuRow uses a row's
     * position in this array to pick its item and its background level.
     */
    int[] menuIds;
    MainMenuList menuAdapter;

    private final static String TAG = "BackupMenuFragment";

    DataStorage dataStorage;
    StorageSettings settings;

    /**
     * Views of one inflated row, kept as the row's tag; for backup rows it is also stored in
     * rowHolders so the manager callbacks can update the row later.
     */
    public class MenuRowHolder
    {
        ImageView icon;

        TextView label;

        TextView subLabel;

        ImageView rightIcon;

        ProgressBar progressBar;

        ImageView premiumLabel;

        ImageButton cancelButton;

        LinearLayout progressLayout;

        /**
         * Only set for backup rows, so onStateChanged can turn their clicks back on.
         */
        View rowView;
    }

    /**
     * Inflates and appends one row per entry of menuIds, in order, each with this fragment as
     * click listener; getView() must be non-null, and nothing is added if the layout has no
     * content_list.
     */
    private void addMenuRows()
    {
        LinearLayout list = (LinearLayout) getView().findViewById(
                R.id.content_list);
        if (list != null)
        {

            for (int i = 0; i < menuIds.length; i++)
            {
                View menuRow = createMenuRow(i, list);
                menuRow.setOnClickListener(this);
                list.addView(menuRow);
            }
        }

    }
    /**
     * Sends a payment-flow event only when reporting is enabled; onClick calls it just before
     * opening the purchase screen for a disabled item.
     */
    private void reportPaymentTrigger() {
        ReportClient reportTracker = new ReportTrackerImpl(context);
        if (reportTracker.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "payment_flow_trigger");
            report.putField("feature", "General");
            report.putField("category", "Payment");
            report.putField("action", "Payment Triggered");
            report.putField("trigger", "Premium Feature - Backup");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));

            reportTracker.report(report);
        }
    }

    /**
     * Reverse of toDataType for the three backup types; any type not listed falls through to 0,
     * which is the SMS id.
     */
    private int getMenuId(DataTypes type)
    {
        int menuId = 0;
        switch (type)
        {
            case SMS:
                menuId = SMS_MENU_ID;
                break;
            case CONTACTS:
                menuId = CONTACTS_MENU_ID;
                break;
            case CALL_LOGS:
                menuId = CALL_LOGS_MENU_ID;
                break;
        }

        return menuId;
    }


    private void returnToManageDataMenu()
    {
        FragmentStack fragmentStack = getFragmentManagerHelper();

        int id_stack_mdmenu = -1;
        int stackCount = fragmentStack.getBackStackEntryCount();
        // find MD menu id
        for (int ii = stackCount - 1; ii >= 0; ii--)
        {
            // The loop walks from the top of the stack down and does not stop on a match, so when
            // several entries carry this name the id kept is the deepest one; names at positions 1
            // and 4 end with the id of position 1.
            if ("md_entry_managedatamenu".equals(fragmentStack.getFragmentManager().getBackStackEntryAt(ii).getName()))
            {
                id_stack_mdmenu = fragmentStack.getFragmentManager().getBackStackEntryAt(ii).getId();
                if (Logger.isLoggable(TAG, 3)) {Logger.d(TAG, "find one id_stack_mdmenu : "+id_stack_mdmenu);}
            }
        }
        // show only Manage Data menu
        if(id_stack_mdmenu != -1){
            // Pops back to the found entry by id with flags 0.
            fragmentStack.popBackStack(id_stack_mdmenu, 0);
        }else{
            // not found, set the MD menu tag
            fragmentStack.popBackStack("md_entry_managedatamenu",0);
        }

        if (Logger.isLoggable(TAG, 3)) {Logger.d(TAG, "final id_stack_mdmenu : "+id_stack_mdmenu+" latest entryCount: "+fragmentStack.getBackStackEntryCount());}
    }

    /**
     * Maps a row id to its backup type and returns null for every other id; callers use the null
     * to tell backup rows from the rest, so id 3 (media upload) gives null.
     */
    private DataTypes toDataType(int menuId)
    {
        DataTypes type = null;
        switch (menuId)
        {
            case SMS_MENU_ID:
                type = DataTypes.SMS;
                break;
            case CONTACTS_MENU_ID:
                type = DataTypes.CONTACTS;
                break;
            case CALL_LOGS_MENU_ID:
                type = DataTypes.CALL_LOGS;
                break;
        }

        return type;
    }

    /**
     * Inflates the row for position id in menuIds; backup rows get their holder stored and drawn
     * by onStateChanged, other rows are filled here, then the background level and premium marker
     * are set. With menuIds {0, 2, 1, 3}, position 1 takes the item with menu id 2, call logs.
     */
    public View createMenuRow(int id, ViewGroup parent)
    {
        final MainMenuItem menItem = menuAdapter.getItem(menuIds[id]);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View menuRow = layoutInflater.inflate(R.layout.main_menu_list_row,
                parent, false);

        MenuRowHolder holder = new MenuRowHolder();

        View entryBg = menuRow.findViewById(R.id.entry);
        // Key presses on the inner entry view go to onKey, which forwards D-pad center releases to
        // onClick.
        entryBg.setOnKeyListener(this);
        holder.premiumLabel = (ImageView) menuRow
        .findViewById(R.id.premium_label);
        holder.rightIcon = (ImageView) menuRow
        .findViewById(R.id.MenuRightIcon);
        holder.icon = (ImageView) menuRow.findViewById(R.id.icon);
        holder.label = (TextView) menuRow.findViewById(R.id.label);
        holder.subLabel = (TextView) menuRow.findViewById(R.id.subLabel);
        holder.progressLayout = (LinearLayout) menuRow
        .findViewById(R.id.ProgressLayout);
        holder.progressBar = (ProgressBar) menuRow
        .findViewById(R.id.MenuProgressBar);
        holder.cancelButton = (ImageButton) menuRow
        .findViewById(R.id.CancelButton);
        // The cancel button's id is set to the row's menu id further down, so toDataType turns it
        // back into the type to cancel: a button with id 2 cancels CALL_LOGS.
        holder.cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int viewId = v.getId();

                backupManager.cancel(toDataType(viewId));
            }
        });

        menuRow.setBackgroundResource(R.drawable.bg_entry);
        menuRow.setTag(holder);

        // A null type means a row with no backup behind it; such rows are filled here and the
        // manager callbacks never touch them.
        final DataTypes type = toDataType(menItem.id);
        if (type == null)
        {
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.label.setText(menItem.getLabel());
            // The auto-backup row shows in its sub-label whether auto backup is enabled in
            // DataStorage.
            if (menItem.id == AUTO_BACKUP_MENU_ID)
            {
                holder.subLabel.setVisibility(View.VISIBLE);
                if (dataStorage.isAutoBackupEnabled())
                {
                    holder.subLabel.setText(R.string.ws_auto_backup_enabled);
                }
                else
                {
                    holder.subLabel.setText(R.string.ws_auto_backup_disabled);
                }
            }
            else if(menItem.id == MANAGE_DATA_MENU_ID)
            {
                // The Manage Data row hides its icons and sub-label and pads the label by the
                // icon's left padding so the text stays aligned.
                int pad = holder.icon.getPaddingLeft();

                holder.label.setPadding(pad, 10, 0, 10);
                holder.rightIcon.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.subLabel.setVisibility(View.GONE);
            }
            else
            {
                holder.icon.setImageResource(menItem.iconResId);
                holder.subLabel.setText("");
                holder.subLabel.setVisibility(View.GONE);
                // The right icon shows only when the item is enabled for this activity.
                holder.rightIcon.setVisibility(menItem.isEnabled(getActivity()) ? View.VISIBLE : View.GONE);
            }
        }
        else
        {
            holder.rightIcon.setVisibility(View.GONE);
            // The cancel button id and the holder must be set before onStateChanged, which looks
            // the holder up by type to draw the progress views.
            holder.cancelButton.setId(menuIds[id]);
            holder.rowView = menuRow;

            // rowHolders is a Hashtable, which rejects null keys; type is non-null on this branch.
            rowHolders.put(type, holder);

            onStateChanged(type);
        }
        // Seting Id to the row for making menu button clickable
        menuRow.setId(menuIds[id]);
        // Code to show Background depending on the no of menus
        if (menuRow != null)
        {
            Drawable rBackground = menuRow.getBackground();
            if (rBackground != null)
            {
                // The level depends on position: the first row takes 1, or 3 when it is the only
                // row, the last takes 2 and any other takes 0, so three rows get 1, 0, 2.
                if (id == 0)
                {
                    rBackground.setLevel(menuIds.length == 1 ? 3 : 1);
                }
                else
                if (id == menuIds.length - 1)
                {
                    rBackground.setLevel(2);
                }
                else
                {
                    rBackground.setLevel(0);
                }
            }
        }

        // Premium marking applies only while freemium feature 1 is enabled; otherwise the marker
        // is hidden.
        if (ConfigManager.getInstance(getActivity()).isFreemiumFeatureEnabled(1))
        {

            LicenseStatus licenseManager = new LicenseStatus(getActivity());

            // The marker shows for a premium item when the license state is neither 3 nor 4 and
            // isFeatureAvailable returns false.
            if (licenseManager.getLicenseState() != 3
                    && licenseManager.getLicenseState() != 4
                    && menItem.isPremiumFeature(getActivity()) && !isFeatureAvailable())
            {
                // For license state 2 the sub-label also gets the expired-feature text wrapped in
                // a font tag.
                if(licenseManager.getLicenseState() == 2){

                    // Masking with 0xFFFFFF drops the alpha byte so %06X yields six hex digits; a
                    // color of 0xFF808080 becomes #808080.
                    String subText = String.format("<font color=\"#%06X\">%s</font>",
                            getActivity().getResources().getColor(R.color.subtext_disabled_feature) & 0xFFFFFF,
                            getActivity().getString(R.string.feature_expired_subtext));
                    holder.subLabel.setText(Html.fromHtml(subText));
                    // The sub-label shows only if the parsed HTML text is non-empty.
                    if(Html.fromHtml(subText).length() > 0){
                        holder.subLabel.setVisibility(View.VISIBLE);
                    }else{
                        holder.subLabel.setVisibility(View.GONE);
                    }
                    }

                holder.premiumLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.premiumLabel.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.premiumLabel.setVisibility(View.GONE);
        }// Freemium feature check.


        return menuRow;
    }

    public void onMenuItemUpdated(int itemId, int unReadCount, int totalNumbOfItems)
    {

    }

    /**
     * Holders of backup rows keyed by type, filled by createMenuRow and read by onStateChanged and
     * onProgress; a type without a row is absent, so its callbacks do nothing.
     */
    Hashtable<DataTypes, MenuRowHolder> rowHolders = new Hashtable<DataTypes, MenuRowHolder>(
            3);

    /**
     * Options menu item ids, a separate id space from the row ids even though the values match
     * CONTACTS_MENU_ID and CALL_LOGS_MENU_ID.
     */
    private final int REFRESH_MENU_ID = 1;
    private final int DELETE_INDEX_MENU_ID = 2;

    /**
     * Obtained in onViewCreated with this fragment as listener; it calls back onStateChanged and
     * onProgress.
     */
    WSBackupRestoreManager backupManager;

    /**
     * Replays the action saved by onClick when the launched activity returns with any result other
     * than RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The saved action is only handled for results other than OK
        if (resultCode == Activity.RESULT_OK)
        {
            return;
        }

        switch (requestCode)
        {
            case BACKUP_REQUEST_CODE:
                if (Logger.isLoggable(TAG, 3))
                {
                    Logger.d(TAG, "saved action id is. " + savedActionId);
                }
                // Media upload (id 3) opens a fragment, so it is left for onResume; savedActionId
                // stays 3 until runMenuAction clears it. Any other id runs now and is reset, and
                // -1 matches no case in runMenuAction.
                if (savedActionId == 3)
                {
                    resumeMediaUpload = true;
                }
                else
                {
                    resumeMediaUpload = false;
                    runMenuAction(savedActionId);
                    savedActionId = -1;
                }
                break;
        }
    }

    @Override
    public String getTitle()
    {
        return "Backup";
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs the media upload that onActivityResult left pending, then clears the flag so it
        // runs once.
        if (resumeMediaUpload && savedActionId == 3)
        {
            runMenuAction(3);
            resumeMediaUpload = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the refresh and delete-index items that onOptionsItemSelected handles.
        menu.add(0, REFRESH_MENU_ID, 0, R.string.refresh_string);
        menu.add(0, DELETE_INDEX_MENU_ID, 0, R.string.ws_delete_index);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        TextView pageTitleView = (TextView) view.findViewById(R.id.pageTitle);
        if (pageTitleView != null)
        {
            pageTitleView.setText(getString(R.string.ws_backup_fragment_title));
        }
        TextView pageSummaryView = (TextView) view.findViewById(R.id.pageSummary);
        if (pageSummaryView != null)
        {
            pageSummaryView.setText(getString(R.string.ws_backup_detail_page_content));
        }

        configManager = ConfigManager.getInstance(context);
        dataStorage = DataStorage.getInstance(context);
        settings = StorageSettings.getInstance(context);

        String idtpUrl = dataStorage.getIdtpUrl();
        getActivity().setTitle(idtpUrl);

        // Items are added as SMS, call logs, contacts, media upload; SMS and call logs are added
        // only when the device has telephony hardware.
        menuAdapter = new MainMenuList(configManager);
        // SMS and call log backup only where supported
        if(CommonPhoneUtils.hasTelephonyHardware(getActivity())){

        menuAdapter
        .add(new MainMenuItem(
                getActivity(),
                WSFeatureConfig.EBackup_Sms,
                SMS_MENU_ID,
                R.drawable.ws_sms,
                R.drawable.ws_sms_disabled,
                R.string.ws_menu_backup_sms,
                R.string.ws_menu_backup_sms_in_progress, -1));

        menuAdapter
        .add(new MainMenuItem(
                getActivity(),
                WSFeatureConfig.EBackup_CallLogs,
                CALL_LOGS_MENU_ID,
                R.drawable.ws_call_logs,
                R.drawable.ws_call_logs_disabled,
                R.string.ws_menu_backup_call_logs,
                R.string.ws_menu_backup_call_logs_in_progress, -1));

        }

        menuAdapter
                .add(new MainMenuItem(
                        getActivity(),
                        WSFeatureConfig.EBackup_Contacts,
                        CONTACTS_MENU_ID,
                        R.drawable.ws_contacts,
                        R.drawable.ws_contacts_disabled,
                        R.string.ws_menu_backup_contacts,
                        R.string.ws_menu_backup_contacts_in_progress, -1));

        menuAdapter.add(new MainMenuItem(
                getActivity(),
                WSFeatureConfig.EMainMenu_UploadMedia, 3,
                R.drawable.ws_upload_media, R.drawable.ws_upload_media_disabled,R.string.ws_menu_backup_media, -1));

        // getMenuIds decides which added items become rows; createMenuRow and the options handlers
        // work from this array.
        menuIds = menuAdapter.getMenuIds(getActivity());
        // The manager must exist before the rows are added, because createMenuRow calls
        // onStateChanged, which reads backupManager.
        backupManager = WSBackupRestoreManager.getInstance(context, this);
        backupManager.initialize();
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);


        addMenuRows();

        // The base class's onViewCreated runs only after the rows exist.
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Redraws one backup row from the manager's current state. It can be called from any thread
     * because the work is posted to the UI thread, and it returns early for a null type, a
     * detached fragment or a type with no row.
     */
    @Override
    public void onStateChanged(final DataTypes type)
    {

        if (type == null)
        {
            return;
        }

        Activity activity = getActivity();
        if (activity == null)
        {
            return;
        }

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                if (rowHolders == null)
                {
                    return;
                }

                MenuRowHolder holder = rowHolders.get(type);
                if (holder == null)
                {
                    return;
                }

                int menuId = getMenuId(type);

                // The item is found through getMenuId, the reverse of the mapping used to store
                // the holder.
                MainMenuItem item = menuAdapter.getItem(menuId);

                // When the type is idle the progress views hide, the item state goes to 0 and the
                // row takes clicks again, undoing what onClick did when the backup started.
                if (!backupManager.isRunning(type))
                { // not processing going
                    holder.progressBar.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.GONE);
                    item.setState(0);

                    if (holder.rowView != null)
                    {
                        holder.rowView.setOnClickListener(BackupMenuFragment.this);
                        holder.rowView.setClickable(true);
                    }
                }
                else
                {
                    // While the type is running, progress and cancel views show and the item state
                    // is 1.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    item.setState(1);
                }

                holder.icon.setImageResource(item.iconResId);
                holder.label.setText(item.getLabel());
                // The sub-label shows the manager's status text and is hidden when that text is
                // empty.
                holder.subLabel.setText(backupManager.getStatusText(type));
                if (backupManager.getStatusText(type).length() > 0)
                {
                    holder.subLabel.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.subLabel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Updates the progress bar and status text of the row for type on the UI thread; it leaves
     * progress-view visibility to onStateChanged. A value of 30 with max 120 fills a quarter of
     * the bar.
     */
    @Override
    public void onProgress(final DataTypes type, final int value, final int max)
    {
        Activity activity = getActivity();
        if (activity == null)
        {
            return;
        }

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (rowHolders == null)
                {
                    return;
                }
                MenuRowHolder holder = rowHolders.get(type);
                if (holder == null)
                {
                    return;
                }
                {
                    holder.progressBar.setMax(max);
                    holder.progressBar.setProgress(value);
                    holder.subLabel.setText(backupManager.getStatusText(type));
                    if (backupManager.getStatusText(type).length() > 0)
                    {
                        holder.subLabel.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.subLabel.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Handles the refresh and delete-index items, returning true only for those two; the base
     * class result is ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bHandled = false;
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case REFRESH_MENU_ID:
            bHandled = true;
            int menuIdList[] = menuIds;
            // Each row that maps to a backup type is refreshed in the manager and then redrawn.
            for (int menuId : menuIdList) {
                DataTypes type = toDataType(menuId);
                if (type != null) {
                    backupManager.refresh(type);
                    runBackupForMenuId(menuId);
                }
            }
            break;
        case DELETE_INDEX_MENU_ID:// delete
            bHandled = true;

            // initialize must succeed before indexes are deleted; if it fails nothing is deleted
            // and an error toast shows, otherwise the success toast follows once every backup row
            // is cleared and redrawn.
            if (backupManager.initialize()) {
                menuIdList = menuIds;
                for (int menuId : menuIdList) {
                    DataTypes type = toDataType(menuId);
                    if (type != null) {
                        backupManager.deleteIndex(type);
                        runBackupForMenuId(menuId);
                    }
                }
                ToastHelper.makeText((Context) getActivity(),
                        R.string.ws_delete_index_success, Toast.LENGTH_LONG)
                        .show();
            } else {
                ToastHelper.makeText((Context) getActivity(),
                        R.string.ws_delete_index_error, Toast.LENGTH_LONG)
                        .show();
            }
            break;
        }
        return bHandled;
    }

    /**
     * Replaces the current pane with the fragment named by className inside containerViewId,
     * returning false for a null class name or when the replacement throws.
     */
    protected boolean startFragment5(String className, int containerViewId,
            String tag, String menuUri) {
        // Clears any pending media upload so onResume will not run it again after this navigation.
        resumeMediaUpload = false;
        boolean bHandled = false;
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "startFragment : " + className + " :" + containerViewId
                    + " :" + tag);
        }
        if (className != null) {
            // Any failure, such as a host that is not a FragmentHost, is logged and reported
            // as unhandled.
            try {
                FragmentHost activity = (FragmentHost) (getActivity());
                FragmentStack fragmentStack = activity.getFragmentStack();
                replaceFragment(fragmentStack, className, containerViewId,
                        tag, null, menuUri);
                bHandled = true;
            } catch (Exception ex) {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.d(TAG, "startFragment(" + className + ")", ex);
                }
            }

        }
        return bHandled;
    }


    /**
     * Sets the feature URI and layout used by the base class, and keeps the application context of
     * the one passed in.
     */
    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_backup);
        layoutResId = R.layout.bkup_list_layout;
        this.context = context.getApplicationContext();
    }

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);

	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
	}

    /**
     * Permissions that onClick checks before any action; when they are missing the pane exits.
     */
    @Override
    public String[] getPermissions()
    {
        return BackupManager.getRequiredPermissions(context);
    }

    /**
     * Handles row clicks, using the view id as the menu id. In order: missing permissions exit the
     * pane, a disabled item reports a payment trigger and opens the purchase screen, a running
     * backup is cancelled, and otherwise the action runs, possibly deferred.
     */
    @Override
    public void onClick(View v)
    {
        if (Logger.isLoggable(TAG, 3))
        {
            Logger.d(TAG, "View id = " + v.getId());
        }

        if (!PermissionUtils.hasPermissions(context, getPermissions()))
        {
            exitPane();
        }
        else if (!menuAdapter.getItem(v.getId()).isEnabled(getActivity()))
        {
            reportPaymentTrigger();
            startActivity(CommonPhoneUtils.getPurchaseIntent(getActivity().getApplicationContext()));
        }
        else
        {

            int id = v.getId();

            // A click on a backup row in state SENDING_DATA or GETTING_STATS cancels that backup
            // and nothing else runs.
            if ((id == SMS_MENU_ID) || (id == CALL_LOGS_MENU_ID) || (id == CONTACTS_MENU_ID))
            {
                DataTypes type = toDataType(id);
                BaseBackup.BackupState status = backupManager.getBackup(type).getState();
                if ((status == BaseBackup.BackupState.SENDING_DATA) || (status == BaseBackup.BackupState.GETTING_STATS))
                {
                    backupManager.cancel(toDataType(id));
                    Logger.d(TAG, "onClick cancel - " + id);
                    return;
                }
            }
            resumeMediaUpload = false;
            if (v.getId() != 3)
            {
                Activity activity = getActivity();
                // The unmetered-network check applies when the Wi-Fi-only backup setting is on or
                // the fragment is detached.
                if (activity == null || settings.isWifiOnlyBackup())
                {
                    if (new NetworkChecker(context).isConstraintSatisfied(NetworkManager.Constraint.UnMetered))
                    {
                        runMenuAction(v.getId());
                        // The row stops taking clicks once a backup starts. onStateChanged
                        // turns clicks back on when that type is no longer running.
                        v.setClickable(false);
                        v.setOnClickListener(null);
                    }
                    else
                    {
                        // Without an unmetered network the action id is kept and BrowserLauncher
                        // is started; onActivityResult replays the id when that returns with a
                        // result other than RESULT_OK.
                        savedActionId = v.getId();
                        if (Logger.isLoggable(TAG, 3))
                           Logger.d(TAG, "actionid saved is " + savedActionId);
                        BrowserLauncher.launch(this, BACKUP_REQUEST_CODE);
                    }
                }
                else
                {
                    // With no network constraint the action runs at once and the row takes no
                    // clicks until onStateChanged re-enables it.
                    runMenuAction(v.getId());
                    v.setClickable(false);
                    v.setOnClickListener(null);
                }
            }
            else
            {
                // Media upload (id 3) skips the network check and the click blocking.
                runMenuAction(v.getId());
            }
        }
    }

    /**
     * Forwards a D-pad center key-up (action value 1, KeyEvent.ACTION_UP) to onClick on the parent
     * of the entry view, so that parent's id must be a menu id; other keys are left unhandled.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        int key_action = keyEvent.getAction();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (1 == key_action) {
                onClick((ViewGroup) v.getParent());
                handled = true;
            }
        }
        return handled;
    }


    /**
     * Backup ids set the item state to 1 and start the backup only if the item is enabled; id 3
     * opens the media upload fragment or, if disabled, the purchase screen; 4 opens auto-backup
     * preferences; 5 returns to Manage Data; any other id, including -1, does nothing.
     */
    public void runMenuAction(int actionId)
    {
        switch (actionId)
        {
            case SMS_MENU_ID:
                menuAdapter.setItemState(SMS_MENU_ID, 1);
                if (menuAdapter.getItem(actionId).isEnabled(context))
                {
                    backupManager.startBackup(toDataType(actionId));
                }
                break;
            case CONTACTS_MENU_ID:
                menuAdapter.setItemState(CONTACTS_MENU_ID, 1);
                if (menuAdapter.getItem(actionId).isEnabled(context))
                {
                    backupManager.startBackup(toDataType(actionId));
                }
                break;
            case CALL_LOGS_MENU_ID:
                menuAdapter.setItemState(CALL_LOGS_MENU_ID, 1);
                if (menuAdapter.getItem(actionId).isEnabled(context))
                {
                    backupManager.startBackup(toDataType(actionId));
                }
                break;
            case 3:
                if (menuAdapter.getItem(actionId).isEnabled(context))
                {
                    startFragment5("com.ixsarix.fragments.UploadMediaMenuFragment",
                            R.id.subPane, null,
                            "backup_entry_uploadmedia");
                    // Clears the saved action so onResume and onActivityResult will not repeat the
                    // upload.
                    savedActionId = -1;
                }
                else
                {
                    startActivity(CommonPhoneUtils.getPurchaseIntent(getActivity().getApplicationContext()));
                }
                break;

            case AUTO_BACKUP_MENU_ID:
               // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the preferences
               // activity forward instead of stacking a new one.
               startActivity(QuaveVexIntents.EDIT_PREF_AUTOBACKUP.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case MANAGE_DATA_MENU_ID:
                returnToManageDataMenu();
                break;
        }
    }

    /**
     * Only redraws the row for menuId through onStateChanged and starts no backup; ids that are
     * not backup types give null, which onStateChanged ignores.
     */
    public void runBackupForMenuId(int menuId)
    {
        onStateChanged(toDataType(menuId));
    }
}
