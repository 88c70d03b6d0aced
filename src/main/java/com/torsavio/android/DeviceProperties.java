package com.torsavio.android;

import com.minonia.android.preferences.session.SessionManager;

/**
 * Snapshot of device and account values read once from a SessionManager at construction; later
 * changes to the session are not reflected here.
 */
public class DeviceProperties {

    /**
     * true if the device is a tablet.
     */
    private boolean isTablet;

    /**
     * Last used MDN.
     */
    private String mdn;

    /**
     * MDN of the current subscriber.
     */
    private String devicePhoneNumber;

    /**
     * Name of the personally identifiable asset of the subscriber, e.g. "My Phone".
     */
    private String deviceName;

    /**
     * Unique identifier of the current device.
     */
    private String deviceId;

    /**
     * Application identifier.
     */
    private String appIdentifier;

    /**
     * Platform of the current device, e.g. BlackBerry.
     */
    private String platform;

    /**
     * Base model of the current device.
     */
    private String deviceBaseModel;

    /**
     * Model of the current device, e.g. BlackBerry 7290, Motorola i920.
     */
    private String deviceModel;

    /**
     * Version of the platform on the current device, e.g. 5.0.2, 2.0.
     */
    private String platformVersion;

    /**
     * Version of the Sync Client on the current device.
     */
    private String clientVersion;

    /**
     * Defaults to an empty string, not null, when the session manager has no "authType" entry;
     * stays null when no session manager was given.
     */
    private String authType;
    
    /**
     * Stored only when a session manager is given; getNabToken replaces a null or empty value on
     * first read.
     */
    private String nabToken;

    private String gedAccountName;

    /**
     * Constructs these properties from a given session manager.
     *
     * @param sessionManager
     *                 manager with values to read, if <code>null</code> last used 'mdn' will be stored only
     * @param mdn
     *                 last used mdn
     * @param nabToken
     *                 NAB token, stored only if the manager is not <code>null</code>
     */
    public DeviceProperties(final SessionManager sessionManager,final String mdn,final String nabToken) {
        populateProperties(sessionManager, mdn,nabToken);
    }

    private void populateProperties(final SessionManager sessionManager,final String mdn,final String nabToken) {
        // With no session manager every field but mdn keeps its default: null strings and isTablet
        // false.
        if (sessionManager != null) {
            this.platform = sessionManager.getString(Session.PLATFORM, null);
            this.deviceModel = sessionManager.getString(Session.DEVICE_MODEL, null);
            this.deviceName = sessionManager.getString(Session.DEVICE_NAME, null);
            this.clientVersion = sessionManager.getString(Session.CLIENT_VERSION, null);
            this.deviceBaseModel = sessionManager.getString(Session.DEVICE_BASE_MODEL, null);
            this.deviceId = sessionManager.getString(Session.DEVICE_ID, null);
            // Read under the literal key "X-SNCR-APP-ID" rather than a Session constant, so a
            // rename in Session does not affect it.
            this.appIdentifier = sessionManager.getString("X-SNCR-APP-ID", null);
            this.platformVersion = sessionManager.getString(Session.PLATFORM_VERSION, null);
            // Same key that GlobalPrefs.isTablet reads, so both report the same tablet flag.
            this.isTablet = sessionManager.getBoolean("device_tablet_type", false);
            this.devicePhoneNumber = sessionManager.getString("phoneNumber", null);
            this.nabToken = nabToken;
            this.authType = sessionManager.getString("authType","");
            this.gedAccountName = sessionManager.getString("ged_Account_Name", null);

        }
        // Assigned outside the null check so the last used MDN is kept even without a session
        // manager.
        this.mdn = mdn;
    }


    /**
     * Returns application identifier.
     *
     * @return application identifier
     */
    public String getAppIdentifier() {
        return appIdentifier;
    }

    /**
     * Returns authentication type.
     *
     * @return authentication type.
     */
    public String getAuthType() {
        return authType;
    }

    /**
     * Returns client platform.
     *
     * @return client platform
     */
    public String getClientPlatform() {
        // Fixed value; unlike getPlatform it does not come from the session.
        return "HANDSET";
    }

    /**
     * Returns client version.
     *
     * @return client version
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * Returns base device model.
     *
     * @return base device model
     */
    public String getDeviceBaseModel() {
        return deviceBaseModel;
    }

    /**
     * Returns device ID.
     *
     * @return device ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns device model.
     *
     * @return device model
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Returns device name.
     *
     * @return device name
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns device MDN.
     *
     * @return device MDN
     */
    public String getDevicePhoneNumber() {
        return devicePhoneNumber;
    }

    /**
     * Returns MDN.
     *
     * @return MDN
     */
    public String getMdn() {
        return mdn;
    }

    /**
     * Returns Nab token.
     *
     * @return Nab token
     */
    public String getNabToken() {
        // A null or empty token is replaced with a fixed placeholder and written back to the
        // field, so later calls return the placeholder without rechecking.
        if(nabToken == null || nabToken.isEmpty())
            nabToken = "DummyNabToken";
        return nabToken;
    }

    /**
     * Returns client platform.
     *
     * @return client platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Returns platform version.
     *
     * @return platform version
     */
    public String getPlatformVersion() {
        return platformVersion;
    }

    /**
     * True if device is a tablet.
     * 
     * @return true if device is a tablet.
     */
    public boolean isTablet() {
        return isTablet;
    }

    public String getGedAccountName() {
        return gedAccountName;
    }

}
