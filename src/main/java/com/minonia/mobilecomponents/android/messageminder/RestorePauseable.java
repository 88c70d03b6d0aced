/*
 * Restores server-held messages and calls into the device's client message stores with a
 * producer-consumer scheme run by runRestore. Producers walk a MessageManager iterator newest
 * first and sort each wanted message: those with attachments go one by one to a bounded singles
 * queue, and the rest are grouped into packages for a second bounded queue. Consumers drain both
 * queues, skip messages whose server id already has a state entry, link or insert the rest, and
 * record state at once for singles or in bulk for each package. All threads share the cancel and
 * failure flags, the pause flag, the running counters and the lock monitor, and the last thread to
 * exit reports completion, cancellation or failure.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Intent;
import android.os.Build;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.exception.OSGDownloadException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler;
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks.RestorePauseHandler;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends the pausable transport and registers itself as that transport's callback. runRestore is
 * the entry point, and the setters below should be called before it, because producers read
 * sinceDate, allowAllNetworks, batteryState and the expected totals when they start.
 */
public class RestorePauseable extends PauseableTransport implements PauseableTransport.Callback {

    private static final String TAG = "RestorePauseable";

    // set while the restore is paused
    boolean restorePaused;

    /**
     * Held in one-element arrays so the anonymous cancelHandler and failureHandler below can read
     * the current value. setCancelled and setFailed write element zero, and every check in
     * producers and consumers goes through those handlers.
     */
    final boolean[] cancelled = { false };
    final boolean[] failed = { false };
    /**
     * Incremented in consumerRestore for each processed message of a listed type, whether it was
     * inserted, linked or skipped. The call count feeds the progress reports, and the SMS/MMS/RCS
     * total decides whether restoreStopped runs at the end.
     */
    final int[] numCallsRestored = { 0 };
    final int[] numSmsMmsRcsRestored = { 0 };
    /**
     * Number of consumers currently restoring a single message. It is read and changed only
     * through the synchronized methods below, and both producers and consumers compare it against
     * MAX_RESTORE_CONSUMER_THREADS - 1 to keep one consumer free for packages.
     */
    private int singlesQueueOperationsCounter;
    /**
     * Only tested for being non-zero. When either expected total is set, each producer sends an
     * initial progress report before it starts iterating.
     */
    private int expectedTotalCalls;
    private int expectedTotalMessages;
    /**
     * Passed to the message iterator and to the attachment download as well as used by every
     * thread's own check, so those calls can see a cancellation.
     */
    final CancelHandler cancelHandler = new CancelHandler() {
        @Override
        public boolean isCancelled() {
            return cancelled[0];
        }
    };

    final MessageManagerImpl.FailureHandler  failureHandler =  new MessageManagerImpl.FailureHandler() {

        @Override
        public boolean isFailed() {
            return failed[0];
        }
    };

    /**
     * Taken once at construction. It serves as the date in a producer's first UPDATING report when
     * that producer handles no calls under restoreNoMMCounters.
     */
    private Date todayDate = new Date();
    private final List<MessageType> messageTypes;
    private final String transactionId;
    private BatteryState batteryState;

    private final MmConfigurable mmConfigurable;          // message minder configurable
    private final MessagesService messagesService;        // holds the restore transfer state
    private final RcsFeatureVerifier rcsFeatureVerifier;  // needed to check if the device supports the RCS implementation
    private final LocalBroadcastManager localBroadcastManager; // needed to broadcast provider change events
    private final MessageManager messageManager;          // needed to obtain the message iterator and download attachments
    private final MmRestoreObserverStore mmRestoreObserverStore; // needed to notify listeners about restore
    private final Network network;                        // passed to the message iterator
    private final RestoreTimeRange restoreTimeRange;      // needed to update the restore date
    private final Map<MessageType, MessageTypeParameters> mMessageTypeParametersMap;  // needed for obtaining ClientMessageStore instances
    /**
     * Passed to the iterator with each producer's types and, under restoreNoMMCounters, also used
     * by isMessageOutsideTimeRange to end a producer early; when null, that early stop is off.
     */
    private Date sinceDate;                               // needed for filtering messages based on given period

    /**
     * Chooses between "Any" and "WiFi" in runRestore and is also passed to every message iterator.
     */
    private boolean allowAllNetworks;                     // needed to determine if restore is performed on wifi only


    public RestorePauseable(Log log,
                            Reachability reachability,
                            TelephonyState telephonyState,
                            BatteryState batteryState,
                            List<MessageType> messageTypes,
                            MessageManager messageManager,
                            MmConfigurable mmConfigurable,
                            MessagesService messagesService,
                            RcsFeatureVerifier rcsFeatureVerifier,
                            LocalBroadcastManager localBroadcastManager,
                            MmRestoreObserverStore mmRestoreObserverStore,
                            Network network,
                            RestoreTimeRange restoreTimeRange,
                            Map<MessageType, MessageTypeParameters> messageTypeParametersMap,
                            String transactionId, long idleWaitIntervalMs) {
        super(log, reachability, telephonyState, batteryState);
        this.messageTypes = messageTypes;
        this.transactionId = transactionId;
        this.batteryState = batteryState;
        this.mmConfigurable = mmConfigurable;
        this.messagesService = messagesService;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.localBroadcastManager = localBroadcastManager;
        this.messageManager = messageManager;
        this.mmRestoreObserverStore = mmRestoreObserverStore;
        this.network = network;
        this.restoreTimeRange = restoreTimeRange;
        mMessageTypeParametersMap = messageTypeParametersMap;
        // Registers this object as the parent's callback, so the Callback overrides below receive
        // the transport's events.
        baseCallback = this;
        int cpuNumbers = Runtime.getRuntime().availableProcessors();
        // A single-core device still gets two consumers; otherwise there is one consumer per core.
        // For example, 1 CPU gives 2 consumers and 4 CPUs give 4.
        MAX_RESTORE_CONSUMER_THREADS = cpuNumbers == 1 ? cpuNumbers + 1 : cpuNumbers;
        // Both queues hold twice the consumer count, for example 8 entries with 4 consumers. A
        // producer blocks in put once its target queue is full.
        QUEUE_SIZE = MAX_RESTORE_CONSUMER_THREADS * 2;
        // Upper bound for a consumer's idle wait on lock, so it re-checks the queues even if no
        // producer notifies it.
        LOCK_TIME = idleWaitIntervalMs;
    }

    /**
     * Producers notify waiting consumers about new items
     */
    private final Object lock = new Object();

    /**
     * Indicates that producers have finished adding restored messages
     */
    protected volatile boolean doneAddingToQueues;

    /**
     * Flag which indicates if restore should be performed only on Wifi network
     *
     * @param allowAllNetworks flag to indicate allowed network types
     */
    public void setAllowAllNetworks(boolean allowAllNetworks) {
        this.allowAllNetworks = allowAllNetworks;
    }

    /**
     * @param batteryState the battery state
     */
    public void setBatteryState(BatteryState batteryState) {
        // Replaces the state handed to message iterators that producers create after this call;
        // the parent keeps the value given to the constructor.
        this.batteryState = batteryState;
    }

    /**
     * @param expectedTotalCalls number of calls to restore
     */
    public void setExpectedTotalCalls(int expectedTotalCalls) {
        this.expectedTotalCalls = expectedTotalCalls;
    }

    /**
     * @param expectedTotalMessages number of messages to restore
     */
    public void setExpectedTotalMessages(int expectedTotalMessages) {
        this.expectedTotalMessages = expectedTotalMessages;
    }

    /**
     * Set by upper layer to cancel restore operation
     *
     * @param cancel parameter indicating if restore should be cancelled
     */
    public void setCancelled(boolean cancel) {
        // The flag is written before anyone is woken, so threads released by unlockAll see the
        // cancellation at their next check.
        cancelled[0] = cancel;
        if (cancel) {
            // Pause is cleared so that a consumer woken in its pause loop leaves the loop and
            // reaches the cancellation check instead of waiting again.
            restorePaused = false;
            unlockAll();               // unlock all threads if some are paused before cancelling
        }
    }

