/*
 * Runs a two-phase restore of one data type from a server. fetchStats sends a count command and
 * waits for its reply. restoreData then sends a data request, waits again and hands the reply,
 * which names a local file, to the subclass's persistData. Replies arrive through onResponse or
 * onError, which set the shared state and the replyReceived flag that waitForReply polls every
 * half second while it moves the progress bar. cancel moves the state to CANCELLING, and the
 * finally blocks turn that into CANCELLED and notify the weakly held listener.
 */
package com.ixsarix.restore;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.HashStore;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.commands.RestoreCommand;
import com.ixsarix.commands.RestoreCountCommand;
import com.ixsarix.commands.RestoreDataSent;
import com.ixsarix.core.CancelHandle;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.StringFormatter;

import java.lang.ref.WeakReference;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Subclasses act as their own SAX handler when parsing the restored file, and this object is the
 * listener for every command it sends.
 */
public abstract class BaseRestore extends DefaultHandler implements CommandResponseListener {

    HashStore dataStore;
    Context context;
    ContentResolver contentResolver;
    public enum RestoreState{ IDLE, GETTING_STATS, GOT_STATS, GETTING_DATA, FINISHED, 
        NETWORK_ERROR, CANCELLING, CANCELLED;}
    DataTypes dataType;
    private RestoreState state;
    /**
     * Guards every read and write of state that goes through getState and setState.
     */
    private Object stateLock = new Object(); 
    /**
     * Taken from the t field of the count reply and passed to the data request, so it is only set
     * after applyStats.
     */
    String sessionToken;
    private CancelHandle cancelHandle = new CancelHandle();
    RestoreCommand restoreCommand;
    /**
     * The sender of the request in flight, kept so cancel can stop it.
     */
    CommandSender pendingCommand = null;
    /**
     * Sum of the three counts in the stats reply; zero makes restoreData finish at once and
     * suppresses the finish notification.
     */
    int totalItems;
    float totalSize;
    boolean statsReceived = false;
    int itemsRestored;
    /**
     * Set by onResponse or onError and polled by waitForReply; it is cleared before each send so
     * an earlier reply cannot end the next wait.
     */
    boolean replyReceived;
    /**
     * Held weakly, so get() may return null once the UI is gone, and each use checks for that.
     */
    WeakReference<BackupListener> listener = new WeakReference<BackupListener> (null);
    /**
     * For the data request the reply is a local file name, which persistData reads and restoreData
     * deletes afterwards.
     */
    private String replyText = "";

    public BaseRestore(Context context, BackupListener ui) {
        // Only the application context is kept, so this object does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        contentResolver = this.context.getContentResolver();
        dataStore = HashStore.getInstance(this.context);
        reset();
        setListener(ui);
    }

    /**
     * Called with the server reply. While fetching stats it takes the first RestoreCommand in the
     * batch and applies its numbers, or marks a network error when there is none. The finally
     * block sets replyReceived even on the cancel return or an exception from applyStats, so the
     * waiting thread is released.
     */
    @Override
    public void onResponse(Command[] arrCommands, String strReply) {
        // Stored before the cancel check, so restoreData's cleanup still sees the reply even when
        // it is not acted on.
        replyText = strReply;
        if (Logger.isLoggable("BaseRestore", Log.DEBUG)) {
            Logger.debug("BaseRestore", "strReply " + strReply);
        }
        try {
            if (getState() == RestoreState.CANCELLING) {
                // do not act on reply if we are cancelling
                return;
            }
            if (getState() == RestoreState.GETTING_STATS) {

                if (arrCommands != null) {
                    for (Command cmd : arrCommands) {
                        if ((cmd != null) && (cmd instanceof RestoreCommand)) {
                            restoreCommand = (RestoreCommand) cmd;
                            break;
                        }
                    }
                }

                // fetchStats cleared this field before sending, so null here means the reply
                // carried no RestoreCommand.
                if (restoreCommand != null) {
                    applyStats(restoreCommand);
                } else {
                    setState(RestoreState.NETWORK_ERROR);
                }
            } else {
                replyText = strReply;
            }
        } finally {
            replyReceived = true;
        }
    }
    
