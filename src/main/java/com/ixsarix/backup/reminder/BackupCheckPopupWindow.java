/*
 * Shows a backup reminder for new text messages and contacts, and acts on the user's answer.
 * onCreate reads the "sms_count" and "contact_count" extras into fields, or finishes at once if
 * there is nothing to report. createPopup reads those fields to build the message and registers
 * this activity as the callback for all three buttons. onButtonClicked hands each button to a
 * handler that works through a new BackupReminder and then finishes the activity. Checkbox changes
 * are stored through BackupReminder as they happen.
 */
package com.ixsarix.backup.reminder;

import android.os.Bundle;
import android.widget.PopupWindow;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.PopupReminderActivity;
import com.zenrivio.ixsarix.resources.R;

public class BackupCheckPopupWindow extends PopupReminderActivity implements PopupReminderActivity.Builder.ButtonListener,
		PopupReminderActivity.Builder.CheckboxListener {

	/**
	 * Count of new text messages; together with contactCount it decides which message template
	 * createPopup uses.
	 */
	private int smsCount;
	private int contactCount;

	/**
	 * Set to true after any button is handled, and cleared again in onCreate.
	 */
	private boolean actionTaken = false;

	public BackupCheckPopupWindow() {

	}

	/**
	 * Starts a backup through a fresh BackupReminder, then closes the popup.
	 */
	private void handleYesButton() {
		Logger.debug("BackupCheckPopupWindow", "handle yes button");
		BackupReminder backupReminder = new BackupReminder(this);
		backupReminder.startBackup();
		finish();
	}

	private void handleNoButton() {
		Logger.debug("BackupCheckPopupWindow", "handle no button");
		finish();
	}

	/**
	 * The reminder is disabled before scheduleReminder is called, so scheduling runs with the
	 * reminder already switched off.
	 */
	private void handleLinkButton() {
		Logger.debug("BackupCheckPopupWindow", "handle link button");
		BackupReminder backupReminder = new BackupReminder(this);
		backupReminder.setReminderEnabled(false);
		backupReminder.scheduleReminder();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.debug("BackupCheckPopupWindow", "onCreate");

		// Without an intent, without extras, or with both counts at zero, the activity finishes
		// early because there is nothing to show.
		if (getIntent() == null) {
			finish();
			return;
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
			return;
		}

		// Missing keys read as 0, so an absent count takes the same path as an empty one.
		smsCount = bundle.getInt("sms_count", 0);
		contactCount = bundle.getInt("contact_count", 0);

		if (smsCount == 0 && contactCount == 0) {
			finish();
			return;
		}

		actionTaken = false;
	}

	@Override
	protected PopupWindow createPopup(Bundle savedInstanceState, Builder builder) {
		// With smsCount 3 and contactCount 0, only the SMS plural is formatted with 3 and placed
		// in the single-item template. When both are positive, the combined template gets the
		// contact text first and the SMS text second. If both are zero, the text stays empty, but
		// onCreate has already finished in that case.
		String string = "";
		if (smsCount > 0 && contactCount > 0) {
			String contactCountStr = getResources().getQuantityString(
					R.plurals.ws_backup_new_contact, contactCount,
					contactCount);
			String smsCountStr = getResources().getQuantityString(
					R.plurals.ws_backup_new_sms, smsCount, smsCount);
			string = getResources().getString(
					R.string.ws_backup_check_contact_SMS, contactCountStr,
					smsCountStr);
		} else if (smsCount > 0) {
			String smsCountStr = getResources().getQuantityString(
					R.plurals.ws_backup_new_sms, smsCount, smsCount);
			string = getResources().getString(R.string.ws_backup_check_single_item,
					smsCountStr);
		} else if (contactCount > 0) {
			String contactCountStr = getResources().getQuantityString(
					R.plurals.ws_backup_new_contact, contactCount,
					contactCount);
			string = getResources().getString(R.string.ws_backup_check_single_item,
					contactCountStr);
		}

		// All three buttons use this activity as their callback, so every click comes back to
		// onButtonClicked with its button type.
		builder.setButton(Builder.ButtonType.BUTTON_TYPE_POSITIVE, // button type
				getText(R.string.ws_backup_check_yes), // button text
				this // callback
				);

		builder.setButton(Builder.ButtonType.BUTTON_TYPE_NEGATIVE, // button type
				getText(R.string.ws_backup_check_no), // button text
				this // callback
				);

		builder.setButton(Builder.ButtonType.BUTTON_TYPE_LINKE, // type
				getText(R.string.ws_backup_check_no_reminder), // button text
				this // callback
				);

		builder.setContent(string); // set main text
		builder.setSummary(getText(R.string.ws_backup_check_hint)); // set hint
		builder.setContentAppearance(R.style.BackupReminderTextStyle); // set style

		return builder.build(savedInstanceState);
	}

	@Override
	public void onButtonClicked(Builder.ButtonType buttonType) { // button click handler
		// Each handler calls finish itself; actionTaken is set after the handler returns.
		switch (buttonType) {
		case BUTTON_TYPE_POSITIVE:
			handleYesButton();
			actionTaken = true;
			break;
		case BUTTON_TYPE_NEGATIVE:
			handleNoButton();
			actionTaken = true;
			break;
		case BUTTON_TYPE_LINKE:
			handleLinkButton();
			actionTaken = true;
			break;
		}
	}

	@Override
	public void onCheckboxChanged(Builder.ButtonType buttonType, boolean bChecked) {
		// The new checkbox state is saved through a fresh BackupReminder; the button type is
		// ignored.
		new BackupReminder(this).setCheckboxState(bChecked);
	}

}
