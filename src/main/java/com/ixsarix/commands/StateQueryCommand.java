/*
 * Handles the server's state-query reply by reading named fields off the command and saving them
 * in storage, configuration and registration storage, then acting on them. The acting covers
 * marking SIM subscriber IDs safe, forced SIM authentication, license and branding updates, and
 * buddy notifications when an unsafe SIM is seen. execute runs its steps in a fixed order, and
 * most steps act only when their field is present, so a reply carrying few fields changes only
 * those settings. sendSimNotifications is called from execute's license branch, and populateKeys
 * fills the outgoing request fields.
 */
package com.ixsarix.commands;

import android.content.Context;
import android.text.TextUtils;

import com.alvavo.csp.CSPUtility;
import com.elmetor.analytics.api.Track;
import com.zenrivio.android.log.Logger;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.capability.CapabilityManagerDelegate;
import com.zenrivio.capability.telephony.TelephonyCapability;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.dataStorage.WSStorageHelper;
import com.ixsarix.utils.AccountUtils;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.CommonPhoneUtils.SimState;
import com.ixsarix.utils.DefaultNameHelper;
import com.ixsarix.utils.StringFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Handles STATE QUERY command
 */
public class StateQueryCommand extends WSBaseCommand
{
    /**
     * Tag shared by every log call and every isLoggable check in this class.
     */
    private static final String TAG = "StateQuery";

    /**
     * The command framework builds instances through this factory from a context and token, since
     * the constructor is protected.
     */
    public static final CommandCreator FACTORY = new CommandCreator()
    {
        @Override
        public Command create(Context context, String token)
        {
            return new StateQueryCommand(token, context);
        }
    };

    /**
     * Passes token and context to the base command and switches off the response requirement for
     * this command.
     */
    protected StateQueryCommand(String token, Context context)
    {
        super(token, context);
        setResponseRequired(false);
    }

