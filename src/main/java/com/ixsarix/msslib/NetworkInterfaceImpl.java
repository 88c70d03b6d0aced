/*
 * Sends each command through a new CommandService. execute writes the device id into the command
 * footer's SIGNATURE field, attaches the caller's listener and sends the command. start, stop and
 * destroy do nothing.
 */
package com.ixsarix.msslib;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.command.NetworkInterface;
import com.zenrivio.commandService.CommandService;
import com.ixsarix.utils.CommonPhoneUtils;

public class NetworkInterfaceImpl implements NetworkInterface {

    private Context appContext;
    public NetworkInterfaceImpl(Context appContext, AttributeSet attrs) {
        // Keeps the application context rather than the one passed in, so this object does not
        // hold an activity's context; attrs is ignored.
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    public void start() {
    }

    @Override
    public void execute(Command args, CommandResponseListener handler) {
        if (Logger.isLoggable("NetworkInterfaceImpl", 3)) {
            Logger.debug("NetworkInterfaceImpl", "Command = " + args.toString());
        }
        
        // Add the device id to the command footer
        args.putField(Command.FooterKeys.SIGNATURE.toString(), CommonPhoneUtils.getDeviceId(appContext));

        CommandService oService = new CommandService(appContext, false);
        oService.setResponseListener(handler);
        oService.addCommand(args);
        oService.send();
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

}
