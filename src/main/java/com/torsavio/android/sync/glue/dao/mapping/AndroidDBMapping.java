package com.torsavio.android.sync.glue.dao.mapping;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.syncml.sdk.database.DataBaseField;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the mapping between sync items and Android database columns, along with the accounts to
 * read from and write to. Every getter can throw SyncPlatformServiceException.
 */
public abstract interface AndroidDBMapping
{
	/**
	 * Built from the fully qualified interface name, so the key reads
	 * "com.torsavio.android.sync.glue.dao.mapping.AndroidDBMapping/pid" and follows the interface
	 * if it is renamed or moved.
	 */
	public static final String PROPERTIES_PID = AndroidDBMapping.class.getName().concat("/pid");
    public static final String XML_MAPPING_FILE = "xmlMappingFile";

    public abstract boolean isUsingUtcDates() throws SyncPlatformServiceException;

    public abstract int getInitialContactVersion()
	throws SyncPlatformServiceException;

	public abstract Set<DataBaseField> getDefaultDatabaseFields()
	throws SyncPlatformServiceException;


	public abstract List<AndroidDBMappingItem2> getMappingItems()
	throws SyncPlatformServiceException;

	public abstract int getMappingInfoVersion()
	throws SyncPlatformServiceException;

    public abstract int getMaxItemSize()
	throws SyncPlatformServiceException;

	public abstract AccountToSync[] getReadAccounts()
	throws SyncPlatformServiceException;

	public abstract AccountToSync[] getWriteAccounts()
	throws SyncPlatformServiceException;

     /**
      * Get a map of the mime types that are complex.
      * Mime type is the key and Boolean (true if complex, false otherwise)
      * is the value
      * @return Map<String, Boolean>
      */
     public abstract Map<String, Boolean> getMimeTypesComplexity()
     throws SyncPlatformServiceException;
}
