/*
 * Runs on the UI thread for EnableTask. Under the scanner's wait lock it registers a
 * MessageObserver on the mms-sms URI, with descendant URIs included, then wakes the waiting
 * EnableTask.
 */
package app.oas;

import android.net.Uri;

import com.zenrivio.android.debug.McLog;

final class RegisterObserverTask implements Runnable
{
    private EnableTask task;
    
    public RegisterObserverTask(EnableTask task)
    {
        this.task = task;
    }
    @Override
    public void run()
    {
        synchronized(MessageOasScanner.getWaitLock( task.scanner ))
        {
            MessageOasScanner oasMsg = task.scanner;
            if (MessageOasScanner.getObserver(oasMsg) == null && oasMsg.enabled)
            {
                MessageOasScanner.setObserver( oasMsg, task.scanner.new MessageObserver(null) );
                oasMsg.context.getContentResolver().registerContentObserver(
                        Uri.parse("content://mms-sms/"), true, MessageOasScanner.getObserver( oasMsg));
            }
            // Called whether or not registration happened, so EnableTask's wait ends in both
            // cases.
            MessageOasScanner.getWaitLock( oasMsg ).notifyAll();
        }
        
        McLog.INSTANCE.d("OasMessageScan", "Message OAS enabled");
    }
}
