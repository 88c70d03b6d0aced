/*
 * Glide image model that doubles as a cache Key, carrying a generic connection, a URL, cache flags
 * and a settable Target.
 */
package com.minonia.syncdrive.android.image.media;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.target.Target;

public interface MediaImage<M> extends Key {

    M getConnection();

    String getKey();

    String getUrl();

    boolean shouldExcludeCloudHeaders();

    boolean isUsePreviousCache();

    void setTarget(Target target);

    Target getTarget();

}
