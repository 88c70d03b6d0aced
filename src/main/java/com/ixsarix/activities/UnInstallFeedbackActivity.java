/*
 * Collects the user's reasons for uninstalling, sends them to the server as an FB command, then
 * starts the uninstall. The send button needs at least one of eight checkboxes ticked or non-empty
 * free text; otherwise a dialog asks for input. The checked reasons are summed into one number and
 * sent with a fixed user type, the device type id and the optional text. After that, the uninstall
 * intent and a thank-you toast are launched and the activity finishes, while the back image
 * finishes without sending anything.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.commands.UserFeedbackCommand.Keys;
import com.ixsarix.commands.UserFeedbackCommand.UserReasons;
import com.ixsarix.commands.WSBaseCommand;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;

public class UnInstallFeedbackActivity  extends BaseActivity implements ActionBarCallback, ActivityPluginCallback {
    private static String TAG = "UnInstallFeedbackActivity";
    /**
     * Set in onCreate and used by the click handlers as the context for the error dialog, the
     * command sender and the uninstall intent.
     */
    private Activity activity;
    private final int defaultReason = 1;
    private ImageView backImage = null;
    private Context appContext = null;
    private TextView uninstallText = null;
    private TextView logoView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        
        // The action bar is hidden, and the layout supplies its own back image.
        ActionBar ab = getSupportActionBar();
        
        if (ab != null) {
            
            ab.hide();
        }
        
        setContentView(R.layout.uninstall_feedback_view);
        activity = this;
        // The system title view may be absent from this layout, hence the null check.
        TextView titleView = (TextView) findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }

        TextView others = (TextView) findViewById(R.id.user_feedback_general_reason_other);
        StorageSettings appSettings = StorageSettings.getInstance(this);
        // The label for the other reason holds a placeholder, filled with the app name from
        // StorageSettings.
        String str = others.getText().toString();
        others.setText(StringFormatter.format(str, new String[]{appSettings.getAppName()}));

        uninstallText = (TextView) findViewById(R.id.uninstall_text);
        logoView = (TextView) findViewById(R.id.mcafee_logo);

        final CheckBox reason1 = (CheckBox) findViewById(R.id.ws_user_feedback_reason1);
        final CheckBox reason2 = (CheckBox) findViewById(R.id.ws_user_feedback_reason2);
        final CheckBox reason3 = (CheckBox) findViewById(R.id.ws_user_feedback_reason3);
        final CheckBox reason4 = (CheckBox) findViewById(R.id.ws_user_feedback_reason4);
        final CheckBox reason5 = (CheckBox) findViewById(R.id.ws_user_feedback_reason5);
        final CheckBox reason6 = (CheckBox) findViewById(R.id.ws_user_feedback_reason6);
        final CheckBox reason7 = (CheckBox) findViewById(R.id.ws_user_feedback_reason7);
        final CheckBox reason8 = (CheckBox) findViewById(R.id.ws_user_feedback_reason8);

        final EditText feedbackText= (EditText) findViewById(R.id.ws_user_feedback);

        backImage = (ImageView) findViewById(R.id.back_image);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        Button sendBtn = (Button) findViewById(R.id.ws_user_feedback_send_btn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedBackVal = feedbackText.getText().toString();
                int reasons = 0;
                // Shows the error only when nothing at all was given; a single checked box or any
                // text is enough to send.
                if (!reason1.isChecked() && !reason2.isChecked() && !reason3.isChecked() && !reason4.isChecked() && !reason5.isChecked() && !reason6.isChecked() && !reason7.isChecked() && !reason8.isChecked() && TextUtils.isEmpty(feedBackVal)) {
                    showFeedbackError(activity);
                } else {
                    // Each checked box adds its reason's flag once, so the total is the sum of the
                    // flags of the checked boxes; with no box checked but some text given, it
                    // stays 0.
                    if (reason1.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_1.getFlag();
                    }
                    if (reason2.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_2.getFlag();
                    }
                    if (reason3.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_3.getFlag();
                    }
                    if (reason4.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_4.getFlag();
                    }
                    if (reason5.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_5.getFlag();
                    }
                    if (reason6.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_6.getFlag();
                    }
                    if (reason7.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_7.getFlag();
                    }
                    if (reason8.isChecked()) {
                        reasons += UserReasons.USER_FEEDBACK_REASON_8.getFlag();
                    }

                    // Guarded so the message string is built only when logging at that level is
                    // enabled for TAG.
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "flags = " + reasons + ", feedback: " + feedBackVal);
                    }

                    final CommandSender sender = new CommandSender(activity, false);
                    CommandManager commandFactory = CommandManager.getInstance(activity);

                    final WSBaseCommand command = (WSBaseCommand) commandFactory.createCommand(Commands.FB.toString());
                    // The t field is always sent as the string 1, whatever the user chose.
                    String userType = String.valueOf(1);
                    command.putField(Keys.t.toString(), userType);
                    command.putField(Keys.o.toString(), String.valueOf(reasons));
                    ConfigManager config = ConfigManager.getInstance(appContext);
                    command.putField(Keys.mod.toString(), config.getDeviceTypeId());
                    // The m field is left out for empty feedback rather than sent blank.
                    if (!TextUtils.isEmpty(feedBackVal)) {
                        command.putField(Keys.m.toString(), feedBackVal);
                    }
                    // The uninstall launch, toast and finish follow the send call in this order;
                    // whether the send has completed by then depends on CommandSender.
                    sender.addCommand((Command) command);
                    sender.send();
                    CommonPhoneUtils.launchUninstallIntent(activity);
                    ToastHelper.makeText(activity, R.string.user_feedback_thanks_msg, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }

    
    /**
     * Shown when the form is empty. Its OK button only dismisses the dialog, leaving the form as
     * the user filled it in.
     */
    private void showFeedbackError(Context context) {

        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this)
        .setTitle(R.string.ws_user_feedback).setMessage(R.string.ws_user_feedback_error_msg);
        builder.setButtonOrientation(0);
        builder.setNegativeButton(R.string.ok, 0,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
