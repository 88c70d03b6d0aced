/*
 * A ListPreference whose dialog shows a custom row for each entry, with a title, an optional
 * summary and a radio button. Entries and values are captured at construction, and summaries are
 * added through setSummariesResource. Tapping a row selects it, reports a positive click and
 * dismisses the dialog. onDialogClosed then passes the chosen value to the change listener and
 * applies it only if the listener accepts. The positive button is removed, so a selection is
 * committed only by tapping a row.
 */
package com.zenrivio.vsmandroid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrivio.utils.ViewUtils;
import com.zenrivio.vsm.resources.R;

public class ScheduleTypePreference extends ListPreference {
    private EntryAdapter entryAdapter;
    private CharSequence[] entryValues;
    private CharSequence[] entryLabels;
    private CharSequence[] entrySummaries;
    private Context context;
    private int selectedIndex;

    public ScheduleTypePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        entryAdapter = new EntryAdapter();
        // Both arrays are captured once here, so later changes to the preference's entries do not
        // reach the adapter or onDialogClosed.
        entryValues = getEntryValues();
        entryLabels = super.getEntries();
    }

    public void setSummariesResource(int resId) {
        // Summaries are optional; rows past the end of this array get no summary set.
        entrySummaries = context.getResources().getStringArray(resId);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (!positiveResult)
            return;

        // selectedIndex is -1 when the current value matches no entry and no row was tapped, so
        // nothing is applied.
        if ((selectedIndex < 0) || (entryValues == null))
            return;

        String value = entryValues[selectedIndex].toString();
        // The value is applied only when the change listener accepts it.
        if (callChangeListener(value))
            setValue(value);
    }

    @Override
    protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        if ((entryLabels == null) || (entryValues == null)) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }

        // Reset from the stored value each time the dialog opens.
        selectedIndex = findIndexOfValue(getValue());
        builder.setAdapter(entryAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ScheduleTypePreference.this.setValueIndex(which);
                selectedIndex = which;
                entryAdapter.notifyDataSetChanged();
                // Reports a positive click so that onDialogClosed receives true and commits the
                // tapped row.
                ScheduleTypePreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        // Removes the positive button, so a selection is made only by tapping a row.
        builder.setPositiveButton(null, null);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // The dialog exists only after super.showDialog, so the negative button can be recoloured
        // only here.
        Button cancelButton = ((AlertDialog)this.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setTextColor(this.getContext().getResources().getColor(R.color.btn_color));
    }

    private class EntryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entryLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return entryLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.schedule_type_item, null);
            }

            TextView title = (TextView)convertView.findViewById(R.id.title);
            TextView summary = (TextView)convertView.findViewById(R.id.summary);
            RadioButton radioButton = (RadioButton)convertView.findViewById(R.id.radioBtn);

            title.setText(entryLabels[position]);
            if (entrySummaries != null && entrySummaries.length > position) {
                summary.setText(entrySummaries[position]);
            }

            // The checked row follows the stored value, not selectedIndex.
            if (position == findIndexOfValue(getValue())) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // The first row gets 1, the last row 2 and the rows between 0; with a single entry it
            // gets 1, because the first check wins.
            int groupPos = 0;
            if (position == 0) {
                groupPos = 1;
            } else if (position == getCount() - 1) {
                groupPos = 2;
            }

            ViewUtils.applyBackground(convertView, R.drawable.bg_entry, groupPos);

            return convertView;
        }
    }
}
