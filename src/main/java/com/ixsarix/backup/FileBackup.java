/*
 * Uploads one file to a server as a metadata post followed by fixed-size data chunks, and tracks
 * the result in a BackupState that callers poll and display. backupData2 runs the whole upload on
 * the calling thread. Each step is sent through a DatapostCommand, then waitForServerResponse
 * sleeps until onResponse or onError, with this object as the listener, sets serverReplied and
 * possibly an error state. cancel() may be called meanwhile: it moves the state to CANCELLING and
 * signals the shared CancelHandle and the current command handle, which the chunk loop and the
 * wait both check. A weakly held BackupListener receives state and progress calls, and a static
 * counter tracks uploads under way.
 */
package com.ixsarix.backup;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commands.Commands;
import com.zenrivio.network.NetworkError;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.commands.DatapostCommand;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.StringTokenizer;

public class FileBackup implements CommandResponseListener
{
    /**
     * Lifecycle of one upload: IDLE until backupData2 starts, SENDING_DATA while it runs,
     * CANCELLING between cancel() and the end of the run, then one end value; error values come
     * either from the local checks in backupData2 or from the server callbacks.
     */
    enum BackupState
    {
        IDLE, SENDING_DATA, FINISHED, CANCELLED, CANCELLING, SERVER_ERROR, SERVER_ERROR_STORAGE_FULL, NETWORK_ERROR, FILE_NOT_FOUND,
        CANNOT_READ_FILE, FILE_SIZE_TO_BIG
    }

    FileInfo fileInfo;
    DataTypes dataType;
    /**
     * Static count shared by all instances, raised before the metadata send; backupData2's finally
     * block lowers it on every exit, including the local-check returns before it is raised, so
     * each decrement is clamped at zero.
     */
    private static int activeBackups = 0;
    /**
     * Held weakly so this object does not keep the listener alive; updateUI4 and updateProgress2
     * skip the call when null was passed or the listener has been collected.
     */
    WeakReference<BackupListener> progressDisplayer = new WeakReference<BackupListener>(null);
    BackupState state = BackupState.IDLE;
    Context context;
    com.zenrivio.wsstorage.HashStore storage;
    /**
     * Chunk size in kilobytes, read once in the constructor; stays 0 if the config value cannot be
     * read or parsed.
     */
    int chunkSizeKb = 0;
    /**
     * Passed to every send; cancel() sets it, backupData2 resets it at the start of a run and
     * checks it before each chunk.
     */
    com.ixsarix.core.CancelHandle cancelState =
        new com.ixsarix.core.CancelHandle();
    /**
     * Handshake flag: cleared before each send, set by onResponse or onError, polled by
     * waitForServerResponse.
     */
    private boolean serverReplied = false;
    /**
     * Handle of the most recent send, kept so cancel() can stop the request in flight; null until
     * the first send.
     */
    com.zenrivio.commandService.ServerInterface commandHandle = null;
    private boolean resumable = false;

    /**
     * Only the application context is kept. resumable is read once here but can be changed later
     * through setResumable.
     */
    public FileBackup(Context context, FileInfo fileInfo, BackupListener progressDisplayer)
    {
        this.context = context.getApplicationContext();
        this.storage = com.zenrivio.wsstorage.HashStore.getInstance(context.getApplicationContext());
        this.dataType = fileInfo.dataType;
        this.fileInfo = fileInfo;
        resumable = StorageSettings.getInstance(this.context).isResumeEnabled();
        setProgressDisplayer(progressDisplayer);
        try
        {
            chunkSizeKb = Integer.parseInt(ConfigManager.getInstance(this.context).getConfigValue(com.zenrivio.wsstorage.ConfigManager.Configuration.FILE_CHUNK_SIZE_KB).getValue());
        }
        catch (Exception e)
        {
            Logger.error("FileBackup", "", e);
        }
    }

    /**
     * Builds the XML-style text record sent ahead of the file data; values are appended as given
     * and the CRC and Action elements are always empty. Example: id 7 and name a.jpg give a <File>
     * block holding <Id>7</Id> and <Name>a.jpg</Name>, one element per line.
     */
    private String buildMetaData(int imageId, String fileName, String path, String dateModified, long size)
    {
        StringBuilder metaData = new StringBuilder(100);
        metaData.append("<File>\n");
        metaData.append("<Id>").append(imageId).append("</Id>\n");
        metaData.append("<Name>").append(fileName).append("</Name>\n");
        metaData.append("<Path>").append(path).append("</Path>\n");
        metaData.append("<Time>").append(dateModified).append("</Time>\n");
        metaData.append("<Size>").append(size).append("</Size>\n");
        metaData.append("<CRC>").append("").append("</CRC>\n");
        metaData.append("<Action>").append("").append("</Action>\n");
        metaData.append("</File>\n");
        return metaData.toString();
    }

