package com.zenrivio.utils.phone.calllog;

/** The phone's call log entries. */
public final class CallLogHelper {

    private CallLogHelper() {
    }

    /** One call of the call log. */
    public static class CallEntry {
        public String number;
        public String name;
        public int numberType;
        public long date;
        public int callType;
    }
}