    /**
     * Set by upper layer to fail restore operation
     *
     * @param set parameter indicating if restore should be fail
     */
    public void setFailed(boolean set) {
        // Only sets the flag and wakes no thread, unlike setCancelled. Threads notice the failure
        // at their next check, and an idle consumer does so after its timed wait.
        failed[0] = set;
    }

    /**
     * Set by upper layer to filtrate restore data
     *
     * @param sinceDate the time for messages should be restored since than
     */
    public void setSinceDate(Date sinceDate) {
        this.sinceDate = sinceDate;
    }

    public boolean superResume(int reason) {
        // resume calls the parent through this method, so a subclass or test can replace just the
        // parent call while keeping the unlocking logic.
        return super.resume(reason);
    }

    /**
     * Check the logic whether consumers should stop waiting for an item
     */
    public void checkIfAnyProducerIsWorkingAndSetFalg() {
        // Called after each producer decrement. Once the count reaches zero, consumers may leave
        // their loop as soon as both queues are empty, and a later producer increment clears the
        // flag again.
        if (getProducersRunningCounter() == 0) {

            doneAddingToQueues = true;
        }
    }

    /**
     * Number of consumer threads
     */
    public final int MAX_RESTORE_CONSUMER_THREADS;

    /**
     * Max queues size: used both for singles and packages messages queues
     */
    public final int QUEUE_SIZE;

    /**
     * Consumer's timeout
     */
    final long LOCK_TIME;

    /**
     * Handed to every message iterator. isPaused reflects restorePaused, and setPausedNotification
     * reports PAUSED with the parent's pauseReason. doWait uses Object.wait, so its caller must
     * hold the monitor of getLockObject's object, which unlockAll also notifies.
     */
    final RestorePauseHandler pauseHandler  = new RestorePauseHandler() {

        Object lockObject = new Object();


        @Override
        public Object getLockObject() {
            return lockObject;
        }

        @Override
        public boolean isPaused() {
            return restorePaused;
        }

        @Override
        public void doWait() throws InterruptedException {
            lockObject.wait();
        }

        @Override
        public void setPausedNotification() {
            onRestoreFailed("PAUSED", pauseReason);
        }
    };
    /**
     * Producers currently running. A producer increments it when it starts and decrements it on
     * its normal, cancel and failure exits, and a count of zero sets doneAddingToQueues.
     */
    private final AtomicInteger producersRunningCounter = new AtomicInteger(0);

    /**
     * Number of consumers currently in progress
     */
    private final AtomicInteger consumersRunningCounter = new AtomicInteger(0);
    /**
     * Consumers waiting in the pause loop. unlockAll resets it to zero, so counting starts again
     * after each resume or cancel.
     */
    private final AtomicInteger consumersPausedCounter = new AtomicInteger(0);

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean continueOnAllowedNetworkChange() {
        return false;
    }

    /**
     * Callback hooks that take no action in this class.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void onRoamingStart() {

    }

    @Override
    public void onRoamingStop() {

    }

    @Override
    public void onBatteryLow() {

    }

    @Override
    public void onBatteryOk() {

    }

    @Override
    public void onPauseReasonChange(int reason, boolean resume) {
        log.d(TAG, "onPauseReasonChange reason: 0x%x isResume: %b", reason, resume);
    }

    @Override
    public boolean resume(int reason) {
        log.d(TAG, "resume reason: 0x%x", reason);
        // Consumers are woken only when the parent accepted the resume and a pause was active. A
        // refused resume leaves them waiting.
        boolean result = superResume(reason);
        log.d(TAG, "resume result: %b", result);
        if (result && restorePaused) {
            restorePaused = false;
            unlockAll();
        }

        return result;
    }

    @Override
    public boolean pause(int reason) {
        log.d(TAG, "pause reason: 0x%x", reason);
        boolean result = super.pause(reason);
        log.d(TAG, "pause result: %b", result);
        // The flag is set only when the parent accepted the pause. Consumers see it on their next
        // pass, and once no package waits they enter the pause loop on lock.
        if (result) {
            synchronized (this) {
                restorePaused = true;
            }
        }
        return result;
    }

    /**
     * Wakes up all waiting threads, e.g. when cancelled or resumed
     */
    public void unlockAll() {
        log.d(TAG, "unlockAll()");
        // The paused count is reset before the wake-up, so consumers that re-enter the pause loop
        // count themselves from zero and the all-paused notice can fire again.
        consumersPausedCounter.set(0);
        // Both monitors are notified: lock for consumers that are idle or paused in consumeQueues,
        // and the pause handler's object for whatever waits through doWait.
        synchronized (lock) {
            lock.notifyAll();
        }

        synchronized (pauseHandler.getLockObject()) {
            pauseHandler.getLockObject()
                    .notifyAll();
        }
    }

    /**
     * Runs restore producers and consumers threads for each message type
     *
     * @return always true
     */
    public boolean runRestore() {
        final int maxRestoreConsumerThreads = MAX_RESTORE_CONSUMER_THREADS;
        log.d(TAG, "MAX_RESTORE_CONSUMER_THREADS: %d", maxRestoreConsumerThreads);
        // The network rule is set before listenServices, which the finally block pairs with
        // forgetServices so the pairing holds even when invokeAll is interrupted.
        if (allowAllNetworks) {
            setAllowedNetwork("Any");
        } else {
            setAllowedNetwork("WiFi");
        }

        listenServices();
        // Reset before any task starts, so consumers do not leave at once just because an earlier
        // run ended with the flag set.
        doneAddingToQueues = false;

        ExecutorService executor = createExecutor();

        ArrayList<Callable<Void>> tasks = getTasks(createSinglesQueue(), createPackagesQueue(), maxRestoreConsumerThreads);

        try {
            // invokeAll blocks until every producer and consumer returns, so runRestore returns
            // only after the restore has completed, been cancelled or failed. Exceptions escaping
            // a task stay in the unread futures and are not thrown here.
            executor.invokeAll(tasks);
        } catch (InterruptedException e) {

            log.e(TAG, "InterruptedException from executor");
        } finally {
            executor.shutdown();
            forgetServices();
        }

        return true;
    }

    public ExecutorService createExecutor() {
        // One thread for each consumer plus one for each message type, so every task can run at
        // once even with one producer per type. For example, 4 consumers and 3 types give 7
        // threads.
        return Executors.newFixedThreadPool(MAX_RESTORE_CONSUMER_THREADS + messageTypes.size());
    }

    /**
     * Returns a raw list, so the same factory can build the task list and the type lists in
     * getTasks.
     */
    public ArrayList createArrayList() {
        return new ArrayList();
    }

    public BlockingQueue<Message> createSinglesQueue() {
        return new ArrayBlockingQueue<>(QUEUE_SIZE);
    }

    public BlockingQueue<ArrayList<Message>> createPackagesQueue() {
        return new ArrayBlockingQueue<>(QUEUE_SIZE);
    }

    public ArrayList<Callable<Void>> getTasks(BlockingQueue<Message> singlesQueue, BlockingQueue<ArrayList<Message>> packagesQueue, int maxRestoreConsumerThreads) {
        ArrayList<Callable<Void>> tasks = createArrayList();
        // With restoreNoMMCounters, one producer iterates a copy of all types together. Otherwise
        // each type gets its own producer with a one-element list, so SMS, MMS and CALL give three
        // producers, all feeding the same two queues.
        if (mmConfigurable.isFeatureEnabled("restoreNoMMCounters")) {
            log.d(TAG, "create one producer thread for all types");
            ArrayList<MessageType> messageTypes1 = createArrayList();
            for (int i = 0; i < messageTypes.size(); i++) {
                messageTypes1.add(messageTypes.get(i));
            }

            tasks.add(createProducer(singlesQueue, packagesQueue, messageTypes1));
        } else {
            log.d(TAG, "create seprate producer thread per type");
            for (int i = 0; i < messageTypes.size(); i++) {
                List<MessageType> types = createArrayList();
                types.add(messageTypes.get(i));
                tasks.add(createProducer(singlesQueue, packagesQueue, types));
            }
        }
        // Consumer ids start at 1 and appear only in log tags. Consumers follow the producers in
        // the task list.
        for (int i = 0; i < maxRestoreConsumerThreads; i++) {
            tasks.add(new Consumer(i + 1, singlesQueue, packagesQueue));
        }
        return tasks;
    }

