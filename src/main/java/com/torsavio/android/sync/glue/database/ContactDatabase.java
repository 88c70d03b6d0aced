/*
 * Implements the contact store. The constructor takes the codec from the bundle. open builds the
 * snapshot, then a DAO bound to it, then applies codec options and opens the store. The modified
 * count first reads a stored pending count and falls back to probing a fast-sync enumeration.
 */
package com.torsavio.android.sync.glue.database;

import android.database.Cursor;

import com.torsavio.android.sync.glue.dao.contacts.ContactsDAOImpl;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.syncml.sdk.database.ContentType;
import com.torsavio.syncml.sdk.database.DatabaseEnumeration;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.datacodecs.ContentCodec;
import com.torsavio.syncml.sdk.datacodecs.versit.AggregatedVersitCodec;

public class ContactDatabase extends BaseDatabase {
	private static final String LOG_TAG = ContactDatabase.class.getSimpleName();

	private String accountName;

	public ContactDatabase(BundleContext bundleContext) {
		super(bundleContext);
		setContactsCodec();
	}

	/**
	 * Reports presence, not a total: it returns 1 if the enumeration has any element and 0 if not.
	 * It uses its own snapshot instance and initialises the native enumeration with both flags
	 * true.
	 */
	private int calculateCountFromEnum() throws DatabaseException {
		dao.initNativeEnum(true, true);
		DatabaseEnumeration dbEnum = new AndroidDBFastSyncEnum(
				this,
				DataSnapShotImpl.getInstance(context, this.log, documentStore),
				context, false, this.log);
		try {
			return dbEnum.hasMoreElements() ? 1 : 0;
		} catch (Exception e) {
			throw new DatabaseException(e.getMessage(), e);
		}
	}

	/**
	 * A null or empty cursor gives 0. Otherwise the first column of the last row read is kept.
	 */
	private int getExistingPendingCount() {
		int pendingCount = 0;
		Cursor c = CursorBuilder.getPendingCountCursor(context);
		if (c != null && c.getCount() > 0) {
			try {
				while (c.moveToNext()) {
					pendingCount = c.getInt(0);
				}
			} finally {
				c.close();
			}
		}
		return pendingCount;
	}

	private void openContactStore() {
		dao.open();
	}

	private void setContactsCodec() {
		try {
			// A failed lookup or cast is only logged, leaving the codec null.
			setCodec((AggregatedVersitCodec) bundleContext.getService(ContentCodec.class.getName()));
		} catch (Exception exception) {
			log.e(LOG_TAG, "Exception ", exception);
		}
	}

	@Override
	public void addContentType(ContentType type) {
		contentTypes.add(type);
	}

	@Override
	public void commitSnapshot(boolean setAnchor) {
		if (!setAnchor) {
			// Snapshot records are committed only when setAnchor is false. The DAO is committed in
			// both cases.
			snapShot.commitRecords(this);
		}
		dao.commit();
	}
	
	@Override
	public int getMaxItemSize() {
		return dao.getMaxItemSize();
	}

	@Override
	public int getModifiedRecordsCount() throws DatabaseException {
		int count = getExistingPendingCount();

		// A pending count of zero triggers the probe. In that case the result can only be 0 or 1.
		if (count == 0) {
			count = calculateCountFromEnum();
		}

		log.d(LOG_TAG, "modified records count is %d , skipped iteration to optimize if not a sync call ", count);
		return count;
	}

	@Override
	public int getRecordsCount() {
		int count = dao.getTotalItems();
		log.d(LOG_TAG, "total records count is %d", count);
		return count;
	}

	@Override
	public void open(String target, String account) {
		log.d(LOG_TAG, "opening database source is %s", target);

		// Order matters here. The snapshot must exist before the DAO, which is constructed with
		// it. setCodecOptions must follow DAO creation because it queries the DAO.
		initSnapShotAndCRC();
		dao = new ContactsDAOImpl(bundleContext, snapShot);
		accountName = account;
		setCodecOptions();
		openContactStore();
	}

	@Override
	public boolean supportsFieldLevel() {
		return false;
	}

	@Override
	public boolean supportsHierarchy() {
		return false;
	}

	@Override
	public boolean supportsPhotoState() {
		return true;
	}
}
