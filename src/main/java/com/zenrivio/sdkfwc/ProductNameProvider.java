/*
 * Provider registered as "provider.product" that answers the single key "product_name" with the
 * host application's label and leaves every other key to BaseProvider.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.zenrivio.stp.provider.BaseProvider;

final class ProductNameProvider extends BaseProvider {

    private final Context appContext;

    public ProductNameProvider(Context context) {
        appContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public final String getName() {
        return "provider.product";
    }

    @Override
    public final boolean contains(String key) {
        return key.equals("product_name");
    }

    @Override
    public final String getString(String key, String def) {
        if (key.equals("product_name")) {
            PackageManager pm = appContext.getPackageManager();
            ApplicationInfo ai = appContext.getApplicationInfo();
            // The label is loaded through the PackageManager on each call rather than cached, and
            // the supplied default is ignored for this key.
            return ai.loadLabel(pm).toString();
        }

        return super.getString(key, def);
    }
}
