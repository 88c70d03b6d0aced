/*
 * Loads mapping items from the AndroidDBMapping service in init and gives each item and
 * restriction a column index in one of two projections, the data table or raw_contacts. It then
 * builds caches of top-level items by mime type and of sub-items, and sorts the item list so that
 * convertFieldIdToAndroidDBMappingItem can binary-search by id and parent id. start only stores
 * the bundle context, and init must run before any lookup or getter returns real data. init also
 * stores the mapping version in the session.
 */
package com.torsavio.android.sync.glue.dao.mapping;

import android.provider.ContactsContract;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.langutils.LangUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * General work with contacts
 *
 */
public class MappingProcessor implements BundleActivator {
	/**
	 * Matches the -1 that List.indexOf returns for a missing element.
	 */
	static final int NO_VALUE = -1;
	public static final String DATA = "data";
	/**
	 * These indexes follow the order in createDataProjection: _ID, CONTACT_ID, RAW_CONTACT_ID,
	 * MIMETYPE.
	 */
	public static final int DATA_TABLE_RAW_CONTACT_ID_COLUMN = 2;
	public static final int DATA_TABLE_CONTACT_ID_COLUMN = 1;
	public static final int DATA_TABLE_ID_COLUMN = 0;
	static final int DATA_TABLE_MIME_TYPE_COLUMN = 3;
	public static final String CONTACTS = "raw_contacts";
	/**
	 * The raw_contacts indexes follow createRawContactsProjection; STARRED and SEND_TO_VOICEMAIL
	 * sit at 4 and 5 with no constant here.
	 */
	public static final int CONTACTS_TABLE_ID_COLUMN = 0;
	public static final String RAW_CONTACT_ID = "raw_contact_id";
	public static final int RAW_CONTACTS_TABLE_ID_COLUMN = 0;
	public static final int RAW_CONTACTS_TABLE_VERSION_COLUMN = 1;
	public static final int RAW_CONTACTS_TABLE_ACCOUNT_COLUMN = 2;
	public static final int RAW_CONTACTS_TABLE_CONTACT_ID_COLUMN = 3;

	private List<AndroidDBMappingItem2> dbMappingItems;
	private int fMaxItemSize;
	private boolean mappingProcessorInitialized;
	private boolean fUseUtcDates;
	private String[] fDataProjection;
	private String[] fRawContactsProjection;
	private AccountToSync[] fWriteAccounts;
	private AccountToSync[] fReadAccounts;
	private int fInitialContactVersion;
	/**
	 * The four cache lists are built once by fillItemsAndSubitemsCache; a null tempFields means
	 * they are not built yet.
	 */
	private List<AndroidDBMappingItem2> tempFields;
	private List<AndroidDBMappingItem2> tempSubfields;
	private HashMap<String, List<AndroidDBMappingItem2>> itemsByMimeType;
	private List<AndroidDBMappingItem2> itemsWithoutMimeType;
	private BundleContext context;

	private Map<String, Boolean> mimetypesComplexity;

	/**
	 * Special method to convert from Database Field id to Android data base field
	 *
	 * @param id - database field ID
	 * @return AndroidDBMappingItem object or null
	 */
	public AndroidDBMappingItem2 convertFieldIdToAndroidDBMappingItem(int id) {
		// Top-level items have parent id 0.
		final int top_level = 0;
		return convertFieldIdToAndroidDBMappingItem(id, top_level);
	}

	/**
	 * Binary search over dbMappingItems, which must already be sorted by id and then parent id, as
	 * init does. Returns the earliest item with both ids equal, or null. Example with ids
	 * [3,5,7,9], searching 9: the indexes go 1 then 2, and the window [2,3] is settled by the
	 * border checks.
	 */
	public AndroidDBMappingItem2 convertFieldIdToAndroidDBMappingItem(int id, int dbParentId) {

		AndroidDBMappingItem2 searchItem = null;
		AndroidDBMappingItem2 resultItem = null;
		int lowBorder = 0;
		int highBorder = dbMappingItems.size() - 1;
		int middle;
		int diff;
		int diff2;

		while (true) {

			// identify middle point
			middle = (highBorder + lowBorder) >> 1;
			// The borders move to middle, not past it, so the window never shrinks below two
			// slots; once middle equals lowBorder both ends are tested directly and the loop must
			// stop.
			if (middle == lowBorder) {
				// this case is checked on the previous step, now check if we
				// have requested item for low or high border
				searchItem = dbMappingItems.get(lowBorder);
				diff = id - searchItem.getId();
				diff2 = dbParentId - searchItem.getParentId();
				if (diff == 0 && diff2 == 0) {
					resultItem = searchItem;
					// highBorder marks the found position so the backward scan below starts there;
					// a hit on the high border already has highBorder in place.
					highBorder = lowBorder;
					break;
				}
				searchItem = dbMappingItems.get(highBorder);
				diff = id - searchItem.getId();
				diff2 = dbParentId - searchItem.getParentId();
				if (diff == 0 && diff2 == 0) {
					resultItem = searchItem;
					break;
				}
				break;
			}
			searchItem = dbMappingItems.get(middle);

			// if found return found result; equal ids are ordered by parent id
			diff = id - searchItem.getId();
			if (diff == 0) {
				diff = dbParentId - searchItem.getParentId();
				if (diff == 0) {
					resultItem = searchItem;
					highBorder = middle;
					break;
				}
			}
			if (diff > 0) {
				lowBorder = middle;
			} else { // negative
				highBorder = middle;
			}
		}

		if (resultItem != null) {
			// Move back from the origin element. In the case there are
			// duplicates of IDs, the caller has a way of
			// identifying what type of ID it wants.
			for (int i = highBorder - 1; i >= 0; i--) {
				AndroidDBMappingItem2 revIdentifiedItem = dbMappingItems.get(i);
				if (revIdentifiedItem.getId() != id || revIdentifiedItem.getParentId() != dbParentId) {
					break;
				}
				resultItem = revIdentifiedItem;
			}
		}
		return resultItem;
	}

