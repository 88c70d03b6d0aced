package com.ixsarix.activities;

import android.content.DialogInterface;
import android.os.Bundle;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.quavevex.suite.R;

import java.io.File;

/**
 * The app's "manage space" screen (opened from the system's app storage settings): after the user
 * confirms, the app's stored data (preferences, databases and files) is deleted and the screen
 * closes; cancelling leaves everything as it is.
 */
public class BaseManageSpaceActivity extends BaseActivity implements DialogInterface.OnClickListener {

    private static final String TAG = "BaseManageSpaceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAlertDialog dialog = new AppAlertDialog.Builder(this)
                .setTitle(R.string.manage_space_title)
                .setMessage(R.string.manage_space_message)
                .setPositiveButton(R.string.ok_string, 0, this)
                .setNegativeButton(R.string.cancel, 0, this)
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            redirectToOnboardingIfNeeded();
        }
        finish();
    }

    /** Clears the app's data; subclasses stop their services first. */
    protected void redirectToOnboardingIfNeeded() {
        clearData();
    }

    /**
     * Deletes the app's data: every preferences file is emptied through the preferences API (so
     * the copies held in memory are emptied too), then the databases and files are deleted.
     */
    protected void clearData() {
        File prefsDir = new File(getFilesDir().getParentFile(), "shared_prefs");
        String[] prefsFiles = prefsDir.list();
        if (prefsFiles != null) {
            for (String file : prefsFiles) {
                if (file.endsWith(".xml")) {
                    getSharedPreferences(file.substring(0, file.length() - 4), MODE_PRIVATE)
                            .edit().clear().commit();
                }
            }
        }
        for (String database : databaseList()) {
            deleteDatabase(database);
        }
        deleteContents(getFilesDir());
        Logger.d(TAG, "App data cleared");
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            if (!child.delete()) {
                Logger.d(TAG, "Could not delete " + child.getName());
            }
        }
    }
}
