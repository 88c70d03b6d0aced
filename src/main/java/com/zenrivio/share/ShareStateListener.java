package com.zenrivio.share;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.provider.Product;
import com.zenrivio.share.manager.ShareListener;
import com.zenrivio.sharesdk.resources.R;

/**
 * Offers the share prompt when a share key's count reaches its threshold (ShareManager tells it):
 * the system share sheet opens with the app's name and its share line.
 */
public class ShareStateListener implements ShareListener {

    private static final String TAG = "ShareStateListener";

    private final Context appContext;

    public ShareStateListener(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onShareTriggered(String trigger) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "share prompt due: " + trigger);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, Product.getString(appContext, "product_name"));
        send.putExtra(Intent.EXTRA_TEXT, appContext.getString(R.string.digital_secure_share_subject));
        Intent chooser = Intent.createChooser(send, appContext.getString(R.string.share_menu_text));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(chooser);
        } catch (RuntimeException e) {
            Logger.debug(TAG, "no share target", e);
        }
    }
}