	/**
	 * Splits the mapping items into sub-items and top-level items, grouping the top-level ones by mime type.
	 */
	public void fillItemsAndSubitemsCache() {
		if (tempFields == null) {
			tempFields = new java.util.ArrayList<AndroidDBMappingItem2>();
			tempSubfields = new java.util.ArrayList<AndroidDBMappingItem2>();
			itemsByMimeType = new HashMap<String, List<AndroidDBMappingItem2>>();
			itemsWithoutMimeType = new java.util.ArrayList<AndroidDBMappingItem2>();
			for (AndroidDBMappingItem2 item : dbMappingItems) {
				if (item.isSubItem()) {
					tempSubfields.add(item);
				} else {
					tempFields.add(item);
					if (item.getMimeType() == null) {
						itemsWithoutMimeType.add(item);
					} else {
						List<AndroidDBMappingItem2> items = itemsByMimeType.get(item.getMimeType());
						if (items == null) {
							items = new java.util.ArrayList<AndroidDBMappingItem2>();
							itemsByMimeType.put(item.getMimeType(), items);
						}
						items.add(item);
					}
				}
			}
		}
	}

	public Collection<AndroidDBMappingItem2> getAllItems() {
		return dbMappingItems;
	}

	public String[] getDataProjection() {
		return fDataProjection;
	}

	public int getInitialContactVersion() {
		return fInitialContactVersion;
	}

	/**
	 * Null selects the items with no mime type; an unknown mime type returns null, which callers
	 * must handle.
	 */
	public List<AndroidDBMappingItem2> getItems(String mimeType) {
		if (mimeType == null) {
			return itemsWithoutMimeType;
		}
		return itemsByMimeType.get(mimeType);
	}

	public int getMaxItemSize() {
		return fMaxItemSize;
	}

	public String[] getRawContactsProjection() {
		return fRawContactsProjection;
	}

	public AccountToSync[] getReadAccounts() {
		return fReadAccounts;
	}

	/**
	 * Linear scan over sub-items matching both mime type and parent; returns an empty list when
	 * none match.
	 */
	public List<AndroidDBMappingItem2> getSubItems(String mimeType, int parentId) {
		List<AndroidDBMappingItem2> resultItems = new ArrayList<AndroidDBMappingItem2>();
		for (AndroidDBMappingItem2 item : tempSubfields) {
			if (item.compareMimeType(mimeType)) {
				if (itemIsChildOfOtherDbField(item, parentId)) {
					resultItems.add(item);
				}
			}
		}
		return resultItems;
	}

	public AccountToSync[] getWriteAccounts() {
		return fWriteAccounts;
	}

