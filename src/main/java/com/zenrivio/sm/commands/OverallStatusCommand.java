package com.zenrivio.sm.commands;

import android.content.Context;

import com.ixsarix.dataStorage.DataStorage;
import com.zenrivio.command.CommandCallback;
import com.zenrivio.vsm.mss.commands.VsmBaseCommandEx;

/**
 * The overall-status command ("os"): tells the server the web protection, on-access scan and App
 * Privacy states (0 off, 1 on, 2 not licensed) and, while the security scan is licensed, the
 * scan report values. The sent status is kept in {@link DataStorage}.
 */
public class OverallStatusCommand extends VsmBaseCommandEx {

    public static final String TOKEN = "os";

    private final int protectionStatus;
    private final int oasStatus;
    private final int appPrivacyStatus;

    public OverallStatusCommand(Context context, int protectionStatus, int oasStatus, int appPrivacyStatus,
                                boolean vsmEnabled) {
        super(context, TOKEN);
        this.protectionStatus = protectionStatus;
        this.oasStatus = oasStatus;
        this.appPrivacyStatus = appPrivacyStatus;

        putField(Keys.wp, protectionStatus);
        putField(Keys.oas, oasStatus);
        putField(Keys.pp, appPrivacyStatus);
        if (vsmEnabled) {
            addReportParams(context);
        } else {
            putField(VsmBaseCommandEx.Keys.ost, 3);
        }
    }

    /** Sends the command; the callback, when given, gets 1 once the command is handed to the sender. */
    public void execute(CommandCallback callback) {
        execute();
        DataStorage storage = DataStorage.getInstance(context);
        storage.setOverallStatus(protectionStatus + "," + oasStatus + "," + appPrivacyStatus);
        storage.setOverallStatusDetails(toString());
        storage.setOverallStatusSent(true);
        if (callback != null) {
            callback.onResult(1L);
        }
    }

    public static enum Keys {
        wp,
        oas,
        pp
    }
}
