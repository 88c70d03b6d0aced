/*
 * Labels the accept and link buttons, registers itself as their listener and reacts to the choice.
 * It reads an action map from the launching intent in onCreate and sends a screen report. On
 * accept it runs the action mapped to the positive button with a fixed store URL; on the link it
 * turns the promotion off. Either choice finishes the activity.
 */
package com.intel.messaging.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.intel.messaging.action.ActionFactory;
import com.intel.messaging.action.IAction;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.messagingcomponent.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.HashMap;

public class TrueKeyPopupWindow extends PopupTrueKeyActivity implements
		PopupTrueKeyActivity.Builder.OnClickListener {

	/**
	 * Maps button keys to action identifiers; null if the intent carried no such extra.
	 */
	private HashMap<String, Integer> actionMap;

	/**
	 * The metadata uses only the URL key, so an action that reads it, such as the store opener,
	 * takes its URL branch. Any exception is swallowed, and the activity finishes in every case.
	 */
	private void handleGetTkButton() {
		try {
			IAction mAction = ActionFactory.getActionHandler(
					actionMap.get("KEY_SLIDER_POSITIVE_BUTTON"), this);
			if (mAction != null) {
				HashMap<String, Object> metaData = new HashMap<String, Object>();
				metaData.put("KEY_PLAYSTORE_URL",
						"https://app.appsflyer.com/com.zenrivio.safeconnect.android?pid=MMS_PROMO&c=Widget");
				mAction.setActionMetaData(metaData);
				mAction.performAction();
			}
		} catch (Exception e) {
			// Ignore the execption
		} finally {
			finish();
		}
	}

	private void handleLinkButton() {
		// Persists the disabled flag before closing.
		StorageSettings.getInstance(this).setPromotionDisabled(true);

		finish();
	}

	@Override
	public void onClick(Builder.ButtonType type) {
		switch (type) {
		case BUTTON_TYPE_TK_APP:
			handleGetTkButton();
			break;
		case BUTTON_TYPE_LINKE:
			handleLinkButton();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (null == intent) {
			finish();
		} else {
			actionMap = (HashMap<String, Integer>) intent
					.getSerializableExtra("KEY_ACTION_MAP");
			sendWholeScreenReport();
		}
	}

	private void sendWholeScreenReport() {
		ReportClient reporter = new ReportTrackerImpl(this);
		if (reporter.isEnabled()) {
			Report report = ReportFactory.create("screen");
			report.putField("screen",
					"Home Screen Promotion - SafeConnect - SlideOut");
			report.putField("feature", "Promotion");
			if (Logger.isLoggable(PopupTrueKeyActivity.TAG, 3)) {
				Logger.debug(PopupTrueKeyActivity.TAG, "the message count is "
						+ StorageSettings.getInstance(this).getMessageCount());
			}
			// Here a message count of 0 gives First and any other count gives Second.
			if (StorageSettings.getInstance(this).getMessageCount() == 0){report.putField("trigger", "First");}
			else
				report.putField("trigger", "Second");
			reporter.report(report);
		}
	}

	@Override
	protected PopupWindow onCreatePopupWindow(Bundle savedInstanceState,
			Builder builder) {
		// Both buttons are set before create, which reads their texts and attaches the link span.
		builder.setButton(Builder.ButtonType.BUTTON_TYPE_TK_APP, getText(R.string.sc_btn_text), this);
		builder.setButton(Builder.ButtonType.BUTTON_TYPE_LINKE, getText(R.string.link_text), this);
		return builder.create(savedInstanceState);
	}
}
