package com.zenrivio.csf.frame;

import java.util.List;

/** The log of the calls and messages the filter blocked. */
public interface CallLogList {

    /** Entry types: a blocked incoming call, outgoing call, SMS and MMS. */
    int TYPE_CALL = 0;
    int TYPE_OUT_CALL = 1;
    int TYPE_SMS = 2;
    int TYPE_MMS = 3;

    /** One logged call or message; details[0] is the sender's name (if known), details[1] the text. */
    final class Record {
        public long id;
        public long time;
        public int type;
        public String number;
        public String[] details = new String[2];
    }

    void clear();

    void add(String number, int type, long time);

    void add(String number, int type, long time, String text);

    List<Record> getRecords();

    void remove(long id);
}
