/*
 * Runs one SyncML client session as a state machine. synchronize creates a SessionState and calls
 * process, which loops on coreState; each runX step processes the last server response through a
 * fresh ElementProcessor, builds the next request document and picks the next state. A step that
 * calls requestNetwork gets its request posted by runNetwork from the loop's finally block.
 * runNetwork runs a NetworkOperation on its own thread, which encodes the request, posts it
 * through the NabApi provider and decodes the reply into the shared response field, retrying
 * timeouts and I/O failures. Fields shared across steps hold the request and response, queued
 * statuses, pending ID mappings and the buffer for items split across messages, and a
 * SizeEstimation keeps each outgoing message under the device's maximum size.
 */
package com.torsavio.syncml.sdk.core;

import android.content.Context;

import com.torsavio.syncml.sdk.F1Exception;
import com.torsavio.syncml.sdk.OperationCancelledException;
import com.torsavio.syncml.sdk.configurator.Configuration;
import com.torsavio.syncml.sdk.configurator.ConfigurationException;
import com.torsavio.syncml.sdk.configurator.DeviceInformation;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseTimeoutException;
import com.torsavio.syncml.sdk.http.HttpException;
import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodec;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAdd;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAlert;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLBody;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDelete;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDocument;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLGet;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLHeader;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMap;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMapItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLModificationCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMove;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLReplace;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLResult;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatus;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatusAlert;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLSync;
import com.torsavio.syncml.sdk.syncmlcodecs.VisitableElement;
import com.torsavio.syncml.sdk.syncmlcodecs.Visitor;
import com.torsavio.syncml.sdk.transport.ConnectionTimeoutException;
import com.torsavio.syncml.sdk.transport.NabRequest;
import com.torsavio.syncml.sdk.transport.TransportException;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.torsavio.syncml.sdk.utils.SyncMLUtil;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * One instance holds the state of a session, and the fields below are shared by every step and by
 * the worker threads. Not all of it is reset between synchronize calls: result is created once in
 * the constructor, and sendMetaVersion is never set back to true.
 */
public class ClientCoreImpl implements ClientCore 
{
	private static final String LOG_TAG = "ClientCoreImpl";
	
	/**
	 * Values of coreState, which process dispatches on and also passes to listener.stateChanged.
	 * The numbers do not follow run order: a normal session goes INITIAL, PROCESS_AUTH_RESP,
	 * PROCESS_SRV_ALERTS, SEND_CLIENT_ITEMS (or its ASYNC form), CLIENT_ITEMS_CONFIRM,
	 * RECEIVE_SERVER_ITEMS, then optionally the CONTINUE states, then RECEIVE_MAP_ACK and
	 * FINISHED.
	 */
	private static final int STATE_INITIAL = 1;

	private static final int STATE_PROCESS_AUTH_RESP = 3;

	private static final int STATE_PROCESS_SRV_ALERTS = 4;

	private static final int STATE_SEND_CLIENT_ITEMS = 5;

	private static final int STATE_CLIENT_ITEMS_CONFIRM = 6;

	private static final int STATE_RECEIVE_SERVER_ITEMS = 7;

	private static final int STATE_RECEIVE_MAP_ACK = 8;

	private static final int STATE_SEND_CLIENT_ITEMS_ASYNC = 9;

	private static final int STATE_FINISHED = 2;

	private static final int STATE_CONTINUE_SEND_MAPS = 10;

	private static final int STATE_CONTINUE_SEND_STATUSES = 11;

	/**
	 * Byte buffer shared by both directions. checkForChunked gathers the pieces of an incoming
	 * item in it, and continueSendingChunk keeps in it the part of an outgoing item still to be
	 * sent. getSyncMLStatus also reads its size to pick a status code.
	 */
	private ByteArrayOutputStream chunkedData;

	private ProgressListener listener;

	/**
	 * Total size announced by the first piece of an incoming chunked item. It is compared with the
	 * collected byte count once the last piece arrives, and is zeroed after that comparison.
	 */
	private int chunkedSize;

	/**
	 * Created in runInitial and cancelled in close; every NetworkOperation schedules its
	 * connection-timeout task on it.
	 */
	private Timer timer;
	
	private int coreState;
	
	/**
	 * Set by requestNetwork and consumed in the finally block of process's loop, or directly in
	 * sendCancelOnException. So a step only queues a send; it does not perform it.
	 */
	private boolean networkPending;
	
	/**
	 * True while runNetwork is waiting for a response. sendClientItems, running on the async
	 * callback thread, polls it before resuming a chunked item so the remainder is built only
	 * after the previous message is out.
	 */
	private boolean networkActive;
	
	/**
	 * Outgoing modification command whose single item is being sent in pieces. It stays non-null
	 * across messages until the last piece has been added.
	 */
	private SyncMLModificationCommand chunkedCmd;
	
	/**
	 * Set true by runReceiveServerItems before processing a server message. It is cleared by each
	 * received sub-command, by sendMaps when mappings exist, and by sendStatuses when statuses are
	 * queued. If it is still true afterwards, the resume marker is reset to 0.
	 */
	private boolean mayChangeResume;

	private ProtocolCodec protoCodec;

	/**
	 * Set once any response has been decoded. sendCancelOnException does nothing before that, so a
	 * session that never reached the server sends no cancel alert.
	 */
	boolean atLeastOneRequestSuccedded;

	private boolean isTablet;
    
    private final SyncResult result;

    private final Configuration config;

    private final SyncSettings settings;

    private DeviceInformation deviceInfo;

    protected SessionState sessionState;

    private final Log log;
    
    /**
     * Only stores collaborators. The codec, device info, size estimation and timer are created by
     * runInitial, so the other methods depend on synchronize having passed through STATE_INITIAL
     * first.
     */
    public ClientCoreImpl(Configuration config, SyncSettings settings, Log log,
            boolean isTablet, Context androidContext, Provider<NabApi> nabApi)
    {
        
        this.settings = settings;
        this.config = config;
        this.log = log;
        
        result = new SyncResult();
        this.isTablet = isTablet;
        this.androidContext = androidContext;
        this.nabApi = nabApi;
    }

    /**
     * Message under construction. createRequest replaces it, and runNetwork posts whichever
     * document this field holds when it starts.
     */
    protected SyncMLDocument request;

    /**
     * Last decoded server message, replaced after each successful exchange. buildStatus takes its
     * header's message ID as the msgRef of every status it builds.
     */
    protected SyncMLDocument response;

    /**
     * FIFO queue of statuses for received add, replace, delete and move items. sendStatuses drains
     * it from the head, possibly over several messages when they don't all fit.
     */
    protected List<SyncMLStatus> statusesToBeSent = new ArrayList<SyncMLStatus>();

    protected SizeEstimation sizeEst;
    
    private boolean sendMetaVersion = true;

    private final Context androidContext;
    
    /**
     * Runs from synchronize's finally block, so it also runs when the session failed before
     * runInitial, which is why both fields are null-checked.
     */
    public void close()
    {
        if (sessionState != null)
        {
            sessionState.close();
        }
        if (timer != null)
        {
            timer.cancel();
        }
    }
    
    /**
     * Starts an empty document with a body and no header. Callers follow it with createSyncHeader,
     * because createSyncHeader sets the header on whatever request is current.
     */
    public void createRequest()
    {
        request = new SyncMLDocument();
        SyncMLBody body = new SyncMLBody();
        request.setBody(body);
       
    }
    
    /**
     * Adds one Alert per database that sessionState lists after prepareDatabases. Each alert takes
     * the next command ID and carries the database's sync mode, source, anchors and maximum item
     * size. Needs request and sessionState to exist.
     */
    public void createSyncAlerts() throws ConfigurationException
    {
        sessionState.prepareDatabases();
        Enumeration dbs = sessionState.getDcs();
        while (dbs.hasMoreElements())
        {
            SyncMLAlert syncAlert = new SyncMLAlert();
            SyncDatabase database = (SyncDatabase) dbs.nextElement();
            syncAlert.setId(sessionState.nextCommandId());
            syncAlert.setData(Integer.toString(database.getSyncMLSyncMode()));
            syncAlert.setSource(database.getSource());
            // In remote-search mode the search filter takes the place of the database target in
            // every alert.
            if (settings.getRemoteSearch() != null)
            {
                syncAlert.setTarget(settings.getRemoteSearch().getFilter());
            } else
            {
                syncAlert.setTarget(database.getTarget());
            }
            // The last anchor is left out only for databases whose sync mode is 225; the next
            // anchor is always set.
            if (225 != database.getSyncMLSyncMode())
            {
                syncAlert.setLastAnchor(database.getAnchor());
            }
            syncAlert.setNextAnchor(database.getNextAnchor());
            syncAlert.setMaxObjSize(database.getMaxItemSize());
            // Conflict-resolution settings 1, 2 and 3 become an EMI value on the alert; any other
            // setting adds no EMI.
            switch (settings.getConflictRes())
            {
                case 1:
                    syncAlert.setEmi("conflictres=" + "client_wins");
                    break;

                case 2:
                    syncAlert.setEmi("conflictres=" + "server_wins");
                    break;

                case 3:
                    syncAlert.setEmi("conflictres=" + "no_action");
                    break;
            }
            request.getBody().addElement(syncAlert);
           
        }
    }
    
    /**
     * Transport, synchronization and HTTP failures skip the cancel alert; every other exception
     * type goes through sendCancelOnException, which may post one more message. The error trace is
     * saved in every case.
     */
    public void handleException(Exception e)
    {
        if (! (e instanceof TransportException || e instanceof SynchronizationException 
                || e instanceof HttpException)) 
        {
            sendCancelOnException();
        }
        getErpUtilsInstance().saveErpTraceAndUid(e);
    }
    