    private void setState(RestoreState newState) {
        synchronized (stateLock) {
            state = newState;
        }
    }
    
    private RestoreState getState () {
    	synchronized (stateLock) {
			return state;
		}
    }

    private void showFinishNotification() {
        // Nothing is shown for an empty restore; the finished message is formatted first with the
        // count and item name, then again with the device name.
        if (totalItems != 0) {
            int notifid = context.getResources().getInteger(R.integer.ws_ntf_restore_progress_prior);
            String strMessage = StringFormatter.format(context.getString(R.string.ws_restore_finished),
                    new String[]{Integer.toString(itemsRestored), dataType.getItemName(context,itemsRestored)});
            strMessage = StringFormatter.format(strMessage, new String[]{DataStorage.getInstance(context).getDeviceName()});
            NotificationModel.getInstance(context).show(notifid, strMessage);
        }
    }  
    
    /**
     * Maps position out of total onto startPercent to endPercent. Example: total 20 with a range
     * of 50 to 100 gives 2.5 points per step, so position 0 reports 50 and position 14 reports 85.
     * restoreData returns before calling this when there are no items, so it never passes a total
     * of zero.
     */
    public void reportProgress (int position, int total, int startPercent, int endPercent) {
        BackupListener ui = listener.get();
        if (ui != null) {
            float portion = ((float) (endPercent - startPercent)) / total;
            ui.onProgress(dataType, (int) (startPercent + (portion * position)), 100);
        }
    }

    protected void setListener (BackupListener ui) {
        listener = new WeakReference<BackupListener>(ui);
    }

    /**
     * Parses the size and three counts from the stats reply, and a missing or non-numeric field
     * throws out of here. Example: counts 3, 5 and 2 give totalItems 10.
     */
    public void applyStats(RestoreCommand restoreCmd) {

        restoreCommand = restoreCmd;
        String strSz = restoreCommand.getField(RestoreCommand.Keys.sz.toString());
        totalSize = Float.parseFloat(strSz);

        String strCC = restoreCommand.getField(RestoreCommand.Keys.cc.toString());
        int cc = Integer.parseInt(strCC);
        String strMC = restoreCommand.getField(RestoreCommand.Keys.mc.toString());
        int mc = Integer.parseInt(strMC);
        String strAC = restoreCommand.getField(RestoreCommand.Keys.ac.toString());
        int ac = Integer.parseInt(strAC);

        totalItems = cc + mc + ac;

        sessionToken = restoreCommand.getField(RestoreCommand.Keys.t.toString());

        statsReceived = true;
        setState(RestoreState.GOT_STATS);
    }
    
    /**
     * Called by fetchStats to fill the count request before it is sent.
     */
    abstract void configureCountCommand(RestoreCountCommand countCmd);
    /**
     * Called by restoreData with the reply file name, only after the data wait ended without a
     * network error or cancel.
     */
    abstract void persistData(String fileName, String tag, String attr);

    /**
     * Needs two calls. The first call, made before stats exist, only runs fetchStats and returns.
     * A later call fetches and persists the data. tag and attr are passed through to persistData
     * untouched.
     */
    public void restoreData(String tag, String attr) {
        try {
            replyText = "";
            // first get stats
            if (!statsReceived) {
            	fetchStats();
                return;
            }

            if (totalItems == 0) {
                setState(RestoreState.FINISHED);
                return;
            }

            RestoreState tmpState = getState();
            if (tmpState == RestoreState.FINISHED) {
                return;
            }

            itemsRestored = 0;

            setState(RestoreState.GETTING_DATA);
            notifyListener();

            // The data phase covers 50 to 100 percent over totalItems*2 steps: the wait fills the
            // first half (50 to 75) and the subclass's per-item progress fills the second.
            reportProgress(0, totalItems * 2, 50, 100);

            RestoreDataSent restoreDataCommand = (RestoreDataSent)
                    CommandManager.getInstance(context).
                    createCommand(Commands.RESTOREDATASENT.toString());
            replyReceived = false;
            pendingCommand = restoreDataCommand.sendRestoreData(sessionToken, cancelHandle, this);
            // With 10 items the polling reports steps 0 to 9 (50 to 72 percent), then step 10 (75)
            // when the reply lands. On false the method returns without persisting, but the
            // finally block still runs.
            if (!waitForReply(0, totalItems, totalItems*2, 50, 100)) {
                return;
            }

            persistData(replyText, tag, attr);
            tmpState = getState();
            // do not change state to FINISHED if we are cancelling or have cancelled
            if (tmpState != RestoreState.CANCELLING && tmpState != RestoreState.CANCELLED)
                setState(RestoreState.FINISHED);

            showFinishNotification();
        } finally {
            // A cancel that was seen during the wait is settled here as CANCELLED, after the reply
            // has arrived.
            if(getState()== RestoreState.CANCELLING)
                setState(RestoreState.CANCELLED);
            // replyText was cleared at entry, so only a reply received during this call is
            // removed.
            if (replyText != null && replyText.length() > 0) {
                try {
                    context.deleteFile(replyText);
                } catch (Exception e) {
                    Logger.error("restoreData", "Error ", e);
                }
            }
            notifyListener();
        }
    }