    /**
     * getField returns null for an absent field, and each step below checks for that, so missing
     * fields leave their stored values unchanged.
     */
    @Override
    public void execute()
    {
        // case of error response
        if (getField(Keys.err.toString()) != null)
        {
            return;
        }

        // The current IMSI is stored before any other field is looked at, even when the reply
        // carries nothing else.
        String imsi = CommonPhoneUtils.getImsi(context);
        storage.setCurrentImsi(imsi);
        String mpValueCheck = getField(Keys.d.toString());

        // SIMs are marked safe only when d is present and is not "1". For example, d="0" adds the
        // current IMSI and each slot's non-empty subscriber ID, while a missing d or "1" leaves
        // the safe list unchanged.
        if (mpValueCheck != null && !mpValueCheck.equals("1"))
        {
            storage.addSafeImsi(imsi);

            CapabilityManager capabilityManager = new CapabilityManagerDelegate(context);
            TelephonyCapability telephonyCap = (TelephonyCapability) capabilityManager
                    .getCapability("mfe:TelephonyCapability");
            // When the capability lookup returns null, only the current IMSI added above is
            // recorded.
            if (telephonyCap != null)
            {
                int id = telephonyCap.getSimCount();
                for (int index = 0; index < id; index++)
                {
                    String dualSimImsi = telephonyCap.getSubscriberId(index);
                    // Empty IDs and IDs already marked safe are skipped, so repeated replies add
                    // no duplicates, and a SIM count of zero adds nothing.
                    if (!TextUtils.isEmpty(dualSimImsi) && ! storage.isSafeImsi(dualSimImsi))
                    {
                        storage.addSafeImsi(dualSimImsi);
                    }
                }
            }

        }

        String mpValue = getField(Keys.mp.toString());
        if (!TextUtils.isEmpty(mpValue))
        {
            storage.setMpValue(mpValue);
        }

        // Check e value from server
        String eValue = getField(Keys.e.toString());
        // The value is lowercased and trimmed before the suffix test, so an upper-case value with
        // trailing spaces that ends with the compared suffix is still rejected and not stored.
        if (eValue != null && !eValue.toLowerCase().trim().endsWith("notset.ixsarix.com"))
        {
            storage.setEValue(eValue);
        }

        String bValue = getField(Keys.b.toString());
        if (bValue != null)
        {
            storage.setNValue(bValue);
        }

        ConfigManager cm = ConfigManager.getInstance(context);

        // getting encryption key value
        String kValue = getField(Keys.k.toString());
        if (kValue != null)
        {
            // A RuntimeException from the config write is logged and swallowed, so the remaining
            // fields are still processed.
            try
            {
                cm.setConfigString(Configuration.ENC_KEY, kValue);
            } catch (RuntimeException e)
            {
                Logger.error(TAG, "", e);
            }
        }

        // k version
        String kiValue = getField(Keys.ki.toString());
        if (kiValue != null)
        {
            try
            {
                cm.setConfigString(Configuration.ENC_KEY_ID, kiValue);
            } catch (RuntimeException e)
            {
                Logger.error(TAG, "", e);
            }
        }

        // handle p field
        String pValue = getField(Keys.p.toString());
        if (!TextUtils.isEmpty(pValue))
        {
            storage.setPValue(pValue);
        }

        // Stays false unless il is exactly "1"; this value is later handed to the forced AuthSim
        // send.
        boolean isRemoteLocked = false;
        String isLocked = getField(Keys.il.toString());
        if (isLocked != null)
        {
            isRemoteLocked = isLocked.equals("1");
            if (isRemoteLocked)
            {
                CommandHelper.updateLockState(context, false);
            }
        }

        // Handle A Forced AUTHSIM
        String forcedAuthVal = getField(Keys.f.toString());
        // A forced send happens only for incoming server commands with SIM tracking enabled, and
        // only while the stored count is below the configured limit. With limit 3 and count 2, one
        // AuthSim is sent and the count becomes 3, after which further forced requests send
        // nothing.
        if (forcedAuthVal != null && forcedAuthVal.equals("1"))
        {
            Logger.debug(TAG, "IT IS  A FORCED AUTHSIM");
            int forcedAuthSIMLimit = cm
                    .getConfigInt(Configuration.FORCED_AUTHSIM_LIMIT);
            int forcedAuthSIMCount = cm
                    .getConfigInt(Configuration.FORCED_AUTHSIM_COUNT);

            if (Logger.isLoggable(TAG, 3))
            {
                Logger.debug(TAG, " forcedAuthSIMLimit= " + forcedAuthSIMLimit
                        + " forcedAuthSIMCount = " + forcedAuthSIMCount);
            }

            if (direction == Direction.INCOMING_FROM_SERVER
                    && WSFeatureConfig.ETrack_SIM.isEnabled(context))
            {
                if (forcedAuthSIMCount < forcedAuthSIMLimit)
                {
                    Logger.debug(TAG, "SENDING  A FORCED AUTHSIM");
                    AuthSimHelper.sendAuthSim(context, true, isRemoteLocked, false,null);
                    cm.setConfigInt(Configuration.FORCED_AUTHSIM_COUNT,
                            forcedAuthSIMCount + 1);
                }
            }

        }

        // set the value of enrollment public key and update csp
        String epk = getField(Keys.epk.toString());
        // The public key is written to registration storage first, and only then is the CSP
        // enrollment data call made.
        if (epk != null && !TextUtils.isEmpty(epk))
        {
            RegistrationStorage registrationStorage = RegistrationStorage.getInstance(context);
            registrationStorage.setEnrollmentPublicKey(epk);
            Logger.info(TAG, "Calling setEnrollmentData.");
            CSPUtility.invokeSetEnrollmentData(context);
        }

        // Any st value, even an empty one, switches the light command flag on, and a missing st
        // never switches it off.
        String strVal = getField(Keys.st.toString());
        if (strVal != null)
        {
            // light command enabled flag
            storage.setLightCommandEnabled(true);
        }

        String pReqValue = getField(Keys.pn.toString());
        if (pReqValue != null)
        {
            storage.setPnValue(pReqValue);
        }

        // These are declared outside the payment branch because the analytics step further down
        // needs both. With payment disabled they stay 0 and "", so no analytics event is sent.
        int subscLength = 0;
        String licType = "";
        if (cm.isConfigTrue(Configuration.PAYMENT_ENABLED))
        {
            // The branding ID is resolved in order. A non-empty server bid wins and is saved.
            // Otherwise the saved MMS ID is used. If that is empty too, the basic ID is used and
            // copied into the MMS ID. Exceptions while resolving are ignored.
            String bId = getField(Keys.bid.toString());
            licType = getField(Keys.lt.toString());
            Logger.debug(TAG, "Current Server License Type = " + licType);
            Logger.debug(TAG, "Current bid = " + bId);
            try
            {
                if (!TextUtils.isEmpty(bId))
                {
                    cm.setConfigString(Configuration.MMS_BRANDING_ID, bId);
                } else
                {
                    bId = cm.getConfigString(Configuration.MMS_BRANDING_ID);
                    Logger.debug(TAG, "MMS_BRANDING_ID = " + bId);
                    if (TextUtils.isEmpty(bId))
                    {
                        bId = cm.getConfigString(Configuration.MMS_BRANDING_ID_BASIC);
                        Logger.debug(TAG, "BASIC MMS_BRANDING_ID = " + bId);
                        if (!TextUtils.isEmpty(bId))
                        {
                            cm.setConfigString(Configuration.MMS_BRANDING_ID, bId);
                        }
                    }
                }
            } catch (Exception e)
            {

            }
            Logger.debug(TAG, "bid to set = " + bId);
            // A resolved ID equal to the basic ID, ignoring case, overrides the lt field with
            // license type "2".
            if (!TextUtils.isEmpty(bId) && bId.equalsIgnoreCase(cm.getConfigString(
                    Configuration.MMS_BRANDING_ID_BASIC)))
            {
                licType = String.valueOf(2);
            }

            // licType is null only when lt is absent and the bid did not match the basic ID; it is
            // then reset to "" so the analytics condition fails.
            if (licType != null)
            {
                // The server license check runs only when sl is present. The previous server time
                // is read before the check so it can be compared with the new one.
                strVal = getField(Keys.sl.toString());
                if (strVal != null)
                {
                    long prevServerTime = storage.getLastServerTime();
                    if (Logger.isLoggable(TAG, 3))
                    {
                        Logger.debug(TAG, "user_attribute subscription type "
                                + licType);
                    }

                    try
                    {
                        StorageSettings storageSettings = StorageSettings.getInstance(context);
                        long subsPeriod = storageSettings.getSubscriptionPeriod(true);
                        if (subsPeriod > 0)
                        {
                            // Whole days in the period plus one. A 36-hour period (129600000 ms)
                            // gives 1 + 1 = 2, and an exact 30-day period gives 31. A zero or
                            // negative period leaves the length at 0.
                            subscLength = (int) (subsPeriod / (24 * 60 * 60 * 1000)) + 1;
                        }
                        
                        if (Logger.isLoggable(TAG, 3))
                        {
                            Logger.debug(TAG, "subsc length " + subscLength);
                        }
                        // The date computed here is only logged; nothing else uses it.
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.DATE, subscLength);
                        String startDate = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
                        if (Logger.isLoggable(TAG, 3))
                        {
                            Logger.debug(TAG, "user_attribute subsc till "
                                    + startDate);
                        }
                    } catch (Exception e)
                    {
                        if (Logger.isLoggable(TAG, 6))
                        {
                            Logger.error(TAG, e.getMessage(), e);
                        }
                    }

                    // The se field is read as seconds and scaled to milliseconds, so se=1000 gives
                    // 1000000 ms for the license check.
                    long newServerTime = Long.parseLong(getField(Keys.se.toString()));
                    newServerTime *= 1000; // in milliseconds
                    ConfigManager.getInstance(context).checkServerLicense(
                            licType, newServerTime, prevServerTime, false);
                }
            } else
            {
                licType = "";
            }
        }

