package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandServiceCallback;

/**
 * A task the scheduler service runs off its request thread. A task that talks to the server keeps
 * the service's operation open until the server answers or the send fails.
 */
public abstract class SchedulerTask {

    protected Context mContext;
    protected CommandServiceCallback mCallback;

    protected SchedulerTask() {
    }

    protected SchedulerTask(Context context, CommandServiceCallback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    public abstract void execute();

    /** Runs execute() as one operation of the caller's service. */
    public void run() {
        String tag = getClass().getSimpleName();
        if (mCallback != null) {
            mCallback.operationStart(tag, "run");
        }
        try {
            execute();
        } finally {
            ended(tag, "run");
        }
    }

    /** Sends one command to the server; the operation ends on its answer or error. */
    protected void sendCommand(final Command command) {
        final String tag = getClass().getSimpleName();
        final String name = String.valueOf(command);
        if (mCallback != null) {
            mCallback.operationStart(tag, name);
        }
        try {
            CommandManager.getInstance(mContext).sendCommand(command, new CommandResponseListener() {
                @Override
                public void onResponse(Command[] commands, String reply) {
                    ended(tag, name);
                }

                @Override
                public void onError(Command[] commands, int code) {
                    Logger.d(tag, "server error " + code);
                    ended(tag, name);
                }
            });
        } catch (Exception e) {
            Logger.e(tag, "send failed", e);
            ended(tag, name);
        }
    }

    /** Creates the command named by token and sends it. */
    protected void sendCommand(String token) {
        Command command;
        try {
            command = CommandManager.getInstance(mContext).createCommand(token);
        } catch (Exception e) {
            Logger.e(getClass().getSimpleName(), "no command " + token, e);
            return;
        }
        if (command != null) {
            sendCommand(command);
        }
    }

    private void ended(String tag, String name) {
        if (mCallback != null) {
            mCallback.operationEnded(tag, name);
        }
    }
}
