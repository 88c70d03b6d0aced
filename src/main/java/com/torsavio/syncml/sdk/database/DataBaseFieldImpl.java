/*
 * Plain holder for one record field: an int id plus one optional payload of text, bytes, date,
 * recurrence pattern, collection type or nested fields. Each typed constructor chains to the id
 * constructor and sets only its own payload, leaving the rest null; getters hand back the stored
 * references unchanged.
 */
package com.torsavio.syncml.sdk.database;

import com.torsavio.syncml.sdk.datacodecs.versit.CollectionType;
import com.torsavio.syncml.sdk.utils.VersitDate;

import java.util.List;

public class DataBaseFieldImpl implements DataBaseField {

    private CollectionType collectionType;
    private List<DataBaseField> dataBaseFields;
    private int id;
    private RecurrencePattern recurrencePattern;
    private String value;
    private VersitDate versitDate;
    private byte[] bytes;

    /**
     * A bare null as the second argument to the two-argument constructors does not compile, since
     * every overload takes a reference type; cast it to pick one.
     */
    public DataBaseFieldImpl(int fieldId) {
        this.id = fieldId;
    }

    public DataBaseFieldImpl(int fieldId, VersitDate versitDate) {
        this(fieldId);
        this.versitDate = versitDate;
    }

    public DataBaseFieldImpl(int fieldId, byte[] value) {
        this(fieldId);
        this.bytes = value;
    }

    public DataBaseFieldImpl(int fieldId, RecurrencePattern recurrencePattern) {
        this(fieldId);
        this.recurrencePattern = recurrencePattern;
    }

    public DataBaseFieldImpl(int fieldId, String value) {
        this(fieldId);
        this.value = value;
    }

    public DataBaseFieldImpl(int fieldId, List<DataBaseField> dataBaseFields) {
        this(fieldId);
        this.dataBaseFields = dataBaseFields;
    }

    public DataBaseFieldImpl(int fieldId, CollectionType collectionType) {
        this(fieldId);
        this.collectionType = collectionType;
    }

    /**
     * Leaves the id at 0 and every payload null.
     */
    public DataBaseFieldImpl() {
    }


    public CollectionType getCollectionType() {
        return collectionType;
    }

    public List<DataBaseField> getDataBaseFieldList() {
        return dataBaseFields;
    }

    public int getId() {
        return id;
    }

    public RecurrencePattern getRecurrencePattern() {
        return recurrencePattern;
    }

    public String getStringValue() {
        return value;
    }

    public VersitDate getVersitDate() {
        return versitDate;
    }

    public byte[] getbyteValue() {
        return bytes;
    }
}
