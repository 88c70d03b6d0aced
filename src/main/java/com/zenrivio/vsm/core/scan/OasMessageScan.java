/*
 * Watches the SMS and MMS content providers and posts scan requests to an event sink for messages
 * that appeared or changed since the last check. enable, run on a background handler, records
 * baseline state (highest message ids, latest drafts, draft and outgoing id sets) and then
 * registers a content observer; disable unregisters it. Each change notification bumps a shared
 * counter and schedules a delayed task, and only the newest task in a burst runs the SMS and then
 * the MMS check. Each check posts a range scan for ids above the stored maximum, then an id-list
 * scan for older messages that left the draft or outgoing boxes or were edited as drafts, and
 * finally replaces the stored state.
 */
package com.zenrivio.vsm.core.scan;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.BaseColumns;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.MessageCursor;
import com.zenrivio.dsf.scan.impl.MessageScanObj;
import com.zenrivio.dsf.scan.impl.MmsCursor;
import com.zenrivio.dsf.scan.impl.SmsCursor;
import com.zenrivio.utils.PermissionProvider;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.vsm.sdk.ScanEventSink;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * OnAccess scan for SMS and MMS messages.
 */
public class OasMessageScan extends OnAccessScanner {

	private MessageObserver observer = null;
	/**
	 * Guards pendingChanges between observer callbacks and delayed tasks.
	 */
	private Object counterLock = new Object();
	/**
	 * Serializes scan passes so two delayed tasks never update the last-id and draft state at
	 * once.
	 */
	private Object scanLock = new Object();
	/**
	 * Guards enabled and observer, and is the monitor for the wait/notify handshake in enable.
	 */
	private Object stateLock = new Object();
	/**
	 * Number of change notifications since the last scan pass; it also serves as the id of the
	 * newest scheduled task.
	 */
	private int pendingChanges = 0;
	/**
	 * Highest message id already covered by a scan. Ids above it are picked up by the range scan,
	 * and ids at or below it only through scanNewMessages.
	 */
	private int lastSmsId = 0;
	private int lastMmsId = 0;
	private ScanObj lastSmsDraft = null;
	private ScanObj lastMmsDraft = null;
	/**
	 * Snapshots from the previous pass, compared with current box contents to find messages that
	 * left a box.
	 */
	private Set<String> smsDraftIds = new HashSet<String>();
	private Set<String> mmsDraftIds = new HashSet<String>();
	private Set<String> smsQueuedIds = new HashSet<String>();
	private Set<String> mmsOutboxIds = new HashSet<String>();
	private final Handler handler = BackgroundExecutor.getHandler();

	private enum MessageType {
		SMS, MMS
	}
	
	public OasMessageScan(final Context context, final ScanEventSink eventSink) {
		super(context, eventSink);
	}

