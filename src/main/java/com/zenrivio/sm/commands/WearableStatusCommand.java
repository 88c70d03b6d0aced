/*
 * Builds a "wr" command that reports wearable status. The constructor stores three ints and the
 * wearable JSON array as a string. It then adds report parameters or sets ost, depending on oas.
 * populateCommands adds nothing.
 */
package com.zenrivio.sm.commands;

import android.content.Context;

import com.zenrivio.vsm.mss.commands.CommandCallback;
import com.zenrivio.vsm.mss.commands.VsmBaseCommandEx;

import org.json.JSONArray;

public class WearableStatusCommand extends VsmBaseCommandEx {
    private static final String TAG = WearableStatusCommand.class.getSimpleName();
    private Context context = null;

    public static final CommandCallback noOpCallback = new CommandCallback() {};
    
    public WearableStatusCommand(Context context, JSONArray wearArray, int wp, int oas, int pp) {
        super(context, "wr");

        putField(Keys.oas, oas);
        putField(Keys.wp, wp);
        putField(Keys.pp, pp);
        putField(Keys.wst, wearArray.toString());

        // Any oas below 2, for example 0 or 1, adds the report parameters; 2 or above sets ost to
        // 3 instead.
        if(oas < 2) {
            addReportParams(context);
        } else {
            putField(VsmBaseCommandEx.Keys.ost, 3);
        }
    }

    @Override
    public void populateCommands() {
    }

    public static enum Keys {
        oas,
        wp,
        pp,
        wst
    }
}
