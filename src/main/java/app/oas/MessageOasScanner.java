/*
 * Watches the combined SMS/MMS content provider and schedules scans of new, sent and edited
 * messages. A MessageObserver counts change notifications and posts a delayed scanNewMessages to
 * the shared background handler, and only the last task of a burst does the work. That pass
 * compares current max ids with stored ones to schedule new-message scans, then scanDrafts diffs
 * the draft and sending boxes against the sets saved last time. The stored values are a baseline
 * first filled by EnableTask and replaced after every pass; syncLock guards the counter,
 * observerLock a scan pass, and waitLock enabling and disabling.
 */
package app.oas;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.MessageBaseEnumerator;
import com.zenrivio.dsf.scan.impl.MessageBaseScanObj;
import com.zenrivio.dsf.scan.impl.MmsMessageEnumerator;
import com.zenrivio.dsf.scan.impl.SmsMessageEnumerator;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.utils.PermissionsChecker;

import app.callback.FileScanner;
import unnamed.ComposeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * SMS/MMS OAS scanner via listen database change notifications. 
 */
public final class MessageOasScanner extends OasScanner
{
	/**
	 * Called by the content resolver for changes under the registered URI; it only schedules work
	 * and does no scanning itself.
	 */
	public final class MessageObserver extends ContentObserver
	{
		public MessageObserver(Handler handler)
		{
			super(null);
		}

		@Override
		public void onChange(boolean selfChange)
		{
			McLog.INSTANCE.d(TAG, "MessageObserver.onChange()");
			synchronized (syncLock)
			{
				// Each notification tags its delayed task with a new count: for three
				// notifications within two seconds the tasks carry 1, 2 and 3, and only task 3
				// still matches changeCount when it runs.
				final int count = ++changeCount;

				Runnable task = new TraceableRunnable("VSM", "scanNewMsg")
				{
					@Override
					public void run()
					{
						scanNewMessages(count);
					}
				};
				// The 2000 ms delay lets the notifications from one sync collapse into a single
				// scan pass.
				BackgroundWorker.getSharedHandler().postDelayed(task, 2000);
			}
		}
	}

	private static final String TAG = "OasMessageScan";
	
	/**
	 * Non-null only while registered; set by RegisterObserverTask and cleared by disable, both
	 * under waitLock.
	 */
	private MessageObserver observer = null;
	private Object syncLock = new Object();
	/**
	 * Held for a whole scan pass, so the stored max ids, drafts and id sets are read and replaced
	 * by one pass at a time.
	 */
	private Object observerLock = new Object();

	/**
	 * Held by EnableTask, RegisterObserverTask and disable; EnableTask waits on it until the
	 * UI-thread registration is done.
	 */
	private Object waitLock = new Object();
	
	/**
	 * The notification can be generated multiple times at one message syncing. Only the last
	 * notification can trigger the message scanning to avoid multiple scanning operations and
	 * unnecessary resource consuming.
	 */
	private int changeCount = 0;

	/**
	 * max id for sms messages
	 */
	private int smsMaxId = 0;
	
	/**
	 * max id for mms messages
	 */
	private int mmsMaxId = 0;
	
	/**
	 * reference to latest draft SMS message
	 */
	private ScanObj smsDraft = null;
	/**
	 * reference to latest draft MMS message
	 */
	private ScanObj mmsDraft = null;
	
	/**
	 * Draft SMS messages in draft box.
	 */
	private Set smsDraftIds = new HashSet();
	
	/**
	 * Draft MMS messages in draft box.
	 */
	private Set mmsDraftIds = new HashSet();
	
	/**
	 * SMS messages in sending box.
	 */
	private Set smsQueuedIds = new HashSet();
	
	/**
	 * MMS messages in sending box.
	 */
	private Set mmsOutboxIds = new HashSet();
	
	/**
	 * Chooses the SMS or MMS enumerator and the box URIs in the helpers below.
	 */
	public enum MessageType2
	{ SMS, MMS }
	