        // payt is stored whether or not payment is enabled, so it can feed analytics even when the
        // license block was skipped.
        String paymentType = getField(Keys.payt.toString());
        if (paymentType != null)
        {
            try
            {
                cm.setConfigString(Configuration.LAST_PAYMENT_TYPE,
                        paymentType);
                if (Logger.isLoggable(TAG, 3))
                {
                    Logger.debug(TAG, "user_attribute payt " + paymentType);
                }

            } catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }

        // The analytics event is sent only when the subscription length, payment type and license
        // type were all obtained in this call.
        if (subscLength > 0
                && !TextUtils.isEmpty(paymentType) && !TextUtils.isEmpty(licType))
        {
            Track.userAttribute().dataSet("DefaultDataSet")
                .add("Product_Subscription_Length", String.valueOf(subscLength))
                .add("Product_License", licType)
                .add("Product_Purchase_Method", paymentType)
                .finish();
        }

        // ucs holds four comma-separated integers, stored in order as free, trial, paid and
        // display values. A bad number or a missing token logs an error and stops. Values stored
        // before the failure are kept, so "1,2,x,4" saves only the first two.
        strVal = getField(Keys.ucs.toString());

        if (strVal != null)
        {
            StringTokenizer st = new StringTokenizer(strVal, ",");
            try
            {
                cm.setConfigInt(
                        com.zenrivio.wsstorage.ConfigManager.Configuration.MSS_FREE_ENUM,
                        Integer.parseInt(st.nextToken()));
                cm.setConfigInt(
                        com.zenrivio.wsstorage.ConfigManager.Configuration.MSS_TRIAL_ENUM,
                        Integer.parseInt(st.nextToken()));
                cm.setConfigInt(
                        com.zenrivio.wsstorage.ConfigManager.Configuration.MSS_PAID_ENUM,
                        Integer.parseInt(st.nextToken()));
                cm.setConfigInt(
                        com.zenrivio.wsstorage.ConfigManager.Configuration.MSS_DISPLAY_ENUM,
                        Integer.parseInt(st.nextToken()));
            } catch (NumberFormatException e)
            {
                Logger.error(TAG, "Error in parsing mss enums", e);
            } catch (NoSuchElementException e)
            {
                Logger.error(TAG, "Error in parsing mss enums", e);
            }
        }

