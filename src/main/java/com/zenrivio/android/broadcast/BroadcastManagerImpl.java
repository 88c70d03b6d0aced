/*
 * Keeps broadcast entries keyed by port name and delivers intents to the subscriptions registered
 * on them. Entries come from two places: manifest receivers that carry entry meta-data, read
 * lazily the first time a lock-holding method runs, and ports first used by registerReceiver.
 * Registration agents added during inflation are run once in initialize and then dropped. For
 * dynamic entries, the manifest component is enabled or disabled as the entry gains its first
 * subscription or loses its last. sendBroadcast takes a snapshot of the subscriptions under the
 * mEntries lock and posts a DispatchTask to the UI thread. That task delivers in priority order
 * and calls the result receiver last.
 */
package com.zenrivio.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.android.utils.Reflection;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

/**
 * Broadcast manager which dispatches broadcasts to registered subscriptions.
 */
public class BroadcastManagerImpl extends GenericDelegable
        implements BroadcastManager, Inflater.Parent<Object> {
    /** Log tag */
    private static final String TAG = "BroadcastManagerImpl";

    /** Manifest meta-data key listing the entry names */
    private static final String META_KEY_ENTRY = "mfe.bc.name";

    /** Manifest meta-data key for the ordered flag */
    private static final String META_KEY_ORDERED = "mfe.bc.ordered";

    /** Manifest meta-data key for the dynamic flag */
    private static final String META_KEY_DYNAMIC = "mfe.bc.dynamic";

    /** Broadcast entries */
    private final Collection<BroadcastEntry> mEntries = new LinkedList<BroadcastEntry>();

    /** Entries by name */
    private final Map<String, BroadcastEntry> mName2Entry = new HashMap<String, BroadcastEntry>();

    /** Registration agents loaded on initialization */
    private final Collection<RegistrationAgent> mAgents = new LinkedList<RegistrationAgent>();



    /** Constructor */
    public BroadcastManagerImpl(final Context context) {
        super(context);
    }

    /**
     * Agents register their receivers before super.initialize runs, and the list is cleared
     * afterwards so each agent loads only once.
     */
    @Override
    public void initialize() {
        for ( final RegistrationAgent agent : mAgents ) {
            agent.load(this);
        }
        mAgents.clear();
        super.initialize();
    }

    /**
     * Accepts only RegistrationAgent children; any other inflated item is logged and ignored.
     */
    @Override
    public void addItem(final Object item) {
        initializationCheck(false);
        if (item instanceof RegistrationAgent) {
            mAgents.add((RegistrationAgent)item);
        }
        else {
            McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
        }
    }

    @Override
    public void onFinishInflate() {

    }

    @Override
    public String getName() {
        return "mfe.bc";
    }

    @Override
    public void registerReceiver(final String port, final BroadcastReceiver receiver, final IntentFilter filter) {
        addSubscription(port, new InstanceSubscription(receiver, filter));
    }

    @Override
    public void unregisterReceiver(final BroadcastReceiver receiver) {
        // The filter is irrelevant here, because removal matches on the key alone, which for an
        // instance subscription is the receiver object.
        removeSubscription(new InstanceSubscription(receiver, null));
    }

    @Override
    public void registerReceiver(final String port, final String receiver, final IntentFilter filter) {
        addSubscription(port, new ClassSubscription(receiver, filter));
    }

    @Override
    public void unregisterReceiver(final String receiver) {
        // Removes every class subscription with this class name, whatever filter it was registered
        // with.
        removeSubscription(new ClassSubscription(receiver, null));
    }

    private void addSubscription(final String port, final Subscription subscription) {
        synchronized (mEntries) {
            // The manifest must be scanned before a port is added, because the scan only runs
            // while mEntries is empty and a dynamically created entry would otherwise stop it for
            // good.
            ensureManifestEntriesLocked();
            BroadcastEntry entry = mName2Entry.get(port);
            if (entry == null) {
                // A port with no manifest receiver gets an entry with no component, dynamic false
                // and no ordered override, so it never touches the PackageManager.
                entry = new BroadcastEntry(null, true, false, null);

                mEntries.add(entry);
                mName2Entry.put(port, entry);
            }
            // When add returns 1 on a dynamic entry, its manifest component is switched on;
            // removeSubscription and sendBroadcast switch it off again.
            if (1 == entry.subscriptions.add(subscription)) {
                if (entry.dynamic) {
                    enableEntryComponentLocked(entry.componentName, entry.enabledInManifest, true);
                }
            }
            McLog.INSTANCE.d(TAG, "addSubscription: " + port + ", " + entry+ ", " + subscription);
        }
    }

    /**
     * Sets the enabled state of a manifest component.
     *
     * @param componentName     - Component class name
     * @param enabledInManifest - Enabled state declared in the manifest
     * @param active            - Whether the component should be active
     */
    private void enableEntryComponentLocked(final String componentName, final boolean enabledInManifest, final boolean active) {
        final ComponentName cn = new ComponentName(getContext().getPackageName(), componentName);
        // Chooses DEFAULT when the wanted state equals the manifest's own, which drops any
        // override. Otherwise it forces ENABLED or DISABLED: for example, enabledInManifest false
        // gives ENABLED when active and DEFAULT when inactive.
        final int setting =
                active == enabledInManifest ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT :
                        active ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        // Writes only when the stored setting differs, so repeated toggles with the same state
        // cost a read and no change; DONT_KILL_APP keeps the app process alive across the change.
        if (setting != getContext().getPackageManager().getComponentEnabledSetting(cn))
        {
            getContext().getPackageManager().setComponentEnabledSetting(cn,
                    setting, PackageManager.DONT_KILL_APP);
            McLog.INSTANCE.d(TAG, "set component[" + componentName + "] to [" + active + "]");
        }
    }

    private void ensureManifestEntriesLocked() {
        // Runs only while no entry exists; the null placeholder added below keeps it from running
        // again even when the manifest holds no entries.
        if (mEntries.isEmpty()) {
            try {
                // Disabled components are included because dynamic entries are expected to be
                // disabled until something subscribes.
                final ActivityInfo[] infos = getContext().getPackageManager().getPackageInfo(
                        getContext().getPackageName(),
                        PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_META_DATA | PackageManager.GET_RECEIVERS).receivers;
                for ( final ActivityInfo info : infos ) {
                    if (info.metaData != null) {
                        final String entry = info.metaData.getString(META_KEY_ENTRY);
                        if(!TextUtils.isEmpty(entry)) {
                            // The ordered flag stays null when the key is missing, which lets the
                            // sender's ordered argument stand in sendBroadcast. A dynamic flag
                            // defaults to true when its key is missing.
                            final Boolean ordered = info.metaData.containsKey(META_KEY_ORDERED) ?
                                    info.metaData.getBoolean(META_KEY_ORDERED) :
                                    null;
                            final boolean dynamic = info.metaData.getBoolean(META_KEY_DYNAMIC, true);
                            final BroadcastEntry item = new BroadcastEntry(info.name, info.enabled, dynamic, ordered);
                            mEntries.add(item);
                            // Each entry is reachable by its receiver class name and by every name
                            // in the meta-data value.
                            mName2Entry.put(info.name, item);
                            {
                                // Names are split on '|' and trimmed, and blanks are dropped: "a |
                                // b |" maps keys "a" and "b" to this entry.
                                final String[] names = entry.split("\\|");
                                for ( final String name : names ) {
                                    final String transformedName = name.trim();
                                    if (transformedName.length() > 0) {
                                        mName2Entry.put(transformedName, item);
                                    }
                                }
                            }
                            McLog.INSTANCE.d(TAG, "Added manifest entry: [" + entry + "], " + item);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure partway through keeps the entries read so far; the placeholder is
                // added only if none were read.
                McLog.INSTANCE.w(TAG, e, "loadEntriesFromManifest()");
            }

            // Placeholder so the manifest is not scanned again
            if (mEntries.isEmpty()) {
                mEntries.add(null);
            }
        }
    }

    /**
     * Removes every subscription with the same key from all entries.
     *
     * @param subscription - Subscription providing the key to remove
     */
    private void removeSubscription(final Subscription subscription) {
        // Read outside the lock; for class subscriptions the key is the class name and for
        // instance subscriptions it is the receiver object.
        final Object possibleKey = subscription.getKey();

        synchronized (mEntries) {
            for ( final BroadcastEntry entry : mEntries ) {
                // Skips the placeholder added by ensureManifestEntriesLocked.
                if ( entry == null ) {
                    continue;
                }
                boolean result = false;
                // Iterates a snapshot so removals inside the loop do not disturb the iteration;
                // every subscription with an equal key is removed, not only the first.
                for ( final Subscription s : entry.subscriptions.getSnapshot() ) {
                    if ( s.getKey().equals(possibleKey) ) {
                        // Only the last removal in an entry decides result; when remove returns 0,
                        // a dynamic entry's component is disabled below.
                        result = 0 == entry.subscriptions.remove(s);
                        McLog.INSTANCE.d(TAG, "removeSubscription: " + entry + ", " + s);
                    }
                }
                if (result && entry.dynamic) {
                    enableEntryComponentLocked(entry.componentName, entry.enabledInManifest, false);
                }
            }
        }
    }

    @Override
    public void sendBroadcast(final String port, final Intent intent, boolean ordered, final BroadcastReceiver resultReceiver) {
        McLog.INSTANCE.d(TAG, "sendBroadcast(" + port + ", " + intent.toUri(0) + ", " + ordered + ")");
        final Collection<Subscription> subscriptions;
        synchronized (mEntries) {
            ensureManifestEntriesLocked();
            final BroadcastEntry entry = mName2Entry.get(port);
            if (entry != null) {
                subscriptions = entry.subscriptions.getSnapshot();

                if (entry != null && entry.ordered != null) {
                    // A manifest ordered value overrides the caller's flag for this port.
                    ordered = entry.ordered;
                }
                if (subscriptions.isEmpty()) {
                    // A dynamic entry whose list is empty at send time has its component disabled.
                    if (entry.dynamic) {
                        enableEntryComponentLocked(entry.componentName, entry.enabledInManifest, false);
                    }
                    McLog.INSTANCE.d(TAG, "No subscriptions found.");
                }
            } else {
                McLog.INSTANCE.d(TAG, "No entries found.");
                subscriptions = Collections.emptyList();
            }

            // The task is posted even with no subscribers when a result receiver exists, so that
            // waiter is still called. With neither, nothing is posted and the broadcast is
            // dropped.
            if (!subscriptions.isEmpty() || resultReceiver != null) {
                UIThreadHandler.post(new DispatchTask(getContext(), intent, ordered, subscriptions, resultReceiver));
            }
        }
    }

    /**
     * Shared by all names that map to it in mName2Entry, so subscribing under any alias adds to
     * the same list.
     */
    public static final class BroadcastEntry {
        final SnapshotArrayList<Subscription> subscriptions;
        final String componentName;
        final boolean enabledInManifest;
        final boolean dynamic;
        final Boolean ordered;

        /** Constructor */
        public BroadcastEntry(final String componentInManifest, final boolean enabledInManifest, final boolean dynamic, final Boolean ordered) {
            // The comparator ranks higher filter priority first: with priorities 10 and 0, compare
            // returns -10, placing the 10 before the 0.
            this.subscriptions = new SnapshotArrayList<Subscription>(new Comparator<Subscription>() {
                @Override
                public int compare(final Subscription a, final Subscription b) {
                    return -(a.getPriority() - b.getPriority());
                }
            });
            this.componentName = componentInManifest;
            this.enabledInManifest = enabledInManifest;
            this.dynamic = dynamic;
            this.ordered = ordered;
        }

        @Override
        public final String toString() {
            return "BroadcastEntry { componentInManifest = " + componentName + ", enabledInManifest = " + enabledInManifest + ", dynamic = " + dynamic + ", ordered = " + ordered + " }";
        }
    }

    /**
     * Abstract base class for subscription operations.
     */
    public abstract static class Subscription {
        private final IntentFilter filter;

        /** Constructor */
        public Subscription(@Nullable final IntentFilter filter) {
            this.filter = filter;
        }

        /**
         * Returns the receiver that handles this subscription.
         *
         * @param context - Context
         * @return the receiver
         * @throws ClassNotFoundException if the receiver class cannot be found
         * @throws IllegalAccessException if the receiver class cannot be accessed
         * @throws InstantiationException if the receiver cannot be instantiated
         */
        public abstract BroadcastReceiver createReceiver(Context context)
                throws ClassNotFoundException, IllegalAccessException, InstantiationException;

        /**
         * Key identifying this subscription.
         *
         * @return the key
         */
        public abstract Object getKey();

        public final boolean matches(final Intent intent, final String resolvedType) {
            // A null filter matches every intent; otherwise IntentFilter.match returns a negative
            // code on mismatch, so any value of zero or more is a match.
            return filter == null || filter.match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(), intent.getCategories(), TAG) >= 0;
        }

        public final int getPriority() {
            // Subscriptions without a filter rank at priority 0.
            return filter != null ? filter.getPriority() : 0;
        }
    }

    /**
     * Subscription that instantiates the receiver by its class name.
     */
    public static final class ClassSubscription extends Subscription {
        private final String className;
        /**
         * Private, so class subscriptions are made only inside BroadcastManagerImpl, and removal
         * can build a key-only copy with a null filter.
         */
        private ClassSubscription(@NonNull final String className, @Nullable final IntentFilter filter) {
            super(filter);
            this.className = className;
        }

        @Override
        public final BroadcastReceiver createReceiver(final Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
            // Loads the class by name and creates a new instance through its no-argument
            // constructor on every delivery, so no state carries over between broadcasts.
            final Class<BroadcastReceiver> receiverClass =
                    (Class<BroadcastReceiver>)context.getClassLoader().loadClass(className);
            return receiverClass.newInstance();
        }

        @Override
        public final Object getKey() {
            return className;
        }

        @Override
        public final String toString() {
            return "ClassSubscription { mReceiverClass = " + className  + "}";
        }
    }

    /**
     * Subscription that holds a receiver instance.
     */
    public static final class InstanceSubscription extends Subscription {
        private final BroadcastReceiver receiver;

        /** Constructor */
        public InstanceSubscription(@NonNull final BroadcastReceiver receiver, @Nullable final IntentFilter filter) {
            super(filter);
            this.receiver = receiver;
        }

        @Override
        public final BroadcastReceiver createReceiver(final Context context) {
            // Returns the registered object itself, so one receiver instance handles every
            // delivery.
            return receiver;
        }

        @Override
        public final Object getKey() {
            return receiver;
        }

        @Override
        public final String toString() {
            return "InstanceSubscription { mReceiverInstance = " + receiver + "}";
        }
    }

    /**
     * Delivers a broadcast to the matching subscriptions on the main thread.
     */
    public static final class DispatchTask implements Runnable {
        private final Intent intent;
        /**
         * Keys of subscriptions already invoked by this task; a class registered with several
         * filters, as ManifestRegistrationAgent does, gets the intent only once.
         */
        private final HashSet delivered = new HashSet();
        private final String resolvedType;
        private final BroadcastReceiver resultReceiver;
        private final Context context;
        private final boolean ordered;
        private final BroadcastReceiver.PendingResult pendingResult;
        private final Collection<Subscription> subscriptions;

        /** Constructor */
        public DispatchTask(final Context context, final Intent intent, final boolean ordered, final Collection<Subscription> subscriptions, final BroadcastReceiver resultReceiver) {
            this.context = context;
            this.intent = intent;
            this.ordered = ordered;
            // The type is resolved once when the task is built and reused for every filter match.
            this.resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            this.pendingResult = newPendingResult();
            this.subscriptions = subscriptions;
            this.resultReceiver = resultReceiver;
        }

        /**
         * Builds a PendingResult through its hidden constructor by reflection and shares it across
         * all receivers of this task; on failure it returns null and receivers get no pending
         * result.
         */
        private static BroadcastReceiver.PendingResult newPendingResult() {
            try {
                @SuppressWarnings("UnnecessaryBoxing")
                final BroadcastReceiver.PendingResult pendingResult = Reflection.newInstance(
                        BroadcastReceiver.PendingResult.class,
                        new Class[] {int.class, String.class, Bundle.class, int.class, boolean.class, boolean.class, IBinder.class, int.class, int.class},
                        new Object[] {Integer.valueOf(-1), null, null, Integer.valueOf(1), Boolean.TRUE, Boolean.FALSE, null, Integer.valueOf(0), Integer.valueOf(0)});
                return pendingResult;
            } catch (Exception e) {
                McLog.INSTANCE.w(TAG, e, "newPendingResult()");
                return null;
            }
        }

        @MainThread
        @Override
        public void run() {
            McLog.INSTANCE.d(TAG, "Dispatch pending broadcast:" + intent.toUri(0));
            for (Subscription subscription : subscriptions) {
                // The key is recorded before delivery, so a receiver that throws is not tried
                // again through a later subscription with the same key.
                if (!delivered.contains(subscription.getKey()) && subscription.matches(intent, resolvedType)) {
                    delivered.add(subscription.getKey());
                    try {
                        McLog.INSTANCE.d(TAG, "Invoke subscription: " + subscription);
                        final BroadcastReceiver receiver = subscription.createReceiver(context);
                        deliver(receiver, context, intent, pendingResult);
                        // Only ordered dispatch stops at an abort; unordered dispatch ignores the
                        // flag.
                        if(ordered && receiver.getAbortBroadcast()) {
                            McLog.INSTANCE.d(TAG, "Broadcast aborted.");
                            break;
                        }
                    } catch (Exception e3) {
                        // A failing subscription, such as a class that cannot be loaded or built,
                        // is logged, and the remaining subscriptions still run.
                        McLog.INSTANCE.w(TAG, e3, "Invoke subscription");
                    }
                }
            }
            // Runs after the loop, even when a receiver aborted, so a waiting caller is always
            // called; exceptions here are not caught.
            if (resultReceiver != null) {
                McLog.INSTANCE.d(TAG, "Invoke result receiver: " + resultReceiver);
                deliver(resultReceiver, context, intent, pendingResult);
            }
        }

        private static void deliver(final BroadcastReceiver receiver, final Context context, final Intent intent, final BroadcastReceiver.PendingResult pendingResult) {
            if (pendingResult != null) {
                try {
                    // Attaching the pending result first gives the abort check in run a flag to
                    // read; if the call fails, onReceive still runs.
                    Reflection.invokeMethod(receiver, "setPendingResult", new Class[] {BroadcastReceiver.PendingResult.class}, pendingResult);
                } catch (Exception e2) {
                    McLog.INSTANCE.w(TAG, e2, "invokeReceiver()");
                }
            }
            receiver.onReceive(context, intent);
        }
    }
}
