/*
 * Loads an encrypted JSON configuration from an app asset and answers lookups on it. The
 * constructor reads the whole asset through loadConfiguration, decrypts it with AES256Decryption,
 * parses it and wraps it in a JsonConfiguration. The getters then read from that object, so they
 * depend on construction having succeeded.
 */
package com.zenrivio.bp.messaging.internal.configuration;

import android.content.Context;
import android.text.TextUtils;

import com.elmetor.analytics.crypto.AES256Decryption;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.zenrivio.bp.messaging.exception.InitliazeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FileConfigurationProvider {

    private IConfiguration configuration;

    private Context context;

    public FileConfigurationProvider(Context c, String fileName) throws NullPointerException, IOException, InitliazeException {
        // Only the application context is kept; it is used to open the asset.
        this.context = c.getApplicationContext();
        this.loadConfiguration(fileName);
    }

    void loadConfiguration(String fileName) throws NullPointerException, IOException, InitliazeException {

        BufferedReader streamReader = null;
        try {

            streamReader = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open(fileName), Charset.defaultCharset()));
            StringBuilder responseStrBuilder = new StringBuilder();

            String inputStr;
            // readLine drops line terminators, so the lines are joined with no separator: an asset
            // holding "abc" and "def" on two lines yields "abcdef".
            while( ( inputStr = streamReader.readLine() ) != null ) {
                responseStrBuilder.append(inputStr);
            }
            String encryptedData = responseStrBuilder.toString();
            // An empty asset, or one made only of blank lines, is reported as a
            // NullPointerException and never reaches the decryptor.
            if( TextUtils.isEmpty(encryptedData) ) {
                throw new NullPointerException("The JSON supplied cannot be parsed or does not contain any values.");
            }

            try {
                AES256Decryption aes256Decryption = new AES256Decryption();
                String decryptedData = aes256Decryption.decrypt(encryptedData);
                JSONObject json = new JSONObject(decryptedData);
                configuration = new JsonConfiguration(json);
            } catch( JSONException e ) {
                throw new NullPointerException("The JSON supplied cannot be parsed or does not contain any values.");
            } catch( InitializationException e ) {
                throw new InitliazeException(e.getMessage(), "Exception occurred during decrypting initialization file.");
            }
        } catch( IOException ex ) {
            throw ex;

        } catch( InitliazeException e ) {
            throw e;

        } catch( Exception e ) {
            throw e;
        } finally {
            // The reader is closed on every path, including the rethrows above; a failure in close
            // is itself thrown as an IOException.
            if( streamReader != null ) {
                streamReader.close();
            }
        }
    }

    public boolean isLogEnabled(){
        String defaultValue = Boolean.FALSE.toString();

        String enableLog = configuration.getValue("enable_log", defaultValue);
        // Only a value equal to "true", ignoring case, turns logging on; a missing key or any
        // other text gives false. A JSON boolean true also works, since getValue renders it as
        // "true".
        boolean logEnabled = Boolean.parseBoolean(enableLog);
        return logEnabled;
    }


    public String getAppId() {

        // Null when "appid" is absent or is not a scalar value.
        String appId = configuration.getValue("appid", null);

        return appId;
    }

    public HashMap<String, String> getServiceProviderKeys() {

        HashMap<String, String> svcKeys = new HashMap<String, String>();

        IConfiguration svcKeysConfigurations = configuration.getConfiguration("provider_keys");

        // Without a "provider_keys" object the map comes back empty; otherwise all four keys are
        // present, defaulting to "", "true", "true" and "60", and trimmed, so " 30 " becomes "30".
        if( svcKeysConfigurations != null ) {
            svcKeys.put("provider_appid", svcKeysConfigurations.getValue("provider_appid", "").trim());
            svcKeys.put("sync_foreground_enabled", svcKeysConfigurations.getValue("sync_foreground_enabled", "true").trim());
            svcKeys.put("sync_background_enabled", svcKeysConfigurations.getValue("sync_background_enabled", "true").trim());
            svcKeys.put("sync_periodic_sec", svcKeysConfigurations.getValue("sync_periodic_sec", "60").trim());
        }
        return svcKeys;
    }


}
