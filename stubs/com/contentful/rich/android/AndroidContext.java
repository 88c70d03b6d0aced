// Stand-in for Contentful's rich-text Android renderer (com.contentful.rich.android, not on Maven
// Central): the Android context that a processor renders with.
package com.contentful.rich.android;

import android.content.Context;

public class AndroidContext {
    private final Context context;

    public AndroidContext(Context context) {
        this.context = context;
    }

    public Context getAndroidContext() {
        return context;
    }
}