    public Producer createProducer(BlockingQueue<Message> singlesQueue, BlockingQueue<ArrayList<Message>> packagesQueue, List<MessageType> messageTypes1) {
        return new Producer(singlesQueue, packagesQueue, messageTypes1);
    }

    public int getProducersRunningCounter() {
        return producersRunningCounter.get();
    }

    public void incrementProducersRunningCounter() {
        // Clears the done flag, so a producer that starts after another has already finished keeps
        // consumers in their loop.
        doneAddingToQueues = false;
        producersRunningCounter.incrementAndGet();
    }

    public void decrementProducersRunningCounter() {
        producersRunningCounter.decrementAndGet();
        checkIfAnyProducerIsWorkingAndSetFalg();
    }

    public int getConsumersRunningCounter() {
        return consumersRunningCounter.get();
    }

    public void incrementConsumersRunningCounter() {
        consumersRunningCounter.incrementAndGet();
    }

    public void decrementConsumersRunningCounter() {
        consumersRunningCounter.decrementAndGet();
    }

    public  synchronized void incrementSinglesQueueOperationsCounter() {

        singlesQueueOperationsCounter++;
    }

    public synchronized void decrementSinglesQueueOperationsCounter() {

        singlesQueueOperationsCounter--;
    }

    public synchronized int getSinglesQueueOperationsCounterValue() {

        return singlesQueueOperationsCounter;
    }

    /**
     * The emptiness check and take run under this object's monitor, which every caller of this
     * method and getNextMessagesPackage holds, so two consumers cannot both pass the check for the
     * last item. null means the queue was empty.
     */
    public Message getNextMessage(BlockingQueue<Message> singlesQueue) throws InterruptedException {
        synchronized (this) {
            if (singlesQueue.isEmpty()) {
                return null;
            }
            return singlesQueue.take();
        }
    }

    public ArrayList<Message> getNextMessagesPackage(BlockingQueue<ArrayList<Message>> packagesQueue) throws InterruptedException {
        synchronized (this) {
            if (packagesQueue.isEmpty()) {
                return null;
            }
            return packagesQueue.take();
        }
    }

    /**
     * Clears producer-consumer queues after cancelling, stopping or failing of restore operation
     *
     * @param singlesQueue   singlesQueue with restored messages
     * @param packagesQueue multiple queue with restored messages
     */
    private void clearQueues(BlockingQueue<Message> singlesQueue, BlockingQueue<ArrayList<Message>> packagesQueue) {

        // Clearing frees any producer blocked in put on a full queue and leaves nothing for
        // consumers to pick up after a cancel or failure.
        singlesQueue.clear();
        packagesQueue.clear();
    }

    /**
     * Compares the message's subtype string, ignoring case, against each enum value's toString. It
     * returns null when nothing matches or the string is null.
     */
    private MessageType.Subtype getSubtype(Message message) {
        for (MessageType.Subtype subtype : MessageType.Subtype.values()) {
            if (subtype.toString().equalsIgnoreCase(message.getSubType())) {
                return subtype;
            }
        }
        return null;
    }

