/*
 * Drives one dashboard tile for the IDTP enrollment feature, sending each tap to a screen, a saved
 * login URL or an enrollment request. performAction reads the enrollment status code saved in
 * StorageSettings and either launches the IDTP activity, reopens the saved redirect URL, or shows
 * the WebCommHelper tile dialog. Through the WebCommCallbacks methods, the helper gets the request
 * from performWebRequest and reports back to onWebCommSuccess or onWebCommError. Those two save or
 * reset the status and URL that the next tap reads. Result messages use this fragment as their
 * click listener, so closing any of them dismisses the helper and opens the dashboard.
 * webTileHelper is created in onCreate and must exist before a tap reaches showTileDialog.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.anchorfree.R;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.fragment.toolkit.TileStatusProvider;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.partner.web.models.TransactionResult;
import com.zenrivio.partner.web.ui.WebCommCallbacks;
import com.zenrivio.partner.web.ui.WebCommHelper;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentResponse;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentStatus;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentRequest;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentClient;
import com.zenrivio.widget.ImageView;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.WSProgressDialog;
import com.ixsarix.utils.QuaveVexIntents;

public class VZWIDTPTileFragment extends TileFeatureFragment implements DialogInterface.OnClickListener, WebCommCallbacks
{
    private static final String logTag = VZWIDTPTileFragment.class.getSimpleName();
    /**
     * Built lazily by showProgressDialog and set back to null by dismissProgressDialog, so at most
     * one dialog exists at a time and a new one is built after each dismissal.
     */
    private WSProgressDialog progressDialog;
    /**
     * Created in onCreate because it needs the host activity; showTileDialog uses it without a
     * null check, so taps depend on onCreate having run.
     */
    private WebCommHelper webTileHelper;
    
    /**
     * Saves every non-null response before acting on it, so the next tap in performAction follows
     * the same code without a new request. A null response instead clears the saved state and
     * shows the generic error.
     */
    private void handleEnrollmentResponse(IdtpEnrollmentResponse response)
    {
        if (response == null)
        {
            if (Logger.isLoggable(logTag, 3))
                Logger.log(logTag, "Idtp response is NULL");
            // Clearing the saved status sends the next tap to performAction's default branch,
            // which opens the tile dialog again.
            resetEnrollmentStatus();
            showGenericError();
            return;
        }
        
        int status = response.getStatus().getStatusCode();
        switch (status)
        {
            // Example: code 1 is saved, then the IDTP activity opens; a later tap hits case 1 in
            // performAction and opens it directly.
            case 1:
                saveEnrollmentResponse(response);
                launchIdtpActivity();
                break;
                
            case 2:
                // The save must come first, because openLoginUrl reads the redirect URL back from
                // storage rather than from the response.
                saveEnrollmentResponse(response);
                openLoginUrl();
                break;
                
            case 3:
                saveEnrollmentResponse(response);
                showMessage(getString(R.string.app_name), getString(com.quavevex.suite.R.string.idtp_no_license_text));
                break;
                
            case 4:
                saveEnrollmentResponse(response);
                showMessage(getString(R.string.app_name), getString(com.quavevex.suite.R.string.idtp_no_subscription_text));
                break;
                
                
            // Unrecognised codes are still saved; performAction has no case for them, so the next
            // tap shows the tile dialog again.
            default:
                saveEnrollmentResponse(response);
                showGenericError();
                break;
        }
    }
    
    private void reportFeatureSelected()
    {
        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.IDTP_FEATURE_SELECTED,
                                    null, null, getString(com.quavevex.suite.R.string.application_dashboard_report));
        
    }

    private void showTileDialog()
    {
        // The isShowing check keeps a second tap from opening the dialog again while it is already
        // up.
        if (!webTileHelper.isShowing())
            webTileHelper.show();
    }

    /**
     * Puts storage back to the NO_STATUS code with an empty redirect URL, which openLoginUrl
     * treats as nothing to open.
     */
    private void resetEnrollmentStatus()
    {
        StorageSettings.getInstance(getActivity().getApplicationContext()).setEnrollmentStatus(IdtpEnrollmentStatus.IdtpStatus.NO_STATUS.getStatusCode());
        StorageSettings.getInstance(getActivity().getApplicationContext()).setRedirectUrl("");
    }
    
    private void showGenericError()
    {
        showMessage(getString(R.string.app_name), getString(com.quavevex.suite.R.string.something_went_wrong));
    }
    
    private void openLoginUrl()
    {
        String loginUrl = StorageSettings.getInstance(getActivity().getApplicationContext()).getRedirectUrl();
        // With an empty saved URL nothing opens and no message is shown.
        if (!TextUtils.isEmpty(loginUrl))
            openUrl(loginUrl);
    }
    
    private void launchIdtpActivity()
    {
        Intent showIntent = QuaveVexIntents.IDTP_ACTIVITY.createIntent(getActivity());
        // SINGLE_TOP reuses the IDTP activity instead of stacking a copy when it is already on
        // top.
        showIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(showIntent);
    }
    
    private void launchDashboard()
    {
        // CLEAR_TOP drops any activities above an existing dashboard instance rather than adding
        // another one.
        startActivity(IntentFactory.create(getActivity().getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard").setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
    
    private void saveEnrollmentResponse(IdtpEnrollmentResponse response)
    {
        StorageSettings storage = StorageSettings.getInstance(getActivity().getApplicationContext());        
        storage.setRedirectUrl(response.getRedirectUrl()); 
        storage.setEnrollmentStatus(response.getStatus().getStatusCode());
    }
    
    private void showMessage(String title, String message)
    {
        // When the helper is missing, the message is dropped without any other feedback.
        if(webTileHelper != null && this != null)
        {
            webTileHelper.showResult(title, message, this);
        }
    }
    
    private void openUrl(String url)
    {
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK starts whatever app handles the URI in its own task instead of on top of this
        // one.
        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(openUrlIntent);
    }
    
    

    @Override
    public FeatureCategory getCategory()
    {
        return null;
    }
    
    /**
     * Every branch, including taps that do nothing here, ends by returning super.performAction().
     */
    @Override
    public boolean performAction()
    {
        if (isFeatureReady())
        {
            reportFeatureSelected();
            // Example: a stored 2 records the continue-login event and reopens the saved URL; it
            // sends no new request.
            switch (StorageSettings.getInstance(getActivity().getApplicationContext()).getEnrollmentStatus())
            {
                case 1:
                    launchIdtpActivity();
                    break;
                    
                case 2:
                    AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.IDTP_CONTINUE_LOGIN,
                                                null, null, getString(com.quavevex.suite.R.string.idtp_enrollment));
                    openLoginUrl();
                    break;
                    
                default:
                    showTileDialog();
                    break;
            }
        }
        else if (DeviceUtils2.isEligibleDevice(getActivity()) && !DeviceUtils2.isLicenseExhausted(getActivity()))
        {
            // Additional license available, so launch the post-registration screen
            Intent showIntent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(getActivity());
            showIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Both the extra key and its value come from string resources, so the receiving screen
            // must read the same key.
            showIntent.putExtra(getString(com.quavevex.suite.R.string.last_trigger_action), getString(com.quavevex.suite.R.string.idtp_upgrade));
            startActivity(showIntent);
            sendReport();
        }
        
        return super.performAction();
    }
    
    @Override
    public TransactionResult performWebRequest(Object param)
    {
        // The request carries an empty first argument and the MDN that StyleUtils reads.
        IdtpEnrollmentRequest request = new IdtpEnrollmentRequest("", StyleUtils.getMdnNumber(getActivity().getApplicationContext()));
        try {
            // A null return from the IOException path reaches onWebCommSuccess or onWebCommError;
            // both end in the generic error message.
            return IdtpEnrollmentClient.enroll(getActivity().getApplicationContext(), request);
        } catch (java.io.IOException e) {
            // The service could not be reached: no result, which is handled as an error.
            return null;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        webTileHelper = new WebCommHelper(getActivity(), this);
    }
    
    @Override
    protected void updateTile(View tileView, TileStatusProvider.TileStatus stat)
    {
        super.updateTile(tileView, stat);

        // Example: disabled and license exhausted gives next shown, update hidden, new
        // description. Disabled, eligible and not exhausted gives update shown, next hidden.
        // Enabled gives next shown and ignores exhaustion.
        boolean isLicenseExhaust = DeviceUtils2.isLicenseExhausted(getActivity()) && !stat.enabled;
        boolean isUpdate = !stat.enabled && DeviceUtils2.isEligibleDevice(getActivity()) && !isLicenseExhaust;
        boolean isNext = (stat.enabled || isLicenseExhaust);
        
        tileView.setEnabled(stat.enabled);
        setTileEnabled(stat.enabled);
        // Enabled tiles tint the icon black and disabled ones use the disabled text colour.
        int color = stat.enabled ? getActivity().getResources().getColor(com.zenrivio.csp.mms.R.color.black) : 
                getActivity().getResources().getColor(com.quavevex.suite.R.color.text_disable_color);

        ImageView icon = (ImageView)tileView.findViewById(com.zenrivio.csp.mms.R.id.tile_icon);
        // SRC_ATOP recolours only the icon's drawn pixels and keeps its transparency.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        tileView.findViewById(com.zenrivio.csp.mms.R.id.next).setVisibility(isNext ? View.VISIBLE : View.GONE);
        tileView.findViewById(com.quavevex.suite.R.id.update_ts).setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        
        // Otherwise the description is left as super.updateTile set it.
        if(isLicenseExhaust)
        {
            TextView decsTxt = (TextView)tileView.findViewById(com.quavevex.suite.R.id.tile_desc);
            decsTxt.setText(com.quavevex.suite.R.string.idtp_license_exhaust_msg);
            decsTxt.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public CharSequence getTitle(Context ctx)
    {
        return getString(com.quavevex.suite.R.string.idtp);
    }
    
    @Override
    public String getDescription(Context ctx)
    {
        return null;
    }

    @Override
    public int getIconResId(Context ctx)
    {
        return com.quavevex.suite.R.drawable.ic_vs_idtp;
    }

    @Override
    public int getTipIconResId(Context ctx)
    {
        return 0;
    }

    @Override
    public String ensureInitialized(Context ctx)
    {
        return getString(com.zenrivio.csp.mms.R.string.feature_idtp);
    }

    @Override
    public boolean isPremium()
    {
        return false;
    }

    @Override
    public void onWebCommSuccess(Object webtask, TransactionResult result)
    {
        // The cast assumes the result is an IdtpEnrollmentResponse; a null result passes through
        // to the null branch of handleEnrollmentResponse.
        IdtpEnrollmentResponse response = (IdtpEnrollmentResponse)result;
        handleEnrollmentResponse(response);
    }

    @Override
    public void dismissProgressDialog()
    {
        // The null check makes repeated dismiss calls harmless.
        if (null != progressDialog)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onWebCommError(Object webtask, TransactionResult result)
    {
        // Resetting first means any error makes the next tap show the tile dialog again.
        resetEnrollmentStatus();
        IdtpEnrollmentResponse response = (IdtpEnrollmentResponse)result;
        
        String title = getString(R.string.app_name);
        String msg = null;
        // result is tested first, so the short circuit keeps getResponseDescription from being
        // called on null. An empty description also gets the generic message.
        if (result == null || TextUtils.isEmpty(response.getResponseDescription()) )
        {
            if (Logger.isLoggable(logTag, 3))
                Logger.log(logTag, "Response NULL. Show generic error message");
            showGenericError();
            return;
        }

        msg = response.getResponseDescription();

        if (Logger.isLoggable(logTag, 3))
            Logger.log(logTag, "Response msg: " + msg);
        
        showMessage(title, msg);
    }

    @Override
    public void showProgressDialog()
    {
        // Later calls while a dialog exists do nothing.
        if(progressDialog == null)
        {
            Context context = getActivity();
            
            progressDialog = WSProgressDialog.create(context,
                                context.getString(R.string.app_name),
                                context.getString(com.zenrivio.csp.mms.R.string.help_wait));
            
            // Set the progress icon
            progressDialog.setIndeterminateDrawable(getContext().getResources().getDrawable(com.quavevex.suite.R.drawable.progress_icon));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
            // Reached from every result message shown through showMessage, whichever button is
            // pressed.
            if(webTileHelper != null)
                webTileHelper.dismiss();
            launchDashboard();
    }
}
