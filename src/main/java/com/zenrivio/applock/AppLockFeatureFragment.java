/*
 * Drives the app lock entry tile. Its summary line and accessibility-status prompt follow the
 * registration flag, the license state and whether the feature is enabled. A tap goes to phone
 * activation, to an accessibility setup guide or to the default feature action. The tile is
 * redrawn on view creation and on each license change, always through refreshView, which posts
 * updateSummary to the UI thread. statusView is bound in onViewCreated, so updateStatusView can
 * only work once the view exists.
 */
package com.zenrivio.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.resources.R;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class AppLockFeatureFragment extends FeatureFragment {

    private static final String TAG = "AppLockFeatureFragment";
    /**
     * Application context captured in onInitialize; used for the top-app monitor lookup and for
     * the guide's strings.
     */
    private Context appContext = null;
    private TextView statusView = null;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.applock_entry_fragment;
        appContext = context.getApplicationContext();
    }

    @Override
    protected void refreshState(boolean multiPaneLayout) {
        super.refreshState(multiPaneLayout);
        // Beyond the superclass refresh, the tile is redrawn here only while the user is
        // unregistered.
        if (!PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            refreshView();
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread. It does nothing when the
     * fragment is detached or the view is gone by the time the task runs.
     */
    protected void refreshView() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = getView();
                    if (view != null) {
                        updateSummary();
                    }
                }
            });
        }
    }

    /**
     * Picks one of three looks: an activation reminder for unregistered users, a blank or disabled
     * summary for license state 2 with the feature off, and otherwise the normal summary.
     */
    private void updateSummary() {
        Activity activity = getActivity();
        View view = getView();
        if (activity == null || view == null) {
            return;
        }

        TextView summaryTv = (TextView) view.findViewById(R.id.summary);
        if (!PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            // The reminder colour's alpha byte is masked off and printed as six hex digits, e.g.
            // 0xFFFF8800 becomes FF8800 in the font tag, ahead of a non-breaking space and the
            // activate-now text.
            CharSequence text = Html.fromHtml(String.format("<font color=\"#%06X\">&nbsp;%s</font>", (activity.getResources().getColor(R.color.text_reminder) & 0xffffff),
                    activity.getString(R.string.activate_now)));
            setSummary(text);
            CommonPhoneUtils.setCompoundDrawables(summaryTv, R.drawable.ic_reminder_square, 0, 0, 0);
            summaryTv.setVisibility(View.VISIBLE);
            updateStatusView(false);
        } else {
            summaryTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // With license state 2 and the feature disabled, the status prompt is hidden. The
            // summary is empty in free mode or when the subscription expiry is 0, and the disabled
            // subtext otherwise.
            if (2 == new LicenseStatus(getActivity()).getLicenseState() && !isEnabled()) {
                LicenseStatus licenseMgr = new LicenseStatus(getActivity());
                ConfigManager configMgr = ConfigManager.getInstance(getActivity());
                if (configMgr.isFreeMode()
                        || (licenseMgr.getLicenseState() == 2 && configMgr.getSubscriptionExpiry() == 0)) {
                    setSummary((CharSequence) null);
                } else {
                    setSummary(disabledSubtext);
                }
                updateStatusView(false);
            } else {
                // Every other registered case shows the normal summary and lets updateStatusView
                // decide about the prompt.
                setSummary(summaryText);
                updateStatusView(true);
            }
        }
    }

    /**
     * When the top-app monitor is supported, the prompt is always hidden whatever show says.
     * Otherwise the icon is set and show alone decides visibility.
     */
    private void updateStatusView(boolean show) {
        if (TopAppMonitor.getInstance(appContext).isSupported()) {
            Tracer.debug(TAG, "supported, hide and return.");
            statusView.setVisibility(View.GONE);
        } else {
            CommonPhoneUtils.setCompoundDrawables(statusView, R.drawable.ic_as_status, 0, 0, 0);
            if (show) {
                Tracer.debug(TAG, "show status.");
                statusView.setVisibility(View.VISIBLE);
            } else {
                Tracer.debug(TAG, "hide status.");
                statusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean performAction() {
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            if (TopAppMonitor.getInstance(getActivity()).isSupported()) {
                return super.performAction();
            } else {
                startAccessibilityGuide();
                return true;
            }
        } else {
            Bundle b = new Bundle();
            b.putInt("trigger_id", 3);
            b.putString("action_after_activation", "mcafee.intent.action.main.privacy");
            actionExtras = b;
            return startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
        }
    }

    /**
     * Builds the guide intent with this feature's icon, title and description, and with step text
     * that has the product's short name substituted into its format. The privacy main intent is
     * passed as the base activity.
     */
    private void startAccessibilityGuide() {
        Tracer.debug(TAG, "startAccessibilityActivity");
        Intent intent = IntentFactory.createIntent(appContext,
                "mcafee.intent.action.accessibility_guide");
        intent.putExtra("icon", R.drawable.accessibility_icon_applock);
        intent.putExtra("title",
                appContext.getString(R.string.applock_as_guide_title));
        intent.putExtra("desc",
                appContext.getString(R.string.applock_as_guide_description));
        final String productName = appContext.getString(R.string.app_short_name);
        intent.putExtra(
                "steps",
                StringFormatter.format(
                        appContext
                                .getString(R.string.steps_enable_accessibility),
                        new String[] { productName }));
        intent.putExtra("product-name", productName);
        intent.putExtra("initiate-feature", "App Lock");
        intent.putExtra("base-activity", new Intent("mcafee.intent.action.main.privacy"));
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before refreshView so that updateStatusView finds the prompt view.
        statusView = (TextView) view.findViewById(R.id.applock_as_prompt);
        refreshView();
    }

    @Override
    public void onLicenseChanged() {
        // License changes redraw the tile through the same UI-thread path.
        super.onLicenseChanged();
        refreshView();
    }

}
