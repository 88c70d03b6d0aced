package com.zenrivio.share.manager;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the share prompts' state ("share.state"): for each share key the count at which the
 * share prompt is offered.
 */
public final class ShareManager {

    static final String STATE_NAME = "share.state";
    private static final String THRESHOLD_SUFFIX = ".threshold";

    private static volatile ShareManager sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<ShareListener> mListeners = new CopyOnWriteArrayList<ShareListener>();

    private ShareManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ShareManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ShareManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareManager(context);
                }
            }
        }
        return sInstance;
    }

    private BrandingStore state() {
        return new BrandingStore(mContext, STATE_NAME);
    }

    /** Sets the count at which the share prompt of the given key is offered. */
    public void setShareThreshold(String shareKey, int threshold) {
        state().edit().putInt(shareKey + THRESHOLD_SUFFIX, threshold).commit();
    }

    /** The count set for the given key, or defValue when none was set. */
    public int getShareThreshold(String shareKey, int defValue) {
        return state().getInt(shareKey + THRESHOLD_SUFFIX, defValue);
    }

    public void addListener(ShareListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(ShareListener listener) {
        mListeners.remove(listener);
    }

    /** Tells the listeners that the share prompt of the key is due. */
    void notifyShareTriggered(String shareKey) {
        for (ShareListener listener : mListeners) {
            listener.onShareTriggered(shareKey);
        }
    }

    /** The promotion state stored for the share key (1 = promotion on, 0 = off), or defValue when none was stored. */
    public static long getPromotionStatus(Context context, String shareKey, long defValue) {
        return new BrandingStore(context, STATE_NAME).getLong(shareKey + ".promotion", defValue);
    }

    /** Whether a promotion state read by {@link #getPromotionStatus} turns the promotion on. */
    public static boolean isPromotionEnabled(long status) {
        return status == 1L;
    }
}
