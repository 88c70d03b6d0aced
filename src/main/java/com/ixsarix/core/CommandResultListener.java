package com.ixsarix.core;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;

/**
 * The heartbeat: on a background thread it sends a heartbeat command to the server, at most once
 * an interval unless forced, and records when it was sent.
 */
public class CommandResultListener extends Thread implements CommandResponseListener {
    private static final String TAG = "CommandResultListener";
    private static final String PREFS = "ws_heartbeat";
    private static final String KEY_LAST = "last_sent";
    private static final long INTERVAL_MS = 24L * 60 * 60 * 1000;

    public boolean forceHeartBeat;
    private final Context context;

    public CommandResultListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_LAST, 0);
        if (!forceHeartBeat && System.currentTimeMillis() - last < INTERVAL_MS) {
            return;
        }
        CommandManager manager = CommandManager.getInstance(context);
        manager.sendCommand(manager.createCommand("HB"), this);
    }

    @Override
    public void onResponse(Command[] commands, String reply) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST, System.currentTimeMillis()).apply();
    }

    @Override
    public void onError(Command[] commands, int code) {
        Logger.d(TAG, "heartbeat not sent: " + code);
    }

    /** Sends the heartbeat unless it went out in the last day. */
    public static void scheduleHeartbeat(Context context) {
        new CommandResultListener(context).start();
    }
}
