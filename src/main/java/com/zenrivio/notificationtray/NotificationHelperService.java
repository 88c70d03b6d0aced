/*
 * A started service that carries out actions requested by notification PendingIntents: clicks,
 * clears and redirects. NotificationBuilder encodes a command, a notification id and optional
 * redirect, cancel and toast extras into a service intent. onStartCommand decodes them: a click
 * reports an analytics event and opens a screen, a clear refreshes the model, and a redirect
 * reports and then fires the wrapped PendingIntent. The toast and dismissal extras are then
 * honoured whatever the command was, and the service stops itself. Binding is not supported.
 */
package com.zenrivio.notificationtray;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcelable;
import android.widget.Toast;

import com.zenrivio.activitystack.ActivityStack;
import com.zenrivio.activitystack.ActivityStackDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseService;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.framework.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.provider.Product;
import com.zenrivio.settings.PreferenceHelper;
import com.ixsarix.utils.CommonPhoneUtils;

public class NotificationHelperService extends BaseService {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static class NotificationBuilder {
		private final Context context;
		private final int notificationId;
		private final int command;
		private Uri data;
		private boolean cancelOnClear = false;
		private CharSequence toastText = null;
		private PendingIntent redirectIntent = null;

		public NotificationBuilder(Context context, int cmd) {
			this.context = context.getApplicationContext();
			this.command = cmd;
			// Without an explicit id the builder stores Integer.MIN_VALUE, which onStartCommand
			// then receives as the notification id.
			this.notificationId = Integer.MIN_VALUE;
		}

		public NotificationBuilder(Context context, int cmd, int id) {
			this.context = context.getApplicationContext();
			this.command = cmd;
			this.notificationId = id;
		}

		public NotificationBuilder withCancelOnClear() {
			this.cancelOnClear = true;
			return this;
		}

		public NotificationBuilder withRedirect(PendingIntent intent) {
			this.redirectIntent = intent;
			return this;
		}

		public NotificationBuilder withToast(CharSequence text) {
			this.toastText = text;
			return this;
		}

		public PendingIntent build() {
			Intent intent = new Intent(context, NotificationHelperService.class);
			// Request code is 0 for every PendingIntent, so the action is what keeps intents
			// apart; commands 1 and 2 share one action each, while any other command embeds the
			// id, e.g. id 7 gives "mfe.nhs.7".
			switch (command) {
			case 1:
				intent.setAction("mfe.nhs.clicked");
				break;
			case 2:
				intent.setAction("mfe.nhs.cleared");
				break;
			default:
				intent.setAction("mfe.nhs." + String.valueOf(notificationId));
				break;
			}
			if (null != data)
				intent.setData(data);
			intent.putExtra("mfe.notification.cmd", command);
			intent.putExtra("mfe.notification.id", notificationId);
			// The redirect is attached only for command 3, the only command whose handler sends
			// it.
			if (3 == command && null != redirectIntent) {
				intent.putExtra("mfe.notification.redirect", redirectIntent);
			}
			if (cancelOnClear) {
				// onStartCommand checks for the presence of this key, so adding it is what
				// triggers dismissal of the stored id.
				intent.putExtra("mfe.notification.cancel", notificationId);
			}
			if (null != toastText) {
				// The key spelling "tocast" must match the read in onStartCommand.
				intent.putExtra("mfe.notification.tocast", toastText);
			}
			// With FLAG_UPDATE_CURRENT, building again with the same action and data replaces the
			// extras of the existing PendingIntent instead of creating a second one.
			return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
	}

