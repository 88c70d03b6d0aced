package com.zenrivio.csf.app;

import com.zenrivio.csf.frame.CallLogList;

/** A filter log entry of a call or message, with its number and the sender's name if known. */
public class CallLogItem extends CallLogEntry {

    public CallLogItem(CallLogList.Record record) {
        super(record);
    }

    public String getNumber() {
        return getRecord().number;
    }

    public String getName() {
        return getRecord().details[0];
    }
}
