package com.zenrivio.android.vpn;

import android.content.Context;

import com.zenrivio.android.vpn.result.callback.ConnectedCallBack;
import com.zenrivio.android.vpn.result.callback.CountryListCallback;
import com.zenrivio.android.vpn.result.callback.CurrentUserCallback;
import com.zenrivio.android.vpn.result.callback.GetPlanStatusCallback;
import com.zenrivio.android.vpn.result.callback.LoginCallback;
import com.zenrivio.android.vpn.result.callback.LogoutCallback;
import com.zenrivio.android.vpn.result.callback.PurchaseCallback;
import com.zenrivio.android.vpn.result.callback.RequestVPNPermissionCallback;
import com.zenrivio.android.vpn.result.callback.StartVPNCallback;
import com.zenrivio.android.vpn.result.callback.StopVPNCallback;
import com.zenrivio.android.vpn.result.callback.VPNStateCallback;
import com.zenrivio.android.vpn.result.data.ReasonInfo;
import com.zenrivio.android.vpn.result.data.TrafficStats;
import com.zenrivio.android.vpn.result.data.VPNState;
import com.zenrivio.android.vpn.result.listener.TrafficListener;
import com.zenrivio.android.vpn.result.listener.VpnStateListener;
import com.zenrivio.security.ServiceFacade;

import java.util.List;
import java.util.Vector;

/**
 * Facade over the VPN SDK; callers look it up by NAME, and most calls report back through
 * callbacks rather than return values.
 */
public interface VPNService extends ServiceFacade {

     /**
      * Lookup key for this service; changing it breaks every caller that resolves the service by
      * name.
      */
     String NAME = "mfe.vpn";

    /**
     * This method initialize the SDK with a set of paramenters.
     *
     * @param context Context
     * @param isDebug If the current build is debug enable the log (boolean)
     */
    void init(Context context, boolean isDebug);

    /**
     * This method initialize the SDK with a set of paramenters.
     *
     * @param context   Context
     * @param apps      Apps Vector
     * @param isDebug   If the current build is debug enable the log (boolean)
     */
    void initWithByPassAllow(Context context, Vector<String> apps, boolean isDebug);
    /**
     * This method used to authenticates the already subscribed user
     *
     * @param bundleID        Android application package's Name
     * @param emailID         Authenticate the exist of user from this mail ID
     * @param loginCallback   contains success and failure methods
     */
    void login(String bundleID, String hash, String emailID, LoginCallback loginCallback);

    /**
     * This method used to logout the login user
     *
     * @param logoutCallback contains success and failure methods
     */
    void logout(LogoutCallback logoutCallback);

    /**
     * Synchronous check, unlike requestVPNPermission, which asks the user and reports through a
     * callback.
     */
    boolean hasVPNPermissions();

    /**
     * This method used to start VPN with selected country
     *
     * @param location            location
     * @param reason              Reason why you need to start VPN
     * @param startVPNCallback    contains success and failure methods
     */
    void startVPN(String location,
                  ReasonInfo reason, StartVPNCallback startVPNCallback);

    /**
     * This method used to start VPN with Allow Apps
     *
     * @param listOfApps          Exclude List Of Apps
     * @param reason              Reason why you need to start VPN
     * @param startVPNCallback    contains success and failure methods
     */

    void startVPNExceptApps(List<String> listOfApps,
                            ReasonInfo reason, StartVPNCallback startVPNCallback);
    /**
     * This method used to start VPN with selected country and exclude given list of apps from connection
     *
     * @param location            location
     * @param listOfApps          Exclude List Of Apps
     * @param reason              Reason why you need to start VPN
     * @param startVPNCallback    contains success and failure methods
     */

    void startVPNExceptApps(String location, List<String> listOfApps,
                            ReasonInfo reason, StartVPNCallback startVPNCallback);
    /**
     * This method used to start VPN with fastest location
     *
     * @param reason              Reason why you need to start VPN
     * @param startVPNCallback    contains success and failure methods
     */
    void startVPN(ReasonInfo reason, StartVPNCallback startVPNCallback);
    /**
     * stop VPN
     * @param reason             Reason why you need to stop VPN
     * @param stopVPNCallback    contains success and failure methods
     */
    void stopVPN(ReasonInfo reason, StopVPNCallback stopVPNCallback);

    /**
     * This method used to get the current loggedIn user
     *
     * @param currentUserCallback  contains success and failure methods
     */
    void currentUser(CurrentUserCallback currentUserCallback);

    /**
     *
     * @param purchaseCallback contains complete and error methods
     */
    void purchase(String productId,
                  PurchaseCallback purchaseCallback);

    /**
     *
     * @param planId         Plan Id
     * @param couponCode     Coupon Code
     * @param purchaseCallback contains complete and error methods
     */
    void purchase(String productId, int planId, String couponCode,
                  PurchaseCallback purchaseCallback);

    /**
     *
     * @param productId       Product Id (used for inapp)
     * @param planId          Plan Id (used for non googel and CouponCode based plans)
     * @param purchaseCallback contains complete and error methods
     */
    void purchase(String productId, int planId,
                  PurchaseCallback purchaseCallback);

    /**
     * This method used to get the hydra VPN state
     *
     * @param vpnStateCallback    contains success and failure methods
     */
    void getHydraVpnState(VPNStateCallback vpnStateCallback);

    /**
     * This method used to get the current VPN State
     */
    VPNState getVpnState();

    /**
     * This method used to get the Country List
     *
     * @param countryListCallback contains success and failure methods
     */
    void getCountries(final CountryListCallback countryListCallback);

    /**
     * This method used to get remaining traffic
     *
     * @param statusCallback contains success and failure methods
     */
    void getPlanStatus(final GetPlanStatusCallback statusCallback);

    /**
     * Request for VPN connectivity permission
     */
    void requestVPNPermission(final RequestVPNPermissionCallback requestVPNPermissionCallback);

    /**
     * Add and remove calls should be paired so listeners are not kept after their owner is gone.
     */
    void addTrafficListener(TrafficListener trafficListener);

    void removeTrafficListener(TrafficListener trafficListener);

    void addVpnListener(VpnStateListener vpnListener);

    void removeVpnListener(VpnStateListener vpnListener);
    /**
     *
     * @return startVpnTimestamp
     */
    long getStartVpnTimestamp();
    /**
     *
     * @return TrafficStats
     */
    TrafficStats getTrafficStats();

    /**
     * This method used to check the VPN is connected
     */
    void isConnected(ConnectedCallBack connectedCallBack);


    boolean isLoggedIn();
}
