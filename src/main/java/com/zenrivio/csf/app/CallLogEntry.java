package com.zenrivio.csf.app;

import com.zenrivio.csf.frame.CallLogList;

/** One entry of the filter log. */
public class CallLogEntry {

    private final CallLogList.Record record;

    public CallLogEntry(CallLogList.Record record) {
        this.record = record;
    }

    public CallLogList.Record getRecord() {
        return record;
    }
}