    /**
     * Records a failure as CANCELLED when a cancel is under way, otherwise as NETWORK_ERROR, which
     * makes the waiting caller return false. replyReceived is set last so the new state is in
     * place when the wait ends.
     */
    @Override
    public void onError(Command[] arrCommands, int errorCode) {
        if (Logger.isLoggable("BaseRestore", Log.DEBUG)) {
            Logger.debug("BaseRestore", "onFailed: starts Err["+errorCode+"] RestoreState = "+state.name());
        }
        RestoreState tmpState = getState();
        if (tmpState == RestoreState.CANCELLING || tmpState == RestoreState.CANCELLED) {
            setState(RestoreState.CANCELLED);
        } else {
            setState(RestoreState.NETWORK_ERROR);
        }
        
        replyReceived = true;
        Logger.debug("BaseRestore", "onFailed: Ends");
    }

    public boolean isInactive() {
        return !isActive();
    }

    /**
     * Blocks the calling thread, sleeping 500 ms per pass, until a callback sets replyReceived; a
     * cancel alone does not end the wait. Progress moves one step per pass up to 90 percent of
     * transactionCount, then jumps to transactionCount. Example from fetchStats: count 4, maximum
     * 5 and a range of 0 to 50 give 10 points per step, so it reports 0, 10, 20, 30 and then 40.
     */
    protected boolean waitForReply(Integer startCount, int transactionCount, int maximum, int startPercent,
                                   int endPercent) {
        int count = startCount;
        while (!replyReceived) {
            // The cast truncates, so 4 gives 3 and 10 gives 9.
            int maxcount = (int) (transactionCount - (transactionCount * 0.1));

            if (count <= maxcount && (getState() != RestoreState.CANCELLING)) {
                reportProgress(count, maximum, startPercent, endPercent);
                count++;
            }
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                // do nothing
            }

        }
        reportProgress((transactionCount), maximum, startPercent, endPercent);

        boolean networkFailure = getState() == RestoreState.NETWORK_ERROR;
        boolean cancelling = getState() == RestoreState.CANCELLING;

