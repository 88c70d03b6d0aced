/*
 * Paints an activity's overlay windows, such as dialogs, onto a bitmap that already holds a
 * capture. drawRootViews walks the root views from FieldHelper from last to first, gives each
 * overlay-flagged view a dim layer and then draws it at its window position in a main-thread task
 * that the calling thread waits on.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.instabug.library.instacapture.screenshot.FieldHelper;
import com.instabug.library.instacapture.screenshot.RootViewInfo;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class RootViewRenderer {

    public static void drawRootViews(Activity activity, Bitmap bitmap) {
        if (activity != null) {
            final List<RootViewInfo> rootViewInfoList = FieldHelper.getRootViews(activity, null);
            if (rootViewInfoList == null || rootViewInfoList.isEmpty()) return;

            try {
                final Canvas canvas = new Canvas(bitmap);
                // Draw the views on the canvas
                for (int i = rootViewInfoList.size() - 1; i >= 0; i--) {
                    final RootViewInfo viewInfo = rootViewInfoList.get(i);
                    final WindowManager.LayoutParams info = viewInfo.getLayoutParams();
                    if (info.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                        break;
                    }
                    if (viewInfo.isOverlayViews()) {
                        applyDimOverlay(canvas, viewInfo);
                        drawViewOnMainThread(canvas, viewInfo);
                    }
                }
            } catch (Exception e) {
                InstabugSDKLogger.e("IBG-Core", "Something went wrong while getting root views", e);
            }
        }
    }

    public static Object drawView(RootViewInfo viewInfo, Canvas canvas) {
        return draw(viewInfo, canvas);
    }

    private static void drawViewOnMainThread(Canvas canvas, RootViewInfo viewInfo)
            throws InterruptedException, ExecutionException {
        View view = viewInfo.getView();
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        canvas.save();
        canvas.translate(viewInfo.getRect().left, viewInfo.getRect().top);
        // get() blocks until the submitted task, which receives this canvas, has finished; only
        // then is the translation undone by restore.
        PoolProvider.submitMainThreadTask(
                        new androidx.media3.datasource.c_2(viewInfo, canvas, 5))
                .get();
        canvas.restore();
    }

    private static Object draw(RootViewInfo viewInfo, Canvas canvas) {
        viewInfo.getView().draw(canvas);
        return null;
    }

    public static void applyDimOverlay(Canvas canvas, RootViewInfo viewInfo) {
        float dimAmount = viewInfo.getLayoutParams().dimAmount;
        // A dimAmount of 0.6 gives alpha 153, a 60% black layer over the whole canvas; 1.0 or more
        // draws nothing.
        if (dimAmount < 1.0f) {
            int alpha = (int) (dimAmount * 255);
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        }
    }
}