        // Listeners are told of the license change only after every license-related field above
        // has been written.
        LicenseManager licenseManager = new LicenseManagerDelegate(context);
        licenseManager.notifyLicenseChangedAsync();

        DataStorage dataStroage = DataStorage.getInstance(context);

        // LICENSE_TYPE is read again from config here, after the server license check above.
        int newLicType = ConfigManager.getInstance(context).getConfigInt(
                Configuration.LICENSE_TYPE);
        if (Logger.isLoggable(TAG, 3))
        {
            Logger.debug(TAG, "newLicType " + newLicType);
        }
        // Only license types 3 and 4 run the SIM check; every other type goes straight to
        // branding.
        switch (newLicType)
        {
        case 3:
        case 4:
            try
            {

                // Each stored preference is masked by its feature flag, so a disabled feature
                // forces its action off whatever the user chose.
                SimState simState = CommonPhoneUtils.getCurrentImsiStateOnBoot(context, false, true);

                boolean notifyLockBuddy = dataStroage.isNotifyLockBuddy();
                boolean lockPhone = dataStroage.isLockPhoneEnabled();
                if (!WSFeatureConfig.ELock_Device.isEnabled(context))
                {
                    lockPhone = false;
                }
                boolean sendLocation = dataStroage.isSendLocationEnabled();
                if (!WSFeatureConfig.ETrack_Location.isEnabled(context))
                {
                    sendLocation = false;
                }
                boolean lockSim = dataStroage.isLockSimEnabled();
                if (!WSFeatureConfig.ELock_Device.isEnabled(context))
                {
                    lockSim = false;
                }

                boolean removeData = dataStroage.isRemoveDataEnabled();
                if (!WSFeatureConfig.ELock_Device.isEnabled(context))
                {
                    removeData = false; 
                }
                
                boolean notifySIM = WSFeatureConfig.ETrack_SIM.isEnabled(context);

                // Notifications go out only for the UNSAFE_DIF state with unsafe-SIM notification
                // enabled.
                if (simState == SimState.UNSAFE_DIF)
                {

                    boolean sendUnSafeAuthSIMNotSet = false;
                    sendUnSafeAuthSIMNotSet = dataStroage.isUnsafeSimNotificationEnabled();
                    if (sendUnSafeAuthSIMNotSet)
                    {
                        long now = System.currentTimeMillis();
                        // The unsafe time is set only while it is 0, so later replies keep the
                        // first time an unsafe SIM was seen.
                        if (dataStroage.getUnsafeSimTime() == 0)
                        {
                            dataStroage.setUnsafeSimTime(now);
                        }

                        if (Logger.isLoggable(TAG, 3))
                        {
                            Logger
                                    .debug(TAG, "Unsafe sim inserted, now = " + now);
                            Logger.debug(TAG, "Notify SIM state = " + notifySIM);
                        }
                        sendSimNotifications(context, lockPhone, sendLocation, lockSim, notifyLockBuddy, 4, notifySIM);
                        
                    }
                } else
                {
                    if (Logger.isLoggable(TAG, 3))
                    {
                        Logger.debug(TAG, "simState " + simState);
                    }
                }

            } catch (Exception e)
            {
                Logger.error(TAG,
                        "getCurrentApplicationEnum :: error in fetching enum", e);
            }
            break;
        }

