package com.zenrivio.wsstorage;

/**
 * A contacts account of the device: its name and type (for example a Google account's address
 * and "com.google").
 */
public class AccountInfo {

    private final String name;
    private final String type;

    public AccountInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
