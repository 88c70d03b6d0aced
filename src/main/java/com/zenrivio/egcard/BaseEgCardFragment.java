/*
 * A fragment base takes its card name from the "engage_name" argument. On onCreate it gets an
 * EgCardStore from storage and hands its callback to the stored card of that name. A callback set
 * before onCreate is only recorded, and onCreate passes it on once the store exists. completeCard
 * marks the card visible and reports the name to the callback.
 */
package com.zenrivio.egcard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrivio.android.storage.StorageManager;
import com.zenrivio.fragment.toolkit.BaseFragment;

import java.lang.ref.WeakReference;

public abstract class BaseEgCardFragment extends BaseFragment implements EgCardHost {
    private EgCardStore cardStore;
    private String engageName;
    /**
     * Held weakly, so this fragment does not keep the callback alive. Once the reference is
     * cleared, notifyListener does nothing.
     */
    private WeakReference<EgCardHost.Callback> listener;
    private boolean visible;

    protected EgCardHost getEngageCard() {
        // The store is null until onCreate, so callers must handle a null card.
        return cardStore == null ? null : cardStore.getCard(getEngageName());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        engageName = getEngageName();
        Context ctx = getContext();

        // Overriding ensureInitialized lets a subclass supply a different store.
        this.cardStore = ensureInitialized(ctx);

        if (listener != null) {
            EgCardHost eng = getEngageCard();
            if (eng != null) {
                eng.setCallback(listener.get());
            }
        }
    }

    protected EgCardStore ensureInitialized(Context ctx) {
        StorageManager psdkMgr = new com.zenrivio.android.storage.StorageManagerDelegate(ctx);

        EgCardStore cardStore = (EgCardStore) psdkMgr.getStorage("EgCard");

        return cardStore;
    }

    public void completeCard(){
        visible = true;
        notifyListener();
    }

    public abstract void onButtonClick();

    public void notifyListener() {
        if (listener != null) {
            EgCardHost.Callback cb = listener.get();

            if (cb != null) {
                cb.onCompleted(getEngageName());
            }
        }
    }

    @Override
    public void setCallback(EgCardHost.Callback callback) {
        listener = new WeakReference<>(callback);
        if (this.cardStore != null) {
            EgCardHost eng = getEngageCard();

            if (eng != null) {
                eng.setCallback(callback);
            }
        }
    }

    public final String getEngageName() {
        // A non-empty name is cached. An empty or missing argument is read again on every call and
        // may stay null.
        if (TextUtils.isEmpty(engageName)) {
            Bundle args = getArguments();
            if (args != null) {
                engageName = args.getString("engage_name");
            }
        }

        return engageName;
    }
}
