package com.torsavio.syncml.sdk.database;

import java.util.List;

/**
 * DBItem interface represent an entry in a database, it should implement any fields
 * for the used dataclass
 */
public interface DBItem {
    /**
     * Get CRC value.
     * @return value or 0 if crc was not generated
     */
    long getCrc();

    /**
     * Get Field List
     * @return {@see List<DataBaseField>}
     */
    List<DataBaseField> getFields();

    /**
     * Get list of group Ids for contacts
     * @return list of group ids
     */
    List<String> getGroupIds();

    /**
     * Get internal id
     * @return String
     */
    String getId();

    /**
     * Get the photo field
     * @return {@see DataBaseField}
     */
    DataBaseField getPhotoField();

    /**
     * Get source account name
     * @return String
     */
    String getSourceAccountName();

    /**
     * Returns id supplied by synml server
     * @return id string
     */
    String getSourceId();

    /**
     * Item version
     * @return int
     */
    int getVersion();

    /**
     * Returns true if contact has picture blob
     * @return boolean
     */
    boolean isPhotoExists();

    /**
     * Returns the modification state last set by setModification.
     */
    int modification();

    /**
     * Sets item's contentType
     * @param contentType item's contentType
     */
    void setContentType(String contentType);

    /**
     * Set CRC value
     * @param crc value
     */
    void setCrc(long crc);

    /**
     * Set Field List
     * @param {@see List<DataBaseField>}
     */
    void setFields(List<DataBaseField> fields);

    /**
     * Group ids link a contact to contact group records.
     */
    void setGroupIds(List<String> groupIds);

    void setId(String id);

    void setModification(int modification);

    /**
     * Set the photo field
     * @param {@see DataBaseField}
     */
    void setPhotoField(DataBaseField f);

    /**
     * Stores the photo checksum separately from the item checksum.
     */
    void setPhotocrc(long crc);

    /**
     * Set photo existance flag
     * @param hasPhoto value
     */
    void setPhotoexistance(boolean hasPhoto);

    void setSourceAccountName(String accountName);

    /**
     * Sets id supplied by synml server
     */
    void setSourceId(String id);

    /**
     * Set item version
     * @param version item version
     */
    void setVersion(int version);
}
