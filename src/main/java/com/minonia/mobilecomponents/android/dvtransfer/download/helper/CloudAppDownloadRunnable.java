package com.minonia.mobilecomponents.android.dvtransfer.download.helper;

/**
 * Runnable that dispatches to one of two static text handlers on the helper.
 */
public final /* synthetic */ class CloudAppDownloadRunnable implements Runnable {
    public final /* synthetic */ int selector;
    public final /* synthetic */ CloudAppDownloadHelper helper;
    public final /* synthetic */ String text;

    public CloudAppDownloadRunnable(CloudAppDownloadHelper helper, String text, int selector) {
        this.selector = selector;
        this.helper = helper;
        this.text = text;
    }

    @Override
    public final void run() {
        // A selector of 0 picks processText; any other value picks processTextAlternate.
        switch (this.selector) {
            case 0:
                CloudAppDownloadHelper.processText(this.helper, this.text);
                return;
            default:
                CloudAppDownloadHelper.processTextAlternate(this.helper, this.text);
                return;
        }
    }
}
