/*
 * Reports the display size in pixels, optionally with the axes put into portrait order.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScreenUtils {

    private final Resources resources;

    private final WindowManager windowManager;

    @Inject
    public ScreenUtils(Resources resources, WindowManager wm) {
        this.resources = resources;
        windowManager = wm;
    }

    @NonNull
    public Point getScreenFullSize() {
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize reports the whole display without subtracting system bars.
        display.getRealSize(point);
        return point;
    }

    /**
     * Writes into the caller's Point. In landscape the axes are swapped, so a reported 2400x1080
     * becomes x=1080, y=2400.
     */
    public void getScreenFullSizeInPortrait(Point outPoint) {
        Point point = getScreenFullSize();
        outPoint.x = point.x;
        outPoint.y = point.y;
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            outPoint.x = point.y;
            outPoint.y = point.x;
        }
    }
}
