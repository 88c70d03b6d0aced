/*
 * Backs up the device's messages for each MessageType to a remote message service and restores
 * them. A per-type message state store pairs each device id with the server id it was imported
 * under. A backup task goes through each type's subtypes in turn. It uploads new messages in
 * pages, sending attachments to the object store first and then the message JSON, and records the
 * returned server ids. It then deletes from the server the stored states whose device message no
 * longer exists. Restore wraps a RestorePauseable built from this instance, and getMessageIterator
 * pages through server listings by following "next" links. setMessagesService must be called
 * before backup or restore, because progress and failure are written onto the transfers that
 * service lists.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import androidx.annotation.NonNull;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.messageminder.exception.AuthNotReadyException;
import com.minonia.mobilecomponents.android.messageminder.exception.BatteryException;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NetworkNotAllowedException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotEnoughSpaceException;
import com.minonia.mobilecomponents.android.messageminder.exception.OSGDownloadException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.ImportResult;
import com.minonia.mobilecomponents.android.messageminder.model.ImportResults;
import com.minonia.mobilecomponents.android.messageminder.model.Link;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.Messages;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;
import com.minonia.mobilecomponents.android.messageminder.model.OSGUpload;
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler;
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks.RestorePauseHandler;
import com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import lombok.SneakyThrows;

@Singleton
public class MessageManagerImpl implements MessageManager {
    /**
     * Path pieces that getMessageMinderUrl appends after the configured base, user part and user
     * uid; the counts and stats suffixes go after the messages part.
     */
    private static final String URL_PART_MESSAGES = "/messages";
    private static final String URL_PART_COUNTS = "/counts";
    private static final String URL_PART_STATS = "/stats";

    /**
     * Injected through setMessagesService rather than the constructor. Backup results and failures
     * are written onto the transfers it returns, and it is handed to both observer stores and to
     * every RestorePauseable, so it must be set before any backup or restore runs.
     */
    private MessagesService messagesService;

    public static int ONE_MILLI_SECOND = 1000;

    /**
     * Downloaded attachments are written under getDownloadDir() plus this prefix and a random
     * UUID. For example, a files directory "F" gives "F/mms/server/server_<uuid>".
     */
    private static final String SERVER_FILE_PREFIX = "/server_";
    private static final String SERVER_MMS_PREFIX = "/mms/server";

    /**
     * Shared, mutable task state. backup, restore and getMessageIterator each overwrite it, and
     * getHeaderMap and the batch upload in addMessages read it whenever they run, so the most
     * recently set value is the one that is sent.
     */
    private String transactionId;

    /**
     * Formatted with the user uid, and for downloads also the content token, then appended
     * straight after getOsgAddr() with no separator added. For example, uid "7" and token "t" give
     * "user/7/objects/ct/t/content".
     */
    private static final String OSG_URL_UPLOAD_PATH = "user/%1$s/objects";
    private static final String OSG_URL_DOWNLOAD_PATH = "user/%1$s/objects/ct/%2$s/content";
    private static final String TAG = "MessageManagerImpl";
    /**
     * Server error code that parseErrors turns into a NotEnoughSpaceException when it appears as
     * the first entry of a 403 error body.
     */
    private static final int ERROR_CODE_NOT_ENOUGH_SPACE = 2903;
    /**
     * Character cap on the comma-separated id lists built for SQL selections. Once a builder
     * reaches this length, the remaining ids go into an in-memory set instead of the SQL text.
     */
    private static final int MESSAGES_IDS_QUERY_LENGTH_LIMIT = 999000;

    private final Log mLog;
    private final Provider<MessageMinderApi> messageMinderApiProvider;
    /**
     * Per-type stores and page size providers; getMessageTypeParameters and the direct get calls
     * both read this map.
     */
    private final Map<MessageType, MessageTypeParameters> mMessageTypeParametersMap;
    private final Context mContext;
    private final Reachability reachability;
    private final TelephonyState telephonyState;
    private final BatteryState batteryState;
    private final Network network;
    private Provider<OsgApi> osgApiProvider;
    private RcsFeatureVerifier rcsFeatureVerifier;
    private LocalBroadcastManager localBroadcastManager;
    private RequestHeaderBuilder requestHeaderBuilder;
    private MmConfigurable mmConfigurable;
    private final MmBackUpObserverStore mmBackUpObserverStore;
    private final MmRestoreObserverStore mmRestoreObserverStore;
    private final RcsMessageHelper rcsMessageHelper;
    private final MMJSONConvertor mmJsonConvertor;
    /**
     * Set through setRestoreTimeRange and passed unchanged into each RestorePauseable, so it must
     * be set before restore is called.
     */
    private RestoreTimeRange restoreTimeRange;
    private final StringToDateConverter stringToDateConverter;
    /**
     * The link relation that executeMessagesCall looks for to find the URL of the next page.
     */
    private final String LINK_NEXT_REL_VALUE = "next";
    /**
     * In a "next" link, every occurrence of the plain prefix is replaced with the secure one
     * before the link is requested.
     */
    private final String HTTP_PREFIX = "http://";
    private final String HTTPS_PREFIX = "https://";
    /**
     * Returned by getLockTimeMs and passed to each RestorePauseable.
     */
    private final long LOCK_TIME_IN_MS = 3000;
    /**
     * When the serialized batch equals this text, importMessages sends no request and returns
     * null.
     */
    private String EMPTY_PAYLOAD = "{}";


    /**
     * Handler which reports whether a task has failed
     */
    public interface FailureHandler {

        /**
         * Verifies if is failed.
         *
         * @return the boolean
         */
        boolean isFailed();
    }

    /**
     * With source retention, this marker is not available through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    /**
     * url suffix for call
     */
    public @interface MessageMinderUrlSuffix {
    }

    /**
     * Builds the Message Minder messages url, followed by the suffix if it is not null
     */
    @MessageMinderUrlSuffix
    public String getMessageMinderUrl(String suffix) {
        // For example, base "B", uriUser "U/", uid "7" and suffix "/counts" give
        // "BU/7/messages/counts". A null suffix ends the URL at "/messages".
        StringBuilder urlSb = createStringBuilder(mmConfigurable.getBaseUrl());
        urlSb.append(mmConfigurable.getUriUser()).append(mmConfigurable.getUserUid())
                .append(URL_PART_MESSAGES);

        if (suffix != null) {
            urlSb.append(suffix);
        }

        return urlSb.toString();
    }

    /**
     * Stores the collaborators, starts the battery and telephony listeners, and creates the
     * attachment download directory.
     */
    @Inject
    public MessageManagerImpl(MmConfigurable mmConfigurable, Log log,
                       Provider<MessageMinderApi> messageMinderApiProvider,
                       Map<MessageType, MessageTypeParameters> messageTypeParametersMap,
                       Context context, Reachability reachability,
                       TelephonyState telephonyState, BatteryState batteryState,
                       Provider<OsgApi> osgApiProvider,
                       Network network, RcsFeatureVerifier rcsFeatureVerifier,
                       LocalBroadcastManager localBroadcastManager,
                       RequestHeaderBuilder requestHeaderBuilder,
                       MmBackUpObserverStore mmBackUpObserverStore,
                       MmRestoreObserverStore mmRestoreObserverStore,
                       RcsMessageHelper rcsMessageHelper,
                       StringToDateConverter stringToDateConverter,
                       MMJSONConvertor mmJsonConvertor) {
        mLog = log;
        this.messageMinderApiProvider = messageMinderApiProvider;
        mMessageTypeParametersMap = messageTypeParametersMap;
        mContext = context;
        this.reachability = reachability;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.network = network;
        this.osgApiProvider = osgApiProvider;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.localBroadcastManager = localBroadcastManager;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.mmConfigurable = mmConfigurable;
        this.mmBackUpObserverStore = mmBackUpObserverStore;
        this.mmRestoreObserverStore = mmRestoreObserverStore;

        // The listeners are started here, so the battery checks done later by backup and by the
        // message iterator have state to read.
        batteryState.listen();
        telephonyState.listen();

        this.rcsMessageHelper = rcsMessageHelper;
        this.stringToDateConverter = stringToDateConverter;
        this.mmJsonConvertor = mmJsonConvertor;

        // The result of mkdirs is ignored; an existing directory is left as it is.
        new File(getDownloadDir()).mkdirs();
    }

    /**
     * Must be called before backup, restore or any of the onBackUp methods, all of which
     * dereference this service.
     */
    public void setMessagesService(MessagesService messagesService) {
        this.messagesService = messagesService;
    }

    /**
     * Only read when getRestorePausableObject builds a restore task.
     */
    public void setRestoreTimeRange(RestoreTimeRange restoreTimeRange) {
        this.restoreTimeRange = restoreTimeRange;
    }

    /**
     * creates list of messages
     *
     * @return empty list of messages
     */
    public List<Message> createMessagesList() {
        return new ArrayList<>();
    }

    /**
     * creates array list of messages
     *
     * @return array list holding the given messages
     */
    public ArrayList<Message> createMessagesArrayList(List<Message> list) {
        return new ArrayList<>(list);
    }

    /**
     * Creates the callable which runs the restore.
     *
     * @return instance of {@link Callable<Boolean>}
     */
    public Callable<Boolean> createCallableForRestoreTask(final RestorePauseable restorePausable) {
        // The restore runs on whichever thread executes the FutureTask that restore wraps around
        // this callable.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return restorePausable.runRestore();
            }
        };
    }

    /**
     * Factory method.
     *
     * @return instance of {@link Map<String, String>}
     */
    public Map<String, String> createHashMap() {
        return new HashMap<String, String>();
    }

    /**
     * Factory method.
     *
     * @return instance of {@link StringBuilder}
     */
    public StringBuilder createStringBuilder(String baseUrl) {
        return new StringBuilder(baseUrl);
    }

    /**
     * Factory method.
     *
     * @return instance of {@link FileOutputStream}
     */
    public FileOutputStream getFileOutputStream(File downloadLocationFile) throws FileNotFoundException {
        return new FileOutputStream(downloadLocationFile);
    }

    /**
     * Factory method.
     *
     * @return instance of {@link File}
     */
    public File getFileToDownload(String download) {
        return new File(download);
    }

    /**
     * Create headers for network request
     *
     * @return instance of {@link Map<String, String>}
     */
    public Map<String, String> getHeaderMap(String connection) {
        // For example, transaction id "tx" and connection "close" give x-tx-id=tx and
        // Connection=close, followed by whatever default headers the builder adds.
        Map<String, String> headerMap = createHashMap();
        // A null or empty transaction id leaves out the x-tx-id header entirely.
        if (transactionId != null && !transactionId.isEmpty()) {
            headerMap.put("x-tx-id", this.transactionId);
        }
        headerMap.put("Connection", connection);
        // Set default Message Minder request headers.
        requestHeaderBuilder.addMessageMinderRequestHeaders(headerMap);
        return headerMap;
    }

    /**
     * Factory method.
     *
     * @return instance of {@link List<ImportResult>}
     */
    public List<ImportResult> getImportResultList(ImportResults results) {
        // The result may be null; getMessageIds then leaves the id buffer untouched.
        return results.getImportResults();
    }

    /**
     * Calculate message ids Strings
     *
     * @param messages      is ArrayList of message
     * @param messageIds    message ids
     * @param importResults results for messages
     * @return message id String[].
     */
    public String[] getMessageIds(List<Message> messages, String[] messageIds,
                           ImportResults importResults) {
        // Returns null for an empty batch. Callers in this class guard against an empty list
        // before calling.
        int batchSize = messages.size();
        if (1 > batchSize) {
            return null;
        }
        List<ImportResult> importResultList = getImportResultList(importResults);
        if (importResultList != null) {
            int importResultSize = importResultList.size();
            // Server ids are matched to messages by position and only when the counts agree. For
            // example, 3 messages with 3 results fill slots 0 to 2, while 3 messages with 2
            // results leave the buffer as it was passed in.
            if (importResultSize == batchSize) {
                for (int i = 0; i < batchSize; i++) {
                    messageIds[i] = importResultList.get(i).getId();
                }
            }
        }
        return messageIds;
    }

    /**
     * Collects the device message ids as a comma separated sql list; ids after the query
     * length limit is reached go into clientIds instead.
     *
     * @return true if the task was cancelled
     */
    private boolean addIdsSplitedByComa(final CancelHandler cancelHandler,
                                        final MessageType messageType,
                                        final HashSet<String> clientIds,
                                        final StringBuilder stringBuilder,
                                        final MessageType.Subtype subtype) {
        // Cursor over the device ids for this subtype (flag false). It is closed on both the
        // normal exit and the cancelled exit.
        Cursor cursor = getMessageTypeParameters(messageType).getClientMessageStore()
                .getAllMessageIdsCursor(false, subtype);

        if (cursor != null) {
            mLog.d(TAG, "Backup task deleteMessages messages on device count: %d",
                    cursor.getCount());

            boolean queryLimitReached = false;
            // Cancellation is checked before each row so that a large device store can be
            // abandoned part way through.
            while (cursor.moveToNext()) {
                if (cancelHandler.isCancelled()) {
                    mLog.v(TAG, "Backup task deleteMessages cancelled");
                    cursor.close();
                    return true;
                }

                String id = cursor.getString(0);
                // Ids are prefixed here to match the form in which they are kept in the message
                // state store.
                id = messageType.addPrefix(id, subtype);

                // Once the limit has been passed, ids are kept in clientIds; scanAndDeleteMessages
                // then skips any state whose client id is in that set.
                if (queryLimitReached) {
                    clientIds.add(id);
                } else {
                    // Items are separated by commas with no surrounding parentheses. The caller
                    // adds the parentheses after collecting every subtype into the same builder.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }

                    stringBuilder.append(sqlEscapeString(id));
                }

                // The limit is checked after each append, so the text can run past the cap by one
                // id. For example, at 998990 characters an 11-character escaped id brings it to
                // 999002, and every later id goes to the set.
                if (!queryLimitReached &&
                        MESSAGES_IDS_QUERY_LENGTH_LIMIT <= stringBuilder.length()) {
                    queryLimitReached = true;
                    mLog.v(TAG, "Backup task deleteMessages query limit reached %d",
                            stringBuilder.length());
                }
            }

            cursor.close();
        } else {
            mLog.d(TAG, "Backup task deleteMessages no message on device found");
        }
        return false;
    }

    /**
     * Synchronized so that the transaction id is set and the task is built as one step. The
     * returned task does nothing until it is run.
     */
    @Override
    public synchronized FutureTask<Boolean> backup(final MessageBackupListener listener,
                                                   final boolean allowAllNetworks,
                                                   List<MessageType> messageTypes,
                                                   String localTransactionId) {
        mLog.v(TAG, "Backup task created");
        // Stored on the instance, so headers and batch uploads during this backup use it until
        // another call replaces it.
        this.transactionId = localTransactionId;
        // A one-element array lets the anonymous CancelHandler and the cancel override share one
        // mutable flag.
        final boolean[] cancelled = {false};
        CancelHandler cancelHandler = new CancelHandler() {
            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };

        // The callable checks the flag between steps, so cancel stops the backup at the next check
        // rather than at once.
        return new FutureTask<Boolean>(
                createCallableForBackupTask(messageTypes,
                        cancelHandler, listener, allowAllNetworks)) {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {

                mLog.v(TAG, "Backup task cancel requested");
                // The flag is set before the FutureTask is cancelled, so the running callable sees
                // it at its next check.
                cancelled[0] = true;
                return super.cancel(mayInterruptIfRunning);
            }
        };
    }

    /**
     * Creates the callable which runs the backup.
     *
     * @return instance of {@link Callable<Boolean>}
     */
    public Callable<Boolean> createCallableForBackupTask(final List<MessageType> messageTypes,
                                                  final CancelHandler cancelHandler,
                                                  final MessageBackupListener listener,
                                                  final boolean allowAllNetworks) {
        // Processes types one at a time. The first failed check or cancellation reports a code
        // through onBackUpFailed and returns false without touching the remaining types.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws MessageException {
                // Each type goes through the same sequence: environment checks, the upload of new
                // messages, then the deletion of states for messages that are gone.
                for (final MessageType messageType : messageTypes) {
                    try {
                        mLog.v(TAG, "Backup task started");

                        // Without allowAllNetworks, WiFi must be reachable, otherwise code 302 is
                        // reported. The battery is checked next and gives 306. Both checks run
                        // again before every type.
                        if (!allowAllNetworks && !reachability.isReachable("WiFi")) {
                            onBackUpFailed(302);
                            return false;
                        } else if (!batteryState.isOk()) {
                            onBackUpFailed(306);
                            return false;
                        }

                        // Cancellation is reported with code 320. The same code is used below when
                        // addMessages or scanAndDeleteMessages returns false.
                        if (cancelHandler.isCancelled()) {
                            mLog.v(TAG, "Backup task cancelled");
                            onBackUpFailed(320);
                            return false;
                        }

                        // Uploading and adding to server
                        if (!addMessages(cancelHandler, messageType)) {
                            mLog.v(TAG, "Backup task cancelled");
                            onBackUpFailed(320);
                            return false;
                        }

                        if (cancelHandler.isCancelled()) {
                            mLog.v(TAG, "Backup task cancelled");
                            onBackUpFailed(320);
                            return false;
                        }

                        // Deleting
                        if (!scanAndDeleteMessages(cancelHandler, messageType)) {
                            mLog.v(TAG, "Backup task cancelled");
                            onBackUpFailed(320);
                            return false;
                        }

                        // If neither uploads nor deletions marked the transfer, it is marked
                        // COMPLETE with a count of 0, so a type with nothing to do still finishes.
                        if (!"COMPLETE".equals(getDataClassTransfer(messageType).getState())) {
                            onBackUpCompleted(0, messageType);
                        }
                    } catch (Exception e) {
                        mLog.e(TAG, "Backup task failed", e);

                        // Running out of space is reported to observers with code 304 before the
                        // exception is rethrown. Other exceptions are rethrown without a report.
                        if (e instanceof NotEnoughSpaceException) {
                            onBackUpFailed(304);
                        }
                        throw e;
                    } catch (Throwable t) {
                        mLog.e(TAG, "Backup task failed", t);
                        // Throwables that are not Exceptions are wrapped so that call() can throw
                        // them.
                        throw new RuntimeException(t);
                    } finally {
                        // The state database of each type is closed after that type, whether it
                        // succeeded, failed or was cancelled.
                        getMessageTypeParameters(messageType).getMessageStateStore().
                                closeDatabase();
                    }
                }
                // Observers hear of completion only after every type has finished without an early
                // return or exception.
                mmBackUpObserverStore.onBackUpCompleted(messagesService);
                mLog.v(TAG, "Backup task completed");
                return true;
            }
        };
    }

    /**
     * add messages of same message types
     *
     * @return true if added otherwise no
     * Uploading and adding messages
     */
    public boolean addMessages(final CancelHandler cancelHandler, MessageType messageType)
            throws MessageException {
        // Observers are told a backup has started once per type, before any subtype is processed.
        mmBackUpObserverStore.onBackUpStarted(messagesService);
        MessageType.Subtype[] subtypes = messageType.getSubtypes();
        // A type with no subtypes is processed once with a null subtype. Otherwise each subtype is
        // processed in order, and the first one that returns false stops the rest.
        if (isEmpty(subtypes)) {
            return addMessages(cancelHandler, messageType, null);
        } else {
            for (MessageType.Subtype subtype : subtypes) {
                boolean result = addMessages(cancelHandler, messageType, subtype);
                if (!result) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Uploads the device messages of the given type and subtype which are not yet in the
     * message state store, page by page.
     *
     * @return false if cancelled, otherwise true
     */
    public boolean addMessages(final CancelHandler cancelHandler, MessageType messageType,
                               MessageType.Subtype subtype) throws MessageException {
        mLog.v(TAG, "Backup task addMessages");
        MessageStateStore messageStateStore =
                getMessageTypeParameters(messageType).getMessageStateStore();
        StringBuilder sqlMessageIds = new StringBuilder();
        HashSet<String> stateIds = null;
        Cursor stateCursor = null;
        try {
            // Ids already in the state store for this subtype (flag 2). They are used to exclude
            // device messages that were already backed up.
            stateCursor = messageStateStore.getAllMessageIdsCursor(2, subtype);
            if (stateCursor != null) {
                mLog.d(TAG, "Backup task addMessages messages in state store count: %d",
                        stateCursor.getCount());
                boolean queryLimitReached = false;
                while (stateCursor.moveToNext()) {
                    // A cancellation here returns false; the finally block still closes the
                    // cursor.
                    if (cancelHandler.isCancelled()) {
                        mLog.v(TAG, "Backup task addMessages cancelled");
                        return false;
                    }
                    String id = stateCursor.getString(0);
                    if (id != null) {
                        // Prefixes are trimmed because the device store query compares against
                        // unprefixed ids.
                        id = messageType.trimPrefix(id, subtype);
                        // Past the length limit, ids go into stateIds, and the message loop below
                        // filters them out one by one instead of through SQL.
                        if (queryLimitReached) {
                            if (stateIds == null) {
                                stateIds = new HashSet<>();
                            }
                            stateIds.add(id);
                        } else if (sqlMessageIds.length() > 0) {
                            sqlMessageIds.append(",");
                            sqlMessageIds.append(sqlEscapeString(id));
                        } else {
                            // Builds a parenthesized list. For example, ids a and b give
                            // "('a','b')", and no ids leave an empty string.
                            sqlMessageIds.append("(");
                            sqlMessageIds.append(sqlEscapeString(id));
                        }
                    }
                    // The limit is checked after each row, so the SQL text stops growing once it
                    // reaches the cap.
                    if (!queryLimitReached &&
                            MESSAGES_IDS_QUERY_LENGTH_LIMIT <= sqlMessageIds.length()) {
                        mLog.v(TAG, "Backup task addMessages query limit reached %d",
                                sqlMessageIds.length());
                        queryLimitReached = true;
                    }
                }
                if (sqlMessageIds.length() > 0) {
                    sqlMessageIds.append(")");
                }
            } else {
                mLog.d(TAG, "Backup task addMessages no message in message states db found");
            }
        } finally {
            if (stateCursor != null && !stateCursor.isClosed()) {
                stateCursor.close();
            }
        }

        List<Message> messages = createMessagesList();
        // The provider's value is cast to Integer, so it must supply an Integer.
        int importPageSize = (Integer) getMessageTypeParameters(messageType)
                .getImportPageSizeProvider().get();
        Cursor messagesCursor = null;
        try {
            // Device messages whose ids are not in the SQL list. An empty list string is passed as
            // it is when the state store had no ids.
            messagesCursor = getMessageTypeParameters(messageType).getClientMessageStore()
                    .getMessagesOtherThan(sqlMessageIds.toString(), subtype);
            if (messagesCursor != null) {
                mLog.d(TAG, "Backup task addMessages new messages count: %d",
                        messagesCursor.getCount());
                int addedCount = 0;
                // Running total of attachment bytes in the current page. It is checked against
                // available space and reset to 0 after each page is uploaded.
                long batchAttachmentsSize = 0L;
                while (messagesCursor.moveToNext()) {
                    if (cancelHandler.isCancelled()) {
                        mLog.v(TAG, "Backup task addMessages cancelled");
                        return false;
                    }
                    Message message = getMessageTypeParameters(messageType).getClientMessageStore()
                            .createMessageFromCursor(messagesCursor, subtype);
                    // Rows that the store cannot turn into a message are skipped.
                    if (message == null) {
                        continue;
                    }
                    String id = message.getId();
                    // Compared against the unprefixed id, because stateIds holds trimmed ids and
                    // the prefix is added only below.
                    if (stateIds != null && stateIds.contains(id)) {
                        continue;
                    }
                    // From here on the message carries the prefixed id, which is the form in which
                    // uploadMessages stores its state.
                    String prefixedId = messageType.addPrefix(id, subtype);
                    message.setId(prefixedId);
                    // Invalid or hidden messages are not uploaded. Instead they get a state with a
                    // null server id, so the state-store query excludes them on later runs.
                    if (isValidMessage(message) && !isHiddenMessage(messageType, messagesCursor)) {
                        if (message.getAttachmentList().size() > 0) {
                            // Usage is fetched before the first space check, so checkAvailability
                            // and the later used-space update have a value to work with.
                            if (!mmConfigurable.isUsageInitialized()) {
                                mLog.d(TAG, "addMessage - usage null, requesting usage");
                                mmConfigurable.initializeUsage();
                                mLog.d(TAG, "addMessage - usage received");
                            }
                            long messageSize = 0L;
                            // Only attachments whose token names an existing local file count
                            // toward the size; other attachments add 0.
                            for (Attachment attachment : message.getAttachmentList()) {
                                String contentToken = attachment.getContentToken();
                                if (contentToken != null) {
                                    File file = new File(contentToken);
                                    if (file.exists()) {
                                        messageSize += file.length();
                                    }
                                }
                            }
                            batchAttachmentsSize += messageSize;
                            // The whole page's running total is checked, not just this message.
                            // For example, with 4 MB and 3 MB in the page, the check asks for 7
                            // MB.
                            if (!mmConfigurable.checkAvailability(batchAttachmentsSize)) {
                                mLog.d(TAG, "add message - Not enough space");
                                throw new NotEnoughSpaceException();
                            }
                            // Only messages with attachments get a size here; the used-space
                            // update below sums getSize over the whole page.
                            message.setSize(messageSize);
                        }
                        messages.add(message);
                    } else {
                        mLog.d(TAG, "Marking message as invalid for backing up");
                        mMessageTypeParametersMap.get(messageType).getMessageStateStore()
                                .add(new MessageState(prefixedId, null));
                    }
                    // A page is uploaded when it reaches the configured size, or when the cursor
                    // is on its last row and messages are pending. For example, with 120 valid
                    // messages and a page size of 50, pages of 50, 50 and 20 are uploaded.
                    if (messages.size() == importPageSize
                            || (messagesCursor.isLast() && messages.size() > 0)) {
                        // The count accumulates across pages, and onBackUpCompleted receives the
                        // running total. For example, after the second of two 50-message pages,
                        // the count passed is 100.
                        addedCount += uploadMessages(messages, messageType, subtype,
                                transactionId, cancelHandler);
                        // Local usage is increased by the sizes of the page just uploaded, so
                        // later space checks see the new total without asking the server.
                        if (mmConfigurable.isUsageInitialized()) {
                            long uploadedSize = 0L;
                            for (Message uploaded : messages) {
                                uploadedSize += uploaded.getSize();
                            }
                            mmConfigurable.setUsedSpace(mmConfigurable.getUsedSpace() + uploadedSize);
                        }
                        // The list is reused for the next page. Messages removed by
                        // uploadMessageAttachments were already taken out of it.
                        messages.clear();
                        onBackUpCompleted(addedCount, messageType);
                        mLog.v(TAG, "Backup task addMessages %d added", addedCount);
                        batchAttachmentsSize = 0L;
                    }
                }
            } else {
                mLog.d(TAG, "Backup task addMessages no new messages found");
            }
        } finally {
            // Cursors are closed in finally blocks, so both cancellation and a
            // NotEnoughSpaceException leave no open cursor.
            if (messagesCursor != null && !messagesCursor.isClosed()) {
                messagesCursor.close();
            }
        }
        mLog.v(TAG, "Backup task addMessages completed");
        return true;
    }

    /**
     * Null and zero-length arrays are treated alike, so types without subtypes follow the single
     * null-subtype path.
     */
    private boolean isEmpty(MessageType.Subtype[] subtypes) {
        return (subtypes == null || subtypes.length == 0);
    }

    @Override
    public synchronized int getBackupCount(MessageType messageType) {
        // Without the read permission for the type, the count is 0 and no store is queried.
        if (mmConfigurable.checkSelfPermission(mContext,
                permissionRequiredForMessageTypeRead(messageType))) {
            MessageType.Subtype[] subtypes = messageType.getSubtypes();
            // The count is summed over subtypes, or taken once with a null subtype when the type
            // has none.
            if (isEmpty(subtypes)) {
                return getBackupCount(messageType, null);
            } else {
                int count = 0;
                for (MessageType.Subtype subtype : subtypes) {
                    count += getBackupCount(messageType, subtype);
                }
                return count;
            }
        } else {
            return 0;
        }
    }

    /**
     * Count of messages to add plus message states to delete for the given type and subtype
     */
    public int getBackupCount(MessageType messageType, MessageType.Subtype subtype) {
        // The count is built from three passes. Device ids missing from the state store are
        // counted as to add. State ids whose device message is gone are counted as to delete.
        // Hidden messages are removed from the add side.
        ArrayList<String> stateStoreIds = getAllStateStoreIds(messageType, subtype);
        ArrayList<String> clientStoreIds =
                getClientStoreIdsWithTimeLimit(messageType, subtype, stateStoreIds);
        // For example, with state ids {p1,p2,p3} and device ids {p2,p3,p4} in both cursors, one id
        // is added (p4) and one is deleted (p1), so the count is 2.
        removeExistingStateStoreIdsWithTimeLimit(messageType, stateStoreIds, subtype);
        rcsMessageHelper.removeHiddenMessages(messageType, clientStoreIds, subtype);
        mLog.d(TAG, "MMBackupCount[%s,%s]:Added:%s and Deleted:%d", messageType, subtype,
                clientStoreIds.size(), stateStoreIds.size());
        return stateStoreIds.size() + clientStoreIds.size();
    }

    /**
     * Ids of the message state store which belong to the given type and subtype
     */
    public ArrayList<String> getAllStateStoreIds(MessageType messageType,
                                                 MessageType.Subtype subtype) {
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getMessageTypeParameters(messageType).getMessageStateStore()
                    .getAllMessageIdsCursor(1, subtype);
            if (cursor != null) {
                // Column indexes are looked up by name, so these queries depend on the "client_id"
                // and "_id" columns being present.
                int columnIndex = cursor.getColumnIndex("client_id");
                while (cursor.moveToNext()) {
                    String id = cursor.getString(columnIndex);
                    // Only ids carrying this subtype's prefix are kept, and duplicates are
                    // dropped.
                    if (messageType.containsPrefix(id, subtype) && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * Ids of the device messages within the time limit which are not in the given state store ids
     */
    public ArrayList<String> getClientStoreIdsWithTimeLimit(MessageType messageType,
                                                            MessageType.Subtype subtype,
                                                            ArrayList<String> stateStoreIds) {
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getMessageTypeParameters(messageType).getClientMessageStore()
                    .getAllMessageIdsCursor(true, subtype);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("_id");
                while (cursor.moveToNext()) {
                    // Device ids are prefixed so they can be compared with the state store ids.
                    String id = messageType.addPrefix(cursor.getString(columnIndex), subtype);
                    // ArrayList.contains scans the whole list for each row, so the cost grows with
                    // the number of state ids times the number of device rows.
                    if (!stateStoreIds.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * Removes from the given state store ids those still present on the device
     */
    public void removeExistingStateStoreIdsWithTimeLimit(MessageType messageType,
                                                         ArrayList<String> stateStoreIds,
                                                         MessageType.Subtype subtype) {
        Cursor cursor = null;
        try {
            cursor = getMessageTypeParameters(messageType).getClientMessageStore()
                    .getAllMessageIdsCursor(false, subtype);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("_id");
                while (cursor.moveToNext()) {
                    String id = messageType.addPrefix(cursor.getString(columnIndex), subtype);
                    // Removes matches in place from the caller's list, which afterwards holds only
                    // the state ids with no device message in this cursor.
                    if (stateStoreIds.contains(id)) {
                        stateStoreIds.remove(id);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public synchronized boolean hasLocalContent(MessageType messageType) {
        MessageType.Subtype[] subtypes = messageType.getSubtypes();
        int count = 0;
        // Sums the device store sizes with flag true across subtypes, or once with a null subtype.
        if (isEmpty(subtypes)) {
            count = mMessageTypeParametersMap.get(messageType)
                    .getClientMessageStore().size(true, null);
        } else {
            for (MessageType.Subtype subtype : subtypes) {
                count += mMessageTypeParametersMap.get(messageType)
                        .getClientMessageStore().size(true, subtype);
            }
        }
        return count > 0;
    }

    @Override
    public synchronized boolean hasMessagesToBackUp(MessageType messageType) {
        // Reuses getBackupCount, so it needs the same read permission and returns false without
        // it.
        return getBackupCount(messageType) != 0;
    }

    /**
     * Buffer size used when downloading OSG attachments.
     */
    public long getBufferSize() {
        // onDownloadResponse casts this value to int for its buffer size, so it must fit in an int
        // and be positive.
        return mmConfigurable.getOsgBufferSize();
    }

    /**
     * Lock time passed to the restore task.
     */
    public long getLockTimeMs() {
        return LOCK_TIME_IN_MS;
    }

    /**
     * request to osg for downloading files
     *
     * @param attachment    is file detail
     * @param localeTraceId unique id to trace
     * @return file response
     */
    public ResponseBody requestOSGDownload(Attachment attachment, String localeTraceId)
            throws MessageException, IOException {
        // The auth token is refreshed if needed before the headers are built, so the request
        // carries a current token.
        mmConfigurable.getAuthTokenIfNeeded();
        Map<String, String> headerMap = requestHeaderBuilder.createOsgDownloadRequestHeaders(
                localeTraceId);

        Response<ResponseBody> response = osgApiProvider.get()
                .download(getOSGDownloadUrl(attachment.getContentToken()), headerMap)
                .execute();
        // parseErrors always throws, so the body is returned only for a successful response.
        if (!response.isSuccessful()) {
            parseErrors(response);
        }
        return response.body();
    }

    /**
     * request to osg for uploading files
     *
     * @param fileToUpload  is file detail
     * @param mimeType      file type detail
     * @param localeTraceId unique id to trace
     * @return file response
     */
    public OSGUpload requestOSGUpload(String fileToUpload, String mimeType, String localeTraceId)
            throws MessageException, IOException {
        mmConfigurable.getAuthTokenIfNeeded();
        File attachmentFile = new File(fileToUpload);
        // The file is sent whole, with the content type parsed from the given mime type. The
        // length in the header is the file's length on disk.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(mimeType), attachmentFile);
        Map<String, String> headerMap = requestHeaderBuilder.createOsgUploadRequestHeaders(mimeType,
                attachmentFile.length(), localeTraceId);

        // The object store's reply gives the content token, checksum and size that
        // uploadMessageAttachments copies onto the attachment.
        Response<OSGUpload> response = osgApiProvider.get()
                .upload(getOSGUploadUrl(), headerMap, requestFile)
                .execute();
        if (!response.isSuccessful()) {
            parseErrors(response);
        }
        return response.body();
    }

    /**
     * get link to download messages
     *
     * @return download link
     */
    private String getOSGDownloadUrl(String contentToken) {
        // The format result is appended directly, so getOsgAddr() must supply any separator it
        // needs.
        return mmConfigurable.getOsgAddr()
                + String.format(OSG_URL_DOWNLOAD_PATH, mmConfigurable.getUserUid(),
                contentToken);
    }

    /**
     * get link to upload messages
     *
     * @return upload link
     */
    private String getOSGUploadUrl() {
        return mmConfigurable.getOsgAddr()
                + String.format(OSG_URL_UPLOAD_PATH, mmConfigurable.getUserUid());
    }

    /**
     * creation path for downloading file in given server directory
     */
    private String createPath(String fileName) {
        // For example, file name "u" gives "<download dir>/server_u".
        StringBuilder sb = new StringBuilder();
        sb.append(getDownloadDir());
        sb.append(SERVER_FILE_PREFIX);
        sb.append(fileName);
        return sb.toString();
    }

    /**
     * get server directory
     */
    private String getDownloadDir() {
        // The local files directory from configuration plus "/mms/server". The constructor creates
        // this directory.
        return mmConfigurable.getLocalFilesDirectory() + SERVER_MMS_PREFIX;
    }

    /**
     * writes the downloaded attachment body to the given path
     *
     * @param body         is file data body
     * @param downloadPath server directory path
     * @throws IOException
     */
    public void onDownloadResponse(ResponseBody body, String downloadPath)
            throws IOException {
        mLog.d(TAG, "OSG Retrofit Download - downloading MMS attachment");
        InputStream is = null;
        OutputStream os = null;
        File downloadLocationFile = null;
        try {
            downloadLocationFile = getFileToDownload(downloadPath);
            // The buffer size comes from configuration; fileSize is only logged, and OkHttp
            // reports -1 when the length is unknown.
            byte[] bytes = new byte[(int) getBufferSize()];
            long fileSize = body.contentLength();
            long total = 0;
            int count = 0;
            is = body.byteStream();
            os = getFileOutputStream(downloadLocationFile);
            mLog.d(TAG, "OSG Retrofit Download - start downloading - content-length: "
                    + fileSize);
            // Copies until end of stream. For example, 10 000 bytes with a 4096-byte buffer are
            // written as 4096, 4096 and 1808, and the running total is logged after each write.
            while ((count = is.read(bytes)) != -1) {
                os.write(bytes, 0, count);
                total += count;
                mLog.d(TAG, "OSG Retrofit download: " + total + " of " + fileSize);
            }
            os.flush();
        } finally {
            // Failures while closing are logged, not thrown, so an exception from the copy is the
            // one that reaches the caller. The response body is closed last in every case.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    mLog.e(TAG, "IOException closing the inputStream: " + e
                            .getMessage(), e);
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    mLog.e(TAG, "IOException closing the outputStream: " + e
                            .getMessage(), e);
                }
            }
            if (body != null) {
                mLog.d(TAG, "OSG Retrofit Download - Closing the response body");
                body.close();
            }
        }
        mLog.d(TAG, "OSG Retrofit Download - download finished");
    }

    /**
     * upload messages to server and store their states
     *
     * @param messages      is message detail
     * @param messageType   type of messages
     * @param localeTraceId unique id
     * @param cancelHandler cancellation handler of the task
     */
    public int uploadMessages(List<Message> messages, MessageType messageType,
                       MessageType.Subtype subtype,
                       String localeTraceId, CancelHandler cancelHandler)
            throws MessageException {
        // An empty batch returns 0 without uploading attachments or contacting the server.
        int batchSize = messages.size();
        if (1 > batchSize) {
            return 0;
        }

        // Attachments are uploaded first so that each message carries the object store tokens
        // before its JSON is imported. Messages whose attachment failed are removed from the list
        // here.
        uploadMessageAttachments(messages, messageType, subtype, localeTraceId, cancelHandler);
        // A cancellation during the attachment uploads stops the batch before the import, and no
        // states are stored.
        if (cancelHandler.isCancelled()) {
            mLog.v(TAG, "Backup task uploadMessages cancelled");
            return 0;
        }

        int messageCounter = 0;
        // The buffer is sized after the attachment step, so it matches the list that is actually
        // imported.
        String[] messageIdsBuffer = new String[messages.size()];
        ImportResults importResults = importMessages(messages);
        // A null result comes from an empty payload or a caught JSON, encoding or IO error, and
        // gives 0 with no states stored.
        if (importResults == null) {
            return 0;
        }
        String[] messageIds = getMessageIds(messages, messageIdsBuffer, importResults);

        // The counter increases for every message in the list, while states are stored only for
        // the positions that received a server id.
        for (int i = 0; i < messages.size(); i++) {
            messageCounter++;
            if (messageIds[i] != null) {
                Message message = messages.get(i);

                MessageState messageState =
                        new MessageState(message.getId(), messageIds[i]);
                MessageStateStore messageStateStore =
                        mMessageTypeParametersMap.get(messageType).getMessageStateStore();

                // The state pairs the prefixed device id with the server id. It is completed from
                // the message before being added, which keeps addMessages from uploading that
                // device message again.
                messageStateStore.completeMessageState(messageState, message);
                messageStateStore.add(messageState);

            }
        }

        return messageCounter;
    }

    /**
     * imports messages to the server
     */
    @Override
    public ImportResults importMessages(List<Message> messages) throws MessageException {
        // A failure to get the token is rethrown as AuthNotReadyException, a type that the
        // attachment code and the backup caller pass on as fatal.
        try {
            mmConfigurable.getAuthTokenIfNeeded();
        } catch (MessageException ex) {
            mLog.e(TAG, "ERROR in auth", ex);
            throw new AuthNotReadyException(ex);
        }
        // The messages are copied into the Messages wrapper in list order, which getMessageIds
        // relies on when it matches results by position.
        Messages msgfinal = new Messages();
        int batchSize = messages.size();
        for (int i = 0; i < batchSize; i++) {
            Message msg = messages.get(i);
            msgfinal.getMessages().add(msg);
        }
        String data;
        ImportResults results = null;

        try {
            data = mmJsonConvertor.toJsonString(msgfinal);
            mLog.i(TAG, "Messages to be backed up: %s", data);
            // When serialization gives "{}", no request is made and null is returned.
            if (!data.equals(EMPTY_PAYLOAD)) {
                byte[] bs = data.getBytes("UTF-8");
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json"), bs);

                // Imports use a keep-alive connection and carry the current transaction id in
                // their headers.
                Map<String, String> headerMap = this.getHeaderMap("keep-alive");
                Response<ImportResults> response = messageMinderApiProvider.get()
                        .importMessages(getMessageMinderUrl(null), body, headerMap)
                        .execute();
                // parseErrors always throws, so the body is read only for a successful response.
                if (!response.isSuccessful()) {
                    parseErrors(response);
                }
                results = response.body();
                return results;
            }
        } catch (JSONException e) {
            // JSON, encoding and IO errors, including a failed execute(), are logged and lead to
            // the null return below.
            mLog.e(TAG, "ERROR in parse", e);
        } catch (UnsupportedEncodingException e) {
            mLog.e(TAG, "ERROR in encoding", e);
        } catch (IOException e) {
            mLog.e(TAG, "ERROR in io", e);
        }
        return null;
    }

    /**
     * Always throws. A 403 whose error body lists code 2903 first becomes NotEnoughSpaceException
     * carrying the server's message, and every other failure becomes MessageException with the
     * HTTP code.
     */
    public void parseErrors(Response response) throws MessageException {
        if (response.code() == 403) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // Reads and consumes the error body. Unreadable or malformed bodies are logged
                    // and fall through to the generic exception.
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    JSONArray errorArray = jsonObject.getJSONArray("errors");
                    JSONObject errorJsonObject = errorArray.getJSONObject(0);
                    int statusCode = errorJsonObject.optInt("code");
                    // For example, {"errors":[{"code":2903,"message":"m"}]} throws
                    // NotEnoughSpaceException("m"). The JSON and IO catch clauses do not intercept
                    // it.
                    if (statusCode == ERROR_CODE_NOT_ENOUGH_SPACE) {
                        throw new NotEnoughSpaceException(errorJsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    mLog.e(TAG, "Exception parsing JSON for 403 response", e);
                } catch (IOException e) {
                    mLog.e(TAG, "IO Exception reading JSON for 403 response", e);
                }
            }
        }
        throw new MessageException("response code: " + response.code());
    }

    /**
     * Checks whether the message has a sender (incoming) or non empty recipients (outgoing)
     */
    public boolean isValidMessage(Message message) {
        // The direction is compared case-insensitively with the IN constant. Every other direction
        // is checked as outgoing.
        if (message.getDirection().equalsIgnoreCase(MessageDirection.IN.toString())) {
            if (message.getSender() == null || message.getSender().length() == 0) {
                mLog.d(TAG, "Incoming message has empty sender");
                return false;
            }
        } else {
            // An outgoing message needs at least one recipient, and a single null or empty
            // recipient makes the whole message invalid.
            if (1 > message.getRecipientList().size()) {
                mLog.d(TAG, "Outgoing message has no recipients");
                return false;
            }
            for (String recipient : message.getRecipientList()) {
                if (recipient == null || recipient.length() == 0) {
                    mLog.d(TAG, "Outgoing message has an empty recipient");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Hidden messages are only checked on devices supporting RCS
     */
    public boolean isHiddenMessage(MessageType messageType, Cursor cursor) {
        // The hidden-message check is done only on devices that support RCS; on any other device
        // no message is hidden.
        if (rcsFeatureVerifier.isDeviceSupported()) {
            return rcsMessageHelper.isHiddenMessage(messageType, cursor);
        }
        return false;
    }

    /**
     * download message attachments
     */
    public boolean downloadAttachments(Message msg, MessageType.Subtype subtype,
                                       ClientMessageStore clientMessageStore,
                                       CancelHandler cancelHandler, String localeTraceId)
            throws MessageException {
        // Returns false at the first cancellation seen before an attachment, leaving earlier
        // attachments already downloaded and rewritten.
        List<Attachment> list = msg.getAttachmentList();
        for (Attachment file : list) {
            // The cancel handler is optional here; null means the download cannot be cancelled.
            if (cancelHandler != null && cancelHandler.isCancelled()) {
                return false;
            }
            if (clientMessageStore.shouldAttachmentBeDownloaded(file, msg, subtype)) {
                try {
                    // Each download gets a fresh random file name in the download directory, so
                    // repeated downloads do not overwrite each other.
                    String destPath = createPath(UUID.randomUUID().toString());
                    //Retrofit request for downloading the attachment
                    ResponseBody body = requestOSGDownload(file, localeTraceId);
                    onDownloadResponse(body, destPath);
                    // The server token is kept as the original token and the content token is
                    // pointed at the local file, so the attachment now refers to the downloaded
                    // copy.
                    file.setOriginalContentToken(file.getContentToken());
                    file.setContentToken(destPath);
                } catch (Throwable t) {
                    mLog.e(TAG, "OSG - Exception downloading the MMS attachment", t);
                    // Space, network, battery, illegal-state and auth failures are wrapped in
                    // MessageException. Every other failure becomes OSGDownloadException.
                    if (t instanceof NotEnoughSpaceException ||
                            t instanceof NetworkNotAllowedException ||
                            t instanceof BatteryException ||
                            t instanceof IllegalStateException ||
                            t instanceof AuthNotReadyException) {
                        throw new MessageException(t);
                    }
                    throw new OSGDownloadException(t);
                }
            }
        }
        return true;
    }

    /**
     * get permission to read messages
     *
     * @param messageType is messages
     * @return message permission detail
     */
    @NonNull
    @SuppressLint("InlinedApi")
    public String permissionRequiredForMessageTypeRead(@NonNull MessageType messageType) {
        // Call logs need READ_CALL_LOG; every other type is checked against READ_SMS.
        return (MessageType.CALL == messageType) ? "android.permission.READ_CALL_LOG"
                : "android.permission.READ_SMS";
    }

    /**
     * scan and delete messages from server
     *
     * @param cancelHandler cancellation handler of the task
     * @param messageType   type of messages
     */
    public boolean scanAndDeleteMessages(final CancelHandler cancelHandler,
                                          final MessageType messageType) {
        // clientIds holds device ids beyond the SQL length limit, and deletedMessageStates holds
        // the states to drop once the server deletes have been made.
        final HashSet<String> clientIds = new HashSet<>();
        final ArrayList<MessageState> messageStatesToDelete = new ArrayList<>();
        final ArrayList<MessageState> deletedMessageStates = new ArrayList<>();
        final ArrayList<String> serverIds = new ArrayList<>();
        MessageType.Subtype[] mmsSubtypes = messageType.getSubtypes();
        // No MMS subtype message types - e.g. SMS
        StringBuilder sqlMessageIds = new StringBuilder();
        // Every subtype appends to the same builder, giving one selection for the whole type.
        if (isEmpty(mmsSubtypes)) {
            if (addIdsSplitedByComa(cancelHandler, messageType, clientIds, sqlMessageIds, null)) {
                // A cancellation while collecting ids ends the scan here, returning true without
                // deleting anything.
                return true;
            }
        } else {
            for (MessageType.Subtype mmsSubtype : mmsSubtypes) {
                if (addIdsSplitedByComa(cancelHandler, messageType, clientIds, sqlMessageIds,
                        mmsSubtype)) {
                    return true;
                }
            }
        }


        // Parentheses are added only around a non-empty list; an empty builder stays an empty
        // string for the state-store query.
        if (sqlMessageIds.length() > 0) {
            sqlMessageIds.insert(0, "(");
            sqlMessageIds.append(")");
        }

        // States whose client id is not in the SQL list, meaning their device message was not
        // found within the length-limited list.
        messageStatesToDelete.addAll(
                getMessagesToDeleteFromStateStore(messageType, sqlMessageIds.toString()));

        int deletedCount = 0;

        mLog.d(TAG, "Backup task deleteMessages messages states to delete found "
                + "count: %d", messageStatesToDelete.size());
        if (messageStatesToDelete.size() > 0) {
            int deletePageSize = (int) getMessageTypeParameters(messageType)
                    .getDeletePageSizeProvider().get();
            for (MessageState messageState : messageStatesToDelete) {
                if (cancelHandler.isCancelled()) {
                    mLog.v(TAG, "Backup task deleteMessages cancelled");
                    return false;
                }

                // States whose device message was seen after the limit was reached are kept,
                // because they are still on the device.
                if (!clientIds.contains(messageState.getClientId())) {
                    String serverId = messageState.getServerId();
                    // States without a server id have nothing to delete on the server, so they are
                    // neither sent nor removed.
                    if (serverId != null && !serverId.isEmpty()) {
                        serverIds.add(messageState.getServerId());
                        deletedMessageStates.add(messageState);
                    }
                    // Delete in pages of the configured size
                    if (serverIds.size() == deletePageSize) {
                        deletedCount += serverIds.size();
                        deleteMessages(serverIds);
                        serverIds.clear();
                        onBackUpCompleted(deletedCount, messageType);
                        mLog.v(TAG, "Backup task deleteMessages %d deleted", deletedCount);
                    }
                }
            }
        }

        // Sends the partial page left after the loop, if any.
        if (serverIds.size() > 0) {
            deletedCount += serverIds.size();
            deleteMessages(serverIds);
            onBackUpCompleted(deletedCount, messageType);
            mLog.v(TAG, "Backup task deleteMessages %d deleted", deletedCount);
        }

        // States are removed only after every delete call has returned, so an exception from a
        // delete leaves all the states in place.
        for (MessageState messageState : deletedMessageStates) {
            getMessageTypeParameters(messageType).getMessageStateStore().remove(messageState);
        }

        mLog.v(TAG, "Backup task deleteMessages completed");

        return true;
    }

    /**
     * message state details after scanning
     *
     * @param messageType  is message type such sms and mms
     * @param selectionSql to fetch messages
     * @return list of message state
     */
    public ArrayList<MessageState> getMessagesToDeleteFromStateStore(
            MessageType messageType, String selectionSql) {
        final MessageStateStore messageStateStore =
                getMessageTypeParameters(messageType).getMessageStateStore();
        // Copies the store's result into a new list that the caller owns.
        return new ArrayList<>(messageStateStore.getMessagesOtherThan(selectionSql));
    }

    /**
     * Escape string for use in sql selection string
     */
    public String sqlEscapeString(final String id) {
        // Android quotes the value and doubles any embedded single quotes. For example, a'b
        // becomes 'a''b'.
        return DatabaseUtils.sqlEscapeString(id);
    }

    /**
     * deleting messages from server
     *
     * @param idsList list of server ids
     */
    @Override
    @SneakyThrows
    public void deleteMessages(final List<String> idsList) {
        // With SneakyThrows, checked exceptions from the auth refresh or execute() reach the
        // caller without being declared. The response itself is not inspected.
        mmConfigurable.getAuthTokenIfNeeded();
        final String url = getMessageMinderUrl(null);
        final Map<String, String> headers = getHeaderMap("keep-alive");
        messageMinderApiProvider.get().deleteMessages(url, headers, idsList).execute();
    }

    /**
     * Uploads message attachments to OSG
     */
    public void uploadMessageAttachments(List<Message> messageList, MessageType messageType,
                                         MessageType.Subtype subtype, String localTransactionId,
                                         CancelHandler cancelHandler) throws MessageException {
        mLog.d(TAG, "Uploading %s attachments started", messageType.toString());

        // An explicit iterator lets a message whose attachment failed be removed from the caller's
        // list during the walk.
        Iterator<Message> iterator = messageList.iterator();
        while (iterator.hasNext()) {
            if (cancelHandler.isCancelled()) {
                mLog.v(TAG, "Backup task uploadMessageAttachments cancelled [1]");
                return;
            }

            Message message = iterator.next();
            List<Attachment> attachmentList = message.getAttachmentList();

            boolean attachmentFailed = false;
            for (Attachment attachment : attachmentList) {
                if (cancelHandler.isCancelled()) {
                    mLog.v(TAG, "Backup task uploadMessageAttachments cancelled [2]");
                    return;
                }

                // The client store decides which attachments to upload; attachments it rejects are
                // left untouched.
                if (getMessageTypeParameters(messageType).getClientMessageStore()
                        .shouldAttachmentBeUploaded(attachment, message, subtype)) {
                    String fileToUpload = attachment.getContentToken();
                    try {
                        //Retrofit request for uploading the attachment
                        mLog.d(TAG, "OSG Retrofit Upload - starting upload");
                        OSGUpload osgUpload = requestOSGUpload(fileToUpload,
                                attachment.getContentType(),
                                localTransactionId);

                        // After a successful upload, the attachment refers to the object store's
                        // token, checksum and size instead of the local file.
                        attachment.setOriginalContentToken(osgUpload.getContentToken());
                        attachment.setContentToken(osgUpload.getContentToken());
                        attachment.setChecksum(osgUpload.getChecksum());
                        attachment.setSize(osgUpload.getSize());
                        mLog.d(TAG, "OSG Retrofit Upload - upload finished");
                    } catch (Throwable t) {
                        mLog.e(TAG, "OSG - Exception uploading the MMS attachment", t);
                        // Space, network, battery, illegal-state and auth failures are fatal and
                        // stop the batch. Any other failure drops only this message.
                        if (t instanceof NotEnoughSpaceException ||
                                t instanceof NetworkNotAllowedException ||
                                t instanceof BatteryException ||
                                t instanceof IllegalStateException ||
                                t instanceof AuthNotReadyException) {
                            throw new MessageException(t);
                        }
                        // The message is removed so that it is not imported with an attachment
                        // that refers to a local file.
                        attachmentFailed = true;
                        iterator.remove();
                    } finally {
                        // The local file is deleted after every upload attempt, whether it
                        // succeeded or failed.
                        new File(fileToUpload).delete();
                    }
                    // After a failure, the message's remaining attachments are skipped, because
                    // the message is already out of the list.
                    if (attachmentFailed) {
                        break;
                    }
                }
            }
        }
        mLog.d(TAG, "Uploading %s attachments finished", messageType.toString());
    }

    @Override
    public MessageIterator getMessageIterator(List<MessageType> types,
                                              final RestoreOrder restoreOrder,
                                              Date sinceDate,
                                              final RestorePauseHandler pauseHandler,
                                              final boolean allowAllNetworks,
                                              final BatteryState batteryState,
                                              final Network network,
                                              String localTransactionId) {
        // Sets the shared transaction id, so the list requests made by this iterator send it in
        // their headers.
        this.transactionId = localTransactionId;
        final List<MessageType> messageTypes;
        final Date restoreSince;
        // When the "restoreNoMMCounters" feature is enabled, the given types and date are ignored.
        // The first request then asks for all types and sends a null date.
        if (!mmConfigurable.isFeatureEnabled("restoreNoMMCounters")) {
            messageTypes = new ArrayList<>(types);
            restoreSince = sinceDate;
        } else {
            messageTypes = null;
            restoreSince = null;
        }
        // The iterator holds one page at a time. messages is null when a fresh page must be
        // fetched, messageIndex is the next position, nextUrl is the following page, and the flag
        // records whether the first request has succeeded.
        return new MessageIterator() {
            private int messageIndex;
            private ArrayList<Message> messages;
            private String nextUrl;
            private boolean successfulListOperationPerformed;
            // Read once when the iterator is created; a page of exactly this size is treated as
            // possibly having more.
            private int listPageSize = mmConfigurable.getMessageListPageSize();

            private String getDateString(Date date) {
                // Formats in UTC with milliseconds and a literal Z. A null date stays null.
                return date != null
                        ? stringToDateConverter.dateTimeToStringFormat(date,
                        "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", ZoneOffset.UTC)
                        : null;
            }

            /**
             * Requests the first page, or the next one if there is a next url
             */
            private boolean refresh() throws MessageException {
                // Until one list call has succeeded, every refresh repeats the first request,
                // built from the types, page size, since date and order.
                if (!successfulListOperationPerformed) {
                    mmConfigurable.getAuthTokenIfNeeded();
                    ArrayList<String> typeNames = new ArrayList<>();
                    if (messageTypes != null && !messageTypes.isEmpty()) {
                        mLog.d(TAG, "getMessageIterator request with types, date since: %s",
                                restoreSince);
                        for (MessageType messageType : messageTypes) {
                            typeNames.add(messageType.toString());
                        }
                    } else {
                        // With no types given, every type is requested except RCS, which is
                        // included only when the RCS feature is enabled.
                        for (MessageType messageType : MessageType.values()) {
                            if (!messageType.equals(MessageType.RCS)
                                    || rcsFeatureVerifier.isFeatureEnabled()) {
                                typeNames.add(messageType.toString());
                            }
                        }
                        mLog.d(TAG, "getMessageIterator request with all types, date since: %s",
                                restoreSince);
                    }
                    // The first request uses the messages URL with "close" connection headers.
                    Call<Messages> call = messageMinderApiProvider.get()
                            .getMessagesList(getMessageMinderUrl(null), getHeaderMap("close"),
                                    listPageSize, typeNames, getDateString(restoreSince),
                                    restoreOrder.getOrderString());
                    try {
                        return executeMessagesCall(call);
                    } catch (Throwable e) {
                        throw new MessageException(e);
                    }
                }
                // Later pages are fetched from the stored next link. Without one, refresh reports
                // that there is nothing more.
                if (nextUrl != null) {
                    mmConfigurable.getAuthTokenIfNeeded();
                    Call<Messages> call = messageMinderApiProvider.get()
                            .getMessagesList(nextUrl, getHeaderMap("close"));
                    try {
                        return executeMessagesCall(call);
                    } catch (Throwable e) {
                        throw new MessageException(e);
                    }
                }
                return false;
            }

            // A low battery stops the listing unless a pause handler exists and reports being
            // paused.
            private boolean shouldThrowBatteryException() {
                if (batteryState != null && !batteryState.isOk()) {
                    if (pauseHandler == null || !pauseHandler.isPaused()) {
                        return true;
                    }
                }
                return false;
            }

            private boolean executeMessagesCall(Call<Messages> call) throws MessageException {
                // While paused, the thread waits on the handler's lock. An interrupt ends the call
                // with false, so iteration stops.
                if (pauseHandler != null) {
                    synchronized (pauseHandler.getLockObject()) {
                        while (pauseHandler.isPaused()) {
                            try {
                                mLog.d(TAG, "Restore paused");
                                pauseHandler.setPausedNotification();
                                pauseHandler.doWait();
                                mLog.d(TAG, "Restore unlocked after pause");
                            } catch (InterruptedException e) {
                                mLog.d(TAG, "Restore interrupted");
                                return false;
                            }
                        }
                    }
                }
                // The battery and network checks run after any pause wait, so they use the state
                // at the moment the request is sent.
                if (shouldThrowBatteryException()) {
                    throw new BatteryException("Battery not OK");
                }
                if (shouldThrowNetworkException()) {
                    throw new NetworkNotAllowedException("Network not allowed");
                }
                Response<Messages> response;
                try {
                    response = call.execute();
                } catch (IOException e) {
                    // An IO failure while the handler reports paused returns true instead of
                    // throwing; otherwise the cause is wrapped in MessageException.
                    if (pauseHandler != null) {
                        synchronized (pauseHandler.getLockObject()) {
                            if (pauseHandler.isPaused()) {
                                return true;
                            }
                        }
                    }
                    throw new MessageException(e.getCause());
                }
                if (!response.isSuccessful()) {
                    mLog.d(TAG, "executeMessagesCall Failed ");
                    parseErrors(response);
                }
                // The flag is set only after a successful response, so every later refresh follows
                // nextUrl.
                successfulListOperationPerformed = true;
                messages = createMessagesArrayList(response.body().getMessages());
                int size = messages.size();
                // nextUrl is cleared for every non-empty page. A partial page therefore ends the
                // listing after its messages.
                if (size > 0) {
                    nextUrl = null;
                    // A full page means there may be a next one
                    if (size == listPageSize) {
                        for (Link link : response.body().getLinks()) {
                            if (LINK_NEXT_REL_VALUE.equals(link.getRel())) {
                                String href = link.getHref();
                                // A next link starting with the plain HTTP prefix has each
                                // occurrence of that prefix replaced by the HTTPS one; other links
                                // are used as they are.
                                nextUrl = href != null && href.startsWith(HTTP_PREFIX)
                                        ? href.replace(HTTP_PREFIX, HTTPS_PREFIX) : href;
                                break;
                            }
                        }
                        mLog.d(TAG, "nextUrl: %s", nextUrl);
                    }
                    messageIndex = 0;
                    return true;
                }
                // An empty page gives false, which hasNext and next treat as the end of the
                // listing.
                return false;
            }

            // The network check applies only when not all networks are allowed and there is no
            // pause handler.
            private boolean shouldThrowNetworkException() {
                if (!allowAllNetworks) {
                    if (network != null && !network.isAllowed() && pauseHandler == null) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean hasNext() throws MessageException {
                // True if a page is buffered; otherwise a page is fetched, which may make a
                // network call.
                return messages != null || refresh();
            }

            @Override
            public Message next(CancelHandler cancelHandler) throws MessageException {
                // A cancellation is checked before any fetch, and is raised as
                // CancellationException.
                if (cancelHandler != null && cancelHandler.isCancelled()) {
                    throw new CancellationException();
                }
                // When no page is buffered and refresh finds none, next throws
                // NoSuchElementException.
                if (messages == null && !refresh()) {
                    throw new NoSuchElementException();
                }
                Message message = messages.get(messageIndex++);
                // After the last message of a page, the buffer is dropped so the next call fetches
                // the following page. For example, with a page of 3, the third call returns index
                // 2 and clears the buffer.
                if (messageIndex == messages.size()) {
                    messages = null;
                    messageIndex = 0;
                }
                return message;
            }
        };
    }

    @Override
    public synchronized FutureTask<Boolean> restore(final MessageRestoreListener listener,
                                       final boolean allowAllNetworks,
                                       List<MessageType> messageTypes,
                                       String localTransactionId,
                                       int expectedTotalCalls, int expectedTotalMessages,
                                       Date sinceDate) {
        mLog.v(TAG, "Restore task created");
        // Sets the shared transaction id before the restore task is built.
        this.transactionId = localTransactionId;

        final RestorePauseable restorePausable = getRestorePausableObject(listener, allowAllNetworks,
                messageTypes, localTransactionId,
                expectedTotalCalls, expectedTotalMessages,
                sinceDate);

        // As with backup, the returned task does nothing until it is run.
        return new FutureTask<Boolean>(createCallableForRestoreTask(restorePausable)) {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                mLog.v(TAG, "Restore task cancel requested");
                // The pausable is marked cancelled before the FutureTask is cancelled.
                restorePausable.setCancelled(true);
                return super.cancel(mayInterruptIfRunning);
            }
        };
    }

    public RestorePauseable getRestorePausableObject(final MessageRestoreListener listener,
                                              final boolean allowAllNetworks,
                                              List<MessageType> messageTypes,
                                              String localTransactionId, int expectedTotalCalls,
                                              int expectedTotalMessages, Date sinceDate) {
        // The pausable receives this instance, the shared collaborators, the current
        // messagesService and restoreTimeRange, the transaction id and the lock time, so both
        // setters must be called first.
        RestorePauseable restorePausable = new RestorePauseable(mLog, reachability,
                telephonyState, batteryState, messageTypes, this, mmConfigurable, messagesService,
                rcsFeatureVerifier, localBroadcastManager, mmRestoreObserverStore, network,
                restoreTimeRange, mMessageTypeParametersMap, localTransactionId, getLockTimeMs());
        // The remaining restore options are applied through setters after construction.
        restorePausable.setAllowAllNetworks(allowAllNetworks);
        restorePausable.setExpectedTotalCalls(expectedTotalCalls);
        restorePausable.setExpectedTotalMessages(expectedTotalMessages);
        restorePausable.setSinceDate(sinceDate);
        return restorePausable;
    }

    @Override
    @SneakyThrows
    public MessagesCounts getMessagesCounts() {
        // With SneakyThrows, checked exceptions from the auth refresh or execute() propagate
        // without being declared.
        mmConfigurable.getAuthTokenIfNeeded();
        final String url = getMessageMinderUrl(URL_PART_COUNTS);
        final Map<String, String> headers = getHeaderMap("keep-alive");
        Response<MessagesCounts> response = messageMinderApiProvider.get()
                .getMessagesCounts(url, headers).execute();
        // Retrofit gives a null body for an unsuccessful response, so a failed request returns
        // null.
        return response != null ? response.body() : null;
    }

    @Override
    @SneakyThrows
    public MessagesStats getMessagesStats(List<Integer> days) {
        // Asks for stats grouped by "day" for the given day values, with the same auth and header
        // handling as the counts call.
        mmConfigurable.getAuthTokenIfNeeded();
        String url = getMessageMinderUrl(URL_PART_STATS);
        Map<String, String> headers = getHeaderMap("keep-alive");
        Response<MessagesStats> response =
                messageMinderApiProvider.get().getMessagesStats(url,
                        headers, "day", days).execute();
        return response != null ? response.body() : null;
    }

    /**
     * Parameters configured for the message type.
     *
     * @return instance of {@link MessageTypeParameters}
     */
    public MessageTypeParameters getMessageTypeParameters(MessageType messageType) {
        // Returns null for a type that is not in the injected map.
        return mMessageTypeParametersMap.get(messageType);
    }

    /**
     * Backup transfer matching the message type: call log for calls, sms and mms for the others.
     *
     * @return instance of {@link DataClassTransfer}
     */
    public DataClassTransfer getDataClassTransfer(MessageType messageType) {
        mLog.d(TAG, "getDataClassTransfer , message type = %s", messageType);
        DataClassTransfer dataClassTransfer = null;
        // Returns the last matching transfer in the list. CALL matches transfers of type 1, SMS,
        // MMS and RCS match type 8, and any other type gives null.
        List<DataClassTransfer> dataClassTransferList = messagesService.getBackupTransfers();

        for (DataClassTransfer dataClassTransferListItem : dataClassTransferList) {
            if (((MessageType.CALL == messageType) &&
                    (1L == dataClassTransferListItem.getTypes())) ||
                    (((MessageType.SMS == messageType) ||
                            (MessageType.MMS == messageType) ||
                            (MessageType.RCS == messageType)) &&
                            (8L == dataClassTransferListItem.getTypes()))) {
                dataClassTransfer = dataClassTransferListItem;
            }
        }
        return dataClassTransfer;
    }

    /**
     * Marks the backup transfer of the message type as completed
     *
     * @param count count of backed up messages
     */
    public void onBackUpCompleted(int count, MessageType messageType) {

        DataClassTransfer dataClassTransfer = getDataClassTransfer(messageType);
        // The count replaces the transfer's stored count; callers pass running totals so that the
        // latest value is complete.
        dataClassTransfer.setTransferredCount(count);
        // After this state is set, the backup callable skips its zero-count completion for the
        // type.
        dataClassTransfer.setState("COMPLETE");
        mLog.d(TAG, "onBackUpCompleted , message type = %s , count = %s, dataClassTransfer = %s",
                messageType, count, dataClassTransfer.getTypes());
    }

    /**
     * Notifies Observers that backup has Failed
     */
    public void onBackUpFailed(int messageType) {
        if (mmBackUpObserverStore != null) {
            // Every listed transfer is marked FAILED, not just one type's. Callers pass a failure
            // code such as 302 or 320 as the argument.
            List<DataClassTransfer> dataClassTransferList = messagesService.getBackupTransfers();
            for (DataClassTransfer dataClassTransferListItem : dataClassTransferList) {
                dataClassTransferListItem.setState("FAILED");
            }
            // Observers are notified after the states are set, so they see the failed transfers.
            mmBackUpObserverStore.onBackUpFailed(messagesService, messageType);
        }
    }

}
