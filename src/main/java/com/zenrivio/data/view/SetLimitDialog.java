package com.zenrivio.data.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.dm.resources.R;

/**
 * Asks for the monthly data limit in MB and stores it ("monthly_bandwidth", unit MB) where the
 * data manager reads it; an empty or zero value removes the limit.
 */
public class SetLimitDialog {

    private final Context context;

    public SetLimitDialog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        long limit = UsageStorage.getLong(context, "monthly_bandwidth", -1L);
        if (limit > 0 && UsageStorage.getInt(context, "data_unit", 0) == 0) {
            input.setText(String.valueOf(limit));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dm_settings_limit_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long value = -1L;
                        String text = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                value = Long.parseLong(text);
                            } catch (NumberFormatException e) {
                                value = -1L;
                            }
                        }
                        UsageStorage.putInt(context, "data_unit", 0);
                        UsageStorage.putLong(context, "monthly_bandwidth", value > 0 ? value : -1L);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
