/*
 * Implements the contact-group store. Its DAO and codec are created in the constructor, and open
 * later applies codec options, opens the store and obtains the snapshot. Content types, maximum
 * item size and both record counts report null or zero, and commitSnapshot does nothing. Full and
 * fast sync use group-specific enumerations without the Android context.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.android.sync.glue.dao.groups.GroupsDAOImpl;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.syncml.sdk.database.ContentType;
import com.torsavio.syncml.sdk.database.ItemList;
import com.torsavio.syncml.sdk.datacodecs.versit.VersitCodecGroup;

import java.util.List;

public class GroupDatabase extends BaseDatabase {
	private static final String LOG_TAG = "GroupDataBase";

	public GroupDatabase(BundleContext bundleContext) {
		super(bundleContext);
		initGroupProperties(bundleContext);
	}

	private void initGroupProperties(BundleContext bundleContext) {
		// Runs in the constructor, before open calls initSnapShotAndCRC, so the DAO receives
		// snapShot as it stands at construction.
		dao = new GroupsDAOImpl(bundleContext, snapShot);
		setGroupsCodec();
	}

	private void openGroupStore() {
		dao.open();
	}

	private void setGroupsCodec() {
		try {
			// A failure building the group codec is only logged, leaving the codec null.
			setCodec(new VersitCodecGroup(this.log));
		} catch (Exception exception) {
			log.e(LOG_TAG, "Exception ", exception);
		}
	}

	@Override
	public void commitSnapshot(boolean setAnchor) {
	}

	@Override
	public List<ContentType> getContentTypes() {
		// Returns null rather than the list the base constructor filled.
		return null;
	}
	
	@Override
	public int getMaxItemSize() {
		return 0;
	}

	@Override
	public ItemList getModifiedRecords() {
		dao.initNativeEnum(true, false);
		// The group fast-sync enumeration takes no Android context, unlike the contact one.
		dbEnum = new AndroidGroupsFastSyncEnum(this, snapShot, this.log);
		return new AggregatedDBItemListImpl(dao,
				(AndroidGroupsFastSyncEnum) dbEnum, this.log);
	}

	@Override
	public int getModifiedRecordsCount() {
		return 0;
	}

	@Override
	public ItemList getRecords() {
		log.d(LOG_TAG, "setting state to ALL RECORDS");
		dao.initNativeEnum(true, false);
		dbEnum = new AndroidGroupFullSyncEnum(this, snapShot, this.log);

		ItemList rs = new AggregatedDBItemListImpl(dao,
				(AndroidGroupFullSyncEnum) dbEnum, this.log);
		return rs;
	}

	@Override
	public int getSyncedRecordsCount() {
		return 0;
	}

	/**
	 * Applies the codec options, opens the group store and then
	 * initializes the snapshot.
	 */
	@Override
	public void open(String target, String account) {
		log.d(LOG_TAG, "opening database source is ", target);

		// setCodecOptions can run first because the DAO already exists from the constructor. The
		// snapshot is obtained last, after the store is opened.
		setCodecOptions();
		openGroupStore();
		initSnapShotAndCRC();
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
		return false;
	}

}