    /**
     * Same case-insensitive lookup for the main type. A null result makes consumerRestore skip the
     * message as having no type.
     */
    private MessageType getType(Message message) {
        for (MessageType type : MessageType.values()) {
            if (type.toString().equalsIgnoreCase(message.getType())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Producers thread implementation
     */
    public class Producer implements Callable<Void> {

        final BlockingQueue<Message> singlesQueue;
        final BlockingQueue<ArrayList<Message>> packagesQueue;
        private final List<MessageType> producerMessageTypes;
        /**
         * Log tag followed by each of the producer's types and a trailing space.
         */
        private final String PRODUCER_TAG;
        final int packageSize;

        public Producer(BlockingQueue<Message> singlesQueue, BlockingQueue<ArrayList<Message>> packagesQueue, List<MessageType> producerMessageTypes) {

            this.singlesQueue = singlesQueue;
            this.packagesQueue = packagesQueue;
            this.producerMessageTypes = producerMessageTypes;
            String typesNames = "";
            if (producerMessageTypes != null) {
                for (int i = 0; i < producerMessageTypes.size(); i++) {
                    typesNames = typesNames + producerMessageTypes.get(i) + " ";
                }
            }
            PRODUCER_TAG = TAG + " Producer " + typesNames;
            // A configured page size above zero sets the package length; zero or a negative value
            // falls back to 40 messages.
            int messageListPageSize = getMessageListPageSizeFromApiConfig();
            if (messageListPageSize > 0) {
                packageSize = messageListPageSize;
            } else {
                packageSize = 40;
            }
        }

        @Override
        public Void call() {

            produceQueues();
            return null;
        }

        private void produceQueues() {

            // Counted before the first check, because producerOnCancel and producerOnError
            // decrement on their way out.
            incrementProducersRunningCounter();
            if (checkRestoreCancelOrFailure()) {
                return;
            }

            try {
                MessageManager.MessageIterator messageIterator = createMessageIterator();
                if (expectedTotalCalls != 0 || expectedTotalMessages != 0 || mmConfigurable.isFeatureEnabled("restoreNoMMCounters")) {
                    // A stub CALL message is used only to ask isRequiredMessageType whether this
                    // producer covers calls. A producer without calls under restoreNoMMCounters
                    // reports today's date with UPDATING; any other producer reports the current
                    // call count with IN_PROGRESS.
                    Message callMessage = new Message();
                    callMessage.setType(MessageType.CALL.toString());
                    if (mmConfigurable.isFeatureEnabled("restoreNoMMCounters") && !isRequiredMessageType(callMessage)) {
                        onRestoreProgress(todayDate, 0, "UPDATING");
                    } else {
                        onRestoreProgress(null, numCallsRestored[0], "IN_PROGRESS");
                    }
                }
                ArrayList<Message> messagesList = createMessageArrayList();
                while (messageIterator.hasNext()) {
                    if (checkRestoreCancelOrFailure()) {
                        return;
                    }
                    Message message;
                    try {
                        // An iterator error is logged and the step counts as a null message, which
                        // is skipped; the loop then asks hasNext again.
                        message = messageIterator.next(cancelHandler);
                    } catch (Exception e) {
                        log.e(PRODUCER_TAG, "exception in server message iterator", e);
                        message = null;
                    }
                    // The iterator returns messages newest first, so under restoreNoMMCounters the
                    // first message older than sinceDate ends this producer's work. The partial
                    // package is still queued after the loop.
                    if (isMessageOutsideTimeRange(message)) {
                        log.d(PRODUCER_TAG, "stop getting messages - time range reached");
                        break;
                    }
                    if (message != null && isRequiredMessageType(message)) {
                        log.d(PRODUCER_TAG, "message not null received: %s, sent: %s", message.getReceived(), message.getSent());
                        // Messages with attachments go one at a time to the singles queue; all
                        // others gather in messagesList until it reaches packageSize.
                        if (message.getAttachmentList() != null && message.getAttachmentList().size() > 0) {
                            // flush the pending package first when the singles queue is busy
                            if (messagesList.size() > 0 && getSinglesQueueOperationsCounterValue() >= MAX_RESTORE_CONSUMER_THREADS - 1) {
                                log.d(PRODUCER_TAG, "put package to queue");
                                ArrayList<Message> packageList = createMessageArrayList();
                                packageList.addAll(messagesList);
                                // A copy is queued, because messagesList is cleared and reused for
                                // the next package.
                                packagesQueue.put(packageList);
                                messagesList.clear();
                                synchronized (lock) {
                                    // notify wakes one consumer waiting on lock; the others still
                                    // wake when their LOCK_TIME wait ends.
                                    lock.notify();
                                }
                            }
                            log.d(PRODUCER_TAG, "put item to queue");
                            singlesQueue.put(message);
                            synchronized (lock) {
                                lock.notify();
                            }
                        } else {
                            log.d(PRODUCER_TAG, "put item to package (size: %d)", messagesList.size());
                            messagesList.add(message);
                        }
                    } else {
                        log.d(PRODUCER_TAG, "message NULL");
                    }
                    log.d(PRODUCER_TAG, "singlesQueueOperationsCounter: %d; messagesList.size(): %d", getSinglesQueueOperationsCounterValue(), messagesList.size());
                    // A package is handed on as soon as it is full, for example on the 40th plain
                    // message with the default size.
                    if (messagesList.size() == packageSize) {
                        log.d(PRODUCER_TAG, "put package to queue");
                        ArrayList<Message> packageList = createMessageArrayList();
                        packageList.addAll(messagesList);
                        packagesQueue.put(packageList);
                        messagesList.clear();
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                }
                // Leftovers smaller than packageSize are queued once the iterator is exhausted or
                // the time range is reached.
                if (messagesList.size() > 0) {
                    ArrayList<Message> packageList = createMessageArrayList();
                    packageList.addAll(messagesList);
                    packagesQueue.put(packageList);
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            } catch (InterruptedException e) {

                log.w(PRODUCER_TAG, "InterruptedException in producer", e);
                // Without a cancel or failure, an interrupt ends iteration and is then handled as
                // a normal finish below.
                if (checkRestoreCancelOrFailure()) {
                    return;
                }
            } catch (MessageException e) {

                log.w(PRODUCER_TAG, "MessageException in producer", e);
                // A message error here fails the whole restore. The check then runs
                // producerOnError, which decrements the counter and reports failure only if every
                // other thread has already exited.
                setFailed(true);
                if (checkRestoreCancelOrFailure()) {
                    return;
                }
            }

            log.d(PRODUCER_TAG, "restore finished");
            // The decrement may set doneAddingToQueues, and notifyAll wakes every idle consumer so
            // it can see the flag and drain what is left.
            decrementProducersRunningCounter();
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        private void producerOnCancel() {

            log.d(PRODUCER_TAG, "restore task cancelled");
            // The counter is decremented before notifying, so the listener check no longer counts
            // this producer. Only a thread that exits when both counters are zero sends the
            // cancellation notice.
            decrementProducersRunningCounter();
            clearQueues(singlesQueue, packagesQueue);
            notifyCancelListeners();
        }

        private void producerOnError() {

            log.d(PRODUCER_TAG, "restore task is failed");
            decrementProducersRunningCounter();
            clearQueues(singlesQueue, packagesQueue);
            notifyFailureListeners();
        }

        public boolean checkRestoreCancelOrFailure() {
            // Cancellation is checked before failure, so when both flags are set the thread takes
            // the cancel path.
            if (cancelHandler.isCancelled()) {
                producerOnCancel();
                return true;
            }

            if (failureHandler.isFailed()) {
                producerOnError();
                return true;
            }
            return false;
        }

        public ArrayList<Message> createMessageArrayList() {
            return new ArrayList<>();
        }

        public MessageManager.MessageIterator createMessageIterator() {
            // Passes the pause handler, network rule, battery state and transaction id along with
            // the types. Newest-first order is what lets isMessageOutsideTimeRange end the loop at
            // the first old message.
            return messageManager.getMessageIterator(producerMessageTypes, RestoreOrder.NEWEST_FIRST, sinceDate, pauseHandler,
                                                     allowAllNetworks, batteryState, network, transactionId);
        }

        public boolean isMessageOutsideTimeRange(Message message) {
            // Active only with restoreNoMMCounters and a non-null sinceDate. Incoming messages are
            // dated by received, others by sent. For example, a message received one day before
            // sinceDate gives a positive compareTo and returns true, while a missing date never
            // stops the producer.
            if (mmConfigurable.isFeatureEnabled("restoreNoMMCounters") && message != null && sinceDate != null) {
                Date messageDate;
                if (message.getDirection().equalsIgnoreCase(MessageDirection.IN.toString())) {
                    messageDate = message.getReceived();
                } else {
                    messageDate = message.getSent();
                }
                if (messageDate != null && sinceDate.compareTo(messageDate) > 0) {
                    return true;
                }
            }
            return false;
        }

        public boolean isRequiredMessageType(Message message) {
            // Compares the message's type string, ignoring case, against this producer's own types
            // only.
            for (MessageType type : producerMessageTypes) {
                if (type.toString().equalsIgnoreCase(message.getType())) {
                    log.d(TAG, "isRequiredMessageType: true; type:%s", message.getType());
                    return true;
                }
            }
            log.d(TAG, "isRequiredMessageType: false; type:%s", message.getType());
            return false;
        }
    }

    /**
     * Consumers thread implementation
     */
    public class Consumer implements Callable<Void> {

        final BlockingQueue<ArrayList<Message>> packagesQueue;
        final BlockingQueue<Message> singlesQueue;
        final int id;
        private final String CONSUMER_TAG;

        public Consumer(int id, BlockingQueue<Message> singlesQueue, BlockingQueue<ArrayList<Message>> packagesQueue) {

            this.singlesQueue = singlesQueue;
            this.packagesQueue = packagesQueue;
            this.id = id;
            CONSUMER_TAG = TAG + " Consumer " + id;
        }

        @Override
        public Void call() {

            consumeQueues();
            return null;
        }

        private void consumeQueues() {

            // Counted before the first check, because consumerOnCancel and consumerOnError
            // decrement on their way out.
            incrementConsumersRunningCounter();

            log.d(CONSUMER_TAG, "call doneAddingToQueues: %b queue.isEmpty(): %b", doneAddingToQueues, packagesQueue.isEmpty());

            if (checkRestoreCancelOrFailure()) {
                return;
            }

            // One state list per target store. States from a package gather here and are
            // bulk-saved after that package, so the lists are empty again before the next one.
            ArrayList<MessageState> messageStatesSmsList = createMessageStateList();
            ArrayList<MessageState> messageStatesMmsList = createMessageStateList();
            ArrayList<MessageState> imMsgStateList = createMessageStateList();
            ArrayList<MessageState> ftMsgStateList = createMessageStateList();
            ArrayList<MessageState> callMessageStateList = createMessageStateList();

            try {
                /*
                 * "doneAddingToQueues" signalises that producers stopped adding
                 *  "queue.isEmpty()" means that there is no items to proccess at the moment,
                 *   but producers still adding items to queue
                 */
                while ((!doneAddingToQueues) || (!packagesQueue.isEmpty()) || (!singlesQueue.isEmpty())) {
                    log.d(CONSUMER_TAG, "try to get item from queue; doneAddingToQueues: %s, packagesQueue: %d, singlesQueue: %d", doneAddingToQueues, packagesQueue.size(), singlesQueue.size());

                    if (checkRestoreCancelOrFailure()) {
                        return;
                    }
                    boolean isPaused = false;
                    // Pause is read under lock. While paused, a consumer takes no single but still
                    // processes a waiting package; only when no package waits does it reach the
                    // pause loop.
                    if (pauseHandler != null) {
                        synchronized (lock) {
                            isPaused = pauseHandler.isPaused();
                        }
                    }
                    log.d(CONSUMER_TAG, "consumeQueues singlesQueueOperationsCounter: %d; is paused: %b", getSinglesQueueOperationsCounterValue(), isPaused);
                    // A single is taken when fewer than MAX_RESTORE_CONSUMER_THREADS - 1 consumers
                    // already work on singles, or when no package waits. With 4 consumers and 3 of
                    // them busy on singles, a fourth turns to a waiting package instead.
                    if (!isPaused && !singlesQueue.isEmpty() && (getSinglesQueueOperationsCounterValue() < MAX_RESTORE_CONSUMER_THREADS - 1 || packagesQueue.isEmpty())) {
                        Message message = getNextMessage(singlesQueue);
                        if (message != null) {
                            log.d(CONSUMER_TAG, "item processing from singles queue");
                            // The counter brackets the restore of the single, so producers and
                            // other consumers see how many consumers are tied up with attachment
                            // messages.
                            incrementSinglesQueueOperationsCounter();
                            // Singles pass false, so consumerRestore writes their state directly
                            // instead of returning it for bulk saving.
                            consumerRestore(message, false);
                            decrementSinglesQueueOperationsCounter();
                        } else {
                            log.d(CONSUMER_TAG, "wait Q not empty, but no item");
                        }
                    } else if (!packagesQueue.isEmpty()) {
                        ArrayList<Message> messagesList = getNextMessagesPackage(packagesQueue);
                        if (messagesList != null) {
                            log.d(CONSUMER_TAG, "package (size: %d) processing", messagesList.size());
                            for (int i = 0; i < messagesList.size(); i++) {
                                // Cancel and failure are checked between messages, so a long
                                // package stops after the current message.
                                if (checkRestoreCancelOrFailure()) {
                                    return;
                                }
                                Message message = messagesList.get(i);
                                if (message != null) {
                                    log.d(CONSUMER_TAG, "item processing");
                                    MessageToSave messageToSave = consumerRestore(message, true);
                                    if (messageToSave != null) {
                                        addMessageToList(messageStatesSmsList, messageStatesMmsList, imMsgStateList, ftMsgStateList, callMessageStateList, message, messageToSave);
                                    }
                                }
                            }
                            messagesList.clear();

                            // All states gathered for this package are bulk-saved per store before
                            // the next item is taken.
                            addToMessageStateStore(messageStatesSmsList, messageStatesMmsList, imMsgStateList, ftMsgStateList, callMessageStateList);
                        } else {
                            log.d(CONSUMER_TAG, "wait Q not empty, but no item");
                        }
                    } else {
                        if (pauseHandler != null) {
                            synchronized (lock) {
                                // Each pass counts this consumer as paused, and when that count
                                // equals the running consumers the PAUSED notice goes out. The
                                // consumer then waits until unlockAll, a producer's notify or an
                                // interrupt, and re-checks the pause flag.
                                while (pauseHandler.isPaused()) {
                                    try {
                                        log.d(CONSUMER_TAG, "paused");
                                        consumersPausedCounter.incrementAndGet();
                                        if (consumersPausedCounter.get() == consumersRunningCounter.get()) {
                                            pauseHandler.setPausedNotification();
                                        }
                                        lock.wait();
                                    } catch (InterruptedException e) {
                                        log.d(CONSUMER_TAG, "interrupted");
                                        break;
                                    }
                                }
                            }
                        }

                        log.d(CONSUMER_TAG, "wait Q empty");
                        synchronized (lock) {
                            // A timed wait, so an idle consumer re-checks the loop condition at
                            // least every LOCK_TIME milliseconds even without a notify.
                            lock.wait(LOCK_TIME);
                        }
                    }
                }
            } catch (InterruptedException e) {

                log.d(CONSUMER_TAG, "InterruptedException");
                // An interrupt without a cancel or failure ends the loop and is handled as a
                // normal finish below, even if the queues still hold items.
                if (checkRestoreCancelOrFailure()) {
                    return;
                }

            } catch (Exception e) {

                log.e(CONSUMER_TAG, "Exception", e);
                // Any other error, including a NotDefaultSmsAppException rethrown by
                // consumerRestore, fails the whole restore so the other threads stop at their next
                // check.
                setFailed(true);
                consumerOnError();
                return;
            }

            // Re-checked after the loop, so a cancel or failure that arrived during the last item
            // is reported instead of a completion.
            if (checkRestoreCancelOrFailure()) {
                return;
            }

            log.d(CONSUMER_TAG, "finish");

            decrementConsumersRunningCounter();
            log.d(CONSUMER_TAG, "consumersRunningCounter: %d", getConsumersRunningCounter());
            // Only the consumer that brings the running count to zero runs the completion steps. A
            // failing restoreStopped is only logged, and completion is still reported before the
            // state databases are closed.
            if (getConsumersRunningCounter() == 0) {
                try {
                    restoreStopped(numSmsMmsRcsRestored[0]);
                } catch (MessageException e) {

                    log.e(CONSUMER_TAG, "Exception in restoreStopped call after restore finished", e);
                }
                onRestoreComplete();
                closeMessageStateDatabases();
                syncMessagingAppIfNeeded();
                log.v(CONSUMER_TAG, "Restore task completed");
            }
        }

        public boolean checkRestoreCancelOrFailure() {
            if (cancelHandler.isCancelled()) {
                consumerOnCancel();
                return true;
            }

            if (failureHandler.isFailed()) {
                consumerOnError();
                return true;
            }
            return false;
        }

        private void syncMessagingAppIfNeeded() {

            // Sent only when SMS, MMS or RCS was restored; a call-only restore sends no broadcast.
            if (messageTypes.contains(MessageType.SMS) || messageTypes.contains(MessageType.MMS) || messageTypes.contains(MessageType.RCS)) {
                log.d(TAG, "syncing Messaging App");
                localBroadcastManager.sendBroadcast(new Intent("android.provider.action.EXTERNAL_PROVIDER_CHANGE"));
            }
        }

        public void closeMessageStateDatabases() {
            // Closes the state store of every requested type, which relies on each type having an
            // entry in the parameters map.
            for (int i = 0; i < messageTypes.size(); i++) {
                MessageTypeParameters messageTypeParameters = getMessageTypeParameters(messageTypes.get(i));
                MessageStateStore messageStateStore = messageTypeParameters.getMessageStateStore();
                messageStateStore.closeDatabase();
            }
        }

        private void consumerOnError() {

            log.v(CONSUMER_TAG, "Restore task is failed");
            // Same order as the producer's handler: decrement first, clear both queues, then
            // notify, which reports only when both counters are zero.
            decrementConsumersRunningCounter();
            clearQueues(singlesQueue, packagesQueue);
            notifyFailureListeners();
        }

        private void consumerOnCancel() {

            log.v(CONSUMER_TAG, "Restore task cancelled");
            decrementConsumersRunningCounter();
            clearQueues(singlesQueue, packagesQueue);
            notifyCancelListeners();
        }

        public ArrayList<MessageState> createMessageStateList() {
            return new ArrayList<>();
        }

        public void addMessageToList(ArrayList<MessageState> messageStatesSmsList, ArrayList<MessageState> messageStatesMmsList, ArrayList<MessageState> imMsgStateList, ArrayList<MessageState> ftMsgStateList, ArrayList<MessageState> callMessageStateList, Message message, MessageToSave messageToSave) throws MessageException {
            // Picks the bulk list from the type and subtype carried by messageToSave; for example,
            // an SMS state goes to the SMS list and a CALL state to the call list.
            if (MessageType.SMS == messageToSave.getMessageType()) {
                messageStatesSmsList.add(messageToSave.getMessageState());
            } else if (MessageType.MMS == messageToSave.getMessageType()) {
                messageStatesMmsList.add(messageToSave.getMessageState());
            } else if (MessageType.RCS == messageToSave.getMessageType()) {
                // RCS states go to the RCS lists only when the device supports RCS. Otherwise an
                // IM goes to the MMS list for a group chat and to the SMS list if not, and an FT
                // always goes to MMS. Other RCS subtypes are not added to any list.
                if (MessageType.Subtype.IM == messageToSave.getMessageSubtype()) {
                    if (isDeviceSupportedMethodWrapper()) {
                        imMsgStateList.add(messageToSave.getMessageState());
                    } else {
                        if (isGroupChatMessageMethodWrapper(message)) {
                            messageStatesMmsList.add(messageToSave.getMessageState());
                        } else {
                            messageStatesSmsList.add(messageToSave.getMessageState());
                        }
                    }
                } else if (MessageType.Subtype.FT == messageToSave.getMessageSubtype()) {
                    if (isDeviceSupportedMethodWrapper()) {
                        ftMsgStateList.add(messageToSave.getMessageState());
                    } else {
                        messageStatesMmsList.add(messageToSave.getMessageState());
                    }
                }
            } else if (MessageType.CALL == messageToSave.getMessageType()) {
                callMessageStateList.add(messageToSave.getMessageState());
            }
        }

        public void addToMessageStateStore(ArrayList<MessageState> messageStatesSmsList, ArrayList<MessageState> messageStatesMmsList, ArrayList<MessageState> imMsgStateList, ArrayList<MessageState> ftMsgStateList, ArrayList<MessageState> callMessageStateList) {
            // Each non-empty list is bulk-saved into the state store of its type, with IM and FT
            // both going into the RCS store. A failed insert is only logged, and the finally
            // clears the list either way, so those states are not retried.
            if (!messageStatesSmsList.isEmpty()) {
                log.d(CONSUMER_TAG, "bulk save SMS");
                try {

                    MessageTypeParameters messageTypeParameters = mMessageTypeParametersMap.get(MessageType.SMS);
                    MessageStateStore messageStateStore = messageTypeParameters.getMessageStateStore();
                    messageStateStore.addBulk(messageStatesSmsList);
                } catch (MessageException messageException) {
                    log.e(CONSUMER_TAG, "Exception in SMS bulk insert to messages state database", messageException);
                } finally {
                    messageStatesSmsList.clear();
                }
            }

            if (!messageStatesMmsList.isEmpty()) {
                log.d(CONSUMER_TAG, "bulk save MMS");
                try {

                    MessageTypeParameters messageTypeParameters1 = mMessageTypeParametersMap.get(MessageType.MMS);
                    MessageStateStore messageStateStore1 = messageTypeParameters1.getMessageStateStore();
                    messageStateStore1.addBulk(messageStatesMmsList);
                } catch (MessageException messageException) {
                    log.e(CONSUMER_TAG, "Exception in MMS bulk insert to messages state database", messageException);
                } finally {
                    messageStatesMmsList.clear();
                }
            }

            if (!imMsgStateList.isEmpty()) {
                log.d(CONSUMER_TAG, "bulk save RCS IM");
                try {

                    MessageTypeParameters messageTypeParameters = mMessageTypeParametersMap.get(MessageType.RCS);
                    MessageStateStore messageStateStore = messageTypeParameters.getMessageStateStore();
                    messageStateStore.addBulk(imMsgStateList);
                } catch (MessageException messageException) {
                    log.e(CONSUMER_TAG, "Exception in RCS IM bulk insert to messages state database", messageException);
                } finally {
                    imMsgStateList.clear();
                }
            }

            if (!ftMsgStateList.isEmpty()) {
                log.d(CONSUMER_TAG, "bulk save RCS FT");
                try {

                    MessageTypeParameters messageTypeParameters = mMessageTypeParametersMap.get(MessageType.RCS);
                    MessageStateStore messageStateStore = messageTypeParameters.getMessageStateStore();
                    messageStateStore.addBulk(ftMsgStateList);
                } catch (MessageException messageException) {
                    log.e(CONSUMER_TAG, "Exception in RCS FT bulk insert to messages state database", messageException);
                } finally {
                    ftMsgStateList.clear();
                }
            }

            if (!callMessageStateList.isEmpty()) {
                log.d(CONSUMER_TAG, "bulk save CALL");
                try {

                    MessageTypeParameters messageTypeParameters = mMessageTypeParametersMap.get(MessageType.CALL);
                    MessageStateStore messageStateStore = messageTypeParameters.getMessageStateStore();
                    messageStateStore.addBulk(callMessageStateList);
                } catch (MessageException messageException) {
                    log.e(CONSUMER_TAG, "Exception in calls bulk insert to messages state database", messageException);
                } finally {
                    callMessageStateList.clear();
                }
            }
        }

        /**
         * Returns a MessageToSave only when addToStateDAO is true and a new state was built;
         * otherwise the state is written directly or nothing is saved. A message whose type is not
         * in messageTypes, whose native type cannot be read, or that cannot be translated returns
         * null without being counted.
         */
        public MessageToSave consumerRestore(Message message, boolean addToStateDAO) throws NotDefaultSmsAppException {

            try {
                MessageType type = getType(message);
                MessageType.Subtype subtype;
                // A null type, from an unmatched type string, also fails this check.
                if (messageTypes.contains(type)) {
                    String nativeMessageType;
                    try {
                        nativeMessageType = getMessageTypeParameters(type).getClientMessageStore().getMessageType(message);
                    } catch (MessageException e) {
                        log.e(CONSUMER_TAG, "Exception while getting native message type - ignore message and restore next", e);
                        return null;
                    }
                    Object[] objects = new Object[2];
                    objects[0] = type;
                    subtype = getSubtype(message);
                    objects[1] = subtype;
                    log.d(CONSUMER_TAG, "Restoring type: %s - subtype: %s", objects);
                    MessageToSave messageToSave = null;
                    // Calls skip the native-type check; every other type passes only when
                    // isProperMessageType accepts its native type.
                    if (MessageType.CALL == type || isProperMessageType(type, nativeMessageType)) {
                        List<MessageStoreWrapper> messageStoreWrapperList = new ArrayList<>();
                        try {
                            // On an RCS-capable device from Android R on, the equivalent store is
                            // listed first with addToStateStore false and the type's own store
                            // last with true. The message is written to both, and for singles only
                            // the primary entry stores its state directly.
                            ClientMessageStore clientMessageStore = getEquivalentClientMessageStoreIfNecessary(message, type, subtype);
                            if (isRCSEquivalentMessageStoreRequired(type)) {
                                ClientMessageStore equivClientMessageStore = getRCSEquivalentClientMessageStore(message, subtype, clientMessageStore);
                                messageStoreWrapperList.add(new MessageStoreWrapper(equivClientMessageStore, equivClientMessageStore.translateIfNecessary(message), false));
                            }
                            messageStoreWrapperList.add(new MessageStoreWrapper(clientMessageStore, clientMessageStore.translateIfNecessary(message), true));
                        } catch (MessageException e) {
                            log.e(CONSUMER_TAG, "The message couldn't be translated: ", e);
                            return null;
                        }

                        for (MessageStoreWrapper wrapper : messageStoreWrapperList) {
                            ClientMessageStore msgStore = wrapper.getClientMessageStore();
                            Message msg = wrapper.getMessage();
                            boolean addToStateDB = wrapper.isAddToStateStore();
                            // The state lookup uses the equivalent type's store when the device
                            // lacks RCS support and the message has a subtype.
                            MessageStateStore messageStateStore = getEquivalentMessageTypeParametersIfNecessary(type, subtype).getMessageStateStore();
                            String sent = msg.getSent() != null ? msg.getSent().toString() : "";
                            String received = msg.getReceived() != null ? msg.getReceived().toString() : "";
                            log.d(CONSUMER_TAG, "Looking for server id: %s; sent: %s; received: %s", msg.getId(), sent, received);
                            MessageState messageState;
                            try {
                                // An existing state for the server id means the message was
                                // restored before, so it is skipped.
                                messageState = messageStateStore.getByServerId(msg.getId(), subtype);
                            } catch (MessageException e) {
                                log.e(CONSUMER_TAG, "Exception while searching for message in messages state database - ignore message and restore next", e);
                                return null;
                            }
                            if (messageState == null) {
                                log.d(CONSUMER_TAG, "Didn't find server id: %s", msg.getId());
                                try {
                                    String clientMessageId = null;
                                    log.d(CONSUMER_TAG, "Looking for client ids matching server id: %s", msg.getId());
                                    // Client messages that match within the configured date delta
                                    // are candidates. The first one without its own state entry is
                                    // taken as the local copy, so it is linked rather than
                                    // inserted again.
                                    List<String> clientIdList = msgStore.findMatchingMessages(msg, type, subtype,
                                            mmConfigurable.getMessageDateDelta());
                                    if (!clientIdList.isEmpty()) {
                                        log.d(CONSUMER_TAG, "Client ids matching server id: %s (%s)", msg.getId(), clientIdList);
                                        // take the first matching client id that has no state entry yet
                                        for (String id : clientIdList) {
                                            log.d(CONSUMER_TAG, "Looking for entry for matching client id: %s", id);
                                            MessageState clientIdState = messageStateStore.getByClientId(id);
                                            if (clientIdState == null) {
                                                log.d(CONSUMER_TAG, "Found no entry for matching client id: %s", id);
                                                clientMessageId = id;
                                                break;
                                            }
                                            log.d(CONSUMER_TAG, "Found entry for matching client id: %s (%s, %s)", id, clientIdState.getClientId(), clientIdState.getServerId());
                                        }

                                        // Every match already belongs to another server message,
                                        // so this one is treated as new: attachments are fetched
                                        // first, then the message is added.
                                        if (clientMessageId == null) {
                                            log.d(CONSUMER_TAG, "clientMessageId == null");
                                            try {
                                                downloadAttachments(msg, subtype, msgStore);
                                            } catch (OSGDownloadException e) {
                                                log.e(CONSUMER_TAG, "exception in attachment download - ignore message and restore next", e);
                                                return null;
                                            }
                                            // Checked again after the download, so no message is
                                            // added once the restore has been cancelled or has
                                            // failed.
                                            if ((cancelHandler.isCancelled()) || failureHandler.isFailed()) {
                                                return null;
                                            }

                                            clientMessageId = msgStore.addMessage(msg, subtype);
                                            log.d(CONSUMER_TAG, "Added message: %s", clientMessageId);
                                        } else {
                                            log.d(CONSUMER_TAG, "Message not added: clientMessageId != null");
                                        }
                                    } else {
                                        log.d(CONSUMER_TAG, "Found no client ids matching server id: %s", msg.getId());

                                        try {
                                            downloadAttachments(msg, subtype, msgStore);
                                        } catch (OSGDownloadException e) {
                                            log.e(CONSUMER_TAG, "exception in attachment download - ignore message and restore next", e);
                                            return null;
                                        }
                                        if ((cancelHandler.isCancelled()) || failureHandler.isFailed()) {
                                            return null;
                                        }

                                        clientMessageId = msgStore.addMessage(msg, subtype);
                                        log.d(CONSUMER_TAG, "Added message: %s", clientMessageId);
                                    }

                                    // The new state links the client id to the server id. Package
                                    // messages return it for bulk saving, while singles store it
                                    // at once, and only for the primary store entry.
                                    if (clientMessageId != null) {
                                        MessageState newState = new MessageState(clientMessageId, msg.getId());
                                        messageStateStore.completeMessageState(newState, msg);
                                        if (addToStateDAO) {
                                            messageToSave = new MessageToSave(type, subtype, newState);
                                        } else if (addToStateDB) {
                                            messageStateStore.add(newState);
                                        }
                                        log.d(CONSUMER_TAG, "Added message state: (%s, %s)", clientMessageId, msg.getId());
                                    }
                                } catch (NotDefaultSmsAppException e) {
                                    log.e(CONSUMER_TAG, "Cloud is not set as default message client during restore", e);
                                    // Rethrown so the consumer fails the whole restore; any other
                                    // MessageException only skips this message.
                                    throw e;
                                } catch (MessageException e) {
                                    log.e(CONSUMER_TAG, "Message exception - ignore message and restore next. Ignored message: %s", e.getMessage(), e);
                                }

                            } else {
                                log.d(CONSUMER_TAG, "Found server id: %s (client id: %s) - so skipping", messageState.getServerId(), messageState.getClientId());
                            }

                        }
                    } else {
                        // The native type is read again only for logging. A SecurityException here
                        // reports FAILED, yet the message is still counted below.
                        try {
                            log.d(CONSUMER_TAG, "Message not added: unwanted message type: %s", getMessageTypeParameters(type).getClientMessageStore().getMessageType(message));
                        } catch (SecurityException securityException) {
                            log.d(CONSUMER_TAG, "securityException message: %s", securityException.getMessage());
                            onRestoreFailed("FAILED", 511);
                        } catch (MessageException e) {
                            log.d(CONSUMER_TAG, "Message not added: unwanted message type");
                        }
                    }

                    // Counted for every listed-type message that gets this far, whether it was
                    // inserted, linked, skipped as already restored or rejected for its native
                    // type.
                    switch (type) {
                        case CALL:
                            numCallsRestored[0]++;
                            break;
                        case MMS:
                        case SMS:
                        case RCS:
                            numSmsMmsRcsRestored[0]++;
                            break;
                        default:
                            break;
                    }

                    // Progress is reported by count unless restoreNoMMCounters is on and the
                    // message is not a call. In that case the message's received date (incoming)
                    // or sent date (otherwise) is reported with UPDATING.
                    if (!mmConfigurable.isFeatureEnabled("restoreNoMMCounters") || MessageType.CALL == type) {
                        onRestoreProgress(null, numCallsRestored[0], "IN_PROGRESS");
                    } else {
                        if (message.getDirection()
                                .equalsIgnoreCase(MessageDirection.IN.toString())) {
                            Date received = message.getReceived();
                            log.d(CONSUMER_TAG, "Restored date progress received: %s", received.toString());
                            onRestoreProgress(received, 0, "UPDATING");
                        } else {
                            Date sent = message.getSent();
                            log.d(CONSUMER_TAG, "Restored date progress sent: %s", sent.toString());
                            onRestoreProgress(sent, 0, "UPDATING");
                        }

                    }

                    return messageToSave;

                } else {
                    log.d(CONSUMER_TAG, "Message not added: message without message type");
                }
            } catch (Exception e) {
                log.e(CONSUMER_TAG, "Exception in message restoring", e);
                // Rethrown after logging; it reaches consumeQueues, which fails the restore.
                throw e;
            }

            return null;
        }

        private ClientMessageStore getRCSEquivalentClientMessageStore(Message msg, MessageType.Subtype subtype, ClientMessageStore clientMessageStore) throws MessageException {
            try {
                // Only an RcsClientMessageStore can supply an equivalent store. Group-chat
                // messages always use the FT equivalent and others the one for their own subtype,
                // and any error, including a store of another kind, is rethrown wrapped in a
                // MessageException.
                ClientMessageStore equivClientMessageStore = clientMessageStore instanceof RcsClientMessageStore ? clientMessageStore : null;
                if (equivClientMessageStore != null) {
                    if (isGroupChatMessageMethodWrapper(msg)) {
                        equivClientMessageStore = ((RcsClientMessageStore) equivClientMessageStore).getEquivalentClientMessageStore(MessageType.Subtype.FT);
                    } else {
                        equivClientMessageStore = ((RcsClientMessageStore) equivClientMessageStore).getEquivalentClientMessageStore(subtype);
                    }
                } else {
                    String clsName = RcsClientMessageStore.class.getCanonicalName();
                    throw new MessageException(clsName + " was expected.");
                }
                return equivClientMessageStore;
            } catch (Exception e) {
                throw new MessageException("The equivalent ClientMessageStore couldn't be retrieved.", e);
            }
        }

        public MessageTypeParameters getMessageTypeParameters(MessageType type) {
            return mMessageTypeParametersMap.get(type);
        }

        public MessageTypeParameters getEquivalentMessageTypeParametersIfNecessary(MessageType type, MessageType.Subtype subtype) {
            // A device without RCS support switches a message that has a subtype to the parameters
            // of getEquivalentMessageType; every other message uses its own type's parameters.
            if (subtype != null) {
                if (!isDeviceSupportedMethodWrapper()) {
                    return getMessageTypeParameters(subtype.getEquivalentMessageType());
                }
            }
            return getMessageTypeParameters(type);
        }

        public boolean downloadAttachments(Message message,
                                           MessageType.Subtype subtype,
                                           ClientMessageStore clientMessageStore) throws MessageException {
            // Returns false without downloading once the restore is cancelled or failed. Otherwise
            // the manager must be a MessageManagerImpl, since the call goes through that cast.
            if ((!cancelHandler.isCancelled()) && !failureHandler.isFailed()) {
                return ((MessageManagerImpl) messageManager).downloadAttachments(message, subtype, clientMessageStore,
                                                                                 cancelHandler, transactionId);
            }
            return false;
        }

        public ClientMessageStore getEquivalentClientMessageStoreIfNecessary(Message message,
                                                                             MessageType type,
                                                                             MessageType.Subtype subtype) throws MessageException {
            ClientMessageStore clientMessageStore = getMessageTypeParameters(type).getClientMessageStore();
            // Without RCS support, a message with a subtype is redirected to the RCS store's
            // equivalent. That throws a MessageException unless the type's own store is an
            // RcsClientMessageStore.
            if (subtype != null) {
                if (!isDeviceSupportedMethodWrapper()) {
                    clientMessageStore = getRCSEquivalentClientMessageStore(message, subtype, clientMessageStore);
                }
            }
            return clientMessageStore;
        }

        public boolean isRCSEquivalentMessageStoreRequired(MessageType type) {
            // True only on an RCS-capable device, for RCS messages, from Android R (API 30) on; in
            // that case consumerRestore also writes the message to the equivalent store.
            return isDeviceSupportedMethodWrapper() && MessageType.RCS == type && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }

        public boolean isDeviceSupportedMethodWrapper() {
            return rcsFeatureVerifier.isDeviceSupported();
        }

        public boolean isGroupChatMessageMethodWrapper(Message msg) throws MessageException {
            return RcsClientMessageStore.isGroupChatMessage(msg);
        }

        /**
         * Carries a newly built state, with its type and subtype, from consumerRestore to
         * addMessageToList, which chooses the bulk list from them.
         */
        public class MessageToSave {
            private MessageType messageType;
            private MessageType.Subtype messageSubtype;
            private MessageState messageState;

            public MessageToSave(MessageType messageType,
                                 MessageType.Subtype messageSubtype,
                                 MessageState messageState) {
                this.messageType = messageType;
                this.messageSubtype = messageSubtype;
                this.messageState = messageState;
            }

            public MessageState getMessageState() {
                return messageState;
            }

            public MessageType.Subtype getMessageSubtype() {
                return messageSubtype;
            }

            public MessageType getMessageType() {
                return messageType;
            }
        }

        /**
         * Pairs a client store with the message translated for it. addToStateStore marks the entry
         * whose state a single writes directly.
         */
        public class MessageStoreWrapper {
            private final ClientMessageStore clientMessageStore;
            private final Message message;
            private final boolean addToStateStore;

            public MessageStoreWrapper(ClientMessageStore clientMessageStore, Message message, boolean addToStateStore) {
                this.clientMessageStore = clientMessageStore;
                this.message = message;
                this.addToStateStore = addToStateStore;
            }

            public ClientMessageStore getClientMessageStore() {
                return clientMessageStore;
            }

            public Message getMessage() {
                return message;
            }

            public boolean isAddToStateStore() {
                return addToStateStore;
            }
        }
    }

    /**
     * A null native type is rejected. SMS rejects outbox, failed, draft and queued, MMS rejects
     * drafts, outbox and failed, and RCS accepts only the values "1" and "2". Any other type
     * passes whenever the value is non-null.
     */
    public boolean isProperMessageType(MessageType restoreMessageType, String nativeMessageType) {

        if (nativeMessageType != null) {

            if (MessageType.SMS == restoreMessageType) {
                if (nativeMessageType.equals(String.valueOf(android.provider.Telephony.Sms.MESSAGE_TYPE_OUTBOX)) || nativeMessageType.equals(String.valueOf(android.provider.Telephony.Sms.MESSAGE_TYPE_FAILED)) || nativeMessageType.equals(String.valueOf(android.provider.Telephony.Sms.MESSAGE_TYPE_DRAFT)) || nativeMessageType.equals(String.valueOf(android.provider.Telephony.Sms.MESSAGE_TYPE_QUEUED))) {
                    return false;
                }
            } else if (MessageType.MMS == restoreMessageType) {
                if (nativeMessageType.equals(String.valueOf(android.provider.Telephony.Mms.MESSAGE_BOX_DRAFTS)) || nativeMessageType.equals(String.valueOf(android.provider.Telephony.Mms.MESSAGE_BOX_OUTBOX)) || nativeMessageType.equals(String.valueOf(android.provider.Telephony.Mms.MESSAGE_BOX_FAILED))) {
                    return false;
                }
            } else if (MessageType.RCS == restoreMessageType) {
                if (!nativeMessageType.equals(String.valueOf(1)) && !nativeMessageType.equals(String.valueOf(2))) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    //region wrap library calls for testability
    public int getMessageListPageSizeFromApiConfig() {
        return mmConfigurable.getMessageListPageSize();
    }

    public void onRestoreProgress(Date restoreDate, int numCallRestored, String state) {

        // Nothing is reported without an observer store. A date updates the restore time range and
        // leaves the count alone; without a date the count becomes the transferred count. The
        // progress fraction passed is 0 on every call.
        if (mmRestoreObserverStore != null) {
            DataClassTransfer restoreTransfer = messagesService.getRestoreTransfer();
            if (restoreDate != null) {
                restoreTimeRange.setRestoreDate(restoreDate);
            } else {
                restoreTransfer.setTransferredCount(numCallRestored);
            }
            restoreTransfer.setState(state);
            mmRestoreObserverStore.restoreProgress(messagesService, 0.0f);
        }
    }

    public void onRestoreFailed(String operation, int errorCode) {

        if (mmRestoreObserverStore != null) {
            // Sets the transfer state to the given operation, such as PAUSED, CANCELLED or FAILED,
            // before passing the error code to the observers.
            messagesService.getRestoreTransfer()
                    .setState(operation);
            mmRestoreObserverStore.restoreFailed(messagesService, errorCode);
        }
    }

    public void onRestoreComplete() {
        if (mmRestoreObserverStore != null) {
            messagesService.getRestoreTransfer()
                    .setState("COMPLETE");
            mmRestoreObserverStore.restoreCompleted(messagesService);
        }
    }

    private void notifyFailureListeners() {

        log.v(TAG, "notifyFailureListeners consumersRunningCounter: %d; producersRunningCounter: %d", getConsumersRunningCounter(), getProducersRunningCounter());

        // Any producer or consumer still running suppresses the report, so only a thread that
        // exits when both counts are zero sends FAILED.
        if (getConsumersRunningCounter() > 0 || getProducersRunningCounter() > 0) {
            return;
        }
        log.v(TAG, "Restore task failed");
        onRestoreFailed("FAILED", 511);
    }

    public void notifyCancelListeners() {

        log.v(TAG, "notifyCancelListeners consumersRunningCounter: %d; producersRunningCounter: %d", getConsumersRunningCounter(), getProducersRunningCounter());

        if (getConsumersRunningCounter() > 0 || getProducersRunningCounter() > 0) {
            return;
        }

        log.v(TAG, "Restore task cancelled");
        onRestoreFailed("CANCELLED", 511);
    }

    private void restoreStopped(int numSmsMmsRcsRestored) throws MessageException {
        // The SMS client store gets restoreStopped whenever at least one SMS, MMS or RCS message
        // was counted, even when only MMS or RCS messages were processed.
        if (numSmsMmsRcsRestored > 0) {
            mMessageTypeParametersMap.get(MessageType.SMS)
                    .getClientMessageStore()
                    .restoreStopped();
        }
    }
    //endregion
}
