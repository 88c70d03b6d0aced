/*
 * Sends the upgrade-account request with promotion settings from configuration and routes the
 * server's reply code to the UI. populateKeys fills the locale and promotion fields. execute
 * parses err and hands it to a live MLSRegisteredUserActivity on the UI thread; when none is
 * reachable, it opens the promotion screen with the code as an extra.
 */
package com.ixsarix.commands;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.ixsarix.activities.MLSRegisteredUserActivity;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Locale;

/**
 * Handles the upgrade account command.
 */
public class UpgradeAccountCommand extends WSBaseCommand
{

    /** Tag for logging */
    private static final String TAG = UpgradeAccountCommand.class
            .getSimpleName();

    /**
     * Request and reply field names; err carries the server's result code.
     */
    public static enum Keys
    {
        lo, asp, bid, cid, err
    }

    /** Command factory */
    public static final CommandCreator FACTORY = new CommandCreator()
    {

        @Override
        public Command create(Context context, String token)
        {
            return new UpgradeAccountCommand(context, token);
        }
    };

    public UpgradeAccountCommand(Context context, String token)
    {
        super(token, context);
    }

    @Override
    public void populateKeys()
    {
        ConfigManager manager = ConfigManager.getInstance(context);
        String sKUID = manager
                .getConfigString(ConfigManager.Configuration.MLS_PROMO_SKU);
        String brandingName = manager
                .getConfigString(ConfigManager.Configuration.MLS_PROMO_BRANDING_ID);
        // Only the language part of the default locale is sent, e.g. "en" for English.
        String locale = Locale.getDefault().getLanguage();
        String cId = manager.getConfigString(Configuration.MLS_PROMO_CAMPAIGN_ID);
        putField(Keys.lo.toString(), locale);
        putField(Keys.asp.toString(), sKUID);
        putField(Keys.bid.toString(), brandingName);
        putField(Keys.cid.toString(), cId);
        if (Logger.isLoggable(TAG, 3))
        {
            Logger.debug(TAG, "Populate method called, Values: " + " SKUID"
                    + sKUID + "branding name: " + brandingName
                    + "phone Locale: " + locale);
        }
    }

    @Override
    public void execute()
    {
        int serverResponce;
        String strVal = getField(Keys.err.toString());
        // Without an err value nothing happens. A value that is present must be an integer, or
        // parseInt throws.
        if (TextUtils.isEmpty(strVal))
        {
            return;
        }
        serverResponce = Integer.parseInt(strVal);
        if (Logger.isLoggable(TAG, 3))
        {
            Logger.debug(TAG, "InternalcommandExecution, MLSCommandServerResponce: "
                    + serverResponce);
        }
        // This final copy is what the Runnable posted to the UI thread captures.
        final int serverResponceCopy = serverResponce;
        // The activity is held through a weak reference, so both the reference and its target are
        // checked before it is used.
        if (MLSRegisteredUserActivity.instanceRef != null
                && MLSRegisteredUserActivity.instanceRef.get() != null)
        {
            if (Logger.isLoggable(TAG, 3))
            {
                Logger.debug(TAG, "InternalcommandExecution, handle progess bar: ");
            }
            TaskRunner.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    MLSRegisteredUserActivity.instanceRef.get().handleServerResponse(serverResponceCopy);
                }
            });
        } else
        {
            if (Logger.isLoggable(TAG, 3))
            {
                Logger.debug(TAG, "InternalcommandExecution, startActivity: ");
            }
            Intent intent = QuaveVexIntents.MLS_PROMO_FRAGMENT.createIntent(context);
            // NEW_TASK lets the activity start from a context that is not itself an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extras tell the promotion screen to show its confirmation page and carry the
            // server code.
            intent.putExtra("show_got_it_page", true);
            intent.putExtra("weak_reference_null", serverResponce);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getAckMessage()
    {
        return null;
    }

}
