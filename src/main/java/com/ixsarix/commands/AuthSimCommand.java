package com.ixsarix.commands;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.util.Logger;
import com.zenrivio.capability.CapabilityManagerDelegate;
import com.zenrivio.capability.telephony.TelephonyCapability;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.utils.CommonPhoneUtils;

public class AuthSimCommand extends WSBaseCommand {

    protected AuthSimCommand(final String serverCommandId, final Context context) {
        super(serverCommandId, context);
        // Keeps the application context, so the command does not hold on to an activity or service
        // context.
        this.context = context.getApplicationContext();
    }

    public static final CommandCreator FACTORY = new CommandCreator() {

        @Override
        public Command create(final Context context, final String name) {
            // A null context yields no command, so callers of this factory must handle a null
            // result.
            if (context == null) {
                Logger.d("AuthSimCommand", "not creating authsim command as context is null");
                return null;
            }
            return new AuthSimCommand(name, context);
        }
    };

    public enum Keys {
        ver, il, al, i, s, fa, f, ssim
    }

    @Override
    protected String getAckMessage() {
        return null;
    }

    @Override
    public void execute() {
        // AuthSim if this is a forced command from the server, SIM tracking is enabled
        // and the forced AuthSim limit has not been reached
        int forcedAuthSIMLimit = ConfigManager.getInstance(context).getIntConfig(
                ConfigManager.Configuration.FORCED_AUTHSIM_LIMIT);
        int forcedAuthSIMCount = ConfigManager.getInstance(context).getIntConfig(
                ConfigManager.Configuration.FORCED_AUTHSIM_COUNT);

        if (Logger.isLoggable("AuthSimCommand", 3)) {
            Logger.d("AuthSimCommand", "authsim counts are forcedAuthSIMLimit= "
                    + forcedAuthSIMLimit + " forcedAuthSIMCount =" + " " + forcedAuthSIMCount);

            Logger.d("AuthSimCommand", "WSFeatureConfig.ETrack_SIM.isEnabled(context)"
                    + (WSFeatureConfig.ETrack_SIM.isEnabled(context)));
        }

        // Sends only when all four hold: the server set f to "1", the command came in from the
        // server, SIM tracking is on, and the stored forced count is still under the limit. A
        // limit of 0 or less never sends.
        if ("1".equals(getField(Keys.f.toString()))
                && direction == Command.Direction.INCOMING_FROM_SERVER
                && WSFeatureConfig.ETrack_SIM.isEnabled(context)
                && forcedAuthSIMCount < forcedAuthSIMLimit) {
            if (ConfigManager.getInstance(context).canSendSMSByUserOptions()) {
                if (Logger.isLoggable("AuthSimCommand", 3)) {
                    Logger.d("AuthSimCommand", "Send auth sim forced as server requested!");
                }
                AuthSimHelper.sendAuthSim(context, true, storage.isDeviceLocked(), false, null);
                // The count grows only after a send, never on the pending path, so a deferred
                // request does not use up the limit.
                forcedAuthSIMCount++;
                ConfigManager.getInstance(context).setConfigInt(ConfigManager.Configuration.FORCED_AUTHSIM_COUNT,
                        forcedAuthSIMCount);
            } else {
                if (Logger.isLoggable("AuthSimCommand", 3)) {
                    Logger.d("AuthSimCommand",
                            "Pending auth sim as canSendSMSByUserOptions is false");
                }
                // When SMS is not allowed by user options, the request is stored as pending rather
                // than dropped.
                DataStorage.getInstance(context).setPendingAuthSim(true);
                int modeID = CommonPhoneUtils.getAppMode(context);
                // The pending fa flag is true only when the app mode is 5 and false for every
                // other mode, so each call overwrites it.
                if (modeID == 5) {
                    if (Logger.isLoggable("AuthSimCommand", 3)) {
                        Logger.d("AuthSimCommand", "Set pending AuthSim fa params as true");
                    }
                    DataStorage.getInstance(context).setPendingAuthSimFaParam(true);
                } else {
                    if (Logger.isLoggable("AuthSimCommand", 3)) {
                        Logger.d("AuthSimCommand", "Set pending AuthSim fa params as false");
                    }
                    DataStorage.getInstance(context).setPendingAuthSimFaParam(false);
                }
            }
        }
    }

    @Override
    public void populateDefaultKeyValues() {
        putField(Keys.ver.toString(), CommonPhoneUtils.getProductVersion(context));
        putField(Keys.il.toString(), storage.isDeviceLocked() ? "1" : "0");
        putField(Keys.al.toString(), storage.isAlarmOn() ? "1" : "0");
        putField(Keys.i.toString(), CommonPhoneUtils.getDeviceId(context));

        TelephonyCapability telephonyCap = (TelephonyCapability) new CapabilityManagerDelegate(context).getCapability(
                "mfe:TelephonyCapability");
        if (telephonyCap != null) {
            /*
             * Send registered mobile phone number as the subscriber number
             */
            String mdn = telephonyCap.getLine1Number();
            // A missing line number, or one of two characters or fewer, ends the method with no s
            // or ssim param, and the stored subscriber number is not sent either.
            if (TextUtils.isEmpty(mdn) || mdn.length() <= 2) {
                return;
            }

            putField(Keys.s.toString(), mdn);
            boolean isSame = RegistrationStorage.getInstance(context).isSameSimNumber(mdn);
            // ssim is "1" when the stored registration SIM number matches the current line number,
            // else "0".
            putField(Keys.ssim.toString(), isSame ? "1" : "0");
        } else {
            // Without the telephony capability, the stored subscriber number is sent as s and ssim
            // is left out.
            putField(Keys.s.toString(), storage.getSubscriberNumber());
        }
    }
}
