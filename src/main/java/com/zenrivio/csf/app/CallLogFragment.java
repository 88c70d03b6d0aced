/*
 * Shows the firewall call log as a list, backed by a CallLogModel2 model and an adapter. Each row
 * gets a call icon, or an SMS icon with its subject, depending on the record type. Rows with
 * record type 2 get an extra context menu entry, added only while the model is not read-only,
 * which hands the selected item to the model's restoreMessage. When the view is created, it sets
 * the page title and stores the current time under last_call_log_browse_time in the csf.settings
 * branding store.
 */
package com.zenrivio.csf.app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.resources.R;

public final class CallLogFragment extends AbsCallLogFragment {

    private static final int MENU_USER_SAFE = 7;
    private static final int MENU_ORDER_USER_SAFE = 5500;

    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

    @Override
    protected int getModelKey() {
        // The key is the hash of this class's name. AbsListModelFragment.restoreModel reuses a
        // deposited model only when its key equals this value, so a model saved by a different
        // fragment class is normally not picked up.
        return this.getClass().getName().hashCode();
    }

    @Override
    protected DataModel<CallLogEntry> createModel() {
        return new CallLogModel2(getActivity(), getService(), getModelKey());
    }

    @Override

    protected ModelAdapter<CallLogEntry> createAdapter() {
        return new CallLogAdapter(getActivity(), R.layout.csf_call_log_item);
    }

    public boolean addToWhiteList(int pos) {
        // True when the row at pos holds a record of type 2, the same rows that bindView draws
        // with the SMS icon. onCreateContextMenu uses this to decide whether the restore entry is
        // offered.
        return ((CallLogAdapter) getListAdapter()).isSmsItemAt(pos);
    }

    @Override
    protected FirewallFrame.Service getService() {
        return FirewallFrame.Service.CallLog;
    }

    protected static class CallLogAdapter extends AbsCallLogFragment.CallLogAdapter {
        public CallLogAdapter(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
        }

        @Override
        protected void bindView(int position, View row) {
            super.bindView(position, row);
            ImageView icon = (ImageView) row.findViewById(R.id.csf_icon_calllog);
            int type = getItemType(position);
            LinearLayout phoneLayout = (LinearLayout) row.findViewById(R.id.csf_log_phone_layout);
            TextView textViewSms = (TextView) row.findViewById(R.id.csf_msg);
            // Types 0 and 1 both get the call icon and hide the message text. Any other type, such
            // as 2, takes the SMS branch.
            if (type == 0) {
                icon.setImageResource(R.drawable.csf_call);
                setViewVisibility(textViewSms, View.GONE);
            } else if (type == 1) {
                icon.setImageResource(R.drawable.csf_call);
                setViewVisibility(textViewSms, View.GONE);
            } else {
                icon.setImageResource(R.drawable.csf_sms);
                // The row layout may not contain the message view, so the subject is only set when
                // the view is found.
                if (null != textViewSms) {
                    setViewVisibility(textViewSms, View.VISIBLE);
                    String subject = getSubject(position);
                    // A null or empty subject falls back to the csf_sms_no_subject string. For
                    // example, details[1] equal to "" shows that placeholder.
                    if (null != subject && (0 < subject.length())) {
                        textViewSms.setText(subject);
                    } else {
                        textViewSms.setText(R.string.csf_sms_no_subject);
                    }
                }
            }
        }
        public String getSubject(int position) {
            // The subject is index 1 of the record's details array. The cast requires every
            // adapter item to be a CallLogItem, otherwise a ClassCastException is thrown.
            return ((CallLogItem)getItem(position)).getRecord().details[1];
        }

        public int getItemType(int position) {
            return ((CallLogItem)getItem(position)).getRecord().type;
        }

        public Boolean isSmsItemAt(int position) {
            Boolean isSMS = false;
            // Type 2 is the only type counted as SMS here, matching the else branch of bindView
            // for that value.
            if (getItemType(position) == 2) {
                isSMS = true;
            }
            return isSMS;
        }
    }
    @Override
    public String[] getPermissions() {
        return CSFComponent.requiredPermissions(this.getActivity());
    }

    @Override
    public String getTitle() {
        return "Block Calls";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.csf_list_with_loglist;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled;

        // Id 7 is the restore entry added in onCreateContextMenu. All other ids are passed to the
        // superclass handler.
        if (MENU_USER_SAFE == item.getItemId()) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // The position indexes the list adapter, so it identifies the long-pressed row's
            // CallLogItem.
            final int pos = info.position;
            ((CallLogModel2) model).restoreMessage((CallLogItem) ((CallLogAdapter)getListAdapter()).getItem(pos));
            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v,
                                    final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        final AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        if (addToWhiteList(adapterMenuInfo.position)) {
            // The restore entry is skipped in read-only mode, so it never appears there even for
            // SMS rows.
            if (!model.isReadOnly()) {
                menu.add(Menu.NONE, MENU_USER_SAFE, MENU_ORDER_USER_SAFE,
                        R.string.csf_menu_restore_message);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View v = getView().findViewById(R.id.pageTitle);

        // Only a TextView gets the csf_log title. A missing or differently typed view is left
        // alone.
        if (v != null && v instanceof TextView) {
            ((TextView) v).setText(R.string.csf_log);
        }

        FragmentActivity activity = getActivity();
        if(activity != null)
        {
            // Without an activity, the browse time is not recorded.
            BrandingStore cmpStorage = (BrandingStore) new BrandingStoreLoader(activity).getStorage("csf.settings");
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            {
                if (Tracer.isLoggable("CSFAssistantView", 3)) {
                    Tracer.debug("CSFAssistantView", "last viewed time is " + currentTime);
                }
                // The stored value is milliseconds since the epoch taken just above, so it
                // reflects the moment this view was created.
                cmpStorage.edit().putLong("last_call_log_browse_time", currentTime.longValue()).commit();
            }

        }
    }
}
