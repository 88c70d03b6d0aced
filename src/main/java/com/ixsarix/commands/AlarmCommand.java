/*
 * Runs a remote "sound alarm" command and acknowledges it. execute returns early when the alarm
 * feature is off. On a locked device it binds to the lock service and re-applies that service's
 * last lock intent with alarm extras added. Otherwise it starts the StopAlarm activity, but only
 * when no call is active. How the command is acknowledged depends on direction: a server command
 * is sent back as an ack, a text command gets a reply built by getAckMessage, and a wearable
 * command gets no reply. All three record an alarm-start report. getAckMessage picks its text from
 * the locked flag, the lock-screen alarm flag and the call state.
 */
package com.ixsarix.commands;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.activities.StopAlarm;
import com.ixsarix.messaging.AckMessenger;
import com.ixsarix.core.services.LockPhoneService;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Map;

public class AlarmCommand extends WSBaseCommand {

    private final static String LOG_TAG = AlarmCommand.class.getSimpleName();


    /**
     * Command field keys; st is read as the alarm state, and "1" is used when it is absent.
     */
    public enum Keys {
        a,
        st
    }

    /**
     * Stays null until execute runs, which is why getAckMessage checks it for null.
     */
    private TelephonyManager telephonyManager = null;
    private boolean lockScreenEnabled;
    /**
     * Set inside the service-connection callback. Android delivers that callback asynchronously
     * after bindService returns, so its value when the ack is built depends on whether the
     * callback has already run.
     */
    private boolean lockScreenAlarmActive;

    /**
     * Builds an AlarmCommand from its token for the command framework.
     */
    public static final CommandCreator FACTORY = new CommandCreator() {

        @Override
        public Command create(Context context, String token) {
            return new AlarmCommand(context, token);
        }
    };


    protected AlarmCommand(Context context, String token) {
        super(token, context);
    }

    @Override
    public void execute() {
        // When the feature is disabled, nothing is sent back, not even an acknowledgement.
        if (!MSSComponentConfig.EWS.isEnabled(context)) {
            Logger.debug(LOG_TAG, "Alarm feature not enabled");
            return;
        }
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        lockScreenEnabled = DataStorage.getInstance(context)
        .isDeviceLocked();

        // While a call is off-hook or ringing, the alarm activity is not started, and
        // getAckMessage then returns the busy text.
        if (lockScreenEnabled) {
            playAlarmOnLockScreen2();
        } else if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_OFFHOOK &&
                telephonyManager.getCallState() != TelephonyManager.CALL_STATE_RINGING) {
            String state = getField(Keys.st.toString());
            if(state == null){
                state = "1";
            }
            Intent i = QuaveVexIntents.ALARM.createIntent(context);
            // NEW_TASK is needed to start an activity from a context that may not be an activity.
            // CLEAR_TASK replaces any existing task for it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra(AlarmCommand.Keys.st.toString(), state);
            // setClass replaces the component from createIntent, so StopAlarm is always the
            // activity started.
            i.setClass(context, StopAlarm.class);
            context.startActivity(i);
        }

