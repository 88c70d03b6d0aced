package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commands.Commands;
import com.zenrivio.utils.Snapshot;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.commands.DatapostCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sends the pictures taken of whoever holds the device (Snapshot) to the user's account, as the
 * media upload does: a data post with the file's details, then one with the picture. A picture
 * that could not be sent stays in its folder, and uploadPending sends it when the device is
 * online again.
 */
public class SnapshotUploader implements CommandResponseListener {
    private static final String TAG = "SnapshotUploader";

    private Context context;
    private File file;
    private int fileId;
    private boolean deleteAfterUpload;
    private boolean detailsSent;

    public SnapshotUploader() {
    }

    /**
     * Sends the picture at location (saved in the given storage under name); with
     * deleteAfterUpload the file is removed once the server took it.
     */
    public void upload(Context context, String location, Snapshot.Storage storage, String name,
            boolean deleteAfterUpload) {
        this.context = context.getApplicationContext();
        this.file = new File(location);
        this.deleteAfterUpload = deleteAfterUpload;
        if (!file.isFile() || !file.canRead()) {
            Logger.warn(TAG, "no picture to send: " + location);
            return;
        }
        fileId = ConfigManager.getInstance(this.context).nextFileCount();
        StringBuilder details = new StringBuilder(100);
        details.append("<File>\n");
        details.append("<Id>").append(fileId).append("</Id>\n");
        details.append("<Name>").append(name).append("</Name>\n");
        details.append("<Path>").append(location).append("</Path>\n");
        details.append("<Time>").append(file.lastModified()).append("</Time>\n");
        details.append("<Size>").append(file.length()).append("</Size>\n");
        details.append("<Storage>").append(storage).append("</Storage>\n");
        details.append("</File>\n");
        DatapostCommand post = newPost();
        post.appendData(details.toString().getBytes());
        detailsSent = false;
        post.send(false, 0, fileId, null, this, -1, false);
    }

    /** Sends every picture still waiting in the picture folders, deleting each once sent. */
    public static void uploadPending(Context context) {
        for (Snapshot.Storage storage : Snapshot.Storage.values()) {
            File[] pictures = Snapshot.getInstance().getPictureDir(context, storage).listFiles();
            if (pictures == null) {
                continue;
            }
            for (File picture : pictures) {
                if (picture.isFile() && picture.getName().endsWith(".jpg")) {
                    new SnapshotUploader().upload(context, picture.getAbsolutePath(), storage,
                            picture.getName().replace(".jpg", ""), true);
                }
            }
        }
    }

    private DatapostCommand newPost() {
        return (DatapostCommand) CommandManager.getInstance(context)
                .createCommand(Commands.DATAPOST.toString());
    }

    @Override
    public void onResponse(Command[] commands, String reply) {
        if (!detailsSent) {
            detailsSent = true;
            byte[] data = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } catch (IOException e) {
                Logger.warn(TAG, "picture not read", e);
                return;
            }
            DatapostCommand post = newPost();
            post.appendData(data);
            post.send(true, 0, fileId, null, this, data.length, false);
        } else {
            Logger.debug(TAG, "picture sent: " + file.getName());
            if (deleteAfterUpload && !file.delete()) {
                Logger.warn(TAG, "picture not deleted: " + file);
            }
        }
    }

    @Override
    public void onError(Command[] commands, int code) {
        Logger.warn(TAG, "picture not sent (" + code + "), kept for later: " + file.getName());
    }
}
