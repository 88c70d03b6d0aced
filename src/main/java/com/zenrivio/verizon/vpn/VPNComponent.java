/*
 * Logs the user into the partner VPN service and starts the connectivity services whenever the
 * ESAFE_WIFI config is enabled, rerunning that check on license changes and on network
 * availability. initialize registers this object as a license listener and a network observer,
 * then runs the check once. The check does its work on a background thread, and services start
 * either after a successful login or straight away when no login is attempted. The application
 * context is kept in a static field set by the constructor, so the constructor must run before any
 * other method. reset stops the two services the check starts.
 */
package com.zenrivio.verizon.vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.vpn.exception.LoginException;
import com.zenrivio.android.vpn.result.callback.LoginCallback;
import com.zenrivio.android.vpn.result.data.User;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.partner.LoginRequest;
import com.zenrivio.partner.PartnerManager;
import com.zenrivio.verizon.vpn.account.AccountIdProvider;
import com.zenrivio.verizon.vpn.services.ConnectivityListenerService;
import com.zenrivio.verizon.vpn.services.jobScheduler.ConnectivitySchedulerService;
import com.zenrivio.verizon.vpn.utils.NetworkUtils;
import com.zenrivio.wsstorage.MSSComponentConfig;

public class VPNComponent implements Component, NetworkManager.NetworkObserver, LicenseListener {

    /**
     * Static, so every instance shares the context set by the most recent constructor; the
     * application context is used rather than the one passed in.
     */
    private static Context appContext;

    public VPNComponent(Context context, AttributeSet attrs) {
        if (Logger.isLoggable("VPNComponent", 3)) {
            Logger.d("VPNComponent", "VPNComponent constructor");
        }
        appContext = context.getApplicationContext();
    }

    @Override
    public void onNetworkAvailable() {
        if (Logger.isLoggable("VPNComponent", 3)) {
            Logger.d("VPNComponent", "VPNComponent network available or changed");
        }
        // Any network becoming available or changing reruns the whole check, so a login that has
        // not yet succeeded is attempted again.
        onLicenseChanged();
    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public String getName() {
        return "vpn_component";
    }

    @Override
    public void initialize() {
        new LicenseStatus(appContext).addListener(this);
        // Constraint.Any means the observer is called for any kind of network, not a particular
        // type.
        new NetworkChecker(appContext).registerNetworkObserver(NetworkManager.Constraint.Any, this);
        // Runs the check at once instead of waiting for the first license or network event.
        onLicenseChanged();
    }

    @Override
    public void onLicenseChanged() {
        try {
            // When the feature is disabled nothing happens at all; services already running are
            // not stopped here.
            if (MSSComponentConfig.ESAFE_WIFI.isEnabled(appContext)) {
                // The try/catch below only covers the config check and the scheduling of this
                // task; exceptions thrown inside run are not caught by it.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final PartnerManager partnerManager = PartnerManager.getInstance(appContext);
                        String accountId = new AccountIdProvider(appContext).getAccountId();
                        String deviceId = NetworkUtils.getNetworkId(appContext);
                        String country = appContext.getResources().getConfiguration().locale.getCountry();
                        // Both branches only log; partner manager initialization is not triggered
                        // or awaited here.
                        if (!partnerManager.isInitialized()) {
                            if(Logger.isLoggable("VPNComponent", 3)) {
                                Logger.d("VPNComponent", "Initializing VPN");
                            }
                        } else {
                            if(Logger.isLoggable("VPNComponent", 3)) {
                                Logger.d("VPNComponent", "VPN is Initialized");
                            }
                        }

                        // The else branch covers both an existing session and a null account id,
                        // so in either case the services start without any login.
                        if (accountId != null && !partnerManager.isLoggedIn()) {
                            LoginRequest request = new LoginRequest(accountId, deviceId, country);
                            Logger.d("VPNComponent", request.toString());
                            // Login is asynchronous: services start only in success, and failure
                            // is just logged, leaving the retry to the next license or network
                            // event.
                            partnerManager.login(request, new LoginCallback() {
                                @Override
                                public void failure(LoginException e) {
                                    if(Logger.isLoggable("VPNComponent", 6)) {
                                        Logger.e("VPNComponent", "Exception ", e);
                                    }
                                }

                                @Override
                                public void success(User user) {
                                    Logger.d("VPNComponent", user.toString());
                                    // From Android O, startForegroundService lets the listener
                                    // service be started while the app is in the background; the
                                    // scheduler service uses a plain startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            appContext.startForegroundService(new Intent(appContext,
                                                    ConnectivityListenerService.class));
                                            appContext.startService(new Intent(appContext,
                                                    ConnectivitySchedulerService.class));
                                    } else {
                                            appContext.startService(new Intent(appContext,
                                                    ConnectivityListenerService.class));
                                    }
                                }
                            });

                            // Logged after login returns, so it may appear after the callback's
                            // own output.
                            if (Logger.isLoggable("VPNComponent", 3)) {
                                Logger.d("VPNComponent", "Starting login");
                            }
                        } else {
                            if(Logger.isLoggable("VPNComponent", 3)) {
                                Logger.d("VPNComponent", "User is already logged in start service");
                            }
                            // Starts the same two services as the login success path, in the
                            // opposite order.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    appContext.startService(new Intent(appContext,
                                            ConnectivitySchedulerService.class));
                                    appContext.startForegroundService(new Intent(appContext,
                                            ConnectivityListenerService.class));
                            } else {
                                appContext.startService(new Intent(appContext,
                                        ConnectivityListenerService.class));
                            }

                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only the config check or task scheduling can reach this handler.
            if(Logger.isLoggable("VPNComponent", 6)) {
                Logger.e("VPNComponent", "Exception", e);
            }
        }
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void reset() {
        // Stops both services on every SDK level; it does not log out or unregister this object's
        // license and network listeners.
        appContext.stopService(new Intent(appContext, ConnectivitySchedulerService.class));
        appContext.stopService(new Intent(appContext, ConnectivityListenerService.class));
    }
}
