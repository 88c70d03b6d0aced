/*
 * On the init topic, migrates data left by an older install when the session flag upgrade_needed
 * is set, then sends a sessionManagement/load event, which SessionHandler handles to fill the
 * session from bundle properties. Migration copies legacy binary session files into the session
 * store and deletes them. It also rewrites the tokens in the ch_prefs preferences in encrypted
 * form, drops the stored login password, clears the flag so the work runs once, and requests a
 * forced full sync. If a legacy file ends early, reconstructSession rebuilds the device fields
 * from bundle properties instead.
 */
package com.torsavio.android.handler;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.AppKeyTypes;

import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class InitHandler extends AbstractHandler {

    private static final String PARAM_LOGIN_PASSWORD = "loginPassword";
    private static final String LOG_TAG = "InitHandler";

    /**
     * True only when the app.state setting reads as the integer 1; reconstructSession uses it to
     * decide on phProvisionState.
     */
    public boolean isCloudAppProvisioned(){
        return 1 == settingsDatabaseWrapper
           .getSettingAsInt("app.state");
    }

    public InitHandler() {
        super("sp/action/init/complete");
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference eventHandler) {

        if ("sp/action/init".equals(event.getTopic())) {
            boolean needUpgrade = getSession().getBoolean("upgrade_needed", false);
            // Session files are migrated before the ch_prefs tokens are encrypted. The flag is
            // removed afterwards, so a later init skips both steps; running updateChPrefsOnUpgrade
            // again would encrypt the stored ciphertext a second time.
            if(needUpgrade) {
                updatePrefsOnUpgrade();
                updateChPrefsOnUpgrade();

                getSession().delete("upgrade_needed");
                getSession().save("FORCE_FULL_SYNC_NEEDED", true);
                if (isApplicationInDebugMode()) {
                    getSession().save("smEncodingXML", true);
                }
            }

            // Sent on every init topic, after any migration has written its values.
            Event refreshSession = new Event("sp/action/sessionManagement/load", null, null, event.getProgressListener(),
                    event.getNabRetrofitApi());
            bundleContext.sendEvent(refreshSession);
        }
    }

    /**
     * Reads in_debug_mode from the private GeneralPref preferences, false when unset.
     */
    private boolean isApplicationInDebugMode() {
        SharedPreferences prefs = androidContext.getSharedPreferences("GeneralPref",
                Context.MODE_PRIVATE);
        boolean deBugModeEnabled = prefs.getBoolean("in_debug_mode", false);
        return deBugModeEnabled;
    }

    /**
     * Three legacy files are read in order: the general session file, Session_<phoneNumber>, and,
     * when the number starts with 1, the same name without that 1, e.g. 15551234567 gives
     * Session_5551234567. Each file is deleted only after it was read without an exception. The
     * first exception ends the method and leaves later files in place; an EOFException leads to
     * reconstructSession, and any other exception is only logged.
     */
    public void updatePrefsOnUpgrade() {
        try {
            SharedPreferences chPref = androidContext.getSharedPreferences(
                    "ch_prefs",
                    Context.MODE_PRIVATE);
            String phoneNum = chPref.getString("phoneNumber", null);
            File accountSession = androidContext.getFileStreamPath("Session_" + phoneNum);
            File generalSession = androidContext.getFileStreamPath(SessionHandler.SESSION_STORE_NAME);

            if (generalSession.exists()) {
                readFromSessionFile();
                generalSession.delete();
            }

            if (accountSession.exists()) {

                readFromAccountSession(phoneNum);
                accountSession.delete();
            }

            if(phoneNum != null && phoneNum.startsWith("1")) {
                phoneNum = phoneNum.substring(1);
                File phoneNumFileSession = androidContext.getFileStreamPath("Session_" + phoneNum);
                if(phoneNumFileSession.exists()) {

                    readFromAccountSession(phoneNum);
                    phoneNumFileSession.delete();
                }
            }

        } catch (Exception e) {
            if ((e instanceof EOFException)) {
                reconstructSession();
            } else {
                log.e(LOG_TAG, "Exception at updatePrefsOnUpgrade: ", e);
            }
        }
    }

    /**
     * The file holds an int record count followed by that many records, each a UTF key passed to
     * putValue; fewer records than the count raises EOFException. readFromAccountSession reads the
     * same format from Session_<phoneNum>.
     */
    private void readFromSessionFile() throws IOException {

        final FileInputStream fis = androidContext.openFileInput(SessionHandler.SESSION_STORE_NAME);
        final DataInputStream dis = new DataInputStream(fis);

        int sessionDataMapSize = dis.readInt();

        for (int i = 0; i < sessionDataMapSize; i++) {

            putValue(dis, dis.readUTF());
        }

        dis.close();
        fis.close();
    }

    private void readFromAccountSession(String phoneNum) throws IOException {

        final FileInputStream fis = androidContext.openFileInput("Session_" + phoneNum);
        final DataInputStream dis = new DataInputStream(fis);

        int sessionDataMapSize = dis.readInt();

        for (int i = 0; i < sessionDataMapSize; i++) {

            putValue(dis, dis.readUTF());
        }

        dis.close();
        fis.close();
    }

    /**
     * Reads an int type code, then a value of that type, and saves it under key. Code 0 is a UTF
     * string, 1 an int length followed by that many raw bytes decoded with the platform default
     * charset, 2 a boolean, 3 an int and 4 a long. Any other code throws IOException, which aborts
     * the rest of the file and is logged rather than triggering reconstructSession.
     */
    public void putValue(DataInputStream dis, String key) throws IOException {

        int valueType = dis.readInt();

        switch (valueType) {
            case 0:
                // Keys nabToken, dvToken and refreshToken, in any letter case, are stored
                // encrypted; every other string is stored as read.
                if(key.equalsIgnoreCase("nabToken")
                        || key.equalsIgnoreCase("dvToken")
                        || key.equalsIgnoreCase("refreshToken")) {
                    getSession().save(key, encryption.encrypt(dis.readUTF()));
                    break;
                } else {
                    getSession().save(key, dis.readUTF());
                    break;
                }
            case 1:
                int byteLen = dis.readInt();
                byte[] buffer = new byte[byteLen];
                dis.read(buffer);
                getSession().save(key, new String(buffer));
                break;
            case 2:
                getSession().save(key, dis.readBoolean());
                break;
            case 3:
                getSession().save(key, dis.readInt());
                break;
            case 4:
                getSession().save(key, dis.readLong());
                break;
            default:
                throw new IOException("Read of non-supported type: "
                        + valueType);
        }
    }

    /**
     * Replaces nab_token, sl_token and refresh_token in ch_prefs with their encrypted form and
     * removes loginPassword in one editor; apply() writes the change asynchronously.
     */
    public void updateChPrefsOnUpgrade() {
        SharedPreferences chPrefStore = androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);

        String nabToken = chPrefStore.getString("nab_token", null);
        String smToken = chPrefStore.getString("sl_token", null);
        String refreshToken = chPrefStore.getString("refresh_token", null);

        SharedPreferences.Editor editor = chPrefStore.edit();
        editor.putString("nab_token", encryption.encrypt(nabToken));
        editor.putString("sl_token", encryption.encrypt(smToken));
        editor.putString("refresh_token", encryption.encrypt(refreshToken));
        editor.remove(PARAM_LOGIN_PASSWORD);
        editor.apply();
    }

    /**
     * Fallback after a truncated legacy file: writes platform, device model, device name, software
     * version, the smSupportedDataClasses value 1 and platform version into the session from
     * bundle properties.
     */
    private void reconstructSession() {
        String platform = getProperty("platform");
        getSession().save("platform", platform);
        String model = getProperty("syncplatform_device_model");
        String deviceModel = buildDeviceModel(model, platform);
        getSession().save("syncplatform_device_model", deviceModel);
        getSession().save("device_name", buildDeviceName());
        getSession().save("syncplatform_device_software_version", buildClientVersion());
        getSession().save("smSupportedDataClasses", 1);
        String baseModel = buildDeviceBaseModel();
        // The base model is saved only when its property is blank, and then takes the built device
        // model; with a nonblank property nothing is written under that key here.
        if (baseModel == null || baseModel.trim().isEmpty()) {
            baseModel = buildDeviceModel(model, platform);
            getSession().save("syncplatform_device_base_model", baseModel);
        }

        buildDeviceEndPointId();
        String platformVersion = getProperty("platfrom_version");
        getSession().save("platfrom_version", platformVersion);

        // phProvisionState is set to true only when app.state is 1; otherwise the key is left
        // untouched.
        if(isCloudAppProvisioned()){
            getSession().save("phProvisionState", true);
        }
    }

    private String getProperty(String key) {
        return bundleContext.getProperty(key);
    }

    /**
     * Passes the software type first and the version second to AppKeyTypes.join, with a space as
     * the separator.
     */
    private String buildClientVersion() {
        String clientVersion = null;
        final String version = getProperty("device_software_version");
        final String swType = getProperty("device_software_type");
        clientVersion = AppKeyTypes.join(' ', swType, version);
        return clientVersion;
    }

    /**
     * A blank model becomes "torsavio.<platform>.[tablet.]<manufacturer> <model>", for example
     * "torsavio.android.tablet.Acme X1".
     */
    private String buildDeviceModel(String deviceModel, String platform) {
        // A nonblank model is returned as passed.
        if (deviceModel == null || deviceModel.trim().isEmpty()) {
            StringBuilder builder = new StringBuilder(42);
            builder.append(SessionHandler.DEVICE_MODEL_PREFIX);
            builder.append(platform);
            builder.append('.');
            if (getSession().getBoolean("device_tablet_type", false)) {
                builder.append(SessionHandler.DEVICE_TABLET_PLATFORM_PREFIX);
            }
            builder.append(getProperty("device_manufacturer"));
            builder.append(' ');
            builder.append(getProperty("device_model"));
            deviceModel = builder.toString();
        }
        return deviceModel;
    }

    private String buildDeviceBaseModel() {
        String baseModel = null;
        baseModel = getProperty("syncplatform_device_base_model");
        return baseModel;
    }

    /**
     * Tablet names get the tablet. prefix before the model: manufacturer Acme and model X1 give
     * Acme tablet.X1, while a phone gives Acme X1. SessionHandler's device_name never carries the
     * prefix.
     */
    private String buildDeviceName() {
        StringBuilder builder = new StringBuilder(42);
        builder.append(getProperty("device_manufacturer"));
        builder.append(' ');

        if (getSession().getBoolean("device_tablet_type", false)) {
            builder.append(SessionHandler.DEVICE_TABLET_PLATFORM_PREFIX);
        }
        builder.append(getProperty("device_model"));
        return builder.toString();
    }
}
