package com.ixsarix.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSStorageHelper;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.StringFormatter;

/**
 * Confirmation screen of the "Disconnect" menu entry (a preinstalled app is disconnected rather
 * than uninstalled): asks the user, then the PIN where the PIN feature is on, and ends the
 * protection through {@link WSStorageHelper#completeDisconnection}.
 */
public class DisconnectActivity extends BaseActivity {
    private static final String TAG = "DisconnectActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productName = Product.getString(this, "product_name");
        String message = StringFormatter.format(getString(R.string.ws_disconnect_confirm_msg),
                new String[] { productName });
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setTitle(getText(R.string.disconnect_string));
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ws_yes, 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DataStorage.getInstance(DisconnectActivity.this).setDisconnectConfirmed(true);
                if (StorageSettings.getInstance(DisconnectActivity.this).isPinFeatureEnabled()) {
                    // The PIN screen answers 999 when the PIN was entered right.
                    startActivityForResult(QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN
                            .createIntent(getApplicationContext()), 11);
                } else {
                    disconnect();
                }
            }
        });
        builder.setNegativeButton(R.string.ws_no, 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        android.app.Dialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            if (resultCode == 999) {
                disconnect();
            } else {
                DataStorage.getInstance(this).setDisconnectConfirmed(false);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void disconnect() {
        Logger.debug(TAG, "disconnecting");
        WSStorageHelper.completeDisconnection(this);
        finish();
    }
}
