/*
 * Provides the shared SyncML database adapter over Android contact data. Services (context, log,
 * document store) come from the bundle context in the constructor. The DAO and snapshot are
 * assigned later by subclasses. The snapshot holds the sync anchor and the synced-record count.
 * The DAO feeds native records to full or fast sync enumerations, which are wrapped into item
 * lists. Anchor, record, count and codec-option calls dereference dao or snapShot without checks,
 * so subclasses must assign them first.
 */
package com.torsavio.android.sync.glue.database;

import android.content.Context;

import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.utils.Utils;
import com.torsavio.android.wsg.Params;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.database.ContentType;
import com.torsavio.syncml.sdk.database.Database;
import com.torsavio.syncml.sdk.database.DatabaseEnumeration;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.ItemList;
import com.torsavio.syncml.sdk.datacodecs.ContentCodec;
import com.torsavio.syncml.sdk.datacodecs.ContentCodecException;
import com.torsavio.syncml.sdk.datacodecs.versit.AggregatedVersitCodec;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public abstract class BaseDatabase implements Database, Params {
	private static final String LOG_TAG = "BaseDatabase";

	/**
	 * Filled in the constructor with the vCard 2.1 and contact-group types. getContentTypes
	 * returns this same list, not a copy.
	 */
	List<ContentType> contentTypes;
	protected Context context;
	protected BundleContext bundleContext;
	protected Log log;
	protected AndroidDAO dao;
	protected SnapShot snapShot;
	private ContentCodec codec;
	DatabaseEnumeration dbEnum;
	DocumentStore documentStore;

	public BaseDatabase(BundleContext bundleContext) {
		// Must run before addContentType, because it creates the list those calls add to. A
		// subclass override of addContentType also relies on the list already existing.
		initialize(bundleContext);

		addContentType(new ContentType("text/x-vcard", "2.1", true));
		addContentType(new ContentType("text/x-f1-mobilecontactgroup", "1.0", true));
	}

	private void initialize(BundleContext bundleContext) {
		contentTypes = new ArrayList<ContentType>();
		this.bundleContext = bundleContext;
		// Each service is looked up by its class name and cast. A service registered under that
		// name with another type fails here with a ClassCastException.
		context = (Context) bundleContext.getService(Context.class.getName());
		log = (Log) bundleContext.getService(Log.class.getName());
		documentStore = (DocumentStore) bundleContext.getService(DocumentStore.class.getName());
	}

	public void addContentType(ContentType type) {
		contentTypes.add(type);
	}

	@Override
	public void clear() {
		log.d(LOG_TAG, "clearing database content");
		dao.clear();
	}

	@Override
	public void clearCloudContacts() {
		Utils.cleanCloudAccountContacts(context);
	}

	@Override
	@SneakyThrows
	public void close() {
		try {
			log.d(LOG_TAG, "closing database");
			dao.close();
			// The snapshot is optional here and is set to null after closing, so a later close
			// does not close it again.
			if (snapShot != null) {
				snapShot.close();
				snapShot = null;
			}
		} catch (DataSnapshotException e) {
			// DataSnapshotException is wrapped in DatabaseException, and @SneakyThrows lets close
			// throw it even though close declares no checked exception.
			throw new DatabaseException("failed to close data snapshot", e);
		}
	}

	@Override
	public String getAnchor() {
		return snapShot.getAnchor();
	}

	@Override
	public List<ContentType> getContentTypes() {
		return contentTypes;
	}

	public AndroidDAO getDAO() {
		return dao;
	}

	@Override
	public ItemList getModifiedRecords() {
		// The DAO's native enumeration is initialised before the enumeration that reads from it is
		// built.
		dao.initNativeEnum(true, false);
		dbEnum = new AndroidDBFastSyncEnum(this, snapShot, context, true, this.log);
		return new AggregatedDBItemListImpl(dao, (AndroidDBFastSyncEnum) dbEnum, this.log);
	}

	@Override
	public String getNextAnchor() {
		// Parses the current anchor as an integer, adds one and converts the result back to a
		// string.
		return com.torsavio.android.sync.glue.utils.Utils.intToString(
				com.torsavio.android.sync.glue.utils.Utils.stringToInt(getAnchor()) + 1);
	}

	@Override
	public ItemList getRecords() {
		log.d(LOG_TAG, "setting state to ALL RECORDS");
		dao.initNativeEnum(true, false);
		dbEnum = new AndroidDBFullSyncEnum(this, snapShot, context, this.log);

		(((SessionManager) bundleContext.getService(SessionManager.class.getName()))).save("smSyncMode", (int) 201);
		return new AggregatedDBItemListImpl(dao, dbEnum, this.log);
	}

	@Override
	public int getRecordsCount() {
		// Zero unless a subclass overrides it. ContactDatabase returns the DAO's item total
		// instead.
		return 0;
	}

	@Override
	public List<SupportedField> getSupportedFields(ContentType type)
			throws DatabaseException {
		try {
			// Only the two content types registered in the constructor are accepted. Any other
			// type throws ContentCodecException inside the try, so callers receive it as a
			// DatabaseException.
			if (type.getType().equals("text/x-vcard") || type.getType().equals("text/x-f1-mobilecontactgroup"))
			{
				return codec.formatSupportedFields(dao.getSupportedFields());
			}
			else
			{
				throw new ContentCodecException();
			}
			
		} catch (ContentCodecException e) {
			throw new DatabaseException(
					"failed to format supported fields", e);
		}
	}

	@Override
	public int getSyncedRecordsCount() throws DatabaseException {
		try {
			// The synced count is the number of entries held in the snapshot.
			int count = snapShot.getSnapshotSize();
			log.d(LOG_TAG, "synced records count is %s", count);
			return count;
		} catch (DataSnapshotException e) {
			throw new DatabaseException("failed to get synced records count", e);
		}
	}

	public void initSnapShotAndCRC() {
		// Must run before code that needs snapShot. ContactDatabase calls it before building its
		// DAO, which receives the snapshot.
		snapShot = DataSnapShotImpl.getInstance(context, this.log, documentStore);
	}

	@Override
	public void reset() {
		log.d(LOG_TAG, "resetting database");
		Utils.reset(context, this.log, documentStore);
	}

	@Override
	public void setAnchor(String anchor) {
		log.d(LOG_TAG, "AndroidDatabase: updating anchor is %s", anchor);
		// A non-numeric anchor makes Integer.valueOf throw NumberFormatException.
		snapShot.setAnchor(Integer.valueOf(anchor));
	}

	public void setCodec(AggregatedVersitCodec codec) {
		this.codec = codec;
	}

	@SneakyThrows
	public void setCodecOptions() {
		try {
			// Option 2 is set only when the DAO reports UTC dates, otherwise codec options are
			// left untouched. This requires dao to be assigned already.
			if (dao.isUsingUtcDates()) {
				codec.setOption(2);
			}
		} catch (ContentCodecException e) {
			throw new DatabaseException("Content codec exception", e);
		}
	}
}
