/*
 * Packages a callback and a WebView as a Runnable, so the WebView is handed to the callback only
 * when something later runs it. Mode 0 calls deliverWebViewToCallback and any other value calls
 * deliverWebViewToCallbackAfterPost, both static helpers on the validateWebViewInstances lambda
 * class. Both objects are fixed at construction.
 */
package com.pelvatix.neon.ui.fragments;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

/** Runnable that delivers the WebView to the callback; mode selects which delivery method runs. */
public final class ValidateWebViewRunnable implements Runnable {
    /** 0 = deliverWebViewToCallback, else deliverWebViewToCallbackAfterPost. */
    public final int mode;
    public final Function1 callback;
    public final WebView webView;

    public ValidateWebViewRunnable(Function1 callback, WebView webView, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.webView = webView;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                AsurionFragment$validateWebViewInstances$1.deliverWebViewToCallback(callback, webView);
                return;
            default:
                AsurionFragment$validateWebViewInstances$1.deliverWebViewToCallbackAfterPost(callback, webView);
                return;
        }
    }
}
