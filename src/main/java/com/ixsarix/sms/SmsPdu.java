package com.ixsarix.sms;

import android.telephony.SmsMessage;

/**
 * One received SMS part, read from its PDU (the system's SmsMessage).
 */
public class SmsPdu {

    private final SmsMessage message;

    private SmsPdu(SmsMessage message) {
        this.message = message;
    }

    /** Reads a PDU from the SMS_RECEIVED broadcast's "pdus" extra. */
    public static SmsPdu fromPdu(byte[] pdu) {
        return new SmsPdu(SmsMessage.createFromPdu(pdu));
    }

    public String getOriginatingAddress() {
        return message == null ? null : message.getOriginatingAddress();
    }

    public String getMessageBody() {
        return message == null ? "" : message.getMessageBody();
    }
}
