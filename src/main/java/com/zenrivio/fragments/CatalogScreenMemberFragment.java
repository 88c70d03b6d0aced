/*
 * Shows a catalog screen for an existing member: the header embeds the app name, the body is
 * rendered from an HTML string, and launches from the upsell notification are reported to
 * analytics. Texts are bound in onCreateView right after their views are found; continue then
 * opens the dashboard and finishes the host activity.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.ixsarix.utils.StringFormatter;
import com.quavevex.suite.R;

public class CatalogScreenMemberFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Uses CatalogScreenFragment's simple name, so this screen's logs share that fragment's tag.
     */
    private final static String TAG = CatalogScreenFragment.class.getSimpleName();
    private TextView catalogInfoHeader;
    private TextView bodyText;
    private Button continueButton;




    /**
     * SINGLE_TOP without CLEAR_TOP reuses a dashboard on top but keeps any activities above it;
     * callers finish the host afterwards.
     */
    private void openDashboard() {
        Intent showDbIntent = IntentFactory.createIntent(getActivity(), "mcafee.vzwmms.intent.action.dashboard")
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(showDbIntent);
    }

    /**
     * Reports only when the launching intent carries the upsell-notification flag, which defaults
     * to false.
     */
    private void reportUpsellNotification() {
        Intent intent = getActivity().getIntent();
        boolean isUpsellRequest = false;
        if (intent != null) {
            isUpsellRequest = intent.getBooleanExtra("isUpsellToPaidNotification", false);
        }
        if (isUpsellRequest) {
            Logger.d(TAG, "reporting upsell system notification to GA");
            AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.UPSELL_SYSTEM_NOTIFICATION_SELECTED,
                    getString(R.string.upsell_system_notification_trigger_type), null, getString(R.string.str_catalog_screen));

        }
    }

    /**
     * Runs on each view creation, so an upsell launch is reported again whenever the view is
     * rebuilt.
     */
    private void bindText() {
        reportUpsellNotification();

        String appName = getString(com.anchorfree.R.string.app_name);
        // The app name is the only value formatted into the header; the body string is parsed as
        // HTML.
        String infoTextStr = StringFormatter.format(getString(R.string.catalog_screen_info), new String[]{appName});
        String bodyTextStr = getString(R.string.catalog_member_text);
        catalogInfoHeader.setText(infoTextStr);
        bodyText.setText(Html.fromHtml(bodyTextStr));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.catalog_screen_member, container, false);
        catalogInfoHeader = (TextView) v.findViewById(R.id.catalog_info_text_header);
        bodyText = (TextView) v.findViewById(R.id.body_text);
        // Must follow the findViewById calls because it writes to both text views.
        bindText();
        continueButton = (Button)v.findViewById(R.id.catalog_continuee);
        // This button has its own listener, so the fragment's onClick does not handle it; both
        // paths do the same thing.
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openDashboard();

                getActivity().finishFromChild(getActivity());
            }
        });;

        return v;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close and continue share one path: open the dashboard, then finish the host.
            case com.zenrivio.csp.mms.R.id.close:
            case R.id.catalog_continuee:
                openDashboard();
                getActivity().finishFromChild(getActivity());
                break;
            default:
                break;
        }
    }

}
