/*
 * Feature icon in the assistant showing how many notable apps there are, with a warning badge. It
 * is hidden when there are none or the feature is disabled. A tap marks the host action done and
 * opens either one app's details or the untrusted apps list. The click listener and the label are
 * rebuilt on every onShow.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AbsFeatureIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.floatingwindow.NestedAssistantView;

import java.util.ArrayList;

public class NotableAppsView extends AbsFeatureIconView implements NestedAssistantView {
    private Context context;

    public NotableAppsView(final Context context) {
        super(context);
        this.context = context;
    }

    public NotableAppsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onShow() {
        super.onShow();
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                final Context context = view.getContext();
                ArrayList<AppData> ranking = new ArrayList<AppData>();
                // The ranking is fetched again at click time, so its size can differ from the
                // count shown in the label.
                ApManager.getInstance(NotableAppsView.this.context).getNotableApps(ranking);
                Intent intent;
                // For exactly one app, its AppData goes to the details screen as the "App_Data"
                // extra; any other size, including zero, opens the list.
                if (ranking.size() == 1) { // Displays only one app
                    intent = IntentFactory.createIntent(context, "mcafee.intent.action.ap.appdetails");
                    intent.putExtra("App_Data", ranking.get(0));
                } else {
                    // Displays list
                    intent = new Intent();
                    intent.setAction("mcafee.intent.action.aa.untrustedapp");
                }

                if (relayoutCallback != null) {
                    relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivitySafely(context, intent);
            }
        });

        View icon = findViewById(R.id.icon);
        ImageView warning = (ImageView) findViewById(R.id.ic_warn);
        TextView text = (TextView) findViewById(R.id.label);
        int count = ApManager.getInstance(context).getNotableAppCount();
        // Example: count 3 with the feature enabled shows the plural string formatted with 3,
        // count 1 shows the singular string, and count 0 hides the row.
        if (count > 0 && isFeatureEnabled()) {
            setVisibility(View.VISIBLE);
            setEnabled(true);
            setClickable(true);
            icon.setEnabled(true);
            warning.setVisibility(View.VISIBLE);
            if (count == 1) {
                text.setText(R.string.assistant_notable_apps_1);
            } else {
                text.setText(context.getString(R.string.assistant_notable_apps_n, count));
            }
        } else {
            setVisibility(View.GONE);
        }
        // Runs after either branch, so the row and the host layout account for an icon that has
        // just turned GONE.
        updateRowVisibility();
        requestRelayout();
    }

    @Override
    protected String getFeatureURI() {
        return "aa";
    }
}
