/*
 * Mapping step for the reactive capture chain: apply treats its input as a Bitmap and, for type 0,
 * passes it with the argument as an int[] of view ids to PixelCopyCapture.prepareCapture; for type
 * 1 or any other value it casts the argument to a Scheduler and calls
 * SurfaceViewCapture.resolveScreenshotPublic.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;

import io.reactivexport.Scheduler;
import io.reactivexport.functions.n;

public final class CaptureStep implements n {
    public final int type;
    public final Activity activity;
    public final Object argument;

    public CaptureStep(Object argument, int type, Activity activity) {
        this.type = type;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object t) {
        final int type = this.type;
        Bitmap bitmap = (Bitmap) t;
        switch (type) {
            case 0:
                return PixelCopyCapture.prepareCapture(activity, (int[]) argument, bitmap);
            case 1:
            default:
                return SurfaceViewCapture.resolveScreenshotPublic(activity, (Scheduler) argument, bitmap);
        }
    }
}
