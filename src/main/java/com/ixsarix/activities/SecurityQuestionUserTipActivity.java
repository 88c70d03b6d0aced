/*
 * Shows a reminder screen that asks the user to set up security questions. onCreate reads the
 * stored shown count and increments it, then wires the title icon, the description and the
 * buttons. Set now opens the security question screen with VISITED_FROM set to "usertip", Later
 * only closes, and a never-remind link that cancels the tip task appears on every limit-th visit.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.R;
import android.widget.Button;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.taskScheduler.SecurityQuestionTipTask;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class SecurityQuestionUserTipActivity extends BaseActivity implements ActionBarCallback
{
    private Dialog tipDialog = null;
    /**
     * The zero-based count of earlier visits, read before the stored count is incremented.
     */
    private int timesShown = 0;

    @Override
    public boolean isBackHandled()
    {
        super.isBackHandled();
        finish();
        return true;
    }

    /**
     * Fills in the tip views and click handlers; Set now, Later and never-remind each end by
     * finishing this screen.
     */
    protected void redirectToOnboardingIfNeeded()
    {
        CommonPhoneUtils.setCompoundDrawableIds((TextView) findViewById(R.id.userTipTitleText),
                R.drawable.ws_security_questions_user_tip, 0, 0, 0);

        // The description is a format string that receives the app's short name.
        String description = String.format(getString(R.string.user_tip_dialog_description),
                getResources().getString(R.string.app_short_name));
        ((TextView) findViewById(R.id.userTipDescription)).setText(description);

        final Activity activity = this;

        Button btnSetNow = (Button) findViewById(R.id.userTipSetNow);
        btnSetNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = QuaveVexIntents.SHOW_SECURITY_QUESTION_ACTIVITY.createIntent(activity).putExtra("VISITED_FROM",
                        "usertip");
                activity.startActivity(i);
                finish();
            }
        });

        Button btnLater = (Button) findViewById(R.id.userTipLater);
        btnLater.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        ConfigManager cm = ConfigManager.getInstance(this);
        // timesShown counts earlier visits, so with a limit of 3 the link shows when the count is
        // 0, 3 or 6, including on the first visit.
        int limit = cm.getConfigInt(ConfigManager.Configuration.SECURITY_QUESTION_USER_TIP_DONT_REMIND_LIMIT);
        // Showing never remind when the number of times visited is a multiple of the limit
        if (timesShown % limit == 0)
        {
            TextView defaultTxt = (TextView) findViewById(R.id.userTipNeverRemind);
            defaultTxt.setVisibility(View.VISIBLE);

            // Underlining
            defaultTxt.setPaintFlags(defaultTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            defaultTxt.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // stop further security question tips
                    SecurityQuestionTipTask.cancel(getApplicationContext());
                    // finish the activity
                    finish();
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.security_question_user_tip_dialog);

        // The stored count already includes this visit before the views are set up.
        this.timesShown = StorageSettings.getInstance(this).getSecurityQuestionTipCount();
        StorageSettings.getInstance(this).setSecurityQuestionTipCount(timesShown + 1);
        
        redirectToOnboardingIfNeeded();
    }
}
