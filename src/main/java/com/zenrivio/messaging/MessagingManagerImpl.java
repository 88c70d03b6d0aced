/*
 * Implements the messaging manager by holding the services, observers and one strategy that the
 * inflater supplies through addItem. Registration work goes to the strategy along with a snapshot
 * of the services, and message and registration events go to each observer in a snapshot of the
 * observers. initialize initializes the services through the strategy before running the base
 * class initialize. Registration and event methods call initializationCheck(true) before acting,
 * while adding and removing observers skip that check.
 */
package com.zenrivio.messaging;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;

public class MessagingManagerImpl extends GenericDelegable implements Inflater.Parent<Object>, MessagingManager {

    private static final String TAG = "MessagingManagerImpl";

    private final SnapshotArrayList<MessagingService> mServices = new SnapshotArrayList<MessagingService>();
    private final SnapshotArrayList<MessagingObserver> mObservers = new SnapshotArrayList<MessagingObserver>();

    /**
     * Defaults to SequenceStrategy; each MessagingStrategy passed to addItem replaces it, so the
     * last one inflated wins.
     */
    private MessagingStrategy mStrategy = new SequenceStrategy();

    public MessagingManagerImpl(Context context) {
        this(context, null);
    }

    public MessagingManagerImpl(Context context, AttributeSet attrs) {
        super(context);
    }

    @Override
    public void addItem(Object object) {
        // An object that is both a service and an observer is only added as a service, because the
        // first matching branch wins.
        if (object instanceof MessagingService) {
            mServices.add((MessagingService) object);
        } else if (object instanceof MessagingObserver) {
            mObservers.add((MessagingObserver) object);
        } else if (object instanceof MessagingStrategy) {
            mStrategy = (MessagingStrategy) object;
        } else {
            // Unsupported items are logged and otherwise ignored.
            McLog.INSTANCE.w(TAG, "addItem() doens't support " + object);
        }
    }

    @Override
    public String getName() {
        return MessagingManager.NAME;
    }

    @Override
    public RegistrationId getRegistrationId() {
        initializationCheck(true);
        return mStrategy.getRegistrationId(mServices.getSnapshot());
    }

    @Override
    public void initialize() {
        // Services are initialized through the strategy before the base class initialize runs.
        mStrategy.initialize(mServices.getSnapshot());
        super.initialize();
    }

    @Override
    public boolean isAvailable() {
        initializationCheck(true);
        return mStrategy.isAvailable(mServices.getSnapshot());
    }

    /**
     * Nothing to do after inflation, since addItem has already stored every item.
     */
    @Override
    public void onFinishInflate() {
    }

    @Override
    public void onMessage(String action, Bundle extra) {
        initializationCheck(true);
        // Observers run one after another on the calling thread; an exception from one stops the
        // loop, so later observers are not called.
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onMessage(action, extra);
        }
    }

    @Override
    public void onRegistered(String service, String id) {
        initializationCheck(true);
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onRegistered(service, id);
        }
    }

    @Override
    public void onUnregistered(String service) {
        initializationCheck(true);
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onUnregistered(service);
        }
    }

    @Override
    public RegistrationId register() {
        initializationCheck(true);
        return mStrategy.register(mServices.getSnapshot());
    }

    @Override
    public void registerMessagingObserver(MessagingObserver observer) {
        // Neither this method nor the one that removes observers calls initializationCheck, so
        // observers can be added before initialize.
        mObservers.add(observer);
    }

    @Override
    public void unregister() {
        initializationCheck(true);
        mStrategy.unregister(mServices.getSnapshot());
    }

    @Override
    public void unregisterMessagingObserver(MessagingObserver observer) {
        mObservers.remove(observer);
    }
}