	/**
	 * Reads the largest value of the id column through a "max(id)" projection. It returns 0 when
	 * there is no context, no cursor, no row or a read error; for rows with ids 1 to 42 it returns
	 * 42.
	 */
	private int queryMaxId(final String uri, final String id) {
		int maxId = 0;
		Cursor cursor = null;
		Uri contentUri = Uri.parse(uri);
		if (context != null) {
			cursor = context.getContentResolver().query(contentUri, new String[] { "max(" + id + ")" }, null, null, null);
		}
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					maxId = cursor.getInt(cursor.getColumnIndex("max(" + id + ")"));
				}
			} catch (Exception e) {
				Logger.error("OasMessageScan", "getMaxId()", e);
			} finally {
				cursor.close();
			}
		}

		return maxId;
	}

	/**
	 * Returns the first message the cursor yields for the box, or null when the box is empty or
	 * the type is unknown.
	 */
	private ScanObj getLastDraft(final String uri, final MessageType type) {
		MessageCursor cursor = null;
		if (MessageType.SMS == type) {
			cursor = new SmsCursor(context, uri, -1000L);
		} else if (MessageType.MMS == type) {
			cursor = new MmsCursor(context, uri, -1000L);
		}

		ScanObj msg = null;
		if (cursor != null) {
			cursor.open();
			if (cursor.hasNext()) {
				msg = cursor.next();
			}
			cursor.close();
		}

		return msg;
	}

	/**
	 * Gathers the ids of messages in the box as strings. The date is passed to the cursor as is,
	 * and getMessageIds passes 0.
	 */
	private Set<String> collectMessageIds(final String uri, final long date, final MessageType type){
		MessageCursor cursor = null;
		Set<String> ids = new HashSet<String>();
		if (MessageType.SMS == type) {
			cursor = new SmsCursor(context, uri, date);
		} else if (MessageType.MMS == type) {
			cursor = new MmsCursor(context, uri, date);
		}

		if (cursor != null) {
			cursor.open();
			while (cursor.hasNext()) {
				ScanObj msg = cursor.next();
				if (msg != null) {
					ids.add(String.valueOf(((MessageScanObj)msg).getId()));
				}
			}
			cursor.close();
		}
		return ids;
	}

	/**
	 * Returns the ids in a that are not in b, e.g. a={5,6,7} and b={6} give {5,7}. When either set
	 * is null or empty, a itself is returned, so an empty current box means every previous id
	 * counts as having left it.
	 */
	private Set<String> difference(Set<String> a, final Set<String> b) {
		if (a == null || a.size() == 0 || b == null || b.size() == 0){
			//No need to calculate if any of the set is null or empty
			return a;
		}
		Set<String> c = new HashSet<String>();
		for(String s : a){
			if (!b.contains(s)){
				c.add(s);
			}
		}
		return c;
	}

	/**
	 * Scans messages that left the draft box or the outgoing boxes since the
	 * last check, as well as edited draft messages.
	 */
	private void scanNewMessages(final MessageType type) {
		// Per-type state is copied into locals so one body serves both SMS and MMS.
		int lastId = 0;
		ScanObj lastDraft = null;
		Set<String> draftIds = null;
		Set<String> outgoingIds = new HashSet<String>();
		Set<String> outbox = null;
		String draftBoxUri = null;
		String modName = null;
		Set<String> idsToCheck = new HashSet<String>();

		if (MessageType.SMS == type) {
			lastId = lastSmsId;
			lastDraft = lastSmsDraft;
			draftIds = smsDraftIds;
			outgoingIds = smsQueuedIds;
			// getMessageIds returns a fresh set, so the outbox ids can be added to it without
			// touching stored state.
			outbox = getMessageIds("content://sms/queued", MessageType.SMS);
			outbox.addAll(getMessageIds("content://sms/outbox", MessageType.SMS));
			draftBoxUri = "content://sms/draft";
			modName = "SMS";
		} else if (MessageType.MMS == type) {
			lastId = lastMmsId;
			lastDraft = lastMmsDraft;
			draftIds = mmsDraftIds;
			outgoingIds = mmsOutboxIds;
			outbox = getMessageIds("content://mms/outbox", MessageType.MMS);
			draftBoxUri = "content://mms/drafts";
			modName = "MMS";
		} else {
			return;
		}

		ScanObj draft = getLastDraft(draftBoxUri, type);
		Set<String> currentDraftIds = getMessageIds(draftBoxUri, type);
		// Previous draft ids no longer in the draft box, i.e. drafts that were sent or deleted
		// since the last pass.
		Set<String> checkIds = difference(draftIds, currentDraftIds);
		Set<String> newOutgoingIds = difference(outgoingIds, outbox);

		Set<String> editedDraftMsgs = null;
		// A latest draft that differs from the stored one means a draft was edited. Drafts are
		// then collected from the stored draft's date, or from just before the new draft's date
		// when none was stored.
		if (draft != null && !draft.equals(lastDraft)) {
			editedDraftMsgs = collectMessageIds(draftBoxUri,
					lastDraft != null ? ((MessageScanObj) lastDraft).getDate() : ((MessageScanObj) draft).getDate() - 1, type);
		} else if (Logger.isLoggable("OasMessageScan", 3)) {
			Logger.debug("OasMessageScan", "No " + modName + " editted draft message");
		}

		// drafts which are now sent will be scanned
		if (checkIds != null && checkIds.size() > 0) {
			for (String id : checkIds) {
				try {
					int msgId = Integer.valueOf(id);
					// lastId still holds the previous maximum because the callers update it only
					// after this method returns. Ids above it are covered by the range scan
					// already posted, so only older ids are added here; for example, with lastId
					// 40, a draft with id 12 that left the box is added, while id 41 is skipped.
					if (msgId <= lastId) {
						idsToCheck.add(id);
					}
				} catch (Exception e){
					//No worries, we're just trying to see if the number can be used as an integer
				}
			}
		} else if(Logger.isLoggable("OasMessageScan", 3)) {
			Logger.debug("OasMessageScan", "No " + modName + " new sent message from draft box.");
		}

		// new outgoing message will be scanned
		if (newOutgoingIds != null && newOutgoingIds.size() > 0){
			for(String id : newOutgoingIds) {
				try {
					int msgId = Integer.valueOf(id);
					if (msgId <= lastId){
						idsToCheck.add(id);
					}
				} catch (Exception e) {
					// No worries, we're just trying to see if the number can be used as an integer
				}
			}
		} else if (Logger.isLoggable("OasMessageScan", 3)) {
			Logger.debug("OasMessageScan", "No " + modName + " new sent message from sending box.");
		}

		// editted draft message will be scanned.
		if (editedDraftMsgs != null && editedDraftMsgs.size() > 0) {
			for (String id : editedDraftMsgs) {
				try {
					int msgId = Integer.valueOf(id);
					if (msgId <= lastId) {
						idsToCheck.add(id);
					}
				} catch (Exception e){
					//No worries, we're just trying to see if the number can be used as an integer
				}
			}
		}

		// post the scan request
		if (idsToCheck.size() > 0) {
			MessageCursor scan = null;
			if (MessageType.SMS == type) {
				scan = new SmsCursor(context, null, new ArrayList<String> (idsToCheck));
			} else if (MessageType.MMS == type) {
				scan = new MmsCursor(context, null, new ArrayList<String>(idsToCheck));
			}
			if (scan != null) {
				scan.setPriority(100);
				eventSink.post(getName(), scan);
			}
		}

		// The snapshots are replaced after posting, so the next pass compares against this pass.
		// SMS keeps its stored draft when the box is empty, while MMS stores null in that case.
		if (MessageType.SMS == type) {
			smsDraftIds = currentDraftIds;
			smsQueuedIds = outbox;
			if (draft != null) {
				lastSmsDraft = draft;
			}
		} else if (MessageType.MMS == type) {
			mmsDraftIds = currentDraftIds;
			mmsOutboxIds = outbox;
			lastMmsDraft = draft;
		}
	}

	/**
	 * Date 0 is passed for a whole-box listing.
	 */
	private Set<String> getMessageIds(final String uri, final MessageType type) {
		return collectMessageIds(uri, 0, type);
	}

	/**
	 * Scan any unscanned MMS message
	 */
	private void scanMmsMessages() {
		// Read all new message
		int maxId = queryMaxId("content://mms/", BaseColumns._ID);

		// A scan is posted only when the maximum grew; the cursor starts from the previous
		// maximum. lastMmsId is still assigned afterwards even if the maximum dropped.
		if (maxId > lastMmsId) {
			MmsCursor scan = new MmsCursor(context, lastMmsId);
			scan.setPriority(100);

			// Post a MMS scan request
			eventSink.post(getName(), scan);
		}

		// Must run before lastMmsId is updated, because scanNewMessages relies on the old value.
		scanNewMessages(MessageType.MMS);

		lastMmsId = maxId;
	}

	/**
	 * Scan any unscanned SMS message
	 */
	private void scanSmsMessages() {
		// Read all new message
		int maxId = queryMaxId("content://sms/", BaseColumns._ID);

		if (maxId > lastSmsId) {
			SmsCursor scan = new SmsCursor(context, lastSmsId);
			scan.setPriority(100);

			// Post a SMS scan request
			eventSink.post(getName(), scan);
		}

		scanNewMessages(MessageType.SMS);

		lastSmsId = maxId;
	}

	/**
	 * Only READ_SMS is checked, and it is checked before every provider query in enable.
	 */
	private boolean hasSmsPermission() {
		// Check permission
		return PermissionUtils.hasPermissions(context, new PermissionProvider() {

			@Override
			public String[] getPermissions() {
				List<String> items = new LinkedList<String>();
				items.add("android.permission.READ_SMS");
				return items.toArray(new String[0]);
			}
		});
	}

	/**
	 * Gets the name of the on-access scanner.
	 */
	@Override
	public String getName() {
		return "OasScanMsg";
	}

	/**
	 * Debounces bursts of notifications. If three changes arrive within 2 seconds, the tasks get
	 * ids 1, 2 and 3; tasks 1 and 2 see a larger counter and return, and task 3 resets the counter
	 * to 0 and scans once.
	 */
	private void processPendingChanges(final int changeId) {
		// if there are more changes, skip
		synchronized(counterLock) {
			if (changeId < pendingChanges) {
				return;
			}
			pendingChanges = 0;
		}

		synchronized (scanLock) {
			// Scan sms
			scanSmsMessages();
			// Scan mms
			scanMmsMessages();
		}
	}

	/**
	 * Enabled the on-access scanner.
	 */
	@Override
	public void enable() {
		// Runs on the background handler, so callers return at once and the enable work is
		// serialized with disable.
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (stateLock) {
					// Calling enable again while the scanner is enabled or an observer exists does
					// nothing.
					if ((observer == null) && (!enabled)) {
						// Without the permission the scanner stays disabled and no baseline is
						// taken.
						if (!hasSmsPermission()) {
							// do not throw, just ignore it
							return;
						}

						enabled = true;
						// The baseline is taken before registering, so the first pass reacts only
						// to later changes.
						lastSmsId = queryMaxId("content://sms/", BaseColumns._ID);
						lastMmsId = queryMaxId("content://mms/", BaseColumns._ID);
						lastSmsDraft = getLastDraft("content://sms/draft", MessageType.SMS);
						lastMmsDraft = getLastDraft("content://mms/drafts", MessageType.MMS);
						smsDraftIds = getMessageIds("content://sms/draft", MessageType.SMS);
						mmsDraftIds = getMessageIds("content://mms/drafts", MessageType.MMS);
						smsQueuedIds = getMessageIds("content://sms/queued", MessageType.SMS);
						smsQueuedIds.addAll(getMessageIds("content://sms/outbox", MessageType.SMS));
						mmsOutboxIds = getMessageIds("content://mms/outbox", MessageType.MMS);
						// The observer is registered on another thread while this one waits. That
						// thread needs stateLock, which becomes free only once wait releases it,
						// so notifyAll cannot run before the wait starts.
						TaskRunner.execute(new Runnable() {
							@Override
							public void run() {
								synchronized (stateLock) {
									if ((observer == null) && (enabled)) {
										observer = new MessageObserver(null);
										// Registers for the whole combined SMS/MMS tree, including
										// descendant URIs. With a null handler, onChange runs on
										// whatever thread delivers the notification.
										context.getContentResolver().registerContentObserver(Uri.parse("content://mms-sms/"), true, observer);
									}
									stateLock.notifyAll();
								}
								Logger.debug("OasMessageScan", "Message OAS enabled");
							}
						});
						try {
							stateLock.wait();
						} catch (InterruptedException e) {
							if(Logger.isLoggable("OasMessageScan", 3)) {
								Logger.debug("OasMessageScan", "WAIT interupted");
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Disabled the on-access scanner.
	 */
	@Override
	public void disable() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (stateLock) {
					// The observer is unregistered only if one exists; enabled is cleared either
					// way.
					if ((enabled) && (observer != null)) {
						context.getContentResolver().unregisterContentObserver(observer);
						observer = null;
					}
					enabled = false;
				}
				Logger.debug("OasMessageScan", "Message OAS disabled");
			}
		});
	}

	/**
	 * MessageObserver observes message changes.
	 */
	class MessageObserver extends ContentObserver {
		
		/**
		 * Constructor.
		 * @param handler the handler.
		 */
		public MessageObserver(final Handler handler) {
			super(handler);
		}
		
		/**
		 * Called when a content change occurs.
		 * @param selfChange true if this is a self-change notification.
		 */
		@Override
		public void onChange(final boolean selfChange) {
			// Only counts the change and schedules work; no provider queries run on the notifying
			// thread.
			Logger.debug("OasMessageScan", "MessageObserver.onChange()");
			synchronized (counterLock) {
				// Update pending message change count
				final int changeId = ++pendingChanges;
				// Post task
				BackgroundExecutor.getHandler().postDelayed(new BackgroundTask("VSM", "scanNewMsg") {
					@Override
					public void run() {
						processPendingChanges(changeId);
					}
				}, 2000);
			}
		}
	}
}
