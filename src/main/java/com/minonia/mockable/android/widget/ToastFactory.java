/*
 * Creates Toasts with the context injected at construction, from either text or a string resource
 * id. The toast is only built here, so the caller must still call show.
 */
package com.minonia.mockable.android.widget;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToastFactory {

    private final Context mContext;

    public Toast create(CharSequence text, int duration) {
        return Toast.makeText(mContext, text, duration);
    }

    public Toast create(int resId, int duration) {
        return Toast.makeText(mContext, resId, duration);
    }

    @Inject
    public ToastFactory(Context context) {
        mContext = context;
    }
}
