package com.zenrivio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.SettingsStorage;

/**
 * PIN check results.
 */
public final class PINUtils {

    /** PIN_LENGTH random digits. */
    private static String randomPin() {
        StringBuilder pin = new StringBuilder();
        java.security.SecureRandom random = new java.security.SecureRandom();
        for (int i = 0; i < PIN_LENGTH; i++) {
            pin.append(random.nextInt(10));
        }
        return pin.toString();
    }

    /**
     * A new temporary PIN. It becomes the PIN, so the change-PIN screen it is handed to accepts it
     * as the old PIN.
     */
    public static String generateTempPin(Context context) {
        String pin = randomPin();
        SettingsStorage.getInstance(context).setPin(pin);
        return pin;
    }

    /**
     * Sends a new temporary PIN by SMS, through the suite's SMS sender, to the emergency
     * recipients (the buddies); false when there is none or no message went out. The temporary PIN
     * becomes the PIN once sent.
     */
    public static boolean sendTempPinSms(Context context) {
        java.util.List<String> recipients =
                com.ixsarix.dataStorage.DataStorage.getInstance(context).getSmsRecipients();
        if (recipients == null || recipients.isEmpty()) {
            return false;
        }
        String pin = randomPin();
        String text = context.getString(R.string.pin_temp_sms, pin);
        boolean sent = false;
        for (String number : recipients) {
            sent |= com.ixsarix.messaging.AckMessenger.send(text, number, context, false);
        }
        if (sent) {
            SettingsStorage.getInstance(context).setPin(pin);
        }
        return sent;
    }

    /** A PIN is exactly this many digits. */
    public static final int PIN_LENGTH = 6;

    private PINUtils() {
    }

    /**
     * What a PIN check found.
     */
    public enum PIN_CHECK {
        CORRECT_PIN,
        CORRECT_SMS_PIN,
        TEMP_PIN_CORRECT,
        FORMAT_OK,
        WRONG_PIN,
        FORMAT_EMPTY,
        FORMAT_WRONG_LENGTH,
        FORMAT_NOT_DIGITS,
    }

    /**
     * Why the PIN is being changed (passed by name to the change PIN screen).
     */
    public enum PIN_CHANGE_REASON {
        CHANGE_UNKOWN,
        CHANGE_FROM_LOCK,
    }

    /** FORMAT_OK for exactly PIN_LENGTH digits, else what is wrong with it. */
    public static PIN_CHECK checkPinFormat(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return PIN_CHECK.FORMAT_EMPTY;
        }
        if (!TextUtils.isDigitsOnly(pin)) {
            return PIN_CHECK.FORMAT_NOT_DIGITS;
        }
        if (pin.length() != PIN_LENGTH) {
            return PIN_CHECK.FORMAT_WRONG_LENGTH;
        }
        return PIN_CHECK.FORMAT_OK;
    }

    public static PIN_CHECK checkFormat(String pin) {
        return checkPinFormat(pin);
    }

    /**
     * Checks an entered PIN: a format fault first, then CORRECT_PIN when it equals the stored PIN,
     * else WRONG_PIN.
     */
    public static PIN_CHECK checkPin(Context context, String pin) {
        PIN_CHECK format = checkPinFormat(pin);
        if (format != PIN_CHECK.FORMAT_OK) {
            return format;
        }
        String stored = SettingsStorage.getInstance(context).getPin();
        if (!TextUtils.isEmpty(stored) && stored.equals(pin)) {
            return PIN_CHECK.CORRECT_PIN;
        }
        return PIN_CHECK.WRONG_PIN;
    }

    /** The message of a failed check, or -1 when the check passed. */
    public static int getPinCheckMessageRes(PIN_CHECK check) {
        switch (check) {
            case CORRECT_PIN:
            case CORRECT_SMS_PIN:
            case TEMP_PIN_CORRECT:
            case FORMAT_OK:
                return -1;
            case WRONG_PIN:
                return R.string.pin_error_wrong;
            default:
                return R.string.pin_error_format;
        }
    }

    public static int getErrorMessageId(PIN_CHECK check) {
        return getPinCheckMessageRes(check);
    }

    /** Whether the "send a temporary PIN to a buddy" option is off (buddy SMS not enabled). */
    public static boolean isBuddyOptionDisabled(Context context) {
        return !com.zenrivio.wsstorage.ConfigManager.getInstance(context).isBuddySmsEnabled();
    }

    public static android.net.NetworkInfo.State getNetworkState(Context context) {
        return com.ixsarix.utils.CommonPhoneUtils.getNetworkState(context);
    }

    /**
     * Asks for the PIN reset e-mail.
     *
     * Plain stand-in: the account server that sends the e-mail is not rebuilt, so the request is
     * recorded (preferences "pin_reset": time, count) and nothing is sent.
     */
    public static void sendPinResetEmail(Context context) {
        android.content.SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("pin_reset", Context.MODE_PRIVATE);
        prefs.edit().putLong("email_request_time", System.currentTimeMillis())
                .putInt("email_request_count", prefs.getInt("email_request_count", 0) + 1).apply();
    }

    /**
     * Sends a new temporary PIN by SMS to the stored buddies; false when there is no buddy or the
     * SMS could not be sent. The temporary PIN becomes the PIN once sent.
     */
    public static boolean sendTemporaryPin(Context context) {
        java.util.List<String> buddies = SettingsStorage.getInstance(context).getBuddyList();
        if (buddies == null || buddies.isEmpty()) {
            return false;
        }
        StringBuilder pin = new StringBuilder();
        java.security.SecureRandom random = new java.security.SecureRandom();
        for (int i = 0; i < PIN_LENGTH; i++) {
            pin.append(random.nextInt(10));
        }
        try {
            android.telephony.SmsManager sms = context.getSystemService(android.telephony.SmsManager.class);
            if (sms == null) {
                return false;
            }
            String text = context.getString(R.string.pin_temp_sms, pin.toString());
            for (String buddy : buddies) {
                sms.sendTextMessage(buddy, null, text, null, null);
            }
        } catch (RuntimeException e) {
            return false;
        }
        SettingsStorage.getInstance(context).setPin(pin.toString());
        return true;
    }
}
