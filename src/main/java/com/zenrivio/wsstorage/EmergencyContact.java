package com.zenrivio.wsstorage;

/**
 * One emergency contact the lock screen can call: field 0 is the name, field 1 the number.
 */
public class EmergencyContact {

    private final String[] fields;

    public EmergencyContact(String name, String number) {
        fields = new String[] { name != null ? name : "", number != null ? number : "" };
    }

    /** The field at the index (0 name, 1 number); "" for an index out of range. */
    public String getField(int index) {
        return index >= 0 && index < fields.length ? fields[index] : "";
    }
}
