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
        // A selector of 0 shows the preparing notification tagged text; any other value cancels it.
        switch (this.selector) {
            case 0:
                this.helper.doShowPreparingNotification(this.text);
                return;
            default:
                this.helper.doCancelPreparingNotification(this.text);
                return;
        }
    }
}
