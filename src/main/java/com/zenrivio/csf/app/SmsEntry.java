package com.zenrivio.csf.app;

/** One received message of the SMS inbox. */
public class SmsEntry {
    public String address;
    public String name;
    public long date;
    public String body;
}
