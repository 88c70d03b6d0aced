/*
 * Handles the upgrade command. populateKeys sends the operator, camera, version, device type,
 * light command and eki fields, and execute applies the reply. The reply's ucs enums, encryption
 * key id, account id and flex flag are written to configuration in that order. The license manager
 * is notified when all enums parse and again when the static needsSync flag is set.
 */
package com.ixsarix.commands;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.log.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class UpgradeCommand extends WSBaseCommand
{

    private static final String TAG = "Upgrade";

    /**
     * UPGRADE command specific characters that needs to be placed the message
     * to the server
     */
    public enum Keys
    {
        /**
         * The constant names are the field names used with putField and getField.
         */
        on, ucs, m, ki, eki,oldver,ver,lc,ffc,isflx,aid // aid = Account ID
    }

    public static final CommandCreator FACTORY = new CommandCreator()
    {
        

        @Override
        public Command create(Context context, String token)
        {
            return new UpgradeCommand(token, context);
        }
    };

    protected UpgradeCommand(String token, Context context)
    {
        super(token, context);
    }

    @Override
    public void execute()
    {
        String result;
        ConfigManager cm = ConfigManager.getInstance(context);
        Logger.debug(TAG, "In Upgrade Command ");
        // ucs is four comma-separated integers for the free, trial, paid and display enums. Here
        // the license change is notified only after all four are stored; a bad or missing token is
        // logged and skips it, leaving earlier values saved.
        result = getField(Keys.ucs.toString());
        if(result != null)
        {
            StringTokenizer st = new StringTokenizer(result, ",");
            Logger.debug(TAG, "Updating UCS value on Upgrade command");
            try
            {
                cm.setConfigInt(Configuration.MSS_FREE_ENUM, Integer
                        .parseInt(st.nextToken()));
                cm.setConfigInt(Configuration.MSS_TRIAL_ENUM, Integer
                        .parseInt(st.nextToken()));
                cm.setConfigInt(Configuration.MSS_PAID_ENUM, Integer
                        .parseInt(st.nextToken()));
                cm.setConfigInt(Configuration.MSS_DISPLAY_ENUM, Integer
                        .parseInt(st.nextToken()));
                
                LicenseManager licenseManager = new LicenseManagerDelegate(context);
                licenseManager.notifyLicenseChangedAsync();
            } catch (NumberFormatException e)
            {
                Logger.error(TAG, "Error in parsing mss enums", e);
            } catch (NoSuchElementException e)
            {
                Logger.error(TAG, "Error in parsing mss enums", e);
            }
        }
        
        // ki is written even when the reply lacks it, in which case null is passed to
        // setConfigString. Any runtime failure is logged and execution continues.
        result = getField(Keys.ki.toString());
        try
        {
            cm.setConfigString(Configuration.ENC_KEY_ID, result);
            if (Logger.isLoggable(TAG, 3))
            {
                Logger.debug(TAG, "Get extend ki = " + result);
            }
        } catch (RuntimeException e1)
        {
            Logger.error(TAG, "Error in parsing ki", e1);
        }

        result = getField(Keys.aid.toString());
        // The account id is updated only when aid is present.
        if (result != null)
        {
            StorageSettings.getInstance(context).setAccountId(result);
        }

        // The flex flag changes only for server-originated replies. "1" in any case sets it, any
        // other non-empty value clears it, and an absent or empty isflx keeps the stored setting.
        try
        {
            // update is flexnet value
            if (direction == Direction.INCOMING_FROM_SERVER)
            {
                String isflx = getField(Keys.isflx.toString());
                if("1".equalsIgnoreCase(isflx))
                {
                    cm.setFlex(true);
                }
                else if(!TextUtils.isEmpty(isflx))
                {
                    cm.setFlex(false);
                }
            }
            
        } catch (Exception e)
        {
            Logger.error(TAG, "executeCommand error with is flx: ", e);
        }
        // A pending needsSync request results in one license change notification and is then
        // cleared.
        if (needsSync)
        {
            LicenseManager licenseManager = new LicenseManagerDelegate(context);
            licenseManager.notifyLicenseChangedAsync();
            needsSync = false;
        }
    }

    /**
     * Process-wide flag shared by all instances; any code can set it so that the next executed
     * upgrade command notifies the license manager.
     */
    public static boolean needsSync = false;
    
    @Override
    protected String getAckMessage()
    {
        return null;
    }

    @Override
    public void populateKeys()
    {
        String operatorName = CommonPhoneUtils.getSimOperatorOrNetwork(context);
        // Operator names of two characters or fewer are replaced by "invalid_operator", so on is
        // always sent.
        if(operatorName.length() > 2)
        {
            putField(Keys.on.toString().toLowerCase(), operatorName);
        }
        else
        {
            putField(Keys.on.toString().toLowerCase(), "invalid_operator");
        }

        // The front-facing camera value comes from storage and defaults to "0" when it has not
        // been saved.
        String ffc = StorageSettings.getInstance(context).getString("ffc", "0");
        if (Logger.isLoggable(TAG, 3))
        {
            Logger.debug(TAG, "Front Facing Camera = " + ffc);
        }
        putField(Keys.ffc.toString(), ffc);

        String buildVersion = CommonPhoneUtils.getProductVersion(context);
        putField(Keys.ver.toString(), buildVersion);
        putField(Keys.m.toString(), ConfigManager.getInstance(context).getDeviceTypeId());
        if (Logger.isLoggable(TAG, 3))
        {
            Logger.debug(TAG, "operatorName " + operatorName);
        }
        ConfigManager cm = ConfigManager.getInstance(context);
        // lc is sent only when the SMS fragment feature is enabled.
        if(cm.isSmsFragmentEnabled())
        {
            putField(Keys.lc.toString(), cm.getConfigString(Configuration.LIGHTCOMMAND_ENUM));
        }
        
        //adding eki column
        putField(Keys.eki.toString(), "1");
    }

}