    public static boolean hasActiveBackups()
    {
        return (activeBackups > 0);
    }

    /**
     * Runs a whole upload synchronously, blocking the caller mostly in waitForServerResponse. The
     * file id comes from nextFileCount, so each run uses a fresh id. Progress uses 10 units per
     * server round trip: with 512 KB chunks and a 1,048,576-byte file, numberOfChunks is 2 and the
     * total is 10 * 3 = 30, so the metadata covers 0 to 10 and the two chunks 10 to 20 and 20 to
     * 30.
     */
    public void backupData2()
    {
        state = BackupState.SENDING_DATA;
        Logger.debug("FileBackup", "Resuming Cancel obj");

        // A cancel signalled before this point is dropped, so a restarted backup is not stopped by
        // an earlier request.
        cancelState.reset();

        Logger.debug("FileBackup", "Updating UI");
        updateUI4();
        FileInputStream fin = null;
        int fileId = ConfigManager.getInstance(context).nextFileCount();

        final int BUFFER_SIZE = chunkSizeKb * 1024;
        
        // Integer division, so a trailing partial chunk is not counted; the value only sizes the
        // progress total.
        final long numberOfChunks = (fileInfo.fileSize / BUFFER_SIZE);
        try
        {
            // First update the web server with the file name/size/modified time etc.
            final int imageId = fileId;

            // These checks return before any network call; the outer finally still reports the new
            // state to the listener.
            File file = new File(fileInfo.path);
            if (!file.exists())
            {
                state = BackupState.FILE_NOT_FOUND;
                return;
            }
            if (!file.canRead())
            {
                state = BackupState.CANNOT_READ_FILE;
                return;
            }
            int maxFileSize = ConfigManager.getInstance(context).getConfigInt(
                com.zenrivio.wsstorage.ConfigManager.Configuration.
                FILE_SIZE_LIMIT_TO_BACKUP_IN_GIGABYTES);
            // A limit of 0 or less turns the size check off; the long literal keeps the byte
            // product out of int range, e.g. 2 GB is 2,147,483,648 bytes.
            if (maxFileSize > 0 && file.length() > (maxFileSize *
                        1024L * 1024 * 1024))
            {
                state = BackupState.FILE_SIZE_TO_BIG;
                return;
            }

            Logger.debug("FileBackup", "Starting backup");
            DatapostCommand postData = (DatapostCommand)
                ((com.zenrivio.command.CommandManager.getInstance(context)).createCommand(Commands.DATAPOST.toString()));
            
            final String metaData =
                buildMetaData(imageId, fileInfo.name, fileInfo.path, fileInfo.dateText, fileInfo.fileSize);
                
            if (Logger.isLoggable("FileBackup", 3))
            {
                Logger.debug("FileBackup", "postData= " + postData + "  metaData= " + metaData);
            }

            postData.appendData(metaData.getBytes());
            // Reset flag used to check if server replied
            serverReplied = false;            
            Logger.debug("FileBackup", "Sending meta data");
            activeBackups++;
            // The metadata send passes false, offset 0 and -1 for the size; the chunk sends below
            // pass true, a running offset and the full file size.
            commandHandle = postData.send(false, 0, imageId, cancelState, this, -1, resumable);

            // False means a callback set an error state or the user is cancelling; that state is
            // left as the run's result.
            if( waitForServerResponse(0, 10, 10 * ((int) numberOfChunks + 1)) == false )
            {
                Logger.error("FileBackup", "waitForServerResponse  false, now return");
                activeBackups--;
                if(activeBackups < 0)
                {
                    activeBackups = 0;
                }

                return;
            }

            Logger.debug("FileBackup", "postData.reset");
            postData.reset();
        
            // Failures during the upload map to states: FileNotFoundException to FILE_NOT_FOUND,
            // other IOExceptions to CANNOT_READ_FILE and anything else, such as an exception from
            // a send, to NETWORK_ERROR.
            try
            {
                Logger.debug("FileBackup", "Sending the actual file");
                fin = new FileInputStream(file);
                // The size recorded in fileInfo, not file.length(), bounds how much is read and
                // sent.
                final int NUM_BYTES = (int) fileInfo.fileSize;
                byte[] data = new byte[BUFFER_SIZE];
                int nTotalSent = 0;
                int nSize;
                int nNumChunks = 0;
                int nOffset = 0;

                // Cancellation is seen here only before each chunk; a chunk already in flight is
                // stopped by cancel() through commandHandle.
                while (nTotalSent < NUM_BYTES && cancelState.isCancelled() == false)
                {
                    nSize = fin.read(data);
                    if( Logger.isLoggable("FileBackup", 3) ) 
                    {
                        Logger.debug("FileBackup", "send new bytes , size: " + String.valueOf(nSize));
                    }
                    // read returns -1 at end of stream, so a file shorter than its recorded size,
                    // or one yielding more bytes than recorded, ends the run as CANNOT_READ_FILE.
                    // read may return fewer bytes than the buffer holds, so nOffset advances by
                    // nSize, not BUFFER_SIZE.
                    if (nSize < 0 || (nSize + nTotalSent) > NUM_BYTES)
                    {
                        // If we have a negative value or
                        // if we have more bytestream remaining the file is corrupt
                        Logger.error("FileBackup", "File is corrupt");
                        state = BackupState.CANNOT_READ_FILE;
                        return;
                    }

                    // Increment counters
                    nNumChunks++;
                    nTotalSent += nSize;
                    postData.appendData(data, 0, nSize);
                    // Reset flag used to check if sender replied
                    serverReplied = false;
                    // For the example in backupData2 the two chunks are sent at offsets 0 and
                    // 524,288, each with total 1,048,576.
                    commandHandle = postData.send(true, nOffset, imageId, cancelState, this, (int)(fileInfo.fileSize), resumable);
                    // Chunk n moves the bar from 10n to 10(n+1) of the shared total; on false the
                    // state set by a callback or cancel() is kept.
                    if( waitForServerResponse(nNumChunks * 10, (10 * (nNumChunks + 1)), 10 * ((int) numberOfChunks + 1)) == false )
                    {
                        Logger.error("FileBackup", "waitForServerResponse  false, now return");
                        return;
                    }
                    postData.reset();

                    Logger.debug("FileBackup", "send new bytes ok, continue ");

                    nOffset = nOffset + nSize;
                }

                if (cancelState.isCancelled() == true)
                {
                    Logger.warn("FileBackup", "backup is canceled , return ");
                    // the upload is cancelled, exit.
                    // the meta data is not stored in this case.
                    return;
                }

                // At this stage we consider the upload to be completed.  
                Logger.debug("FileBackup", "backup is finished ");
                // Reached only after every chunk was acknowledged with no error or cancel; the
                // hash is keyed by fileInfo.imageId, not the per-run id sent to the server.
                storage.storeHash(fileInfo.imageId, fileInfo.dataType.mnType,
                    fileInfo.title);  
                
                state = BackupState.FINISHED;
            }
            catch (FileNotFoundException e)
            {
                Logger.error("FileBackup", "", e);
                state = BackupState.FILE_NOT_FOUND;
            }
            catch (IOException e)
            {
                Logger.error("FileBackup", "", e);
                state = BackupState.CANNOT_READ_FILE;
            }
            catch (Exception e)
            {
                Logger.error("FileBackup", "", e);
                state = BackupState.NETWORK_ERROR;
            }
            finally
            {
                if (fin != null)
                {
                    try
                    {
                        fin.close();
                    }
                    catch (IOException e)
                    {
                         Logger.error("FileBackup", "", e);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.error("FileBackup", "", e);
            state = BackupState.NETWORK_ERROR;
        }
        finally
        {
            // The only place CANCELLED is set, so a cancelled run reports it only after the worker
            // has stopped.
            if (state == BackupState.CANCELLING)
            {
                state = BackupState.CANCELLED;
            }
            if( Logger.isLoggable("FileBackup", 3) )
            {
                Logger.debug("FileBackup", "backupData()  finally Set state to " + state);
            }
            // Every exit, including the local-check returns, reports the final state and resets
            // the bar to 0 of 1.
            updateUI4();
            updateProgress2(0, 1);
            activeBackups--;
            if(activeBackups < 0)
            {
                activeBackups = 0;
            }
        }
    }

    public void updateProgress2(int pos, int total)
    {
        BackupListener progressDisplayer = this.progressDisplayer.get();
        Logger.debug("FileBackup", "updateProgress()");
        if (progressDisplayer != null)
        {
            if( Logger.isLoggable("FileBackup", 3) )
            {
                Logger.debug("FileBackup", "updateProgress() displayer = "+ progressDisplayer);
            }
            progressDisplayer.onProgress(fileInfo.dataType, pos, total);
        }
    }

    protected void setProgressDisplayer(BackupListener displayer)
    {
        Logger.debug("FileBackup", "setProgressDisplayer ");
    	progressDisplayer = new WeakReference<BackupListener>(displayer);
    }

    /**
     * Releases the wait even while cancelling so backupData2 can leave. Any code other than
     * NO_ERROR becomes NETWORK_ERROR; a NO_ERROR callback changes nothing and leaves serverReplied
     * false, so the wait continues.
     */
    @Override
    public void onError(Command[] objCommands, int arg1)
    {
        // Check error state
        if ((state == BackupState.CANCELLED) || (state == BackupState.CANCELLING))
        {
            serverReplied = true;
            return;
        }

        if (arg1 != NetworkError.NO_ERROR.ordinal())
        {
            state = BackupState.NETWORK_ERROR;
            serverReplied = true;
        }
    }

    /**
     * Reads the reply line by line; a line with exactly four comma-separated fields gives an
     * ignored field, a number, a status and an error code. Status other than 1 sets SERVER_ERROR,
     * and error code 4 raises it to SERVER_ERROR_STORAGE_FULL: "a,12,0,4" does both, "a,12,1,0"
     * leaves the state alone. A later good line never clears an earlier error.
     */
    @Override
    public void onResponse(Command[] objCommands, String str)
    {        
        if( Logger.isLoggable("FileBackup", 3) )
        {
            Logger.debug("FileBackup", "Server responded. State is " + state + " server reply: " + str);
        }
        // Check error state
        if ((state == BackupState.CANCELLED) || (state == BackupState.CANCELLING))
        {
            serverReplied = true;
            return;
        }

        // Parse response
        StringTokenizer tokenizer = new StringTokenizer(str, "\r\n");
        while (tokenizer.hasMoreTokens())
        {
            String id = tokenizer.nextToken();
            int count;

            try
            {
                // StringTokenizer drops empty fields, so "a,,0,4" counts three tokens and the line
                // is ignored.
                StringTokenizer tokenizerLine = new StringTokenizer(id, ",");
                count = tokenizerLine.countTokens();
                if (count == 4)
                {
                    tokenizerLine.nextToken();
                    // The value is unused, but a non-numeric field still throws and the whole line
                    // is skipped.
                    Integer.parseInt(tokenizerLine.nextToken());
                    int status = Integer.parseInt(tokenizerLine.nextToken());
                    int errorCode = Integer.parseInt(tokenizerLine.nextToken());

                    if (status != 1)
                    {
                        state = BackupState.SERVER_ERROR;
                        if(errorCode == 4)
                        {
                            state = BackupState.SERVER_ERROR_STORAGE_FULL;
                            // Error code 4 means the storage limit is reached, which is broadcast
                            context.sendBroadcast(QuaveVexIntents.MEDIA_UPLOAD_EXCEED.createIntent(context));
                        }
                    }
                }
            }
            catch (Exception e)
            {
                if( Logger.isLoggable("FileBackup", 6) )
                {
                    Logger.error("FileBackup", "Exception in parsing server data " + id, e);
                }
            }
        }

        // Set flag
        serverReplied = true;
    }

    /**
     * Polls every 500 ms until a callback sets serverReplied, with no time limit. While waiting,
     * progress rises one unit per poll up to 90% of endProgress: with start 10 and end 20 it
     * reports 10 through 18, then 20 once the reply arrives. Returns false for NETWORK_ERROR,
     * SERVER_ERROR, SERVER_ERROR_STORAGE_FULL and CANCELLING.
     */
    protected boolean waitForServerResponse(Integer startProgress, int endProgress, int maxProgress)
    {
        // Wait until flag is set, update progress as we wait
        // When progress reaches 90%, fake loop until server works at the progress
        // bar reaches 100%
        Logger.debug("FileBackup", "waitForServerResponse ");
        Integer progress = startProgress;
        boolean hasError = false;
        while (serverReplied == false)
        {
            if (progress <= (endProgress - endProgress * 0.1) &&
                state != BackupState.CANCELLING)
            {
                updateProgress2(progress++, maxProgress);
            }

            try
            {
                // Interrupts are swallowed, so they do not end the wait.
                Thread.sleep(500);
            }
            catch (Exception e)
            { }
        }
        Logger.debug("FileBackup", "waitForServerResponse updateProgress()");
        updateProgress2(endProgress, maxProgress);
        boolean fError = (state == BackupState.NETWORK_ERROR) ||
                (state == BackupState.SERVER_ERROR) || (state == BackupState.SERVER_ERROR_STORAGE_FULL);
        boolean fIsCancelling = (state == BackupState.CANCELLING);

        hasError = (fError || fIsCancelling);
        return !hasError;
    }
    
    /**
     * Affects only sends made after the call, since backupData2 passes the field on each send;
     * returns the value just stored.
     */
    public synchronized boolean setResumable(boolean resumeLarge)
    {
        this.resumable = resumeLarge;
        return this.resumable;
    }

    public void updateUI4()
    {
        BackupListener progressDisplayer = this.progressDisplayer.get();
        Logger.debug("FileBackup", "updateUI()");
        if (progressDisplayer != null)
        {
            if( Logger.isLoggable("FileBackup", 3) )
            {
                Logger.debug("FileBackup", "updateUI() displayer = "+ progressDisplayer);
            }
            progressDisplayer.onStateChanged(fileInfo.dataType);
        }
    }
    
    /**
     * SERVER_ERROR and NETWORK_ERROR show the same message. CANCELLED names the file through
     * fileInfo, while SENDING_DATA and FINISHED insert the data type label in lower case.
     */
    public String getStatusText()
    {
        String text = "";

        switch (state)
        {
            case IDLE:
                text = context.getString(R.string.ws_uploadmedia_idle);
                break;
            case CANCELLED:
                text = StringFormatter.format(context.getString(R.string.ws_uploadmedia_cancelled),
                    new String[] { fileInfo.getStatusText(context) });
                break;
            case CANCELLING:
                text = context.getString(R.string.ws_uploadmedia_cancelling);
                break;
            case SENDING_DATA:
                text = StringFormatter.format(context.getString(R.string.ws_uploadmedia_sending_data),
                    new String[] { dataType.getLabel(context).toLowerCase() });
                break;
            case FINISHED:
                text = StringFormatter.format(context.getString(R.string.ws_uploadmedia_finished),
                    new String[] { dataType.getLabel(context).toLowerCase() });
                break;
            case SERVER_ERROR:
                text = context.getString(R.string.ws_uploadmedia_network_error);
                break;
            case SERVER_ERROR_STORAGE_FULL:
                text = context.getString(R.string.ws_storage_full);
                break;
            case NETWORK_ERROR:
                text = context.getString(R.string.ws_uploadmedia_network_error);
                break;
            case FILE_NOT_FOUND:
                text = context.getString(R.string.ws_uploadmedia_file_not_found);
                break;
            case CANNOT_READ_FILE:
                text = context.getString(R.string.ws_uploadmedia_cannot_read_file);
                break;
            case FILE_SIZE_TO_BIG:
                text = context.getString(R.string.ws_uploadmedia_cannot_backup_file_to_big);
                break;
        }

        return text;
    }
    
    public boolean isSending()
    {
        // CANCELLING counts as sending because backupData2 keeps running until its finally block
        // sets CANCELLED.
        return (state == BackupState.SENDING_DATA) || (state == BackupState.CANCELLING);
    }
    
    /**
     * Instructs the backup to cancel.
     */
    public void cancel()
    {
        // Only a running backup moves to CANCELLING; in other states the state stays, but the
        // cancel flag and the in-flight command are still signalled.
        if (state == BackupState.SENDING_DATA)
        {
            state = BackupState.CANCELLING;
        }
        updateUI4();

        cancelState.cancel();
        if (commandHandle != null)
        {
            commandHandle.cancel();
        }
    }

    public boolean isFileFound()
    {
        // True for every state but FILE_NOT_FOUND, including IDLE before any run.
        return state != BackupState.FILE_NOT_FOUND;
    }

    public void markFileNotFound()
    {
        // Sets the state without running backupData2; the next run overwrites it with
        // SENDING_DATA.
        state = BackupState.FILE_NOT_FOUND;
    }

    public boolean isFinished()
    {
        return state == BackupState.FINISHED;
    }

    public boolean isCancelled()
    {
        return state == BackupState.CANCELLED;
    }

    public boolean isSendingData()
    {
        return state == BackupState.SENDING_DATA;
    }

    public boolean hasError()
    {
        // Cancellation is not an error here; CANNOT_READ_FILE, FILE_NOT_FOUND and FILE_SIZE_TO_BIG
        // come from local checks, the rest from callbacks or a failed send.
        return state == BackupState.NETWORK_ERROR ||
                state == BackupState.SERVER_ERROR ||
                state == BackupState.CANNOT_READ_FILE ||
                state == BackupState.FILE_NOT_FOUND ||
                state == BackupState.FILE_SIZE_TO_BIG ||
                state == BackupState.SERVER_ERROR_STORAGE_FULL;
    }

    public boolean isCancelling()
    {
        // True only between cancel() on a running backup and the end of backupData2.
        return state == BackupState.CANCELLING;
    }
}
