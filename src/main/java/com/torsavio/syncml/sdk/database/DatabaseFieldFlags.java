/*
 * Bit flags describing a field's value type and repetition.
 */
package com.torsavio.syncml.sdk.database;

/**
 * Flags to be used with the database fields
 *
 */
public interface DatabaseFieldFlags {
    int XREF2_SUPPORT = 0x00000100;
    /**
     * Equals XREF2_SUPPORT | CAN_REPEAT, that is 0x100 | 0x20.
     */
    int CAN_REPEAT_XREF2_SUPPORT = 0x00000120;

    int CAN_REPEAT = 0x00000020;
    int BINARY_FIELD = 0x00000040;

    int RECURRENCE_FIELD = 0x00000008;

    int NUMERIC_FIELD = 0x00000010;

    int DATETIME_FIELD = 0x00000004;
    int DATE_FIELD = 0x00000002;
    int COLLECTION_FIELD = 0x00000001;
    /**
     * Zero, so it cannot be tested by masking; a text field is one with no type bit set.
     */
    int TEXT_FIELD = 0x00000000;

    int BOOLEAN_FIELD = 0x00000800;
}