        switch (direction) {
        case INCOMING_FROM_SERVER:
            // The result is reported as true whichever branch ran above.
            setResult(true);
            // The direction changes before the command queues itself, so the same object is sent
            // back to the server as the ack.
            direction = Direction.OUTGOING_SERVER_ACK;
            CommandSender ackCtrl = new CommandSender(context, true);
            ackCtrl.setListener(this);
            ackCtrl.addCommand(this);
            ackCtrl.send();
            reportAlarmStart(context, "Web");
            break;
        case INCOMING_PLAIN_TEXT:
            // The reply text is computed now, from the flags and call state as they stand at this
            // moment.
            AckMessenger.send(getAckMessage(), sender, context, false);
            reportAlarmStart(context, "Text Command");
            break;

        case WEARABLES:
            reportAlarmStart(context, "Wearable");
            break;
        default:
            break;
        }
    }

    /**
     * The bind uses flags 0, not BIND_AUTO_CREATE, so it only connects if the lock service is
     * already running. The alarm state is then changed inside the connection callback.
     */
    private void playAlarmOnLockScreen2() {
        Logger.debug(LOG_TAG, "playAlarmOnLockScreen()");

        ServiceConnection con = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.debug(LOG_TAG, "service disconnected");

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                LockPhoneService.LocalBinder b = (LockPhoneService.LocalBinder)iBinder;
                final LockPhoneService ls = b.getService();

                // The alarm counts as active already when the service's last lock intent has the a
                // extra set to "1"; in that case the intent is left unchanged.
                lockScreenAlarmActive = ls.getLastIntent().getStringExtra(LockCommand.Keys.a.toString())
                .equals("1");

                if (Logger.isLoggable(LOG_TAG, 3)) {
                    Logger.debug(LOG_TAG, "Playing alarm from alarm command");
                }
                
                if (!lockScreenAlarmActive) {

                    String state = getField(Keys.st.toString());
                    if (state == null) {
                        state = "1";
                    }

                    // The last intent is cloned so its existing lock extras are kept, and only a,
                    // st and fac are overwritten.
                    final Intent i = (Intent)ls.getLastIntent().clone();

                    i.putExtra(LockCommand.Keys.a.toString(), "1");
                    i.putExtra(LockCommand.Keys.st.toString(),
                            state);
                    i.putExtra(LockCommand.Keys.fac.toString(),
                            "1");

                    // The apply and refresh are posted to the service's handler, so they run on
                    // its thread in that order.
                    ls.postOnHandler(new Runnable() {

                        @Override
                        public void run() {
                            ls.applyLockCommand(i);
                            ls.refreshLockView();
                        }
                    });

                }
            }
        };

        Intent i = QuaveVexIntents.LOCK.createIntent(context);
        context.bindService(i, con, 0);
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "Service connection object = " + con);
        }
    }

    @Override
    public String getAckMessage() {

        // Checks run in order: locked with the alarm active, then locked only, then a busy call,
        // then the default alarm text.
        if (lockScreenEnabled && lockScreenAlarmActive) {
            return context
            .getString(com.zenrivio.ixsarix.resources.R.string.ws_sms_plain_text_alarm_phone_lock_alarm_ack);
        } else if (lockScreenEnabled) {
            return context
            .getString(com.zenrivio.ixsarix.resources.R.string.ws_sms_plain_text_alarm_phone_lock_ack);
        } else {
            if(telephonyManager != null && ( telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK ||
                    telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING)){
                 return context
                .getString(com.zenrivio.ixsarix.resources.R.string.ws_sms_plain_text_alarm_phone_busy_ack);
            }else{
            return context
            .getString(com.zenrivio.ixsarix.resources.R.string.ws_sms_plain_text_alarm_ack);
            }
        }
    }

    @Override
    public void resetFields() {
    }

    @Override
    public String toCommandString(boolean save) {
        // The result is the token followed by " -key value" for each field except pin, with the
        // key lowercased, and only when save is false. For example, a field st=1 with save false
        // appends " -st 1".
        StringBuilder builder = new StringBuilder(20);
        builder.append(getToken());
        
        for (Map.Entry<String, String> entry : getFields()) {
            if(!entry.getKey().equals("pin")){
                if (!save) {
                builder.append(" -").append(entry.getKey().toLowerCase()).append(" ").append(entry.getValue());
            }
        }
        }

        return builder.toString();
    }

    /**
     * Sends a "find_device_alarm_start" event only when reporting is enabled; the trigger is
     * "Web", "Text Command" or "Wearable", depending on the caller.
     */
    private void reportAlarmStart(Context a_Context, String a_trigger) {
        ReportClient rc = new ReportTrackerImpl(a_Context);

        if (rc.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "find_device_alarm_start");
            report.putField("feature", "Security");
            report.putField("trigger", a_trigger);
            report.putField("category", "Find Device");
            report.putField("action", "Start Alarm");
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            report.putField("desired", "true");

            rc.report(report);
            Logger.debug("REPORT", "reportEventAlarmStart. " + a_trigger);
        }
    }
}
