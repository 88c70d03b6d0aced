/*
 * Decrypts a Base64-encoded license stream into a key-value map through CipherAttributes, logs the
 * pair count, and closes a non-null stream whatever the outcome.
 */
package dorbedex.sdk;

import android.util.Base64InputStream;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.security.CipherAttributes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class LicenseParser {
    private static String TAG = "j";

    /**
     * Returns the extracted map, or the initial empty HashMap when extraction throws; if extract
     * itself returns null, null is returned.
     */
    public static Map parseLicense(InputStream licenseStream) {
        Map keyValue = new HashMap();
        try {
            keyValue = new CipherAttributes(
                    CipherAttributes.KeyCipherAlgorithm.PKCS1Padding,
                    CipherAttributes.DataCipherAlgorithm.PKCS5Padding)
                    .extract(new Base64InputStream(licenseStream, 0), null, false);
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "TB, KEY Value pair count from Licence file : " + (keyValue == null ? 0 : keyValue.size()));
            }
        } catch (Exception e) {
            if (Tracer.isLoggable(TAG, 5)) {
                Tracer.w(TAG, "TB, Exception while reading licence file. Exception: " + keyValue, e);
            }
        } finally {
            if (licenseStream != null) {
                try {
                    licenseStream.close();
                } catch (IOException e2) {
                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.d(TAG, "TB, Exception while closing licence stream file. Exception: " + e2.getMessage());
                    }
                }
            }
        }

        return keyValue;
    }
}