        // Returns false only for NETWORK_ERROR or CANCELLING.
        return (!networkFailure && !cancelling);
    }

    /**
     * True while stats or data are being fetched, after stats arrive, and while cancelling.
     */
    public boolean isActive() {
        RestoreState tmpState = getState();
        if (tmpState != RestoreState.IDLE && tmpState != RestoreState.CANCELLED &&
                tmpState != RestoreState.FINISHED && tmpState != RestoreState.NETWORK_ERROR)
            return true;
        return false;
    }

    /**
     * Returns to IDLE and clears the counts, reply flag and cancel handle; statsReceived,
     * sessionToken and replyText keep their values.
     */
    public void reset() {
        setState(RestoreState.IDLE);
        restoreCommand = null;
        replyReceived = false;
        itemsRestored = 0;
        totalSize = 0;
        totalItems = 0;
        cancelHandle.reset();
    }
    
    public void notifyListener () {
        BackupListener ui = listener.get();
        if (ui != null) {
            ui.onStateChanged(dataType);
        }
    }

    /**
     * Sends a count command filled in by the subclass and waits for the reply, using the 0 to 50
     * percent range. Returns true only when the reply moved the state to GOT_STATS.
     */
    public boolean fetchStats() {
        boolean stats = false;
        try {
            setState(RestoreState.GETTING_STATS);
            statsReceived = false;
            notifyListener();
            
            reportProgress(0, 5, 0, 50);
            // Cleared so onResponse can tell whether this reply carried a RestoreCommand.
            restoreCommand = null;

            RestoreCountCommand countCmd = (RestoreCountCommand)
                    CommandManager.getInstance(context).
                    createCommand(Commands.RESTORECOUNT.toString());
            configureCountCommand(countCmd);
            pendingCommand = new CommandSender(context, false);
            pendingCommand.addCommand(countCmd);
            pendingCommand.setListener(this);
            replyReceived = false;
            pendingCommand.sendCommands(false, false, false);
            if (!waitForReply(0, 4, 5, 0, 50))
                return stats;

            stats = getState() == RestoreState.GOT_STATS;
        } finally {
            if(getState()== RestoreState.CANCELLING)
                setState(RestoreState.CANCELLED);
            notifyListener();
        }
        return stats;
    }

    /**
     * Only requests the cancel. The waiting thread keeps polling until a reply or error arrives,
     * and its finally block changes CANCELLING to CANCELLED; subclasses also check for CANCELLING
     * while persisting.
     */
    public void cancel() {
        setState(RestoreState.CANCELLING);
        cancelHandle.cancel();
        if (pendingCommand != null) {
            pendingCommand.cancel();
        }
        
        notifyListener();
    }

    /**
     * Builds the UI text for the current state. GOT_STATS shows the count, the label and the size
     * to two decimals, and CANCELLED shows progress only if stats had arrived.
     */
    public String getStatusText() { 
        String status = "";
        switch (getState()) {
            case IDLE:
                status = context.getString(R.string.ws_restore_idle);
                break;

            case GETTING_STATS:
                status = context.getString(R.string.ws_restore_getting_stats);
                break;

            case GOT_STATS:
                status = context.getString(R.string.ws_restore_got_stats);

                status = StringFormatter.format(status, new String[]{Integer.toString(totalItems),
                        dataType.getLabel(context) ,
                        String.format("%1.2f", totalSize)});

                break;

            case GETTING_DATA:
                status = context.getString(R.string.ws_restore_getting_data);
                status = StringFormatter.format(status, new String[]{dataType.getLabel(context),
                        Integer.toString(itemsRestored),
                        Integer.toString(totalItems)});
                break;

            case FINISHED:
                status = ( (totalItems == 0) ?
                        StringFormatter.format(context.getString(R.string.ws_restore_nothing_to_restore), new String[]{dataType.getLabel(context)}) :
                        StringFormatter.format(context.getString(R.string.ws_restore_finished), new String[]{Integer.toString(itemsRestored), dataType.getItemName(context,itemsRestored)}));
                break;

            case CANCELLING:
                status = context.getString(R.string.ws_restore_cancelling);
                break;

            case CANCELLED:

                if (!statsReceived) {
                    status = context.getString(R.string.ws_restore_cancelled_without_stats);
                    status = StringFormatter.format(status, new String[]{dataType.getLabel(context)});
                } else {
                    status = context.getString(R.string.ws_restore_cancelled_with_stats);
                    status = StringFormatter.format(status, new String[]{Integer.toString(itemsRestored),
                            Integer.toString(totalItems),
                            dataType.getLabel(context)});
                }
                break;

            case NETWORK_ERROR:
                status = context.getString(R.string.ws_restore_network_error);
                break;
        }

        return status;
    }

    public boolean isCancelled() {
        return (getState() == RestoreState.CANCELLED);
    }

    public boolean isFetching() {
        RestoreState tmpState = getState();
        return tmpState == RestoreState.GETTING_STATS || tmpState == RestoreState.GETTING_DATA;
    }

    public boolean hasStats() {
        return statsReceived;
    }
    
    public RestoreState getRestoreState () {
        return getState();
    }
}
