package com.ixsarix.managers;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts the co-branding images ({@link BrandingManager}: 1 banner, 2 logo, 3 branding strip, 4 custom)
 * into a screen's banner views; a view whose image the branding lacks keeps its own.
 */
public final class BannerManager {

    private BannerManager() {
    }

    /** viewIds[i] gets the branding image imageIds[i]. */
    public static void setBanners(Activity activity, int[] viewIds, int[] imageIds) {
        for (int i = 0; i < viewIds.length && i < imageIds.length; i++) {
            View view = activity.findViewById(viewIds[i]);
            Drawable image = BrandingManager.getImage(activity, imageIds[i]);
            if (view instanceof ImageView && image != null) {
                ((ImageView) view).setImageDrawable(image);
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
