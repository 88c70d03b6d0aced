/*
 * Declares the contract for a contacts data access object: an open, commit and close lifecycle;
 * batched add, delete and replace of aggregated items, each able to throw DatabaseException;
 * enumeration through initNativeEnum and the getNext methods; and metadata such as supported
 * fields, total items and maximum item size.
 */
package com.torsavio.android.sync.glue.dao;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseSupportedField;

import java.util.List;

public interface AndroidDAO {

    /**
     * Key name for a page size setting; only the key itself is defined here.
     */
    String PAGE_SIZE = "pageSize";

    /**
     * Contact Provider default service PID
     */
    String ANDROID_CONTACTS_DAO_PID = AndroidDAO.class.getName() + "/pid";

    String ANDROID_GROUPCONTACTS_DAO_PID = AndroidDAO.class.getName() + "/grouppid";

    public int getTotalItems();
    
    public int getMaxItemSize();

    public void fillDatabaseItemFields(DBItem item, String dbItemFieldName);

    public void open();

    public void close();

    public void commit();

    public void add(List<AggregatedDBItem> item) throws DatabaseException;

    public void delete(List<AggregatedDBItem> itemIds) throws DatabaseException;

    public void replace(List<AggregatedDBItem> item) throws DatabaseException;

    public List<DatabaseSupportedField> getSupportedFields();

    public DBItem getNextDBItemUsingRawContactCursor() throws DatabaseException;

    public AggregatedDBItem getNextDBItem();

    public AggregatedDBItem getNextDBItemWithoutFields();
    
    public void clear();
    
    public void updateSnapshotForTablet(String last_anchor);

    void initNativeEnum(boolean fullParsing, boolean specificItems);

    boolean isUsingUtcDates();
}