        // DynamicBranding
        String bId = getField(Keys.bid.toString());
        if (!TextUtils.isEmpty(bId))
        {
            com.zenrivio.dynamicbranding.DynamicBrandingManager db = new com.zenrivio.dynamicbranding.DynamicBrandingManagerImpl(context);
            db.setBrandingId(bId);
            db.startDynamicBranding(null, com.zenrivio.dynamicbranding.DynamicBrandingConfigSettings.Companion.getString(context,
                    com.zenrivio.dynamicbranding.DynamicBrandingConstants.Config.PROPERTY_BRANDING_URL, ""));
        }

        strVal = getField(Keys.lic.toString());
        if (!TextUtils.isEmpty(strVal))
        {
            // Only a value with exactly two comma-separated parts is used. For example, "5,abc"
            // stores quantity "5" and detail "abc", while one or three parts are ignored.
            String str[] = strVal.split(",");

            if (str.length == 2)
            {
                if (Logger.isLoggable(TAG, 3))
                {
                    Logger.debug(TAG, "license qty " + str[0]);
                }
                storage.setLicenseQuantity(str[0]);
                storage.setLicenseDetail(str[1]);
            }
        }

        // store account subscription
        strVal = getField(Keys.as.toString());
        if (!TextUtils.isEmpty(strVal))
        {
            int subscription = 0;
            try
            {
                // A non-integer value is logged and 0 is stored in its place.
                subscription = Integer.parseInt(strVal);
            } catch (NumberFormatException e)
            {
                if (Logger.isLoggable(TAG, 6))
                {
                    Logger
                            .error(TAG,
                                    "Account Subscription is not integer value strVal = "
                                            + strVal);
                }
            }
            storage.setAccountSubscription(subscription);
        }
    }

    /**
     * Returns at once for MLS users. Otherwise it runs up to three separate actions in order: a
     * lock with a message, a buddy SMS, and a location notification to buddies.
     */
    private void sendSimNotifications(Context context, boolean bLock,
            boolean sendLocation, boolean lockSim, boolean notifyLockBuddy,
            int simEnum, boolean bAuthsimIt)
    {

        DataStorage dataStroage = DataStorage.getInstance(context);

        ConfigManager cmgr = ConfigManager.getInstance(context);
        if (cmgr.isMlsUser())
        {
            return;
        }
        
        // The lock happens only when SIM lock is on and notifyLockBuddy is off.
        if (lockSim && !notifyLockBuddy)
        {
            String msg = dataStroage.getLockMessage();
            String buddyName = dataStroage.getBuddyName(true, true);
            // With no buddy, the stored lock message is filled with the user name, or the default
            // name when that is empty. With a buddy, the buddy-specific resource message is filled
            // with the buddy name instead.
            if (buddyName.equals(""))
            {
                buddyName = StorageSettings.getInstance(context).getUserName();

                if (TextUtils.isEmpty(buddyName))
                {
                    buddyName = DefaultNameHelper.getDefaultName(context);
                }
            } else
            {
                msg = context.getResources().getString(
                        R.string.ws_def_lock_msg_buddy);
            }
            msg = StringFormatter.format(msg, new String[] { buddyName });

            Context random = context.getApplicationContext();

            CommandHelper.lockWithMessage(random, msg, bLock, simEnum);
        }

        if (bAuthsimIt)
        {
            // The SMS needs both notifications not disabled and buddy SMS enabled in config.
            if (!WSStorageHelper.isNotificationDisabled(context) && ConfigManager.getInstance(context).isBuddySmsEnabled())
            {
                String smsActionText = context.getResources().getString(
                        R.string.ws_unsafe_sim_sms_body);
                String buddyNumber = dataStroage.getBuddyNumber();
                // An empty buddy number falls back to the alternate number before it is put into
                // the SMS text.
                if (buddyNumber.length() == 0)
                {
                    buddyNumber = dataStroage.getAlternateNumber();
                }
                
                smsActionText = StringFormatter
                    .format(smsActionText, new String[] { buddyNumber });
                Context random = context.getApplicationContext();
                AccountUtils.sendToBuddies(random, smsActionText);
                Logger.debug(TAG, "Sending notification to buddies");
            }
        }
        
        if (sendLocation)
        {
            // The location notification is skipped when notifications are disabled, even if
            // location sending is on.
            if (!WSStorageHelper.isNotificationDisabled(context))
            {
                Context random = context.getApplicationContext();
                CommandHelper.notifyBuddies(random);
            }
        }
        Logger.debug(TAG, "Buddy notification done.");
    }

    /**
     * Returns null, so this command adds no extra data.
     */
    protected String getExtraData()
    {
        return null;
    }

    /**
     * Every key name is lowercased before it is put in the request.
     */
    @Override
    public void populateKeys()
    {
        String imsi = CommonPhoneUtils.getImsi(context);
        putField(Keys.ver.toString().toLowerCase(), CommonPhoneUtils.getProductVersion(context));
        // The IMSI is sent only when it is longer than 11 characters; a null or shorter IMSI
        // leaves the s field out.
        if (imsi != null && imsi.length() > 11)
        {
            putField(Keys.s.toString().toLowerCase(), imsi);
        }
        putField(Keys.m.toString().toLowerCase(), ConfigManager.getInstance(context)
                .getDeviceTypeId());
        RegistrationStorage rs = RegistrationStorage.getInstance(context);
        String rkey = rs.getEnrollmentPublicKey();
        // rpk is set to "1" only when no enrollment public key is stored yet.
        if (TextUtils.isEmpty(rkey))
        {
            putField(Keys.rpk.toString().toLowerCase(), "1");
        }
    }

    /**
     * The constant names are the field names used in both directions. execute uses toString as is
     * and populateKeys lowercases them, which gives the same names because all are already
     * lowercase.
     */
    public static enum Keys
    {
        s, ver, mp, m, ga, ge, gb, gs, e, b, f, d, k, ki, p, al, lt, sl, st, il,
        pn, payt, ucs, err, se, bid, lic, rpk, epk, as
    }
}
