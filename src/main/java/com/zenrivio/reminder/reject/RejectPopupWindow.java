/*
 * Asks whether the phone number passed in the launching intent should be added to the reject list,
 * offering yes, no and "no reminder" choices. onCreate reads the number from the intent extras,
 * and createPopup builds the popup with this activity as the listener for all three buttons.
 * onButtonClicked sends each button to a handler that updates RejectStore or RejectManager and
 * then finishes the activity.
 */
package com.zenrivio.reminder.reject;

import android.os.Bundle;
import android.widget.PopupWindow;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.app.PopupReminderActivity;
import com.zenrivio.csf.common.util.NumberNormalizer;
import com.zenrivio.resources.R;

public class RejectPopupWindow extends PopupReminderActivity implements PopupReminderActivity.Builder.ButtonListener {
    /**
     * Set from the intent extras in onCreate; stays null if there is no intent or no extras.
     */
    private String phoneNumber = null;

    private void handleYesButton() {
        Tracer.debug("PopupReminderActivity", "handle yes button");
        // The number is added only when the store's canAddNumber check passes; a separate
        // RejectStore instance does the check and the add.
        if (new RejectStore(this).canAddNumber(phoneNumber))
            new RejectStore(this).addNumber(phoneNumber);

        finish();
    }

    private void handleNoButton() {
        Tracer.debug("PopupReminderActivity", "handle no button");
        // Normalized before being passed to RejectManager, while the yes path passes the raw
        // number to RejectStore.
        String number = NumberNormalizer.normalize(phoneNumber);
        // Turns the reminder off for this one number only.
        RejectManager.getInstance(this).setNumberReminder(number, false);
        finish();
    }

    private void handleNoReminder() {
        Tracer.debug("PopupReminderActivity", "handle no reminder");
        RejectStore store = new RejectStore(this);
        // Turns reminders off for every number, and commit stores the change before the popup
        // closes.
        store.setReminderEnabled(false);
        store.commit();

        finish();
    }

    @Override
    protected PopupWindow createPopup(Bundle savedInstanceState,
        PopupReminderActivity.Builder builder) {

        // Each button names this activity as its listener, so every click comes back through
        // onButtonClicked.
        builder.setButton(PopupReminderActivity.Builder.ButtonType.BUTTON_TYPE_POSITIVE,
                getText(R.string.csf_yes), this);
        builder.setButton(PopupReminderActivity.Builder.ButtonType.BUTTON_TYPE_NEGATIVE,
                getText(R.string.csf_no), this);
        builder.setButton(PopupReminderActivity.Builder.ButtonType.BUTTON_TYPE_LINKE, getText(R.string.csf_no_reminder),
                this);
        builder.setSummary(phoneNumber);
        builder.setContent(getText(R.string.csf_popup_add_number_to_blacklist));
        builder.setContentAppearance(R.style.RejectReminderTextStyle);

        return builder.build(savedInstanceState);
    }

    @Override
    public void onButtonClicked(PopupReminderActivity.Builder.ButtonType buttonType) {
        switch (buttonType) {
        case BUTTON_TYPE_POSITIVE:
            handleYesButton();
            break;
        case BUTTON_TYPE_NEGATIVE:
            handleNoButton();
            break;
        case BUTTON_TYPE_LINKE:
            handleNoReminder();
            break;
        // Any other button type is ignored and the popup stays open.
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no intent or no extras the activity finishes at once and no number is read.
        if (getIntent() == null) {
            finish();
            return;
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            } else
                phoneNumber = extras.getString("nummber");
        }
    }
}
