/*
 * Hands out Message objects via Message.obtain(), which reuses a pooled instance when one is free.
 */
package com.minonia.mockable.android.os;

import android.os.Message;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageUtils {

    @Inject
    public MessageUtils() {
    }

    public Message obtain() {
        return Message.obtain();
    }
}
