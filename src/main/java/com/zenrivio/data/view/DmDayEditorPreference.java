/*
 * Lets the user pick a day of the month from 1 to 31 in a custom dialog and stores it through
 * UsageStorage under the preference key. A click opens the dialog through showDialog3, which shows
 * a text field before Honeycomb and a NumberPicker from then on, each filled from the stored day
 * (default 1). The confirm button checks the range, stores the day, tells the change listener and
 * refreshes the summary, which reads the day back from UsageStorage. The save and restore hooks
 * carry the open dialog and its state across recreation, and onActivityDestroy dismisses it.
 */
package com.zenrivio.data.view;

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
import android.widget.NumberPicker;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.dm.resources.R;
import com.zenrivio.preference.ListPreference;
import com.zenrivio.widget.Button;
import com.zenrivio.widget.EditText;

public class DmDayEditorPreference extends ListPreference {

    /**
     * Set by the constructors and used for inflating views, looking up strings and each
     * UsageStorage read and write.
     */
    private Context context = null;
    /**
     * The dialog built by the latest showDialog3 call, or null; both buttons cancel it, and the
     * save hook checks whether it is showing.
     */
    private Dialog dialog = null;

    private EditText editText = null;
    private NumberPicker numberPicker = null;
    /**
     * The picker listener updates this as the wheel turns, but the confirm handler overwrites it
     * from the active input before the range check.
     */
    private int day = 1;


    /**
     * Adds two things to the superclass state: whether the dialog was open and the dialog's own
     * saved bundle. onRestoreInstanceState matches this exact class.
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

    /**
     * When state is non-null it is applied to the dialog before show, so a dialog recreated after
     * a configuration change comes back as it was.
     */
    private void showDialog3(Bundle state) {
        AlertDialogBuilder.Builder ab = new AlertDialogBuilder.Builder(context);
        LayoutInflater inflator = LayoutInflater.from(context);

        int dayOfMonth = UsageStorage.getInt(context, getKey(), 1);

        View numberView;
        // NumberPicker exists only from Honeycomb on, so older platforms get a plain text field
        // that goes through the same confirm path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            numberView = inflator.inflate(R.layout.dm_preference_day_picker, null);
            ab.setView(numberView);
            editText = (EditText) numberView.findViewById(R.id.editor);
            editText.setText(String.valueOf(dayOfMonth));
            editText.setSelection(editText.getText().length());

        }else
        {
            numberView = inflator.inflate(R.layout.dm_preference_number_picker, null);
            ab.setView(numberView);
            numberPicker = (NumberPicker) numberView.findViewById(R.id.numberPicker);
            // These bounds match the 1 to 31 check in the confirm handler.
            numberPicker.setMaxValue(31);
            numberPicker.setMinValue(1);
            numberPicker.setWrapSelectorWheel(false);
            // Blocks the picker's inner text field from taking focus, so the value changes only
            // through the wheel.
            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            numberPicker.setValue(dayOfMonth);
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                    day = i1;
                }
            });
        }


        Button leftButton = (Button) numberView.findViewById(R.id.leftBtn);
        Button rightButton = (Button) numberView.findViewById(R.id.rightBtn);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DmDayEditorPreference preference = DmDayEditorPreference.this;
                try {
                    if (editText != null) {
                        // Integer.valueOf throws on empty or non-numeric text. The catch logs it
                        // and the dialog still closes with nothing stored. Text "32" parses but
                        // fails the range check, so it is also ignored.
                        day = Integer.valueOf(editText.getText().toString());
                    } else if (numberPicker != null) {
                        day = numberPicker.getValue();
                    }
                    if (day > 0 && day <= 31) {
                        preference.getSharedPreferences().edit().putInt(preference.getKey(), day);
                        preference.getSharedPreferences().edit().commit();

                        // This is the store that getSummary and showDialog3 read back, so the new
                        // day shows at once.
                        UsageStorage.putInt(context, preference.getKey(), day);

                        OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
                        if (listener != null) {
                            // The listener's return value is ignored; the day is already stored by
                            // this point.
                            listener.onPreferenceChange(preference, day);
                        }

                        setSummary(getSummary());
                    }
                } catch (Exception e) {
                    Logger.d("DmDayEditorPreference", "", e);
                }
                // Runs after the try block, so the dialog closes whether or not the save
                // succeeded.
                dialog.cancel();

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


    public DmDayEditorPreference(Context context) {
        super(context);
        this.context = context;
    }

    public DmDayEditorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public CharSequence getSummary() {

        int dayOfMonth = UsageStorage.getInt(context, getKey(), 1);
        // getString fills the day into the resource text; a stored 15 gives the summary with "15"
        // in it.
        return String.format(context.getString(R.string.dm_settings_billing_date_summary,
                String.valueOf(dayOfMonth)));
    }

    @Override
    public void onActivityDestroy() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = null;
    }

    @Override
    public void onClick() {
        showDialog3(null);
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
        if (myState.showingDialog) {
            showDialog3(myState.dialogState);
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
