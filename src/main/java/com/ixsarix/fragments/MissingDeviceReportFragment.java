/*
 * Shows whether GPS is on or off as a report entry and keeps that state current. onViewCreated
 * hides the entry on devices without GPS; otherwise it gets the LocationManager and preferences
 * that the later callbacks depend on. onStart registers a preference listener, a GPS status
 * listener and a content observer on the allowed-location-providers setting, and onStop removes
 * them. Every trigger leads to updateSummary, which reads the provider state again on the UI
 * thread.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.database.ContentObserver;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.SecurityReportEntryFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

public class MissingDeviceReportFragment extends SecurityReportEntryFragment
        implements OnSharedPreferenceChangeListener, GpsStatus.Listener {
    /**
     * Null until onViewCreated runs on a GPS-capable device, which is why onStart and onStop check
     * it before using it.
     */
    private SharedPreferences settingsPrefs;

    /**
     * Also null when GPS is unsupported. In that case isGpsEnabled reports false and no GPS status
     * listener is added.
     */
    private LocationManager locationManager;

    /**
     * Uses the background executor's handler, so its change callback reaches updateSummary off the
     * UI thread.
     */
    private final ContentObserver locationSettingsObserver = new ContentObserver(
            BackgroundExecutor.getHandler()) {
        @Override
        public void onChange(boolean selfChange) {
            MissingDeviceReportFragment.this.updateSummary();
        }
    };

    /**
     * Callers include background handlers and listeners, so the view work is wrapped in
     * runOnUiThread. The activity is checked again inside because the fragment may detach before
     * the runnable runs. On the UI thread the runnable runs at once, before postSummaryUpdate;
     * from other threads it is queued, so postSummaryUpdate may run first.
     */
    private void updateSummary() {
        final Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Context context = getActivity();
                if (null == context) {
                    return;
                }
                if (updateSelectedState()) {
                    int stateid = R.string.state_on;
                    if (!isGpsEnabled()) {
                        stateid = R.string.state_off;
                    }
                    setBoldTitle(Html.fromHtml(context.getString(R.string.ws_dp_report_gps_prefix)));
                    Logger.debug("MissingDeviceReportFragment", "stateid "
                            + context.getString(stateid));
                    summaryText = context.getString(stateid);
                    setSummary(context.getString(stateid));
                }
            }
        });
        postSummaryUpdate();
    }

    /**
     * Returns false instead of failing when GPS is unsupported or the LocationManager was never
     * obtained.
     */
    private boolean isGpsEnabled() {
        if (!CommonPhoneUtils.isGpsSupported(getActivity())) {
            return false;
        }
        if (null == locationManager) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (null != settingsPrefs) {
            settingsPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        if (null != locationManager) {
            locationManager.removeGpsStatusListener(this);
        }

        // getActivity() is not null-checked here, unlike in the other callbacks.
        getActivity().getContentResolver().unregisterContentObserver(
                locationSettingsObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != locationManager) {
            try {
                // The listener is added on resume as well as in onStart. A SecurityException, as
                // thrown without location permission, is only logged, and the entry still shows
                // its state.
                locationManager.addGpsStatusListener(this);
            } catch (SecurityException e) {
                Logger.warn("MissingDeviceReportFragment", "", e);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!CommonPhoneUtils.isGpsSupported(getActivity())) {
            this.setVisibility2(View.GONE);
        } else {
            locationManager = (LocationManager) getActivity()
                    .getSystemService(Context.LOCATION_SERVICE);
            // Preferences are opened only on this path, so on devices without GPS no preference
            // listener is ever registered.
            settingsPrefs = getActivity().getSharedPreferences("QuaveVexAppConfig",
                    Context.MODE_PRIVATE);

            // The next arrow, if the layout contains one, is hidden for this entry.
            ImageView imageView = (ImageView) view.findViewById(R.id.next);
            if (null != imageView) {
                imageView.setVisibility(View.GONE);
            }
            updateSummary();
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        updateBackground(R.drawable.bg_entry, 2);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != settingsPrefs) {
            settingsPrefs.registerOnSharedPreferenceChangeListener(this);
        }
        if (null != locationManager) {
            try {
                locationManager.addGpsStatusListener(this);
            } catch (SecurityException e) {
                Logger.warn("MissingDeviceReportFragment", "", e);
            }
        }

        final Activity activity = getActivity();
        final ContentResolver resolver = activity.getContentResolver();
        // Watching the allowed location providers setting catches GPS being switched in system
        // settings, which is separate from GPS status events.
        resolver.registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false,
                locationSettingsObserver);
        updateSummary();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences,
            String key) {
        // Only changes to TrackLocationLastTime refresh the entry; other keys in the same
        // preference file are ignored.
        if ("TrackLocationLastTime".equals(key)) {
            if (Logger.isLoggable("MissingDeviceReportFragment", 3)) {
                Logger.debug("MissingDeviceReportFragment",
                        "onSharedPreferenceChanged  key: " + key);
            }
            updateSummary();
        }
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // Start, stop and first-fix events refresh the state. Satellite status updates and any
        // other event fall through with no action.
        switch (event) {
        case GpsStatus.GPS_EVENT_STARTED:
        case GpsStatus.GPS_EVENT_STOPPED:
        case GpsStatus.GPS_EVENT_FIRST_FIX:
            Logger.debug("MissingDeviceReportFragment", "onGpsStatusChanged ");
            updateSummary();
            break;
        }
    }

    @Override
    public void onLicenseChanged() {
        // Unregistered users skip the inherited license handling and only get
        // setFragmentAttached(true).
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            super.onLicenseChanged();
        } else {
            setFragmentAttached(true);
        }
    }
}
