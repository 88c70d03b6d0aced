package com.zenrivio.verizon.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens a deep link of the app: a view intent for the link, kept inside the
 * app's own package and started as a new task (callers start it from the application context).
 */
public final class DeepLinkIntents {

    private DeepLinkIntents() {
    }

    public static Intent createIntent(Context context, String deeplink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
