/*
 * Starts message scanning on the shared background thread. Under the scanner's wait lock it checks
 * that scanning is off and SMS read permission is held, then records a baseline of max ids, latest
 * drafts and draft and sending box ids. It then hands observer registration to the UI thread and
 * blocks until that finishes, so later change notifications are compared against this baseline.
 */
package app.oas;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.McLog;

final class EnableTask implements Runnable
{
    /**
     * Read directly by RegisterObserverTask, which reaches the scanner through this task.
     */
    final MessageOasScanner scanner;
    
    public EnableTask(final MessageOasScanner scanner)
    {
        this.scanner = scanner;
    }
    
    @Override
    public void run()
    {
        synchronized (MessageOasScanner.getWaitLock( scanner ))
        {
            // Skips all work when an observer exists or scanning is already on, so a repeated
            // enable neither snapshots nor registers twice.
            if (MessageOasScanner.getObserver( scanner ) == null
                && !scanner.enabled)
            {
                if ( MessageOasScanner.hasSmsPermissionFor( scanner ) )
                {
                    // Set before the registration task is posted, because that task registers only
                    // while enabled is true.
                    scanner.enabled = true;

                    MessageOasScanner.setSmsMaxId( scanner, MessageOasScanner.queryMaxIdFor( scanner, "content://sms/" ) );
                    MessageOasScanner.setMmsMaxId( scanner, MessageOasScanner.queryMaxIdFor( scanner, "content://mms/" ) );
                    MessageOasScanner.setSmsDraft( scanner, MessageOasScanner.getLatestMessageFor( scanner, "content://sms/draft", MessageOasScanner.MessageType2.SMS ) );
                    MessageOasScanner.setMmsDraft( scanner, MessageOasScanner.getLatestMessageFor( scanner, "content://mms/drafts", MessageOasScanner.MessageType2.MMS ) );
                    MessageOasScanner.setSmsDraftIds( scanner, MessageOasScanner.getMessageIdsFor( scanner, "content://sms/draft", MessageOasScanner.MessageType2.SMS ) );
                    MessageOasScanner.setMmsDraftIds( scanner, MessageOasScanner.getMessageIdsFor( scanner, "content://mms/drafts", MessageOasScanner.MessageType2.MMS ) );
                    MessageOasScanner.setSmsQueuedIds( scanner, MessageOasScanner.getMessageIdsFor( scanner, "content://sms/queued", MessageOasScanner.MessageType2.SMS ) );
                    // SMS queued and outbox ids share one set, just as scanDrafts merges them when
                    // it builds its current set.
                    MessageOasScanner.getSmsQueuedIds( scanner ).addAll( MessageOasScanner.getMessageIdsFor( scanner, "content://sms/outbox", MessageOasScanner.MessageType2.SMS ) );
                    MessageOasScanner.setMmsOutboxIds( scanner, MessageOasScanner.getMessageIdsFor( scanner, "content://mms/outbox", MessageOasScanner.MessageType2.MMS ) );

                    Runnable task = new RegisterObserverTask(this);
                    UIThreadHandler.post(task);
                    try
                    {
                        // wait releases the wait lock so RegisterObserverTask can take it; this
                        // thread resumes after that task's notifyAll. An interrupt is only logged
                        // and the task ends.
                        MessageOasScanner.getWaitLock( scanner ).wait();
                    }
                    catch (InterruptedException e)
                    {
                        McLog.INSTANCE.d("OasMessageScan", "WAIT interupted");
                    }
                }
            }
        }
    }
    
}
