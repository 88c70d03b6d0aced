/*
 * Read access to one record field: an int id plus typed getters for its value as text, bytes,
 * date, recurrence pattern, collection type or nested fields.
 */
package com.torsavio.syncml.sdk.database;

import com.torsavio.syncml.sdk.datacodecs.versit.CollectionType;
import com.torsavio.syncml.sdk.utils.VersitDate;

import java.util.List;

public interface DataBaseField {
    CollectionType getCollectionType();

    List<DataBaseField> getDataBaseFieldList();

    int getId();

    RecurrencePattern getRecurrencePattern();

    String getStringValue();

    VersitDate getVersitDate();

    byte[] getbyteValue();
}
