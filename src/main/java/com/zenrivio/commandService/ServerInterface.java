package com.zenrivio.commandService;

import android.content.Context;

/**
 * The commands waiting to go to the server, under the name the workers queue them by: a
 * {@link CommandSender}, which sends its commands and tells its listener how that went.
 */
public class ServerInterface extends CommandSender {

    public ServerInterface(Context context, boolean forceConnect) {
        super(context, forceConnect);
    }
}
