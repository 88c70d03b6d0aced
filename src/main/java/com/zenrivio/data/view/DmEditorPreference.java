/*
 * Edits a numeric data limit and its unit (MB or GB) in a dialog. The limit is stored under the
 * preference key and the unit position under "data_unit", both in UsageStorage. A click opens the
 * dialog through showDialog4, which fills the text field from getStoredLimit and the spinner from
 * the stored unit. The confirm button parses the limit and, when the limit changed and a
 * notification threshold is set, clears the last limit notification and schedules a new one. It
 * then stores the limit and unit, tells the change listener and refreshes the summary. The save
 * and restore hooks carry the open dialog across recreation.
 */
package com.zenrivio.data.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.data.manager.DataManager;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.dm.resources.R;
import com.zenrivio.preference.ListPreference;
import com.zenrivio.wsstorage.StorageSettings;
import com.zenrivio.widget.Button;
import com.zenrivio.widget.EditText;

public class DmEditorPreference extends ListPreference {

    private Context context = null;
    private Dialog dialog = null;

    private EditText editText = null;
    private Spinner unitSpinner = null;

    /**
     * Static, and rebuilt by each constructor from resources: index 0 is the MB label and index 1
     * the GB label. getSummary indexes it with the stored "data_unit".
     */
    private static String[] unitLabels;
    /**
     * Spinner position, updated by the selection listener and saved as "data_unit" on confirm.
     */
    private int unitIndex = 0;


    /**
     * Holds whether the dialog was open plus the dialog's bundle, for onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private static class SavedState extends Preference.BaseSavedState {
        boolean showingDialog;
        Bundle dialogState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(showingDialog ? 1 : 0);
            dest.writeBundle(dialogState);
        }
    }


    @SuppressLint("InflateParams")
    private void showDialog4(Bundle state) {
        AlertDialogBuilder.Builder ab = new AlertDialogBuilder.Builder(context);
        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.dm_preference_editor, null);
        ab.setView(v);
        editText = (EditText) v.findViewById(R.id.editor);
        // Puts the cursor at the end of any text the layout supplies.
        if(editText.getText()!=null) {
            editText.setSelection(editText.getText().length());
        }

        unitSpinner = (Spinner) v.findViewById(R.id.unit);

        Button leftButton = (Button) v.findViewById(R.id.leftBtn);
        Button rightButton = (Button) v.findViewById(R.id.rightBtn);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DmEditorPreference preference = DmEditorPreference.this;
                try {
                    // Long.valueOf throws on empty or non-numeric text; the catch logs it and the
                    // dialog closes with nothing stored.
                    long newLimit = Long.valueOf(editText.getText().toString());
                    // For any key other than "monthly_bandwidth" this is 0, so any nonzero entry
                    // counts as a change.
                    long currentLimit = getStoredLimit();
                    int notificationCount =  UsageStorage.getInt(context, "notify_threshold", 0);
                    // A changed limit with an active threshold resets the notification state and reschedules
                    if(currentLimit != newLimit) {
                        // Example: stored 500, entered 1000, notify_threshold 80, on API 23 or
                        // later: the last-notification marker is cleared and a notification is
                        // scheduled. This happens before the new limit is written below.
                        if(newLimit > 0 && notificationCount > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                            StorageSettings.getInstance(context).setLastDataLimitNotification("");
                            new DataManager().scheduleDataLimitNotification(context);
                        }
                    }
                    // A zero or negative limit leaves every stored value and the summary as they
                    // were.
                    if (newLimit > 0) {
                        preference.getSharedPreferences().edit().putLong(preference.getKey(), newLimit);
                        preference.getSharedPreferences().edit().commit();

                        UsageStorage.putLong(context, preference.getKey(), newLimit);
                        // The unit is stored only together with a positive limit, so the two stay
                        // in step.
                        UsageStorage.putInt(context, "data_unit", unitIndex);

                        OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
                        if (listener != null) {
                            listener.onPreferenceChange(preference, newLimit);
                        }

                        setSummary(getSummary());
                    }
                } catch (Exception e) {
                    Logger.d("DmEditorPreference", "", e);
                }
                // Runs after the try block, so the dialog closes whether or not the save
                // succeeded.
                dialog.cancel();

            }
        });

        UnitAdapter dataAdapter = new UnitAdapter<String>(context,
                unitLabels);

        unitSpinner.setAdapter(dataAdapter);

        long limit = getStoredLimit();
        // -1 is getStoredLimit's "not set" value, shown as an empty field rather than "-1".
        if (limit == -1) {
            editText.setText("");
        } else {
            editText.setText(String.valueOf(limit));
            editText.setSelection(editText.getText().length());
        }


        // Starts on the stored unit, defaulting to index 0 (MB).
        unitSpinner.setSelection(UsageStorage.getInt(context, "data_unit", 0));
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapter,
                                       View v, int position, long id)
            {
                unitIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
                // With nothing selected, it keeps whatever position the spinner reports.
                unitIndex = unitSpinner.getSelectedItemPosition();
            }
        });

        ab.setTitle(getTitle())
                .setCancelable(false);
        DialogInterface.OnKeyListener backKeyListener = (new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.cancel();
                        }
                        // Returning false leaves the key event unconsumed.
                        return false;
                    }
                });
        dialog = ab.create();
        dialog.setOnKeyListener(backKeyListener);

        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }

        dialog.show();
    }

    public DmEditorPreference(Context context) {
        super(context);
        this.context = context;
        unitLabels = new String[]
                {
                        this.context.getString(R.string.dm_unit_MB),
                        this.context.getString(R.string.dm_unit_GB)

                };
    }

    public DmEditorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        unitLabels = new String[]
                {
                        this.context.getString(R.string.dm_unit_MB),
                        this.context.getString(R.string.dm_unit_GB)

                };
    }

    /**
     * Reads the stored limit only for the key "monthly_bandwidth", with -1 when nothing is stored.
     * Every other key gives 0, so its field shows "0" and its summary "0" plus a unit.
     */
    private long getStoredLimit() {
        String key = getKey();

        if (!"monthly_bandwidth".equals(key)) {
            return 0;
        }

        return UsageStorage.getLong(context, key, -1L);
    }

    @Override
    public CharSequence getSummary() {
        long limit = getStoredLimit();
        if (limit == -1) {
            return context.getString(R.string.dm_settings_limit_summary_not_set);
        }

        // Example: limit 2 and data_unit 1 give "2 " followed by the GB label, filled into the
        // summary resource.
        return String.format(context.getString(R.string.dm_settings_limit_summary,
                String.valueOf(limit) + " " + unitLabels[UsageStorage.getInt(context, "data_unit", 0)]));
    }

    @Override
    public void onActivityDestroy() {

        // Dismisses a showing dialog so it does not outlive the activity, then drops the
        // reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = null;
    }

    @Override
    public void onClick() {
        showDialog4(null);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any state that is not exactly SavedState goes to the superclass unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // Reopens the dialog with its saved bundle when it was showing at save time.
        if (myState.showingDialog) {
            showDialog4(myState.dialogState);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        // The wrapper is made only while the dialog is showing; otherwise the plain superclass
        // state is returned.
        if (dialog != null && dialog.isShowing()) {
            SavedState myState = new SavedState(superState);
            myState.showingDialog = true;
            myState.dialogState = dialog.onSaveInstanceState();
            superState = myState;
        }

        return superState;
    }


}