    /**
     * Each call advances the session's message ID, so it must be called exactly once per outgoing
     * message. It reads deviceInfo, so runInitial must already have run.
     */
    public void createSyncHeader()
    {
        SyncMLHeader header = new SyncMLHeader();
        header.setMaxMsgSize(deviceInfo.getMaxMsgSize());
        header.setSessionId(sessionState.getSessionId());
        header.setMessageId(sessionState.nextMsgId());
        header.setSource(deviceInfo.getDeviceId());
        header.setTarget(sessionState.getConnectionInfo().getServerUrl());
        
        if(settings.getUser() != null) {
        	header.setLocName(settings.getUser());
        }
        
        sessionState.setAuth(header);
        
        // The sirp and erp values are sent once: after they are written into the EMI, both
        // settings are cleared, and later headers carry no EMI unless they are set again.
        if(settings.getSirp() != null || settings.getErp() != null) {
        	header.setEmi(buildEMI().toString());
        	settings.setErp(null);
        	settings.setSirp(null);
        }

        // Only the first header built by this instance carries the meta version, formed as
        // software:platform:manufacturer followed by a space, the model and the merged-info text,
        // with no separator before that last part.
        if (sendMetaVersion)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(deviceInfo.getSoftwareVersion());
            sb.append(":").append(deviceInfo.getPlatformVersion());
            sb.append(":").append(deviceInfo.getManufacturer())
                    .append(" ").append(deviceInfo.getAndroidDeviceModel())
                    .append(deviceInfo.getMergedOrGEDInfo());
            header.setMetaVersion(sb.toString());
            sendMetaVersion = false;
        }
        request.setHeader(header);
    
    }
    
    /**
     * Puts the sirp text first and the erp text second, with a newline between them only when both
     * exist. If neither is set, the builder is empty.
     */
    public StringBuilder buildEMI()
    {
        StringBuilder emiBuilder = new StringBuilder();

        if (settings.getSirp() != null)
        {
            emiBuilder.append(settings.getSirp().format(deviceInfo));
        }

        if (settings.getErp() != null)
        {
            if (emiBuilder.length() > 0)
            {
                emiBuilder.append('\n');
            }

            String tmp = settings.getErp().format(deviceInfo);
            log.d(LOG_TAG,"ErpCode:%d", settings.getErp().getCode());
            log.d(LOG_TAG,"ErpInfo(Size:%d):{%s}", tmp.length(), tmp);

            emiBuilder.append(tmp);
        }

        return emiBuilder;
    }
    
    public ErpUtils getErpUtilsInstance()
    {
        return ErpUtils.getInstance(androidContext, log);
    }
    
    /**
     * Adds the server URL only when a session state exists, so a failure before getSessionState
     * returns the result without it.
     */
    public SyncResult getFinalizedResult()
    {
        if (sessionState != null)
        {
            result.setUrl(sessionState.getConnectionInfo().getServerUrl());
        }
        return result;
    }
    
    /**
     * The status's sourceRef is looked up in mapCommands, which sendMaps keys by database source.
     * A match releases the acknowledged items and forgets the sent map, and a status for an
     * unknown source is ignored.
     */
    public void processMapStatus(SyncMLStatus status)
    {
        String cmdId = status.getSourceRef();
        SyncMLMap map = mapCommands.get(cmdId);
        if (map != null)
        {
            processMapStatus(map);
            mapCommands.remove(cmdId);
        }
    }
    

    /**
     * Removes from the pending mapping of the map's database every item whose source matches an
     * acknowledged item; each acknowledged item removes at most one pending entry. Both loops run
     * backwards so that removing an entry does not shift items not yet visited. Example: pending
     * sources a, b, c and acknowledged a, c leave only b. When nothing is left, the database entry
     * is dropped, so sendMaps stops resending it.
     */
    public void processMapStatus(SyncMLMap map)
    {
        if (map == null)
        {
            return;
        }
        SyncMLMap restItemMap = itemMapping.get(map.getSource());
        if (restItemMap != null)
        {
            List<SyncMLCommand> restMapItems = restItemMap.getElements();
            List<SyncMLCommand> mapItems = map.getElements();
            for (int i = mapItems.size() - 1; i >= 0; i--)
            {
                String mapSource = mapItems.get(i).getSource();
                for (int j = restMapItems.size() - 1; j >= 0; j--)
                {
                    if (Objects.equals(restMapItems.get(j).getSource(), mapSource))
                    {
                        restMapItems.remove(j);
                        break;
                    }
                }
            }
            if (restMapItems.isEmpty())
            {
                itemMapping.remove(map.getSource());
            }
        }
    }
    
    /**
    * This class processes WBXML sync tree and prepares request SyncML tree. But during processing
    * it writes statuses for other commands, it doesn't build response.
    */
   public class ElementProcessor implements Visitor
   {
       /**
       * Set by processing algorithm when it meets Add commands. All adds are collected in this set
       * and processed when processing of all commands is complete.
       */
       private List<SyncMLAdd> syncMLAddItems;

       /**
       * Set by processing algorithm when it meets Delete commands. All deletes are collected in
       * this set and processed when processing of all commands is complete.
       */
       private List<SyncMLDelete> syncMLDeleteItems;

       /**
       * Set by processing algorithm when it meets Replace commands. All replaces are collected in
       * this set and processed when processing of all commands is complete.
       */
       private List<SyncMLReplace> syncMLReplaceItems;

        /**
         * Adds are only collected here. They are applied in one batch by processSyncMlAdd once
         * every sub-command of the enclosing Sync has been visited.
         */
        @Override
        public void processElement(SyncMLAdd aThis)
        {
            if (syncMLAddItems == null)
            {
                syncMLAddItems = new ArrayList<SyncMLAdd>();
            }
            syncMLAddItems.add(aThis);
        }

        /**
        * @param chunkedItem Item to be processed
        * @throws IOException is thrown in case an I/O exception of some sort has occurred
        */
        private boolean checkForChunked(SyncMLItem chunkedItem)
           throws IOException
        {
            // Returns true when the item can be applied. A piece flagged with more data is
            // appended and yields false; the announced size is taken when the buffer is new or
            // empty. A last piece after collected data is appended, and the item gets the whole
            // buffer only if the total equals the announced size. Example: announced 10, pieces of
            // 6 and 4 give 10 == 10 and true. With pieces of 6 and 3 the result is false. Either
            // way the buffer is reset, so getSyncMLStatus then sees it empty.
            boolean complete = false;

            boolean chunkedMoreData = chunkedItem.isMoreData();

            if (chunkedMoreData)
            {
                if (null == chunkedData)
                {
                    chunkedData = new ByteArrayOutputStream();
                    chunkedSize = chunkedItem.getSize();
                } else
                {
                    if (0 == chunkedData.size())
                    {
                        chunkedSize = chunkedItem.getSize();
                    }
                }
                chunkedData.write(chunkedItem.getBinaryData());
            } else
            {
                if (null != chunkedData)
                {
                    if ((0 < chunkedData.size()) && (null != chunkedItem.getBinaryData()))
                    {
                        chunkedData.write(chunkedItem.getBinaryData());
                        // the item is complete only if the collected size matches the announced one
                        if (chunkedData.size() == chunkedSize)
                        {
                            chunkedItem.setBinaryData(chunkedData.toByteArray());
                            complete = true;
                        }
                        chunkedData.reset();
                        // Closing a ByteArrayOutputStream leaves it usable, so the same buffer
                        // object keeps serving later chunked items.
                        chunkedData.close();
                        chunkedSize = 0;
                    } else
                    {
                        complete = true;
                    }
                } else
                {
                    complete = true;
                }
            }
            return complete;
        }

        /**
         * The status takes a fresh command ID, refers to the current response's message ID and
         * echoes the command's ID, name, target and source. response must therefore be set.
         */
        private SyncMLStatus buildStatus(SyncMLCommand command, int code)
        {
            SyncMLStatus status = new SyncMLStatus();

            status.setId(sessionState.nextCommandId());
            status.setMsgRef(response.getHeader().getMessageId());
            status.setCmdRef(command.getId());
            status.setCmd(command.name());
            status.setTargetRef(command.getTarget());
            status.setSourceRef(command.getSource());
            status.setData(Integer.toString(code));

            return status;
        }

        private boolean isAlertStatus(SyncMLStatus status)
        {
            return "Alert".equals(status.getCmd());
        }

        /**
         * A cancel raised by the listener here is dropped when suspend/resume is enabled, so the
         * Sync is still processed.
         */
        private void notifyProgressListener(SyncMLSync sync)
           throws OperationCancelledException
        {
            if (listener != null)
            {
                try
                {
                    updateListener(sync, listener);
                } catch (OperationCancelledException ex)
                {
                    if (!(settings.isSuspendResumeEnabled()))
                    {
                        throw ex;
                    }
                }
            }
        }

        /**
         * On tablets, statuses whose sourceRef starts with "g" use the plain processStatus path,
         * and all others use the tablet variant, whose DatabaseException is discarded. Other
         * devices always use processStatus. Each uses the database chosen by the last Sync status.
         */
        private void processSyncmlStatus(SyncMLStatus status)
        {
            if (isTablet)
            {
                if (status.getSourceRef().startsWith("g"))
                {
                    SyncDatabase sd = sessionState.getCurrentDc();
                    sd.processStatus(status);
                } else
                {
                    try
                    {
                        SyncDatabase sd = sessionState.getCurrentDc();
                        sd.processStatusForTabletDevice(status);
                    } catch (DatabaseException de)
                    {
                    }
                }
            } else
            {
                SyncDatabase sd = sessionState.getCurrentDc();
                sd.processStatus(status);
            }
        }

        /**
         * Answers a server Alert at once in the outgoing request, unless the alert asks for no
         * response.
         */
        @Override
        public void processElement(SyncMLAlert aThis)
        {
            if (!aThis.getNoResponse())
            {
                SyncMLStatusAlert status = SyncMLUtil.buildSyncMLStatusAlert(aThis,
                        sessionState.nextCommandId(),response.getHeader().getMessageId());
                request.getBody().addElement(status);
            }

        }

        @Override
        public void processElement(SyncMLDelete aThis)
        {
            if (syncMLDeleteItems == null)
            {
                syncMLDeleteItems = new ArrayList<SyncMLDelete>();
            }
            syncMLDeleteItems.add(aThis);
        }

        /**
         * Answers a Get with status 200 plus a device-information element. Both go into the
         * request directly rather than into statusesToBeSent.
         */
        @Override
        public void processElement(SyncMLGet aThis)
        {
            SyncMLStatus status = buildStatus(aThis, 200);
            request.getBody().addElement(status);

            request.getBody()
                   .addElement(SyncMLUtil.createDeviceInfo(aThis, sessionState, deviceInfo,
                                                           response, log));
        }

        /**
         * When a rewind was requested, the collected adds are neither applied nor cleared; the
         * same holds for replaces and deletes below. processElement(SyncMLSync) then throws, and
         * this processor is not reused.
         */
        private void processSyncMlAdd(boolean rewindRequested)
           throws OperationCancelledException, IOException
        {
            if (!rewindRequested)
            {
                if (null != syncMLAddItems)
                {
                    processSyncmlAdd(syncMLAddItems);
                    syncMLAddItems.clear();
                }
            }

        }

        private void processSyncMlDelete(boolean rewindRequested)
           throws OperationCancelledException, IOException
        {
            if (!rewindRequested)
            {
                if (null != syncMLDeleteItems)
                {
                    processSyncmlDelete(syncMLDeleteItems);
                    syncMLDeleteItems.clear();
                }
            }

        }

        private void processSyncMlReplace(boolean rewindRequested)
           throws OperationCancelledException, IOException
        {
            if (!rewindRequested)
            {
                if (null != syncMLReplaceItems)
                {
                    processSyncmlReplace(syncMLReplaceItems);
                    syncMLReplaceItems.clear();
                }
            }
        }

        /**
         * Visiting a sub-command only collects it or, for moves, queues statuses, so nothing
         * reaches the database inside this loop. With suspend/resume on, a cancel marks the rewind
         * and the loop carries on over the remaining sub-commands. Without it, the cancel
         * propagates at once.
         */
        private boolean processSubElements(SyncMLSync aThis, boolean rewindRequested)
           throws OperationCancelledException, IOException
        {
            SyncMLModificationCommand command;
            Iterator iterator = aThis.getElements().iterator();
            while (iterator.hasNext())
            {
                mayChangeResume = false;
                command = (SyncMLModificationCommand) iterator.next();
                try
                {
                    ((VisitableElement) command).accept(this);
                } catch (OperationCancelledException e)
                {
                    if (!(settings.isSuspendResumeEnabled()))
                    {
                        throw e;
                    }
                    rewindRequested = true;
                }
            }
            return rewindRequested;
        }

        @Override
        public void processElement(SyncMLReplace aThis)
        {
            if (syncMLReplaceItems == null)
            {
                syncMLReplaceItems = new ArrayList<SyncMLReplace>();
            }
            syncMLReplaceItems.add(aThis);

        }

        @Override
        public void processElement(SyncMLMap aThis)
        {
            // ignored
        }

        @Override
        public void processElement(SyncMLMove aThis)
        {
            // moves are not applied; each item is answered with status 510
            for (SyncMLCommand synMCmd : aThis.getElements())
            {
                // Each move item gets its own queued status, built from the item rather than from
                // the Move command, with code 510.
                SyncMLItem item = (SyncMLItem) synMCmd;
                ModificationResult mr = new ModificationResult();
                mr.setCode(510);

                if (!aThis.getNoResponse())
                {
                    SyncMLStatus status = buildStatus(item, mr.getCode());
                    statusesToBeSent.add(status);
                }
            }
        }

        @Override
        public void processElement(SyncMLResult aThis)
        {
            // ignored
        }

        /**
         * The header status, with cmdRef forced to 0, is added first so it precedes every status
         * produced while visiting. The body commands are then visited in message order, and an
         * IOException from chunk handling becomes a SynchronizationException.
         */
        public void process()
           throws OperationCancelledException, SynchronizationException
        {
            SyncMLStatus headerStatus = buildStatus(response.getHeader(), 200);
            // Insert zero in status for header
            headerStatus.setCmdRef(0);
            request.getBody().addElement(headerStatus);

            for (SyncMLCommand aResponseCommand : response.getBody().getElements())
            {
                try
                {
                    ((VisitableElement) aResponseCommand).accept(this);
                } catch (IOException e)
                {
                    throw new SynchronizationException("failed to process sync element", e);
                }
            }

        }

        /**
         * A Sync is handled only in STATE_RECEIVE_SERVER_ITEMS or during a remote search;
         * otherwise it is skipped without a status. The current database is switched to the Sync's
         * target before the listener and the batches run, because all of them read getCurrentDc.
         */
        @Override
        public void processElement(SyncMLSync sync)
           throws OperationCancelledException, IOException
        {
            if ((STATE_RECEIVE_SERVER_ITEMS != coreState)
                    && !(settings.getRemoteSearch() != null))
            {
                return;
            }
            if (!sync.getNoResponse())
            {
                SyncMLStatus syncStatus = buildStatus(sync, 200);
                request.getBody().addElement(syncStatus);
            }
            sessionState.setCurrentDc(sync.getTarget());
            sessionState.getCurrentDc().resetParentMap();
            notifyProgressListener(sync);

            boolean rewindRequested = processSubElements(sync, false);

            // Batches are applied in a fixed order, adds, then replaces, then deletes, regardless
            // of their order in the message.
            processSyncMlAdd(rewindRequested);
            processSyncMlReplace(rewindRequested);
            processSyncMlDelete(rewindRequested);

            if (rewindRequested)
            {
                throw new OperationCancelledException();
            }

        }
        
        /**
         * Status handling depends on the phase. Server-alert processing only looks at Alert
         * statuses. The receive and map phases only look at map statuses, and statuses are ignored
         * while continuing to send statuses. A state without a case here throws, so process() may
         * only run from the steps that own these states.
         */
        @Override
        public void processElement(SyncMLStatus status)
        {
             int state = coreState;
             switch (state)
             {
                 case STATE_PROCESS_SRV_ALERTS:
                     if (isAlertStatus(status))
                     {
                         sessionState.processAlertStatus(status);
                     }
                     break;
                 case STATE_RECEIVE_SERVER_ITEMS:
                 case STATE_RECEIVE_MAP_ACK:
                 case STATE_CONTINUE_SEND_MAPS:
                     if (ClientCoreUtil.isMapStatus(status))
                     {
                         processMapStatus(status);
                     }
                     break;
                 case STATE_CONTINUE_SEND_STATUSES:
                     break;
                 case STATE_CLIENT_ITEMS_CONFIRM:
                     // A Sync status switches the current database, so the item statuses that
                     // follow it are applied to that database; the order of statuses in the
                     // message matters.
                     if (ClientCoreUtil.isSyncStatus(status))
                     {
                         sessionState.setCurrentDc(status.getSourceRef());
                     } else if (ClientCoreUtil.isItemModificationStatus(status))
                     {
                         processSyncmlStatus(status);
                     } else if (ClientCoreUtil.isMapStatus(status))
                     {
                         processMapStatus(status);
                     }
                     break;
                 default:
                     throw new IllegalStateException("unknown core state");
             }
         }

        /**
         * Splits the items of all collected Add commands. An item that is not yet complete, either
         * a middle piece or a piece with a size mismatch, is answered at once in the request
         * unless its command asks for no response. A complete item is passed on to be written. The
         * delete and replace filters below follow the same rule.
         */
        private void filterSyncMlAddForNoResponse(List<SyncMLAdd> sml, List<SyncMLItem> items)
           throws IOException
        {
            SyncMLAdd cmd;
            for (Iterator i = sml.iterator(); i.hasNext(); )
            {
                cmd = (SyncMLAdd) i.next();
                for (SyncMLCommand synMCmd : cmd.getElements())
                {
                    SyncMLItem item = (SyncMLItem) synMCmd;
                    if (!checkForChunked(item))
                    {
                        if (!cmd.getNoResponse())
                        {
                            SyncMLStatus status = getSyncMLStatus(item);
                            request.getBody().addElement(status);
                        }
                    } else
                    {
                        items.add(item);
                    }
                }
            }

        }

        private void filterSyncMlDeleteForNoResponse(List<SyncMLDelete> sml, List<SyncMLItem> items)
           throws IOException
        {

            SyncMLDelete cmd;
            for (Iterator i = sml.iterator(); i.hasNext(); )
            {
                cmd = (SyncMLDelete) i.next();
                for (SyncMLCommand synMCmd : cmd.getElements())
                {
                    SyncMLItem item = (SyncMLItem) synMCmd;
                    if (!checkForChunked(item))
                    {
                        if (!cmd.getNoResponse())
                        {
                            SyncMLStatus status = getSyncMLStatus(item);
                            request.getBody().addElement(status);
                        }
                    } else
                    {
                        items.add(item);
                    }
                }
            }

        }

        private void filterSyncMlReplaceItemsForNoResponse(List<SyncMLReplace> sml,
                                                           List<SyncMLItem> items)
           throws IOException
        {

            SyncMLReplace cmd;
            for (Iterator i = sml.iterator(); i.hasNext(); )
            {
                cmd = (SyncMLReplace) i.next();
                for (SyncMLCommand synMCmd : cmd.getElements())
                {
                    SyncMLItem item = (SyncMLItem) synMCmd;
                    if (!checkForChunked(item))
                    {
                        if (!cmd.getNoResponse())
                        {
                            SyncMLStatus status = getSyncMLStatus(item);
                            request.getBody().addElement(status);
                        }
                    } else
                    {
                        items.add(item);
                    }
                }
            }
        }

        /* creates syncmlstatus */

        private SyncMLStatus getSyncMLStatus(SyncMLItem item)
        {
            // Code 213 while the chunk buffer still holds data, meaning more pieces are expected;
            // 424 when it is empty, which is the case after a size mismatch reset it.
            return buildStatus(item, (null == chunkedData || chunkedData.size() <= 0 ?
                                      424 :
                                      213));
        }

        private void processSyncmlReplace(List<SyncMLReplace> repSml)
           throws OperationCancelledException, IOException
        {

            // The batch is applied with one processItemReplaces call, and results.get(index) is
            // read for every item, so that call must return one result per item in the same order.
            List<SyncMLItem> items = new ArrayList<SyncMLItem>();
            filterSyncMlReplaceItemsForNoResponse(repSml, items);
            List<ModificationResult> results = sessionState.processItemReplaces(items);

            int index = 0;
            for (int i = items.size(); i > 0; i--)
            {
                SyncMLItem ci = items.get(index);
                ModificationResult mr = results.get(index);
                SyncMLReplace cmd = repSml.get(index);
                if (mr.isSuccess() && listener != null)
                {
                    listener.receivingItem(sessionState.getCurrentDc().getSource(),
                                           ci.getSource() != null ?
                                           ci.getSource() : ci.getTarget(),
                                           2);
                }
                if (!cmd.getNoResponse())
                {
                    statusesToBeSent.add(buildStatus(ci, mr.getCode()));
                }
                // When the database stores the item under a different local ID, the item's target
                // is copied into its source, and createMapItem records a mapping from the local ID
                // to that value.
                if (mr.getLocalId() != null && !mr.getLocalId().equals(ci.getTarget()))
                {
                    // local id differs from the target: record a mapping for it
                    ci.setSource(ci.getTarget());
                    createMapItem(ci, mr);
                }

                index++;
            }

        }
        
        /**
         * Only successful modifications create mappings. Entries are grouped per database under
         * the current database's source, each pairing the local ID with the item's source. With
         * suspend/resume, the whole table is stored in the session state after each entry so a
         * resumed session can send it.
         */
        private void createMapItem(SyncMLItem syncMLItem, ModificationResult modificationRslt)
        {
                if (modificationRslt.isSuccess()) 
                {
                    if (itemMapping == null)
                    {
                        itemMapping = new Hashtable<String, SyncMLMap>();
                    }
                    SyncMLMap map = itemMapping.get(sessionState.getCurrentDc().getSource());
                    if (map == null)
                    {
                        map = new SyncMLMap();
                        map.setSource(sessionState.getCurrentDc().getSource());
                        map.setTarget(sessionState.getCurrentDc().getTarget());
                        itemMapping.put(sessionState.getCurrentDc().getSource(), map);
                    }
                    SyncMLMapItem mapitem = new SyncMLMapItem();
                    mapitem.setSource(modificationRslt.getLocalId());
                    mapitem.setTarget(syncMLItem.getSource());
                    map.addElement(mapitem);

                    if (settings.isSuspendResumeEnabled())
                    {
                        sessionState.setDelayedMap(itemMapping);
                    }
                }
        }


        private void processSyncmlAdd(List<SyncMLAdd> addSml)
           throws OperationCancelledException, IOException
        {

            List<SyncMLItem> items = new ArrayList<SyncMLItem>();
            filterSyncMlAddForNoResponse(addSml, items);
            // Every successful add gets a mapping entry, so the map phase has at least as many
            // entries as there were successful adds.
            List<ModificationResult> results = sessionState.processItemAdds(items);

            int index = 0;
            for (int i = items.size(); i > 0; i--)
            {
                SyncMLItem ci = items.get(index);
                ModificationResult mr = results.get(index);
                SyncMLAdd cmd = addSml.get(index);
                if (mr.isSuccess() && listener != null)
                {
                    listener.receivingItem(sessionState.getCurrentDc().getSource(),
                                           ci.getSource() != null ?
                                           ci.getSource() : ci.getTarget(),
                                           1);
                }
                if (!cmd.getNoResponse())
                {
                    statusesToBeSent.add(buildStatus(ci, mr.getCode()));
                }
                createMapItem(ci, mr);
                index++;
            }

        }

        /*
        * Process delete command
        */
        private void processSyncmlDelete(List<SyncMLDelete> delSml)
           throws OperationCancelledException, IOException
        {

            List<SyncMLItem> items = new ArrayList<SyncMLItem>();

            filterSyncMlDeleteForNoResponse(delSml, items);
            List<ModificationResult> results = sessionState.processItemDeletes(items);
            int index = 0;
            // Deletes produce statuses and listener events but no mappings.
            for (int i = items.size(); i > 0; i--)
            {
                SyncMLItem ci = items.get(index);
                ModificationResult mr = results.get(index);
                SyncMLDelete cmd = syncMLDeleteItems.get(index);
                if (mr.isSuccess() && listener != null)
                {
                    listener.receivingItem(sessionState.getCurrentDc().getSource(),
                                           ci.getSource() != null ?
                                           ci.getSource() : ci.getTarget(),
                                           3);
                }
                if (!cmd.getNoResponse())
                {
                    statusesToBeSent.add(buildStatus(ci, mr.getCode()));
                }
                index++;
            }

        }
    }
    
    /**
     * Work run on its own thread by runNetwork while a request is on the wire. Any exception is
     * stored instead of thrown, and completed is set in finally, so handleCallBacks can poll the
     * flag and rethrow the failure as a TransportException.
     */
    public abstract static class AsynchronousCallback implements Runnable 
    {
          boolean completed;
          Exception exception;
          
          public abstract void execute() throws OperationCancelledException,
          SynchronizationException, DatabaseException;
          
          @Override
          public void run()
          {
              completed = false;
              
          try 
          {
              execute();
          } catch (Exception e) 
          {
              exception = e;
          } finally 
          {
              completed = true;
          }
          }
      }
    
    /**
     * One request/response exchange on its own thread. runNetwork polls completed and then reads
     * failure, interrupted and the decoded document; a new instance is created for every attempt.
     */
    public final class NetworkOperation implements Runnable
    {
        private SyncMLDocument document;
        
        private SyncMLDocument docResponse;
        
        Exception failure;
        
        boolean completed;
        
        private boolean interrupted;
        
        private ByteArrayOutputStream _stream;

        Provider<NabApi> nabApiNetworkOperation;
        
        public NetworkOperation(SyncMLDocument syncMLDocument,Provider<NabApi> nabApi)
        {
        	this.nabApiNetworkOperation = nabApi;
            document = syncMLDocument;
            _stream = new ByteArrayOutputStream();
        }
        
        @Override
        public void run() 
        {
            TimerTask task;
            // A non-positive timeout setting disables the timer. Otherwise the task fires after
            // the configured number of seconds, for example 30 gives 30000 ms, marks the operation
            // completed and interrupted, and closes the output stream, so runNetwork stops waiting
            // and treats the attempt as timed out.
            if (settings.getConnectionTimeout() > 0)
            {
                task = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        completed = true;
                        interrupted = true;
                        closeSyncmlStream();
                    }
                };
            } else
            {
                task = null;
            }

            try
            {

                if (task != null)
                {
                    timer.schedule(task, settings.getConnectionTimeout() * 1000L);
                }
                NabRequest ci = sessionState.getConnectionInfo();
                protoCodec.encode(document, _stream,isTablet);
                InputStream is;
                is = doSyncPost(ci);
                if (is != null)
                {
                    // If the timeout already fired, the late reply is not decoded, so docResponse
                    // stays null and the attempt counts as interrupted.
                    if(!completed)
                    {
                    docResponse = protoCodec.decode(is);
                    }
                }
            } catch (Exception e)
            {
                failure = e;
                log.e(LOG_TAG,
                          "exception during netwrok operation " + e.getMessage());
                getErpUtilsInstance().saveErpTraceAndUid(e);
            } catch (Throwable f)
            {
                failure = new Exception(f.toString());
            } finally
            {
                if (task != null)
                {
                    task.cancel();
                }
                closeSyncmlStream();
            }

            // Reached on every path, because all throwables are caught above.
            completed = true;
        }

        /**
         * Posts the encoded bytes synchronously through the Retrofit call. For responses Retrofit
         * treats as unsuccessful, body() is null, so null is returned and docResponse stays null.
         */
        private InputStream doSyncPost(NabRequest syncInfo) throws IOException
        {
            InputStream stream = null;
            MediaType markdownMediaType = getMediaType(syncInfo);
            byte[] body = _stream.toByteArray();
            RequestBody requestBody = RequestBody.create(markdownMediaType, body);
            Response<ResponseBody> response =nabApiNetworkOperation.get().contactsSync(syncInfo.getServerUrl(),
                    requestBody, populateHeadersForSync(syncInfo)).execute();

            if (response.body() != null)
            {
                stream = response.body().byteStream();
            }
            return stream;
                }

        /**
         * Keeps the URL up to the end of the host. The '/' search starts three characters past the
         * "//" and so skips the slashes and the first host character. For scheme http, host h and
         * path /a, the prefix becomes the scheme plus h, gains :80, and Host receives h:80. A URL
         * without a '/' after the host makes indexOf return -1, and substring then throws.
         */
        private HashMap populateHeadersForSync(NabRequest syncInfo)
        {
            HashMap<String, String> addHeaders = new HashMap<String, String>();
            String url = syncInfo.getServerUrl();
            int indexOfDoubleSlash = url.indexOf("//");
            int indexOfSingleSlash = url.indexOf('/', indexOfDoubleSlash + 3);
            String tmpUrl = url.substring(0, indexOfSingleSlash);
            tmpUrl = appendPortToUrl(tmpUrl);
            addHeaders.put("accept", syncInfo.getEncoding());
            addHeaders.put("pragma", "no-cache");
            addHeaders.put("content-type", syncInfo.getEncoding());
            addHeaders.put("f1-client", "Android SyncML Client");
            addHeaders.put("Connection", "keep-alive");
            addHeaders.put("X-F1-Caps", "gd;http;https");
            addHeaders.put("Host",
                    tmpUrl.substring(tmpUrl.indexOf("//") + 2));

            addHeaders.put("X-F1-Loc", tmpUrl);

            // The MDN header is added only for SSO-enabled requests, and the sync-mode header only
            // for full syncs.
            if (syncInfo.isSSOEnabled())
            {
                addHeaders.put("X-F1-MDN", syncInfo.get_X_F1_MDN());
            }
            if (syncInfo.isFullSync())
            {
                addHeaders.put("X-F1-SYNC-MODE", "full");
            }
            return addHeaders;
        }

        /**
         * The ':' search starts at the "//" position, so the scheme's own colon is skipped.
         * Without an explicit port, :443 is added when the text starts with "https" and :80
         * otherwise; an existing port is left unchanged.
         */
        public String appendPortToUrl(String spoofed)
        {
            int portSepIndex = spoofed.indexOf(':', spoofed.indexOf("//"));
            if (-1 == portSepIndex)
            {
                if (spoofed.startsWith("https"))
                {
                    spoofed += ":443";
                } else
                {
                    spoofed += ":80";
                }
            }
            return spoofed;
        }

        private SyncMLDocument getResponse()
        {
            return docResponse;
        }
        
        /**
         * Called from the timeout task and again from run's finally, so it may run twice for one
         * operation.
         */
        public void closeSyncmlStream()
        {
            if (_stream != null)
            {
                try
                {
                    _stream.close();
                } catch (IOException e)
                {
                    log.e(LOG_TAG,
                              "NabException at syncmlOutputStream.close()");
                }
            }

        }
    }

    @Override
    public void setProgressListener(ProgressListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Map commands put in the last message, keyed by database source, so that a map status can be
     * matched to what was sent.
     */
    protected Hashtable<String, SyncMLMap> mapCommands;

    /**
     * Pending ID mappings per database source. Entries stay here until processMapStatus removes
     * them, so sendMaps resends any that have not been acknowledged.
     */
    protected Hashtable<String, SyncMLMap> itemMapping;
    
    /**
     * The listed exception types are stored in the result and passed to handleException. Any other
     * exception also goes through handleException, but is rethrown instead of being stored. close
     * runs in every case, and the result is returned only when no exception escapes.
     */
    @Override
    public SyncResult synchronize(String sessionId)
    {
        networkPending = false;
        
        try
        {
            sessionState = getSessionState(sessionId);
            coreState = STATE_INITIAL;
            process();
        }
        catch(ConfigurationException e)
        {
            log.e(LOG_TAG,"ConfigurationException" + e.getMessage());
            result.fail(e);
            handleException(e);
        }
        catch(HttpException e)
        {
            log.e(LOG_TAG,"HttpException" + e.getMessage());
            result.fail(e);
            handleException(e);
        }
        catch(TransportException e)
        {
            log.e(LOG_TAG,"TransportException" + e.getMessage());
            result.fail(e);
            handleException(e);
        }
        catch(SynchronizationException e)
        {
            log.e(LOG_TAG,"SynchronizationException" + e.getMessage());
            result.fail(e);
            handleException(e);
        }
        catch(OperationCancelledException e)
        {
            log.e(LOG_TAG,"OperationCancelledException" + e.getMessage());
            result.fail(e);
            handleException(e);
        }
        catch(DatabaseException e)
        {
            log.e(LOG_TAG,"DatabaseException" + e.getMessage());
            result.fail(e);
            handleException(e);
        }
        catch (SecurityException e)
        {
            log.e(LOG_TAG,"SecurityException" + e.getMessage());
            result.fail(e);
            handleException(e);
        }
        catch(Exception e)
        {
            log.e(LOG_TAG,"unHandled exception " + e.getMessage());
            handleException(e);
           
            throw e;
        
        } finally {
          close();
        }

        return getFinalizedResult();
    }
    
    /**
     * Before each step the listener gets the state value. A cancel from it is dropped when
     * suspend/resume is enabled. The loop ends only after runFinal in STATE_FINISHED, or by an
     * exception.
     */
    public void process() throws OperationCancelledException, ConfigurationException,
      SynchronizationException, DatabaseException, TransportException
{
        boolean done = false;
        while (!done)
        {
            if (listener != null)
            {
                try
                {
                    listener.stateChanged(coreState);
                } catch (OperationCancelledException ex)
                {
                    if (!(settings.isSuspendResumeEnabled()))
                    {
                        throw ex;
                    }

                }
            }
            try
            {
                switch (coreState)
                {
                    case STATE_INITIAL:
                        runInitial();
                        break;

                    case STATE_FINISHED: //finished response received
                        runFinal();
                        done = true;
                        break;

                    case STATE_PROCESS_AUTH_RESP:
                        runProcessAuth();
                        break;

                    case STATE_PROCESS_SRV_ALERTS:
                        runProcessServerAlerts();
                        break;

                    case STATE_SEND_CLIENT_ITEMS:
                        runSendClientItems();
                        break;

                    case STATE_SEND_CLIENT_ITEMS_ASYNC:
                        runSendClientItemsAsync();
                        break;

                    case STATE_CLIENT_ITEMS_CONFIRM:
                        runClientItemsConfirm();
                        break;

                    case STATE_RECEIVE_SERVER_ITEMS:
                        runReceiveServerItems();
                        break;

                    case STATE_RECEIVE_MAP_ACK:
                        runReceiveMapAck();
                        break;

                    case STATE_CONTINUE_SEND_MAPS:
                        runContinueSendMaps();
                        break;

                    case STATE_CONTINUE_SEND_STATUSES:
                        runContinueSendStatuses();
                        break;

                    default:
                        throw new IllegalStateException("unknown core state");
                }
            } finally
            {
                // The pending request is posted even when the step threw, so cancel alerts queued
                // just before a rethrow still reach the server. If runNetwork itself throws here,
                // that exception replaces the step's exception, as Java's finally rules require.
                if (networkPending)
                {
                    runNetwork(null);
                    networkPending = false;
                }
            }

        }


    }
    
    public void requestNetwork()
    {
        networkPending = true;
    }

    /**
     * Decides the next state from the request built most recently. With async databases, that is
     * the message the callback assembled while the previous one was being sent, so a final async
     * message is posted from this state exactly once, guarded by setItemsSent. On the synchronous
     * non-final path, a new request is created before processing so statuses for this response go
     * into the next message.
     */
    private void runClientItemsConfirm()
        throws OperationCancelledException, SynchronizationException
    {
        sessionState.processResponse(response.getHeader(), response.getBody().getStatus());

        int nextState;
        if (request.getBody().isFinalMsg())
        {
            if (settings.getRemoteSearch() != null)
            {
                nextState = STATE_FINISHED;
            } else if (settings.isAsyncDatabaseEnabled() && !sessionState.isItemsSent())
            {
                sessionState.setItemsSent();
                requestNetwork();
                nextState = STATE_CLIENT_ITEMS_CONFIRM;
            } else
            {
                nextState = STATE_RECEIVE_SERVER_ITEMS;
            }
        } else if (settings.isAsyncDatabaseEnabled())
        {
            nextState = STATE_SEND_CLIENT_ITEMS_ASYNC;
        } else
        {
            createRequest();
            createSyncHeader();
            nextState = STATE_SEND_CLIENT_ITEMS;
        }
        try
        {
            // Processing runs after the next state is chosen but before it is stored, so
            // processElement(SyncMLStatus) still sees STATE_CLIENT_ITEMS_CONFIRM.
            getNewElementProcessor().process();
        } catch (OperationCancelledException e)
        {
            if (!settings.isSuspendResumeEnabled())
            {
                throw e;
            }
        }
        coreState = nextState;
    }

    /**
     * While the server has not authenticated the client, the whole initial message (header,
     * alerts, final flag) is rebuilt and resent and the state stays the same; this method itself
     * puts no limit on the repeats.
     */
    private void runProcessAuth()
        throws ConfigurationException, SynchronizationException
    {
        sessionState.processResponse(response.getHeader(), response.getBody().getStatus());
        if (!sessionState.isAuthenticated())
        {
            createRequest();
            createSyncHeader();
            createSyncAlerts();
            request.getBody().setFinalMsg(true);
            requestNetwork();
            coreState = STATE_PROCESS_AUTH_RESP;
        } else
        {
            coreState = STATE_PROCESS_SRV_ALERTS;
        }
    }

    private void runSendClientItemsAsync()
        throws OperationCancelledException, TransportException
    {
        // client items are collected on a separate thread while the network request runs
        runNetwork(new AsynchronousCallback()
        {
            @Override
            public void execute()
                throws OperationCancelledException, SynchronizationException, DatabaseException
            {
                createRequest();
                createSyncHeader();
                sendClientItems();
            }
        });
        // Set after runNetwork returns, that is after the sent message's reply arrived and the
        // callback finished building the next request.
        coreState = STATE_CLIENT_ITEMS_CONFIRM;
    }
    
    /**
     * Handles the acknowledgement of the previous map message first, so processMapStatus drops
     * confirmed entries before sendMaps picks what to send next. The message is final only when
     * every remaining map fits.
     */
    public void runContinueSendMaps()
        throws OperationCancelledException, SynchronizationException
{

        getNewElementProcessor().process();
        createRequest();
        createSyncHeader();
        if (sendMaps())
        {
            request.getBody().setFinalMsg(true);
            coreState = STATE_RECEIVE_MAP_ACK;
        } else
        {
            request.getBody().setFinalMsg(false);
            coreState = STATE_CONTINUE_SEND_MAPS;
        }
        requestNetwork();
}
    
    /**
     * Queued statuses go out before any maps. Maps are added only once the status queue is empty,
     * and the message is final only when both fit completely.
     */
    public void runContinueSendStatuses()
        throws OperationCancelledException, SynchronizationException
{

        getNewElementProcessor().process();
        createRequest();
        createSyncHeader();
        if (sendStatuses())
        {
            if (sendMaps())
            {
                request.getBody().setFinalMsg(true);
                coreState = STATE_RECEIVE_MAP_ACK;
            } else
            {
                request.getBody().setFinalMsg(false);
                coreState = STATE_CONTINUE_SEND_MAPS;
            }
        } else
        {
            request.getBody().setFinalMsg(false);
            coreState = STATE_CONTINUE_SEND_STATUSES;
        }
        requestNetwork();
}
    
    /**
     * Clears the resume marker; a remote search is never reported to the session state as
     * succeeded.
     */
    public void runFinal()
{

        sessionState.resumeNext(0);
        if(settings.getRemoteSearch() == null)
        {
            sessionState.succeeded();
        }

}

    /**
     * Must run first: it creates the codec, device info, size estimation and timer that every
     * later step uses. A remote search sends no separate initial message; it adds device info and
     * moves to STATE_SEND_CLIENT_ITEMS, which appends Sync commands to this same request. A normal
     * session sends the alerts as a final message and then waits for the authentication response.
     */
    public void runInitial()
        throws ConfigurationException
    {

        protoCodec = config.getProtocolCodecFactory().getCodec(
               settings.getEncoding(), settings.getVersion());

        deviceInfo = config.getDeviceInfo();

        sizeEst = new SimpleSizeEstimation(settings.getEncoding());

        timer = new Timer();

        if (settings.isSuspendResumeEnabled())
        {
            itemMapping = sessionState.getDelayedMap();
        }
        createRequest();
        createSyncHeader();
        createSyncAlerts();

        if (settings.getRemoteSearch() != null)
        {
            request.getBody().addElement(SyncMLUtil.createDeviceInfo(null,sessionState,deviceInfo,response,log));
            coreState = STATE_SEND_CLIENT_ITEMS;
            
        } else
        {
            if (settings.isForcedSendingDevinfo())
            {
                request.getBody().addElement(SyncMLUtil.createDeviceInfo(null,sessionState,deviceInfo,response,log));
            }
            request.getBody().setFinalMsg(true);
            requestNetwork();
            coreState = STATE_PROCESS_AUTH_RESP;
            
        }

    }
    
    public void runNetwork(AsynchronousCallback callback)
        throws OperationCancelledException, TransportException
{
        // The retry budget is shared by every attempt in this call. Example: with 2 retries, two
        // timeouts or I/O failures are retried, and the third failure is thrown.
        int retries = settings.getNetworkRetries();
        // The document is captured before the callback thread starts, so a callback calling
        // createRequest builds the next message without changing the one being posted.
        SyncMLDocument request = this.request;
        try
        {
            networkActive = true;
            if (callback != null)
            {
                Thread thread = new Thread(callback);
                thread.start();
            }

            boolean fatal = false;
            while (!fatal)
            {
                // Each attempt starts a fresh NetworkOperation thread. waitForOperation sleeps up
                // to 100 ms per call and pings the listener, so a cancel can interrupt the wait.
                NetworkOperation op = startNetworkOperation(request);
                while (!op.completed)
                {
                    waitForOperation(op);
                }
                // An attempt that ended without a response body has no failure and no interrupt,
                // so it takes the success branch with a null response.
                if ((op.failure != null) || (op.interrupted))
                {
                    // These checks run in a fixed order. A timeout with no retries left throws
                    // ConnectionTimeoutException, a security failure becomes a new
                    // SecurityException, an HttpException is rethrown unchanged, and with no
                    // retries left any other failure is converted and thrown.
                    checkIfOperationHasTimedOut(retries, op);

                    checkForSecurityException(op);

                    if (checkForNetworkExceptions(op))
                    {
                        continue;
                    }

                    if (retries == 0)
                    {
                        checkForTorsaVioExceptions(op);
                    }           

                    // Retriable failures cost one retry, then wait twice the retry-delay setting
                    // in 500 ms slices, which comes to the delay in seconds. Example: delay 5
                    // gives 10 slices, about 5 s, with the listener pinged after each slice.
                    if (ifIsExceptionInEvitable(op))
                    {
                        retries--;
                        int timeout = settings.getNetworkRetryDelay() * 2;
                        while (timeout > 0)
                        {
                            synchronized (op)
                            {
                                try
                                {
                                    op.wait(500L);
                                }
                                catch (InterruptedException f)
                                {
                                    throw new TransportException("interrupted", f);
                                }
                            }
                            if (listener != null)
                            {
                                try
                                {
                                    listener.communicating();
                                } catch (OperationCancelledException ex)
                                {
                                    if (!(settings.isSuspendResumeEnabled() &&
                                             sessionState.isAlertSent()))
                                    {
                                        throw ex;
                                    }
                                }
                            }
                            timeout--;
                        }
                        // if not fatal try again
                    } else
                    {
                        // A non-retriable failure with retries left is thrown at once. An
                        // F1Exception contributes its cause, while any other failure is wrapped
                        // whole.
                        if(op.failure instanceof F1Exception)
                        {
                           throw new TransportException(op.failure.getMessage(),op.failure.getCause());
                        }
                            throw new TransportException(op.failure.getMessage(),op.failure);
                    }
                } else
                {
                    // A success replaces the shared response and ends the loop; the next step
                    // reads it.
                    response = op.getResponse();
                    atLeastOneRequestSuccedded = true;
                    fatal = true;
                }
            }
        }
        finally
        {
            // Cleared even on failure, so an async callback waiting in sendClientItems is
            // released.
            networkActive = false;
        }

        // Runs only after a response arrived, because every failure above throws first. It then
        // waits for the callback that built the next request.
        handleCallBacks(callback);
}
    
    /**
     * The new request is created before processing so that statuses answering the server's alerts
     * go into it. No network request is made here: STATE_SEND_CLIENT_ITEMS appends the client's
     * Sync commands to this same message.
     */
    public void runProcessServerAlerts()
        throws OperationCancelledException, SynchronizationException
{
        createRequest();
        createSyncHeader();
        getNewElementProcessor().process();

        boolean clientOnly = true;
        Enumeration dcs = sessionState.getDcs();
        while (dcs.hasMoreElements())
        {
            SyncDatabase db = (SyncDatabase) dcs.nextElement();

            // Databases flagged for full sync are reset before any item is sent; the argument is
            // false on tablets.
            if (db.isFullSync())
            {
                db.resetDatabase(!isTablet);
            }

            clientOnly = false;
        }

        // clientOnly stays true only when sessionState lists no database at all.
        if (clientOnly)
        {
            throw new SynchronizationException("no managed databases", 4);
        }

        coreState = STATE_SEND_CLIENT_ITEMS;
}
    
    /**
     * Processes the final response, typically the map acknowledgement, and finishes without
     * building a reply.
     */
    public void runReceiveMapAck()
        throws OperationCancelledException, SynchronizationException
{
        getNewElementProcessor().process();
        coreState =  STATE_FINISHED;
}
    
    /**
     * Marks the resume phase as 2. Client records are committed once per session, guarded by the
     * session flag, before any server change is applied.
     */
    public void runReceiveServerItems()
        throws OperationCancelledException, SynchronizationException
    {   sessionState.resumeNext(2);
    if (!sessionState.isClientRecordsCommited())
        {
            Enumeration dcs = sessionState.getDcs();
            while (dcs.hasMoreElements())
            {
                ((SyncDatabase) dcs.nextElement()).commitRecords();
            }
     sessionState.setClientRecordsCommited();
        }

        // When the session is client-to-server only, no server changes are expected, so the
        // session finishes without processing this response.
        if (sessionState.fromClientOnly())
        {
            coreState =  STATE_FINISHED;
            return;
        }
        SyncMLHeader header = response.getHeader();
        SyncMLStatus status = response.getBody().getStatus();
        sessionState.processResponse(header, status);

        // Cleared so that a non-null current database after processing shows that this message
        // contained a Sync.
        sessionState.setCurrentDc(null);

        createRequest();
        createSyncHeader();

        mayChangeResume = true;
        try
        {
            getNewElementProcessor().process();
        } catch (OperationCancelledException e)
        {
            if (!settings.isSuspendResumeEnabled())
            {
                SyncMLAlert alert;
                alert = new SyncMLAlert();
                alert.setId(sessionState.nextCommandId());
                alert.setData(Integer.toString(224));
                alert.setSource(deviceInfo.getDeviceId());
                alert.setTarget(sessionState.getConnectionInfo().getServerUrl());
                request.getBody().addElement(alert);
                request.getBody().setFinalMsg(true);
                requestNetwork();
                coreState = STATE_RECEIVE_MAP_ACK;
                sessionState.alertSent();
            }
            throw e;
        }
        // A reply is sent while the server has more to send or this message carried a Sync.
        // Statuses go first, then maps. Example: a final server message whose statuses fit but
        // whose maps don't leads to STATE_CONTINUE_SEND_MAPS. If everything fits, the request
        // copies the server's final flag and the state becomes STATE_RECEIVE_MAP_ACK. A non-final
        // server message always returns to STATE_RECEIVE_SERVER_ITEMS.
        if (!response.getBody().isFinalMsg() || (sessionState.getCurrentDc() != null))
        {
            if (sendStatuses())
            {
                if (sendMaps())
                {
                    request.getBody().setFinalMsg(response.getBody().isFinalMsg());
                    coreState = response.getBody().isFinalMsg() ? STATE_RECEIVE_MAP_ACK : STATE_RECEIVE_SERVER_ITEMS;

                } else
                {
                    coreState = response.getBody().isFinalMsg() ? STATE_CONTINUE_SEND_MAPS :
                                       STATE_RECEIVE_SERVER_ITEMS;
                }
            } else
            {
                coreState = response.getBody().isFinalMsg() ? STATE_CONTINUE_SEND_STATUSES :
                                   STATE_RECEIVE_SERVER_ITEMS;

            }
            if (mayChangeResume)
            {
                sessionState.resumeNext(0);
            }
            requestNetwork();
        } else
        {
            // A final server message without a Sync ends the session without a reply.
            coreState =  STATE_FINISHED;
        }
    }
    
    public void runSendClientItems()
        throws OperationCancelledException, SynchronizationException, DatabaseException
    {
        // With suspend/resume, the resume marker becomes 1 unless a later phase is already
        // recorded. Mappings saved by an interrupted session are placed before the Sync commands.
        if (settings.isSuspendResumeEnabled())
        {
            if (sessionState.getResumeNext() == 0)
            {
                sessionState.resumeNext(1);
            }
            sendDelayedMaps();
        }
        sendClientItems();

        // Synchronous mode, or a message that completes the client's items, is sent now. Otherwise
        // the async state posts this message while a callback builds the next one.
        if (!settings.isAsyncDatabaseEnabled() || request.getBody().isFinalMsg())
        {
            if (request.getBody().isFinalMsg()) 
            {
                sessionState.setItemsSent(); 
            }
            coreState = STATE_CLIENT_ITEMS_CONFIRM;
            requestNetwork();
        } else
        {
            coreState = STATE_SEND_CLIENT_ITEMS_ASYNC;
        }
    }
    
    /**
     * Does nothing if an alert was already sent, the session succeeded, or no response was ever
     * received. Otherwise it adds an alert with code 227 to the current request, whatever it
     * already holds, and posts it at once. Failures are only logged, and the state and alert flag
     * are set whether or not the send worked.
     */
    public void sendCancelOnException()
    {
        if (sessionState.isAlertSent() ||
                sessionState.isSessionSucceeded() || !atLeastOneRequestSuccedded)
        {
            return;
        }

        SyncMLAlert alert;
        alert = new SyncMLAlert();
        alert.setId(sessionState.nextCommandId());
        alert.setData(Integer.toString(227));
        alert.setSource(deviceInfo.getDeviceId());
        alert.setTarget(sessionState.getConnectionInfo().getServerUrl());
        request.getBody().addElement(alert);
        request.getBody().setFinalMsg(true);
        requestNetwork();

        if (networkPending)
        {
            try
            {
                runNetwork(null);
            }catch (TransportException e)
            {
                log.e(LOG_TAG,"exception while sending cancel" + e.getMessage());
                
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
             catch (OperationCancelledException e)
            {
                log.e(LOG_TAG,"exception while sending cancel" + e.getMessage());
                
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }finally
            {
                networkPending = false;
                
                coreState = STATE_FINISHED;
                sessionState.alertSent();
           
            }
        }
        
    }
    
    /**
     * Walks the client databases, building one Sync per database and adding estimated sizes as it
     * goes. It returns early when the message is full, leaving the final flag unset, and the next
     * call continues from the database cursor. The final flag is set only after every database is
     * exhausted.
     */
    public void sendClientItems()
        throws OperationCancelledException, SynchronizationException, DatabaseException
    {

        int estSize = sizeEst.estimate(request);

        SyncDatabase sd = sessionState.getClientDc();
        int itemCount = 0;
        while (sd != null)
        {
            SyncMLSync syncSml = new SyncMLSync();
            syncSml.setId(sessionState.nextCommandId());
            syncSml.setTarget(sd.getTarget());
            syncSml.setSource(sd.getSource());
            estSize += sizeEst.estimate(syncSml);

            if (settings.getRemoteSearch() != null)
            {
                syncSml.setAvailableSlots(settings.getRemoteSearch().getLimit());
            }
            try
            {
                // A pending chunk is resumed before any new record, and only once runNetwork has
                // finished with the previous message. If the remainder still does not fit, the
                // method returns, because continueSendingChunk already put this Sync into the
                // request.
                if (chunkedCmd != null)
                {
                    synchronized (this)
                    {
                        try
                        {
                            while (networkActive)
                            {
                                this.wait(100L);
                            }
                        } catch (InterruptedException f)
                        {

                        }
                    }

                    boolean complete = false;

                    try
                    {
                        complete = continueSendingChunk(syncSml, null);
                    } catch (IOException e)
                    {
                        throw new SynchronizationException("failed to process chunked item", e);
                    }

                    if (!complete)
                    {
                        return;
                    }
                }
                while (sd.hasMoreRecords())
                {
                    AggregatedDBItem item = sd.nextRecord();
                    if (item == null)
                    {
                        continue;
                    }
                    item.setDeviceId(deviceInfo.getUUID());
                    int modification;
                    // During a full sync every record is sent with modification 1, whatever change
                    // the record reports.
                    if (sd.isFullSync())
                    {
                        modification = 1;
                    } else
                    {
                        modification = item.modification();
                    }
                    SyncMLModificationCommand changeCmd = SyncMLUtil.createChangeCommand(
                           sessionState, modification);
                    estSize += sizeEst.estimate(changeCmd);

                    try
                    {
                        SyncMLItem syncSmlItem = SyncMLUtil.createItem(modification, item);

                        estSize += sizeEst.estimate(syncSmlItem);

                        // itemCount counts across all databases of this message. Example: with a
                        // 10000 limit and 9000 estimated after two items, an item estimated at
                        // 1500 reaches 10500, so the record is rewound and the message closed. If
                        // no item has been added yet, the item is chunked instead.
                        if (estSize >= deviceInfo.getMaxMsgSize() && itemCount > 0)
                        {
                            sd.rewindToPreviousRecord();
                            request.getBody().addElement(syncSml);
                            return;
                        }
                        changeCmd.addElement(syncSmlItem);

                        // Reached only when this is the message's first item and it alone reaches
                        // the limit; its data is split by continueSendingChunk.
                        if (estSize >= deviceInfo.getMaxMsgSize())
                        {
                            try
                            {
                                continueSendingChunk(syncSml, changeCmd);
                            } catch (IOException e)
                            {
                                throw new SynchronizationException("failed to process chunked item", e);
                            }
                            return;
                        }
                        syncSml.addElement(changeCmd);
                        itemCount++;
                        if (listener != null)
                        {
                            listener.sendingItem(sd.getSource(), item.getId(),
                                                 item.modification());
                        }
                    } catch (DatabaseTimeoutException e)
                    {
                        request.getBody().addElement(syncSml);
                        return;
                    } catch (DatabaseException e)
                    {
                        continue;
                    }
                }

                request.getBody().addElement(syncSml);
                sd = sessionState.getNextClientDc();                
            } catch (DatabaseTimeoutException e)
            {
                request.getBody().addElement(syncSml);
                return;
            } catch (OperationCancelledException e)
            {
                // Without suspend/resume, a cancel adds an alert with code 224 as a final message,
                // marks the alert as sent and requests the network before rethrowing.
                if (!settings.isSuspendResumeEnabled())
                {
                    SyncMLAlert alert;
                    alert = new SyncMLAlert();
                    alert.setId(sessionState.nextCommandId());
                    alert.setData(Integer.toString(224));
                    alert.setSource(deviceInfo.getDeviceId());
                    alert.setTarget(sessionState.getConnectionInfo().getServerUrl());
                    request.getBody().addElement(alert);
                    request.getBody().setFinalMsg(true);
                    sessionState.alertSent();
                    requestNetwork();
                }
                throw e;
            }
        }

        request.getBody().setFinalMsg(true);

    }

    /**
     *
     *
     * @param sml sync command the chunk is added to
     * @param hl new command to chunk, or null to continue the pending one
     * @return true if the chunked command has been sent completely
     * @throws OperationCancelledException OperationCancelledException
     */
    private boolean continueSendingChunk(SyncMLSync sml, SyncMLModificationCommand hl)
       throws OperationCancelledException, IOException
    {
        // Returns true when the chunked command went out completely, false when part of it remains
        // in the buffer.
        boolean doNotSendRest = true;
        SyncMLItem toChunk;
        // new
        if (hl != null)
        {
            // Starts a new chunked item. Its data is copied into the buffer, and the item's size
            // is set to the full length, which only this first piece announces.
            chunkedCmd = hl;
            if (chunkedData == null)
            {
                chunkedData = new ByteArrayOutputStream();
            }
            toChunk = (SyncMLItem) SyncMLUtil.getLast(chunkedCmd.getElements());
            chunkedData.write(toChunk.getBinaryData());

            toChunk.setSize(chunkedData.size());

            if (listener != null)
            {
                listener.sendingItem(sml.getSource(), toChunk.getSource(),
                                         chunkedCmd instanceof SyncMLAdd ? 1 : chunkedCmd instanceof SyncMLReplace ?
                                                                                                                                     2 : // else
                                                                              0);
            }
        } else
        {
            if (chunkedCmd == null)
            {
                throw new IllegalArgumentException(
                   "chunked command processing has not been properly initialized");
            } else
            {
                // A continuation gets a fresh command ID and temporarily carries the whole
                // remainder, so that the size estimate below covers it. Its size is set to 0,
                // since only the first piece announces the size.
                chunkedCmd.setId(sessionState.nextCommandId());
                toChunk = (SyncMLItem) SyncMLUtil.getLast(chunkedCmd.getElements());
                toChunk.setBinaryData(chunkedData.toByteArray());
                toChunk.setSize(0);
            }
        }
        // Room for payload equals the limit minus the message so far, minus the Sync, minus the
        // command's overhead (its estimate less its data). Example: limit 10000, request plus Sync
        // 1200, command estimate 8300 holding 8000 bytes of data gives overhead 300 and room 8500.
        int maxCmdSize = deviceInfo.getMaxMsgSize() -
                               (sizeEst.estimate(request) + sizeEst.estimate(sml)) -
                               (sizeEst.estimate(chunkedCmd) - chunkedData.size());
        // A non-positive room is raised to 10 bytes, so every message carries at least some of the
        // remaining data and the transfer keeps progressing.
        if (maxCmdSize <= 0)
        {
            // size of command out of this frame.
            maxCmdSize = 10;
        }

        // If the remainder fits, it is sent as the last piece without the more-data flag, the
        // buffer is cleared and the chunked state ends. Here the Sync is not added to the request;
        // the caller adds it.
        if (maxCmdSize >= chunkedData.size())
        {
            toChunk.setMoreData(false);
            sml.addElement(chunkedCmd);
            chunkedData.reset();
            chunkedCmd = null;
        }

        else
        {
            // Otherwise the first maxCmdSize bytes go out with more data flagged, the rest stays
            // in the buffer for the next message, and the Sync is added to the request here.
            byte[] temp = chunkedData.toByteArray();
            byte[] sendbuff = new byte[maxCmdSize];
            System.arraycopy(temp, 0, sendbuff, 0, maxCmdSize);

            toChunk.setBinaryData(sendbuff);
            byte[] nsendbuff = new byte[temp.length - maxCmdSize];
            System.arraycopy(temp, maxCmdSize, nsendbuff, 0, temp.length - maxCmdSize);
            chunkedData.reset();
            chunkedData.write(nsendbuff);

            toChunk.setMoreData(true);
            sml.addElement(chunkedCmd);
            request.getBody().addElement(sml);
        }

        if (chunkedCmd != null)
        {
            doNotSendRest = false;
        }

        return doNotSendRest;
    }

    /**
     * Replaces itemMapping with the mappings stored in the session state and adds whatever fits to
     * the request; whether everything fitted is not checked here.
     */
    private void sendDelayedMaps()
       throws OperationCancelledException
    {
        itemMapping = sessionState.getDelayedMap();
        sendMaps();
    }

    /**
     * Only the exact XML encoding string selects the XML media type; any other encoding is posted
     * as WBXML.
     */
    private MediaType getMediaType(NabRequest syncInfo)
    {
        MediaType markdownMediaType = null;
        if(syncInfo.getEncoding().equals("application/vnd.syncml+xml"))
          markdownMediaType = MEDIA_TYPE_MARKDOWN_SYNC_XML;
        else
          markdownMediaType = MEDIA_TYPE_MARKDOWN_SYNC_WBXML;
        return markdownMediaType;
    }

    /**
    * @param command Command with results in it
    * @param listener Listener to notify about receiving
    * @throws OperationCancelledException OperationCancelledException
    * thrown if operation has been cancelled
    */
    private void updateListener(SyncMLSync command, ProgressListener listener)
       throws OperationCancelledException
    {
        // Reads the current database, so it must run after setCurrentDc for the Sync being
        // reported.
        listener.receivedChangesEstimation(sessionState.getCurrentDc().getSource(),
                                               command.getNumberOfChanges(),
                                               command.getItemStats().getAdds(),
                                               command.getItemStats().getDeletes(),
                                               command.getItemStats().getMoves(),
                                               command.getItemStats().getReplaces());
    }

    /**
    * @param op NetworkOperation to wait for
    * @throws OperationCancelledException OperationCancelledException
    * @throws TransportException thrown if transportation has failed
    */
    private void waitForOperation(NetworkOperation op)
       throws OperationCancelledException, TransportException
    {
        // Waits on the operation's monitor for at most 100 ms per call and then pings the
        // listener; a cancel from the listener is handled by handleIfOperationIsCancelled.
        synchronized (op)
        {
            try
            {
                op.wait(100L);
            } catch (InterruptedException f)
            {
                throw new TransportException("interrupted", f);
            }

        }

        if (listener != null)
        {
            try
            {
                listener.communicating();
            } catch (OperationCancelledException ex)
            {
                handleIfOperationIsCancelled(ex);
            }
        }

    }

    /**
     * @param op Operation that has failed
     * @throws HttpException if the operation failed with an HttpException
     */
    private boolean checkForNetworkExceptions(NetworkOperation op)
       throws HttpException
    {

        // Returns false or throws; an HttpException is rethrown unchanged so callers can catch it
        // by its own type.
        if (op.failure instanceof HttpException)
        {
            throw (HttpException)op.failure;
        }
        return false;
    }

    /**
    * @param timeoutInterval Current state of time out
    * @param op Current network operation
    * @throws ConnectionTimeoutException Throws timeout exception 
    * if the timeout interval has elapsed
    */
    private void checkIfOperationHasTimedOut(int timeoutInterval, NetworkOperation op)
       throws ConnectionTimeoutException
    {
        // A timeout becomes ConnectionTimeoutException only when no retries are left; before that
        // it is treated as retriable.
        if ((op.interrupted) && (0 >= timeoutInterval))
        {
            throw new ConnectionTimeoutException();
        }
    }
    
    /**
     * @param op Current network operation
     * @throws TransportException always thrown, built from the failure of the operation
     */
    private void checkForTorsaVioExceptions(NetworkOperation op)
       throws TransportException
    {
        // Always throws. An F1Exception yields its cause and detail, and an IOException whose
        // cause is a TransportException yields that cause unchanged. Anything else is wrapped.
        if (op.failure instanceof F1Exception)
        {
            log.e(LOG_TAG,
                      "ClientCoreImpl::op.failure instanceof F1Exception -  detail = %d",
                      op.failure, ((F1Exception)op.failure).getExceptionDetail());

            throw new TransportException(op.failure.getMessage(), op.failure.getCause(),
                                             ((F1Exception)op.failure).getExceptionDetail());
        }
        if (op.failure instanceof java.io.IOException)
        {
            if (op.failure.getCause() instanceof TransportException)
            {
                throw (TransportException)op.failure.getCause();
            }
        }
        throw new TransportException(op.failure.getMessage(), op.failure);
    }


    /**
     * @param op Current network operation
     * @throws SecurityException Throws security exception is one occurs
     */
    private void checkForSecurityException(NetworkOperation op)
    {
        if (op.failure instanceof SecurityException)
        {
            throw new SecurityException();
        }
    }
    
    /**
     * @param op NetworkOperation which has failed
     * @return true if the operation timed out or failed with an I/O error, so it may be retried
     */
    private boolean ifIsExceptionInEvitable(NetworkOperation op)
    {

        // Retriable cases are a timeout, an IOException, or an F1Exception caused by an
        // IOException.
        if (op.interrupted)
        {
            return true;
        }
        if (op.failure instanceof IOException)
        {
            return true;
        }
        if (op.failure instanceof F1Exception)
        {
            if (op.failure.getCause() instanceof IOException)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * @param ex Cancellation reported by the progress listener
     * @throws OperationCancelledException  Throws cancelled exception 
     * if current operation has been cancelled
     */
    private void handleIfOperationIsCancelled(OperationCancelledException ex)
       throws OperationCancelledException
    {
        // With suspend/resume on and an alert already sent, the cancel is ignored and waiting goes
        // on. Otherwise an alert with code 224 is queued as a final message, the state moves to
        // map acknowledgement, and the cancel is rethrown.
        if ((settings.isSuspendResumeEnabled() && sessionState.isAlertSent()))
            {
                return;
            }


            SyncMLAlert alert;
            alert = new SyncMLAlert();
            alert.setId(sessionState.nextCommandId());
            alert.setData(Integer.toString(224));
            alert.setSource(deviceInfo.getDeviceId());
            alert.setTarget(sessionState.getConnectionInfo().getServerUrl());
            request.getBody().addElement(alert);
            request.getBody().setFinalMsg(true);
            requestNetwork();
            coreState = STATE_RECEIVE_MAP_ACK;
            sessionState.alertSent();
            throw ex;
 
    }
    
    /**
     * @param callback
     * @throws OperationCancelledException
     *             if the operation has been cancelled due to necessity to save
     *             DB status
     * @throws TransportException
     */
    private void handleCallBacks(AsynchronousCallback callback)
            throws OperationCancelledException, TransportException
    {
        // Polls the callback in 100 ms waits and pings the listener after each. A cancel stops the
        // wait unless suspend/resume is on and an alert has been sent. A failure stored by the
        // callback is rethrown as a TransportException.
        if (callback != null)
        {
            while (! callback.completed)
            {
                synchronized (callback)
                {
                    try
                    {
                        callback.wait(100L);
                    }
                    catch (InterruptedException f)
                    {
                        throw new TransportException("interrupted", f);
                    }
                }
                if (listener != null)
                {
                    try
                    {
                        listener.communicating();
                    }
                    catch (OperationCancelledException ex)
                    {
                        if (!(settings.isSuspendResumeEnabled() && sessionState
                                .isAlertSent()))
                        {
                            throw ex;
                        }

                    }
                }
            }
            if (callback.exception != null)
            {
                throw new TransportException(callback.exception.getMessage(),
                        callback.exception);
            }
        }
    }
    
    /**
     * Returns true when nothing is pending or every pending mapping fitted, and false when it
     * stopped for size. Each database's map is copied with the items that fit and recorded in
     * mapCommands under its source. Entries stay in itemMapping until acknowledged. The
     * enumeration order of a Hashtable is unspecified, so the order in which databases are sent is
     * not fixed.
     */
    public boolean sendMaps() throws OperationCancelledException
    {
        if (itemMapping != null)
        {
            if (itemMapping.isEmpty())
            {
                return true;
            }
        } else
        {
            return true;
        }

        mayChangeResume = false;

        int estSize = sizeEst.estimate(request);

        Enumeration<SyncMLMap> maps = itemMapping.elements();
        boolean doNotSendMapItems = true;
        while (maps.hasMoreElements())
        {
            SyncMLMap map = maps.nextElement();
            SyncMLMap smlMap = new SyncMLMap();
            smlMap.setSource(map.getSource());
            smlMap.setTarget(map.getTarget());
            estSize += sizeEst.estimate(smlMap);

            // Example: limit 5000 and 4800 already estimated; a map header of 100 brings it to
            // 4900, and a first item of 150 would reach 5050. That map is then sent empty-handed,
            // so the method returns false with nothing added.
            if (estSize >= deviceInfo.getMaxMsgSize())
            {
                doNotSendMapItems = false;
                break;
            }
            List<SyncMLCommand> mapItems = map.getElements();
            Iterator<SyncMLCommand> i = mapItems.iterator();
            SyncMLCommand syncMLCommand;
            while (i.hasNext())
            {
                syncMLCommand = i.next();
                int estMapItem = estSize + sizeEst.estimate((SyncMLMapItem) syncMLCommand);
                if (estMapItem >= deviceInfo.getMaxMsgSize())
                {
                    doNotSendMapItems = false;
                    break;
                }
                estSize = estMapItem;
                smlMap.addElement(syncMLCommand);
            }

            // If no item fitted, the method returns false before recording or adding anything, so
            // the map is sent again in a later message.
            if (smlMap.getElements().isEmpty())
            {
                return false; // nothing fitted into this message
            }
            if (mapCommands == null)
            {
                mapCommands = new Hashtable<String, SyncMLMap>();
            }
            mapCommands.put(map.getSource(), smlMap);
            smlMap.setId(sessionState.nextCommandId());
            request.getBody().addElement(smlMap);

            if (!doNotSendMapItems)
            {
                break;
            }
        }

        return doNotSendMapItems;

    }
    
    public boolean sendStatuses() throws OperationCancelledException
    {
        // Clearing mayChangeResume only when statuses are queued lets an empty queue leave the
        // resume marker alone.
        if (!statusesToBeSent.isEmpty())
        {
            mayChangeResume = false;
        }

        int estSize = sizeEst.estimate(request);
        int statSize = statusesToBeSent.size();

        // Statuses leave the queue in FIFO order and only after being added, stopping at the first
        // that doesn't fit. Example: limit 1000, message estimated at 900, statuses of 40 each:
        // two fit (940, 980) and the third would reach 1020, so it waits for the next message.
        for (; statSize > 0; statSize--)
        {
            SyncMLStatus st = statusesToBeSent.get(0);
            estSize += sizeEst.estimate(st);
            if (estSize >= deviceInfo.getMaxMsgSize())
            {
                break;
            }
            request.getBody().addElement(st);
            statusesToBeSent.remove(0);
        }
        return (statusesToBeSent.isEmpty());

    }
    
    /**
     * A new processor per call, so the add, replace and delete lists it collects never carry over
     * between server messages.
     */
    public ElementProcessor getNewElementProcessor()
    {
        return new ElementProcessor();
    }
    
    /**
     * Chosen by getMediaType from the request's encoding string.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN_SYNC_XML = MediaType.parse("application/vnd.syncml+xml");

    public static final MediaType MEDIA_TYPE_MARKDOWN_SYNC_WBXML = MediaType.parse("application/vnd.syncml+wbxml");

    /**
     * Starts the exchange on a new thread and returns at once; the caller polls the returned
     * operation.
     */
    public NetworkOperation startNetworkOperation(SyncMLDocument request)
    {
        NetworkOperation op = new NetworkOperation (request,nabApi);
        Thread thread = new Thread(op);
        thread.start();
        return op;
    }
    
    /**
     * Resolved by calling get() inside each post, not once here.
     */
    Provider<NabApi> nabApi;

    /**
     * Builds a fresh session state for each synchronize call, sharing this instance's result
     * object.
     */
    public SessionState getSessionState(String sessionId) throws SynchronizationException
    {
        return new SessionState(settings, config, log, sessionId, androidContext,result);
    }

}