	/**
	 * enable and disable both post to this handler, so they run in the order they were called, on
	 * its single looper thread.
	 */
	private final Handler handler = BackgroundWorker.getSharedHandler();
	
	public MessageOasScanner(Context context, FileScanner oasMgr)
	{
		super(context, oasMgr);
	}

	@Override
	public void enable()
	{
	    // Returns at once; all enabling work happens in EnableTask on the background handler.
	    Runnable task = new EnableTask(this);
        handler.post(task);
	}

	@Override
	public void disable()
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run()
			{
				synchronized(waitLock)
				{
					// Unregisters only when an observer exists, but enabled is cleared in every
					// case.
					if (enabled && observer != null)
					{
						context.getContentResolver().unregisterContentObserver(observer);
						observer = null;
					}
	                enabled = false;
				}
                McLog.INSTANCE.d(TAG, "Message OAS disabled");
			}
		};
		handler.post(task);
	}

	private boolean hasSmsPermission()
	{
	    // True only when READ_SMS is held, as judged by PermissionUtil; the trigger text is passed
	    // along with the checker.
	    return PermissionUtil.hasSelfPermission( context, new PermissionsChecker() {
            @Override
            public String[] getPermissions()
            {
                final LinkedList< String > permissions = new LinkedList< String >();
                permissions.add( Manifest.permission.READ_SMS );
                return permissions.toArray( new String[ 0 ]);
            }

            @Override
            public String getTrigger()
            {
                return "Security Scan";
            }
	    } );
	}
	
	/**
	 * Runs a one-column query whose projection is max(idColumn), e.g. "max(_id)", and reads the
	 * value back by that same column name. Returns 0 when there is no context, no cursor, no row,
	 * or reading fails; once a cursor is obtained it is always closed.
	 */
	private int queryMaxId(String uri, String idColumn)
	{
		Cursor c = null;
		int maxId = 0;
		
		if (context != null)
		{
			ContentResolver cr = context.getContentResolver();
			String p1= "max(";
			String p2= idColumn;
			String p3= ")";
			c = cr.query(Uri.parse(uri),
					new String[] {ComposeUtils.concatThreeStrings(p1, p2, p3)},
					null,
					null,
					null);
		}
		if (c != null)
		{
			try
			{
				if (c.moveToFirst())
				{
					int columnIndex = c.getColumnIndex( "max(" + idColumn + ")" );
					maxId = (int)c.getInt(columnIndex);
				}
			}
			catch (Exception e)
			{
				McLog.INSTANCE.e(TAG, e, "getMaxId()");
			}
			finally
			{
				c.close();
			}
		}
		
		return maxId;
	}

	/**
	 * Get latest message from specific URI, floating (newer) messages are not included.
	 */
	private ScanObj getLatestMessage(String uri, MessageType2 type)
	{
		// Returns the first item the enumerator yields for the box, or null when it yields none;
		// the enumerator is closed right after reading.
		ScanObj ret = null;
		MessageBaseEnumerator enumerator = null;

		if (MessageType2.SMS == type)
			enumerator = new SmsMessageEnumerator(context, uri, -1000);
		else if (MessageType2.MMS == type)
			enumerator = new MmsMessageEnumerator(context, uri, -1000);
	
		if (enumerator != null)
		{
			enumerator.open();
			if (enumerator.hasNext())
				ret = enumerator.next();
			enumerator.close();
		}
		
		return ret;
	}
	
	private Set getAllMessageIds(String uri, MessageType2 type)
	{
		// A timestamp of 0 is how this class asks for a whole box.
		return getMessageIdsAfter(uri, 0, type);
	}
	
	/**
	 * Collects each non-null item's message id as a decimal string in a new mutable set, which
	 * callers may extend with addAll.
	 */
	private Set getMessageIdsAfter(String uri, long timestamp, MessageType2 type)
	{
		Set ids = new HashSet();
		MessageBaseEnumerator enumerator = null;

		if (MessageType2.SMS == type)
			enumerator = new SmsMessageEnumerator(context, uri, timestamp);
		else if (MessageType2.MMS == type)
			enumerator = new MmsMessageEnumerator(context, uri, timestamp);
	
		if (enumerator != null)
		{
			enumerator.open();
			while (enumerator.hasNext())
			{
				ScanObj so = enumerator.next();
				if (so != null)
					ids.add(String.valueOf(((MessageBaseScanObj)so).getMsgId()));
			}
			enumerator.close();
		}
		
		return ids;
	}
	
	/**
	 * Returns the ids in a that are not in b as a new set, or a itself when either set is null or
	 * empty. Example: a = {"1","2","3"} and b = {"2"} give {"1","3"}; an empty b gives a back, so
	 * every old id counts as gone.
	 */
	private static Set subtractIds(Set a, Set b)
	{
		Set ret = a;
		
		if (a != null && a.size() != 0 && b != null && b.size() != 0)
		{
			HashSet c = new HashSet();
			Iterator itr = a.iterator();

			while (itr.hasNext())
			{
				String val = (String)itr.next();
				if (!b.contains(val))
					c.add(val);
			}

			ret = c;
		}
		
		return ret;
	}
	
	private void scanNewMessages(int count)
	{
		synchronized(syncLock)
		{
			// A newer notification came after this task was posted, so the later task will do the
			// scan instead.
			if (count < changeCount)
				return;
			
			// Reset so that the next burst starts counting from 1.
			changeCount = 0;
		}

		synchronized(observerLock)
		{
			// Handle new sms message if any
			int prevMaxId = smsMaxId;
			int maxId = queryMaxId("content://sms/", "_id");
			
			// Only a rise in the max id schedules a new-message scan, which starts from the
			// previous max; an equal or lower max schedules nothing.
			if (maxId > prevMaxId)
			{
				MessageBaseEnumerator enumerator = new SmsMessageEnumerator(context, prevMaxId);
				enumerator.setUrgency(100);
	
				scheduler.scheduleScan(getName(), enumerator);
			}
			// scanDrafts runs before smsMaxId is updated, so its id filter uses the previous
			// maximum.
			scanDrafts(MessageType2.SMS);
			// Stored even when lower, so the next comparison starts from the current maximum.
			smsMaxId = maxId;
			
			// Handle new mms message if any
			prevMaxId = mmsMaxId;
			maxId = queryMaxId("content://mms/", "_id");
			
			if (maxId > prevMaxId)
			{
				MessageBaseEnumerator enumerator = new MmsMessageEnumerator(context, prevMaxId);
				enumerator.setUrgency(100);
	
                scheduler.scheduleScan(getName(), enumerator);
			}
			scanDrafts(MessageType2.MMS);
			mmsMaxId = maxId;
		}
	}
	
	/**
	 * Finds messages that left the draft or sending box since the last pass, plus drafts changed
	 * since the saved latest draft, and schedules one scan of their ids. A candidate id must parse
	 * as an integer no greater than the stored max id, or it is dropped without a log.
	 */
	private void scanDrafts(MessageType2 type)
	{
		Set draftIds, queuedIds, currentDraftIds, currentQueuedIds;
		int maxId;
		ScanObj savedDraft, latestDraft;
		String uri;
		String draftTypeString = null;

		if (MessageType2.SMS == type)
		{
			maxId = smsMaxId;
			savedDraft = smsDraft;
			draftIds = smsDraftIds;
			queuedIds = smsQueuedIds;
			
			// SMS queued and outbox boxes form one current set, matching the snapshot EnableTask
			// takes.
			currentQueuedIds = getMessageIdsAfter("content://sms/queued", 0, type);
			currentQueuedIds.addAll(getMessageIdsAfter("content://sms/outbox", 0, type));
			uri = "content://sms/draft";
            draftTypeString="SMS";
		}
		else if (MessageType2.MMS == type)
		{
			maxId = mmsMaxId;
			savedDraft = mmsDraft;
			draftIds = mmsDraftIds;
			queuedIds = mmsOutboxIds;
			
			currentQueuedIds = getMessageIdsAfter("content://mms/outbox", 0, type);
			uri = "content://mms/drafts";
            draftTypeString="MMS";
		}
		else
			return;
		
		latestDraft = getLatestMessage(uri, type);
		currentDraftIds = getMessageIdsAfter(uri, 0, type);
		
		// Ids that have left the draft box and the sending box since the last check
		Set ids1 = subtractIds(draftIds, currentDraftIds);
		Set ids2 = subtractIds(queuedIds, currentQueuedIds);
		Set ids3 = null;
		Set enumIds = new HashSet();

		// The latest draft was edited, scan this message
		if (latestDraft != null && !latestDraft.equals(savedDraft))
		{
			// With no saved draft, the cutoff is the latest draft's own timestamp minus one, e.g.
			// 5000 gives 4999.
			long timeStamp = (savedDraft != null) ? ((MessageBaseScanObj)savedDraft).getTimeStamp() : 
				((MessageBaseScanObj)latestDraft).getTimeStamp() - 1;
			ids3 = getMessageIdsAfter(uri, timeStamp, type); 
		}
		else
		{
			String dtmpStr = "No "; 
			String dtsString = " editted draft message";
			 String s= ComposeUtils.concatThreeStrings(dtmpStr, draftTypeString, dtsString);
			McLog.INSTANCE.d(TAG, s);
		}

		// ids1 holds ids gone from the draft box since the last pass.
		if (ids1 != null && ids1.size() > 0)
		{
			String val;
			Iterator itr = ids1.iterator();

			while (itr.hasNext())
			{
				val = (String)itr.next();
				try
				{
					if (Integer.valueOf(val).intValue() <= maxId)
						enumIds.add(val);
				}
				catch (Exception e)
				{
				}
			}
		}
		else
		{
		    String s= ComposeUtils.concatThreeStrings("No ", draftTypeString,  " new sent message from draft box.");
            McLog.INSTANCE.d(TAG, s);
		}
		
		// ids2 holds ids gone from the queued or outbox box since the last pass.
		if (ids2 != null && ids2.size() > 0)
		{
			String val;
			Iterator itr = ids2.iterator();
			
			while (itr.hasNext())
			{
				val = (String)itr.next();
				try
				{
					if (Integer.valueOf(val).intValue() <= maxId)
						enumIds.add(val);
				}
				catch (Exception e)
				{
				}
			}
		}
		else
		{
		    String s= ComposeUtils.concatThreeStrings("No ", draftTypeString,  " new sent message from sending box.");
			McLog.INSTANCE.d(TAG, s);
		}

		// ids3 holds draft ids found from the edited-draft cutoff on; it stays null when the
		// latest draft is unchanged.
		if (ids3 != null && ids3.size() > 0)
		{
			String val;
			Iterator itr = ids3.iterator();

			while (itr.hasNext())
			{
				val = (String)itr.next();
				try
				{
					if (Integer.valueOf(val).intValue() <= maxId)
						enumIds.add(val);
				}
				catch (Exception e)
				{
				}
			}
		}
		
		// Scan all collected messages
		if (enumIds.size() > 0)
		{
			MessageBaseEnumerator enumerator = null;

			// The enumerator gets an explicit id list and a null uri; since enumIds is a set, an
			// id found by several checks is scheduled once.
			if (MessageType2.SMS == type)
				enumerator = new SmsMessageEnumerator(context, null, new ArrayList(enumIds));
			else if (MessageType2.MMS == type)
				enumerator = new MmsMessageEnumerator(context, null, new ArrayList(enumIds));
			
			if (enumerator != null)
			{
				enumerator.setUrgency(100);
				
                scheduler.scheduleScan(getName(), enumerator);
			}
		}
		
		// persistance
		if (MessageType2.SMS == type)
		{
			// The current sets become the baseline that the next pass diffs against.
			smsDraftIds = currentDraftIds;
			smsQueuedIds = currentQueuedIds;
			// The saved SMS draft is replaced only when a draft was found.
			if (latestDraft != null)
				smsDraft = latestDraft;
		}
		else if (MessageType2.MMS == type)
		{
			mmsDraftIds = currentDraftIds;
			mmsOutboxIds = currentQueuedIds;
			mmsDraft = latestDraft;
		}
	}

	// Accessors used by the enable and observer registration tasks
	public static MessageObserver getObserver(MessageOasScanner scanner)
	{
		return scanner.observer;
	}

	public static Object getSyncLock(MessageOasScanner scanner)
	{
		return scanner.syncLock;
	}

	public static Object getWaitLock(MessageOasScanner scanner)
	{
		return scanner.waitLock;
	}

	public static int getChangeCount(MessageOasScanner scanner)
	{
		return scanner.changeCount;
	}

	public static Set getSmsQueuedIds(MessageOasScanner scanner)
	{
		return scanner.smsQueuedIds;
	}

	public static void setObserver(MessageOasScanner scanner, MessageObserver observer)
	{
		scanner.observer = observer;
	}

	public static void setChangeCount(MessageOasScanner scanner, int changeCount)
	{
		scanner.changeCount = changeCount;
	}

	public static void setSmsMaxId(MessageOasScanner scanner, int smsMaxId)
	{
		scanner.smsMaxId = smsMaxId;
	}

	public static void setMmsMaxId(MessageOasScanner scanner, int mmsMaxId)
	{
		scanner.mmsMaxId = mmsMaxId;
	}

	public static void setSmsDraft(MessageOasScanner scanner, ScanObj smsDraft)
	{
		scanner.smsDraft = smsDraft;
	}

	public static void setMmsDraft(MessageOasScanner scanner, ScanObj mmsDraft)
	{
		scanner.mmsDraft = mmsDraft;
	}

	public static void setSmsDraftIds(MessageOasScanner scanner, Set smsDraftIds)
	{
		scanner.smsDraftIds = smsDraftIds;
	}

	public static void setMmsDraftIds(MessageOasScanner scanner, Set mmsDraftIds)
	{
		scanner.mmsDraftIds = mmsDraftIds;
	}

	public static void setSmsQueuedIds(MessageOasScanner scanner, Set smsQueuedIds)
	{
		scanner.smsQueuedIds = smsQueuedIds;
	}

	public static void setMmsOutboxIds(MessageOasScanner scanner, Set mmsOutboxIds)
	{
		scanner.mmsOutboxIds = mmsOutboxIds;
	}

	/**
	 * Always queries the _id column of the given URI.
	 */
	public static int queryMaxIdFor(MessageOasScanner scanner, String uri)
	{
		return scanner.queryMaxId(uri, "_id");
	}

	public static ScanObj getLatestMessageFor(MessageOasScanner scanner, String uri, MessageType2 type)
	{
		return scanner.getLatestMessage(uri, type);
	}

	public static void scanNewMessagesFor(MessageOasScanner scanner, int count)
	{
		scanner.scanNewMessages(count);
	}

	/**
	 * Returns every id in the box, because it uses a timestamp of 0.
	 */
	public static Set getMessageIdsFor(MessageOasScanner scanner, String uri, MessageType2 type)
	{
		return scanner.getAllMessageIds(uri, type);
	}

	public static boolean hasSmsPermissionFor(MessageOasScanner scanner)
	{
		return scanner.hasSmsPermission();
	}

	@Override
	public String getName()
	{
		// Passed to the scheduler with every scan request from this scanner.
		return "OasScanMsg";
	}
}
