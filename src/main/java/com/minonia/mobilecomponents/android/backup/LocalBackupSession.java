/*
 * Drives one backup run through messages on a looper thread. start posts WHAT_START_BACKUP and
 * then blocks in the loop. Handling that message records an upload start time, launches a
 * RemoteBackupSession whose messenger wraps this handler, and queues a one-hour timeout. Media and
 * contacts completion each set a flag and call evaluateState, which quits the looper and clears
 * the launcher session once both are done, or when the account is deactivated or is a government
 * account. Quitting the looper is what lets start return.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessengerFactory;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import unnamed.ComposeUtils;

/**
 * This session creates the content backup session {@link RemoteBackupSession} and defines a lifecycle for it.
 */
public class LocalBackupSession implements Handler.Callback, BackupSession {
    static final String LOG_TAG = "LocalBackupSession";
    static final String STRING_FORMAT = "{ started: %b, contactBackupFinished: %b, mediaBackupFinished: %b }";
    /**
     * Codes dispatched in handleMessage; WHAT_START_BACKUP and WHAT_TIMEOUT are posted by this
     * class itself.
     */
    static final int WHAT_START_BACKUP = 1;
    static final int WHAT_MEDIA_BACKUP_FINISHED = 2;
    static final int WHAT_CONTACTS_BACKUP_FINISHED = 3;
    static final int WHAT_TIMEOUT = 4;
    /**
     * One hour in milliseconds, 3,600,000, used as the delay of the WHAT_TIMEOUT message.
     */
    static final long SYNC_TIMEOUT_MILLS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
    private final int flags;
    private final Context context;
    private final Log log;
    private final Handler handler;
    private final BackUpLauncher backupLauncher;
    private final LooperUtils looperUtils;
    private final RemoteBackupSession.Factory remoteBackupSessionFactory;
    private final MessengerFactory messengerFactory;
    private final PreferenceManager preferenceManager;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;
    /**
     * Atomic, so only one start call can win; the two finished flags are plain fields that
     * evaluateState reads.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private boolean contactBackupFinished;
    private boolean mediaBackupFinished;

    @AssistedInject
    public LocalBackupSession(Context context, Log log, BackUpLauncher backupLauncher,
                       LooperUtils looperUtils, HandlerFactory handlerFactory,
                       RemoteBackupSession.Factory remoteBackupSessionFactory,
                       MessengerFactory messengerFactory, @Assisted @NonNull Looper backupSessionLooper, @Assisted int flags,
                       PreferenceManager preferenceManager, Provider<ApiConfigManager> apiConfigManagerProvider,
                       Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
        this.flags = flags;
        this.context = context;
        this.log = log;
        this.backupLauncher = backupLauncher;
        // The handler uses this object as its callback, so messages sent to it reach handleMessage
        // on the given looper's thread.
        this.handler = handlerFactory.create(backupSessionLooper, this);
        this.looperUtils = looperUtils;
        this.remoteBackupSessionFactory = remoteBackupSessionFactory;
        this.messengerFactory = messengerFactory;
        this.preferenceManager = preferenceManager;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    }

    @Override
    public void contactsBackupFinished() {
        log.i(LOG_TAG, "contactsBackupFinished(), state==%s", this);
        contactBackupFinished = true;
        evaluateState();
    }

    public void evaluateState() {
        log.i(LOG_TAG, "evaluateState(), state==%s", this);
        // Checked independently of progress: a deactivated or government account ends the session
        // even when neither backup has finished.
        if (preferenceManager.readDvAccountDeactivated() || apiConfigManagerProvider.get().isGovtAccount()) {
            handler.getLooper().quit();
            backupLauncher.clearSessionOnBackupCompleted(); // Clear the backup session
        }
        // For example, after media finishes alone the flags read false and true, and nothing
        // quits; the later contacts call makes both true and ends the loop.
        if (contactBackupFinished && mediaBackupFinished) {
            handler.getLooper().quit();
            backupLauncher.clearSessionOnBackupCompleted(); // Clear the backup session
        }
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Returning false for an unknown code lets the Handler's own handleMessage deal with it,
        // per the Handler.Callback contract.
        boolean handled = true;
        switch (msg.what) {
            case WHAT_CONTACTS_BACKUP_FINISHED:
                contactsBackupFinished();
                break;
            case WHAT_MEDIA_BACKUP_FINISHED:
                mediaBackupFinished();
                break;
            case WHAT_START_BACKUP:
                backgroundUploadAnalyticsProvider.get().setUploadStartTime(System.currentTimeMillis());
                backupLauncher.start(context, newRemoteBackupSession());
                // Queued after the launch. If the looper quits first, quit discards this pending
                // message and the timeout never fires.
                handler.sendEmptyMessageDelayed(WHAT_TIMEOUT, SYNC_TIMEOUT_MILLS);
                break;
            case WHAT_TIMEOUT:
                log.i(LOG_TAG, "timeout, aborting sync, state==%s", this);
                // Unlike evaluateState, the timeout only quits the looper and does not clear the
                // launcher session.
                handler.getLooper().quit();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void mediaBackupFinished() {
        log.i(LOG_TAG, "mediaBackupFinished(), state==%s", this);
        mediaBackupFinished = true;
        evaluateState();
    }

    @Override
    public void mmBackupFinished() {
    }

    public RemoteBackupSession newRemoteBackupSession() {
        // Each call builds a new remote session with the same flags and a new messenger wrapping
        // this handler.
        return remoteBackupSessionFactory.create(messengerFactory.create(handler), flags);
    }

    public void start() {
        log.i(LOG_TAG, "start(), state==%s", this);
        // compareAndSet lets only the first caller proceed; any later call throws
        // IllegalStateException.
        if (started.compareAndSet(false, true)) {
            // Queued before loop is entered, so the message waits until the loop runs; loop then
            // blocks until the looper quits.
            handler.sendEmptyMessage(WHAT_START_BACKUP);
            looperUtils.loop();
        } else {
            throw new IllegalStateException("already started");
        }
    }

    @Override
    public String toString() {
        // Supplies the state==%s text in this class's log lines: the started flag and both
        // finished flags.
        return ComposeUtils.appendBoolAndString(
                new StringBuilder("{ started: ")
                        .append(started.get())
                        .append(", contactBackupFinished: ")
                        .append(contactBackupFinished)
                        .append(", mediaBackupFinished: "),
                mediaBackupFinished,
                " }");
    }

    /**
     * Dagger assisted factory: callers supply the looper and the flags, and the other constructor
     * arguments are injected.
     */
    @AssistedFactory
    public interface Factory {
        LocalBackupSession create(@NonNull Looper backupSessionLooper, int flags);
    }
}
