package com.ixsarix.managers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrivio.android.logging.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The co-branding images that a branding download left under the app's files ("res/"): 1 the
 * banner, 2 the logo, 3 the branding strip, 4 the custom branding image. They are read once and
 * kept until the branding is reset.
 */
public final class BrandingManager {

    private static final String TAG = "BrandingManager";
    private static final String RES_DIR = "res";
    private static final String[] IMAGE_FILES = {null, "banner.png", "logo.png", "branding.png",
            "custom_branding.png"};

    private static final Map<Integer, Drawable> images = new HashMap<>();
    private static boolean loaded;

    private BrandingManager() {
    }

    public static synchronized boolean isBrandingLoaded(Context context) {
        return loaded;
    }

    /** Reads every branding image that is present; missing ones stay unset. */
    public static synchronized void loadBranding(Context context) {
        images.clear();
        File dir = new File(context.getFilesDir(), RES_DIR);
        for (int id = 1; id < IMAGE_FILES.length; id++) {
            File file = new File(dir, IMAGE_FILES[id]);
            if (file.isFile()) {
                Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
                if (drawable != null) {
                    images.put(id, drawable);
                } else if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, "unreadable branding image " + file);
                }
            }
        }
        loaded = true;
    }

    /** The branding image with the given id, or null when the branding has none. */
    public static synchronized Drawable getImage(Context context, int id) {
        if (!loaded) {
            loadBranding(context);
        }
        return images.get(id);
    }

    public static Drawable getLogo(Context context, int id) {
        return getImage(context, id);
    }

    public static Drawable getBrandingDrawable(Context context, int id) {
        return getImage(context, id);
    }

    /** Forgets the loaded images, so the next read sees what is on disk then. */
    public static synchronized void resetBranding(Context context) {
        images.clear();
        loaded = false;
    }
}
