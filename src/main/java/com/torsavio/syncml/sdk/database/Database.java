package com.torsavio.syncml.sdk.database;

import com.torsavio.syncml.sdk.core.SupportedField;

import java.util.List;

/**
 * A data store for one dataclass, opened with open and closed with close.
 */
public interface Database {

    void clear();

    void clearCloudContacts();

    void close();

    /**
     * The forced flag is passed through to the implementation.
     */
    void commitSnapshot(boolean forced);

    String getAnchor();

    List<ContentType> getContentTypes();

    /**
     * Returns maximum item size
     *
     * @return object size
     */
    int getMaxItemSize();

    /**
     * Returns only records changed since the last anchor, while getRecords returns all records.
     */
    ItemList getModifiedRecords();

    int getModifiedRecordsCount() throws DatabaseException;

    /**
     * Get anchor for new session.
     */
    String getNextAnchor();

    ItemList getRecords();

    int getRecordsCount();

    /**
     * Returns supported fields that can be pushed into the Database by the sync adaptor
     *
     * @param contentType
     *            content type to be supported
     * @return List<SupportedField>
     *
     * @throws DatabaseException
     *             if the supported fields cannot be returned
     */
    List<SupportedField> getSupportedFields(ContentType contentType) throws DatabaseException;

    int getSyncedRecordsCount() throws DatabaseException;

    void open(String dataitem, String username);

    void reset();

    void setAnchor(String anchor);

    /**
     * Returns true if field level support is enabled
     *
     * @return true if the field level is supported
     */
    boolean supportsFieldLevel();

    /**
     * Returns true if Database implementation supports hierarchy
     */
    boolean supportsHierarchy();

    /**
     * Returns true if database supports PHOTO state
     *
     * @return true if the database implementation support PHOTO state
     */
    boolean supportsPhotoState();
}