	private void reportNotificationEvent(int id) {

		// The buy-notification id gets a payment-flow event; every other id gets a launch event.
		if (id == getApplicationContext().getResources().getInteger(R.integer.ws_ntf_buy_id)) {
			ReportClient reportClient = new ReportTrackerImpl(this);
			if (reportClient.isEnabled()) {
				Report r = ReportFactory.create("event");
				r.putField("event", "payment_flow_trigger");
				r.putField("feature", "General");
				r.putField("category", "Payment");
				r.putField("action", "Payment Triggered");
				r.putField("trigger", "Go Premium OS Notification");
				r.putField("interactive", String.valueOf(true));
				r.putField("userInitiated", String.valueOf(true));

				reportClient.report(r);
			}
		} else {
			ReportClient reportClient = new ReportTrackerImpl(getApplicationContext());
			if (reportClient.isEnabled()) {
				Report r = ReportFactory.create("event");
				r.putField("event", "application_launch_notification");
				r.putField("category", "Application");
				r.putField("action", "Launched");
				// Label and value come from the model's latest id, not from the id carried by the
				// intent.
				int notientId = NotificationModel.getInstance(getApplicationContext()).getLatestId();
				r.putField("label", String.valueOf(notientId));
				r.putField("value", String.valueOf(notientId));
				r.putField("feature", "General");
				r.putField("trigger", "Notification");
				r.putField("interactive", "true");
				r.putField("userInitiated", "true");
				reportClient.report(r);
			}
		}

	}

	private void openNotificationTarget(Intent intent) {
		ActivityStack activityStack = new ActivityStackDelegate(this);
		// An unregistered user under forced registration is sent to the launcher screen when no
		// activities exist, otherwise the existing main task is brought forward.
		if (!PreferenceHelper.getBoolean(this, "user_registered") && Product.getBoolean(this, "force_registration")) {
			if (activityStack.numberOfActivities() == 0) {
				Logger.debug("NotificationHelperService", "Show launcher screen.");
				startActivity(IntentFactory.create(this, "mcafee.intent.action.launcher").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				Logger.debug("NotificationHelperService", "Move task to front.");
				activityStack.moveMainTaskToFront();
			}
		} else {
			Logger.debug("NotificationHelperService", "Show notifiation screen.");
			// Defaults to -1 when the id extra is missing, which can only match the buy id if that
			// resource is -1.
			int notientId = intent.getIntExtra("mfe.notification.id", -1);
			if (notientId == getApplicationContext().getResources().getInteger(R.integer.ws_ntf_buy_id)) {
				Intent upSellIntent = CommonPhoneUtils.getUpsellIntent(getApplicationContext());
				upSellIntent.putExtra("upsell_initiated_event", true);
				activityStack.startActivity(upSellIntent, false);
			} else {
				Intent notIntent = IntentFactory.create(this, "mcafee.vzw.intent.action.notifications");
				activityStack.startActivity(notIntent, false);
			}
		}
	}

	private void refreshNotifications(Intent intent) {
		NotificationModel.getInstance(getApplicationContext()).refresh();
	}

	private void sendRedirect(Intent intent) {
		Parcelable p = intent.getParcelableExtra("mfe.notification.redirect");
		// Failures from send(), such as a cancelled PendingIntent, are swallowed and logged only
		// at debug level.
		if (null != p && p instanceof PendingIntent) {
			try {
				PendingIntent pi = (PendingIntent) p;
				pi.send();
			} catch (Exception e) {
				if (Logger.isLoggable("NotificationHelperService", 3)) {
					Logger.debug("NotificationHelperService", "Send: " + p.toString(), e);
				}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Defaults to -10 when the intent carries no id.
		int notiId = intent.getIntExtra("mfe.notification.id", -10);
		// 1: clicked, 2: cleared, 3: redirect
		switch (intent.getIntExtra("mfe.notification.cmd", 0)) {
		case 1:
			reportNotificationEvent(notiId);
			openNotificationTarget(intent);
			break;
		case 2:
			refreshNotifications(intent);
			break;
		case 3:
			reportNotificationEvent(notiId);
			sendRedirect(intent);
			break;
		default:
			break;
		}
		// Runs after the command switch for every command, including unknown ones.
		CharSequence toast = intent.getCharSequenceExtra("mfe.notification.tocast");
		if (null != toast) {
			ToastHelper.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG).show();
		}
		if (intent.hasExtra("mfe.notification.cancel")) {
			NotificationModel.getInstance(this).dismiss(intent.getIntExtra("mfe.notification.cancel", 0));
		}
		// stopSelf(startId) stops only if no newer start request has arrived, and START_NOT_STICKY
		// keeps the system from restarting the service after it is killed.
		stopSelf(startId);
		return Service.START_NOT_STICKY;
	}
}
