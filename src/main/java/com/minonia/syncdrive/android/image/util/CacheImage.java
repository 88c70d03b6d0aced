/*
 * Holds one URL, the model that PreviousCacheModelCheck turns into a GlideUrl.
 */
package com.minonia.syncdrive.android.image.util;

public class CacheImage {

    public CacheImage(String url) {
        this.url = url;
    }

    private String url;

    public String getUrl() {
        return url;
    }
}
