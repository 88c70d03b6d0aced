/*
 * Adjusts a sliding drawer's top offset once its layout is inflated, so that the offset becomes
 * the action bar height minus the handle arrow height. The action bar height comes from the
 * theme's actionBarSize attribute, and the arrow height from the handle image's drawable.
 */
package com.zenrivio.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.alvavo.cdc.ui.CDCSlidingDrawer;
import com.zenrivio.android.logging.Logger;
import com.quavevex.suite.R;

public class VerizonCDCSlidingDrawer extends CDCSlidingDrawer {
    private static final String TAG = VerizonCDCSlidingDrawer.class
            .getSimpleName();

    public VerizonCDCSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerizonCDCSlidingDrawer(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, the height stays 0 and the offset becomes
        // just the negated handle value.
        if (context.getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    private int getHandleArrowHeight() {
        int arrowHeight = 0;
        ImageView cdcHandle = (ImageView) findViewById(R.id.drawer_handle_arrow);
        if (null != cdcHandle) {
            arrowHeight = cdcHandle.getDrawable().getIntrinsicHeight();
        } else {
            Logger.log(TAG, "CDC Handle NULL");
        }

        // The 10 pixels are subtracted in both branches, so a missing handle gives -10; for
        // example, a 168 px action bar and a 60 px arrow give a handle value of 50 and a top
        // offset of 118.
        arrowHeight -= 10;

        return arrowHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.log(TAG, "Parent CDCSlidingDrawer inflate finished");

        int actionBarHeight = getActionBarHeight(getContext());
        int handleHeight = getHandleArrowHeight();
        Logger.log(TAG, "Action bar height: " + actionBarHeight
                + ", CDC handle height: " + handleHeight);

        int newOffset = actionBarHeight - handleHeight;
        Logger.log(TAG, "Changing CDC top offset from: " + topOffset
                + ", to: " + newOffset);

        // Assigned after super.onFinishInflate, so it replaces whatever value the parent held at
        // that point, as logged above.
        topOffset = newOffset;
    }
}
