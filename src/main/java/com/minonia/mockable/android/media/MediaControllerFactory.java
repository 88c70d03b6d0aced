/*
 * Injectable singleton that constructs a new android.widget.MediaController for the given Context
 * on each create call.
 */
package com.minonia.mockable.android.media;

import android.content.Context;
import android.widget.MediaController;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaControllerFactory {
    @Inject
    public MediaControllerFactory() {
    }

    public MediaController create(Context context) {
        return new MediaController(context);
    }
}