	/**
	 * The order of steps matters. Column indexes are assigned while the projection lists can still
	 * grow, then frozen into arrays. The caches are filled from the unsorted list, and only then
	 * is the list sorted for the id lookups.
	 */
	public void init() throws SyncPlatformServiceException {

		AndroidDBMapping dbMapping = (AndroidDBMapping) context.getService(AndroidDBMapping.class.getName());
		SessionManager sessionManager = (SessionManager) context.getService(SessionManager.class.getName());
		List<String> dataProjection = createDataProjection();
		List<String> rawContactsProjection = createRawContactsProjection();

		mimetypesComplexity = new HashMap<String, Boolean>();
		dbMappingItems = dbMapping.getMappingItems();
		fReadAccounts = dbMapping.getReadAccounts();
		fWriteAccounts = dbMapping.getWriteAccounts();
		fInitialContactVersion = dbMapping.getInitialContactVersion();
		sessionManager.save(DBMappingFields.DB_MAPPING_VERSION, dbMapping.getMappingInfoVersion());
		fUseUtcDates = dbMapping.isUsingUtcDates();
		fMaxItemSize = dbMapping.getMaxItemSize();
		if (dbMappingItems != null) {
			for (AndroidDBMappingItem2 dbMappingItem : dbMappingItems) {
				// Items on the data table index into the data projection; every other table uses
				// the raw_contacts projection.
				if (DATA.equals(dbMappingItem.getTable())) {
					calculateColumnIndexes(dbMappingItem, dataProjection);
				} else {
					calculateColumnIndexes(dbMappingItem, rawContactsProjection);
				}
			}
		}
		fDataProjection = new String[dataProjection.size()];
		dataProjection.toArray(fDataProjection);
		fRawContactsProjection = new String[rawContactsProjection.size()];
		rawContactsProjection.toArray(fRawContactsProjection);

		mimetypesComplexity = dbMapping.getMimeTypesComplexity();

		fillItemsAndSubitemsCache();
		// Sorting happens after the caches were filled, so the per-mime lists keep their earlier
		// order while id lookups use the sorted list.
		Collections.sort(dbMappingItems);
		mappingProcessorInitialized = true;
	}

	/**
	 * @param mimeType
	 *            - MIME type to check
	 * @return <b>true</b> if mimetype is complex or is empty
	 */
	public boolean isComplexMimetype(String mimeType) {
		if (LangUtils.isEmpty(mimeType)) {
			return true;
		}

		return Boolean.TRUE.equals(mimetypesComplexity.get(mimeType));
	}

	public boolean isMappingProcessorInitialized() {
		return mappingProcessorInitialized;
	}

	public boolean isUsingUtcDates() {
		return fUseUtcDates;
	}

	/**
	 * True only when the sub-item's parent id equals the id of the top-level item found for
	 * parentFieldId.
	 */
	public boolean itemIsChildOfOtherDbField(AndroidDBMappingItem2 subfieldItem, int parentFieldId) {
		int lSubFieldId;

		lSubFieldId = subfieldItem.getParentId();
		AndroidDBMappingItem2 lTopAndroidMappingItem = convertFieldIdToAndroidDBMappingItem(parentFieldId, 0);
		if (lSubFieldId != lTopAndroidMappingItem.getId()) {
			return false;
		}
		return true;
	}

	/**
	 * Reuses the index of a column already in the projection or appends the column. For example,
	 * the data projection starts with 4 columns, so the first item on a new column gets index 4
	 * and a later item on that column reuses 4. Restriction columns are placed the same way.
	 */
	private void calculateColumnIndexes(AndroidDBMappingItem2 dbMappingItem, List<String> columnNames) {
		int index = columnNames.indexOf(dbMappingItem.getDataColumnName());
		if (NO_VALUE == index) {
			columnNames.add(dbMappingItem.getDataColumnName());
			index = columnNames.size() - 1;
		}
		dbMappingItem.setColumnIndex(index);
		if (dbMappingItem.getRestrictions() != null) {
			for (MappingRestriction mappingRestriction : dbMappingItem.getRestrictions()) {
				index = columnNames.indexOf(mappingRestriction.getColumnName());
				if (NO_VALUE == index) {
					columnNames.add(mappingRestriction.getColumnName());
					index = columnNames.size() - 1;
				}
				mappingRestriction.setColumnIndex(index);
			}
		}
	}

	/**
	 * The order must stay in step with the DATA_TABLE_* column constants.
	 */
	private List<String> createDataProjection() {
		List<String> dataProjection = new ArrayList<String>();
		dataProjection.add(ContactsContract.Data._ID);
		dataProjection.add(ContactsContract.Data.CONTACT_ID);
		dataProjection.add(ContactsContract.Data.RAW_CONTACT_ID);
		dataProjection.add(ContactsContract.Data.MIMETYPE);
		return dataProjection;
	}

	private List<String> createRawContactsProjection() {
		List<String> rawContactsProjection = new ArrayList<String>();
		rawContactsProjection.add(ContactsContract.RawContacts._ID);
		rawContactsProjection.add(ContactsContract.RawContacts.VERSION);
		rawContactsProjection.add(ContactsContract.RawContacts.ACCOUNT_NAME);
		rawContactsProjection.add(ContactsContract.RawContacts.CONTACT_ID);
		rawContactsProjection.add(ContactsContract.RawContacts.STARRED);
		rawContactsProjection.add(ContactsContract.RawContacts.SEND_TO_VOICEMAIL);
		return rawContactsProjection;
	}

	@Override
	public void start(BundleContext aContext) {
		context = aContext;

	}

	@Override
	public void stop(BundleContext arg0) {
	}
}
