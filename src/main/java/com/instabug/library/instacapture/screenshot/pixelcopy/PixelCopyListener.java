/*
 * Listener for a finished PixelCopy request that keeps the target bitmap, the observer to notify
 * and an array of ids, and passes all three with the result code to
 * SurfaceViewCapture.handlePixelCopyResultPublic.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import io.reactivexport.s;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final s observer;
    public final int[] ids;

    public PixelCopyListener(s observer, Bitmap bitmap, int[] ids) {
        this.bitmap = bitmap;
        this.observer = observer;
        this.ids = ids;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        int[] ids = this.ids;
        SurfaceViewCapture.handlePixelCopyResultPublic(
                bitmap,
                observer,
                ids,
                result);
    }
}
