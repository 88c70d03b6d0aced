/*
 * Checks the Wi-Fi access point the device is connected to for SSL stripping or splitting by
 * fetching a configured URL and inspecting the response. scan() reports that scanning has started,
 * then hands a ScanTask2 to BackgroundWorker; that task either runs doScan and reports its risk,
 * or reports a null result for an object that is not connected. doScan first looks for a cached
 * verdict in LocalHistoryDB keyed by BSSID. If none is found, it sends the request, following
 * redirects and retrying once, and classifies the outcome as strip, split or clean. Definite
 * verdicts are cached for the configured TTL. A null result means clean, undecided or not
 * connected.
 */
package com.zenrivio.sdk.wifi.impl.scanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.security.BuiltInKey;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.content.WifiNetwork;
import com.zenrivio.sdk.wifi.impl.Utils.LocalHistoryDB;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.network.okhttp.impl.WiFiOkHttpConnectionsImpl;
import com.zenrivio.sdk.wifi.impl.result.WifRiskImplSSLSplit;
import com.zenrivio.sdk.wifi.impl.result.WifRiskImplSSLStrip;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImpl;
import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class SSLStripScanner implements Scanner {

    private static final String NAME = "SSLStripScanner";
    private static final String TAG = "SSLStripScanner";
    private static final String PREFIX_AUTH = "<WifiAuth>";
    private static final String SUFFIX_AUTH = "</WifiAuth>";
    /**
     * Upper bound on requests per attempt when sendRequestExt(String, int) follows Location
     * redirects.
     */
    private static final int MAX_COUNT = 5;
    /**
     * May be null, so every notification checks it first; it is read from the background worker
     * thread as well as the caller's.
     */
    private Scanner.ScanCB mCallback;
    private final Context mContext;

    public SSLStripScanner(@NonNull Context context) {
        // The application context is stored instead of the passed one, so queued background tasks
        // keep no shorter-lived context alive.
        mContext = context.getApplicationContext();
    }

    private String getServerURl(Context context) {

        WifiConfigUtil wifiConfigUtil = WifiConfigUtil.getInstance(context);
        String serverURL = wifiConfigUtil.getWifiSSLAuthURL();

        return serverURL;
    }

    private String getVerifyToken(Context context) {

        WifiConfigUtil wifiConfigUtil = WifiConfigUtil.getInstance(context);
        String token = wifiConfigUtil.getWifiSSLAuthToken();

        return token;
    }

    @Override
    public String getScannerName() {
        return NAME;
    }

    @Override
    public void setScanCB(Scanner.ScanCB scanCB) {
        this.mCallback = scanCB;
    }

    @Override
    public void scan(ScanObject scanObject) {

        // Fires on the caller's thread, before any background work is queued.
        if (mCallback != null) {
            mCallback.scanning(this, scanObject);
        }

        // This check only picks the task type; doScan repeats the connection check on the worker
        // thread.
        boolean isConnectedAPOrNetwork = false;
        if (scanObject instanceof AccessPoint) {
            isConnectedAPOrNetwork = isConnectedAP((AccessPoint) scanObject);
        } else if (scanObject instanceof WifiNetwork) {
            isConnectedAPOrNetwork = isConnectedNetwork((WifiNetwork) scanObject);
        }

        if (isConnectedAPOrNetwork) {
            BackgroundWorker.submit(new ScanTask2(this, scanObject, ScanTask2.TYPE_SCAN));
        } else {
            BackgroundWorker.submit(new ScanTask2(this, scanObject, ScanTask2.TYPE_NO_CONNECTION));
        }
    }

    /**
     * Static bridge through which ScanTask2 reaches the private scan-and-report path.
     */
    public static void scanAndNotify(SSLStripScanner sscanner, ScanObject scanObject) {
        sscanner.doScanAndNotify(scanObject);
    }

    public static void notifyNotConnected(SSLStripScanner sscanner, ScanObject scanObject) {
        sscanner.notifyNotConnectedCallback(scanObject);
    }

    private void doScanAndNotify(ScanObject scanObject) {
        WifiRisk wifiRisk = doScan(scanObject);
        if (mCallback != null) {
            mCallback.finished(this, scanObject, wifiRisk);
        }
    }

    /**
     * Reports a finished scan with no risk for objects that are not the connected network.
     */
    private void notifyNotConnectedCallback(ScanObject scanObject) {
        if (mCallback != null) {
            mCallback.finished(this, scanObject, null);
        }
    }

    @Override
    public void cancel() {
        // Do nothing
    }

    @Override
    public void setScannerArguments(Scanner.WiFiScannerArguments wiFiScannerArguments) {
        // Do nothing for this feature
    }

    @VisibleForTesting
    public boolean isConnectedNetwork(WifiNetwork wifiNetwork) {
        return WifiUtils.isConnectedNetwork(mContext, wifiNetwork);
    }

    @VisibleForTesting
    public boolean isConnectedAP(AccessPoint accessPoint) {
        return WifiUtils.isConnectedAP(mContext, accessPoint);
    }

    @VisibleForTesting
    public WiFiOkHttpConnectionsImpl.HttpResponseResult getNetworkResponse(String requestURL) throws IOException {
        return WifiUtils.getNetworkResponse(mContext, requestURL);
    }

    @VisibleForTesting
    public LocalHistoryDB.APHistory getHistory(String accessPointMam, long ttl) {
        return LocalHistoryDB.getInstance(mContext).getCache(accessPointMam, ttl);
    }

    @VisibleForTesting
    public WifiRisk doScan(ScanObject scanObject) {

        String ssidStr = null;
        String macStr = null;
        AccessPoint accessPoint = null;
        boolean isConnectedAPOrNetwork = false;

        if (scanObject instanceof AccessPoint) {
            accessPoint = (AccessPoint) scanObject;
            isConnectedAPOrNetwork = isConnectedAP(accessPoint);
            ssidStr = accessPoint.getSSID();
            macStr = accessPoint.getBSSID();
        } else if (scanObject instanceof WifiNetwork) {
            WifiNetwork network = (WifiNetwork) scanObject;
            // For a WifiNetwork, the current access point is looked up and used only if its SSID
            // matches the network's SSID.
            if (isConnectedNetwork(network)) {
                accessPoint = WifiUtils.getCurrentAccessPoint(mContext);
                if (accessPoint.getSSID().equals(network.getSSID())) {
                    isConnectedAPOrNetwork = true;
                    ssidStr = accessPoint.getSSID();
                    macStr = accessPoint.getBSSID();
                }
            }
        }

        if (!isConnectedAPOrNetwork)
            return null;

        McLog.INSTANCE.d(TAG, "AccessPoint bssid:" + accessPoint.getBSSID() + ", ssid:" + accessPoint.getSSID());
        WifiConfigUtil wifiConfigUtil = WifiConfigUtil.getInstance(mContext);
        // The TTL is configured in hours and stored in milliseconds; for example, 24 h gives 24 *
        // 3600 * 1000 = 86,400,000 ms.
        long ttl = wifiConfigUtil.getSSLStripDetectionTTL() * 3600 * 1000L;

        LocalHistoryDB.APHistory history = null;
        // The cache is consulted only for valid access points; otherwise every scan goes to the
        // network.
        if (WifiUtils.isValidAccessPoint(accessPoint)) {
            history = getHistory(macStr, ttl);
            McLog.INSTANCE.i(TAG, "valid wifi information (cache used): " + history);
        } else {
            McLog.INSTANCE.i(TAG, "invalid wifi information (cache not used)");
        }

        // cached types: 0 = clean, 1 = SSL strip, 2 = SSL split
        if (history != null) {
            // A cache hit returns at once, with the stored time as the risk-found time. Any other
            // stored type value falls through to a fresh request.
            if (history.type == 1) {
                McLog.INSTANCE.d(TAG, "SSL strip found in cache!");
                return new WifRiskImplSSLStrip(mContext, history.time);
            } else if (history.type == 0) {
                McLog.INSTANCE.d(TAG, "SSL clean found in cache!");
                return null;
            } else if (history.type == 2) {
                McLog.INSTANCE.d(TAG, "SSL split found in cache!");
                return new WifRiskImplSSLSplit(mContext, history.time);
            }
        }

        WifiRiskImpl risk = null;
        String serverURl = getServerURl(mContext);
        String token = getVerifyToken(mContext);
        McLog.INSTANCE.d(TAG, "serverURL : " + serverURl);
        McLog.INSTANCE.d(TAG, "token : " + token);

        WiFiOkHttpConnectionsImpl.HttpResponseResult httpResult = null;
        try {
            // A failed request does not end the scan; httpResult stays null, and only a
            // certificate failure below can still yield a risk.
            httpResult = sendRequestExt(serverURl);
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "");
            String errorMessage = "";
            Throwable cause = e.getCause();
            // The message is taken two levels below the thrown exception. Non-alphanumerics are
            // stripped, so "Certificate out-of-date" becomes "Certificateoutofdate" and matches
            // the "outofdate" test.
            if (cause != null && cause.getCause() != null && cause.getCause().getMessage() != null) {
                errorMessage = cause.getCause().getMessage();
            }
            String errString = errorMessage.replaceAll("[^a-zA-Z0-9]", "");
            // Split is reported only when the direct cause is a CertificateException whose message
            // is not about the date. A date-related failure leaves risk null and caches nothing.
            if (cause instanceof CertificateException) {
                if (!errString.contains("outofdate")) {
                    McLog.INSTANCE.d(TAG, e, "certificate exception due to ssl split");
                    risk = new WifRiskImplSSLSplit(mContext, System.currentTimeMillis());
                } else {
                    McLog.INSTANCE.d(TAG, e, "certificate exception due to date change");
                }
            }
        }

        //If change after connected ap during whole scanning, stop all the scanning and return.
        //Scanner should only care about current connected ap.
        if (!isConnectedAP(accessPoint)) {
            // The check is repeated after the network round trip; if the device has moved to
            // another access point, the result is dropped and nothing is cached.
            McLog.INSTANCE.d(TAG, "Connected AP changed!");
            return null;
        }

        List<Certificate> certificateList = null;
        String checkString = null;
        if (httpResult != null) {
            checkString = httpResult.content;
            certificateList = httpResult.certificates;
        }
        boolean isCleanResult = false;
        // Suspicion needs a non-empty body containing the configured token. Without it, any split
        // found in the exception path above is kept unchanged.
        boolean isMayStrip = (!TextUtils.isEmpty(checkString))
                && (checkString != null && checkString.contains(token));

        if (isMayStrip) {
            try {
                // An HTTPS response carrying the token has its certificate checked against signed
                // fingerprints. A token-bearing response received without HTTPS is classed as SSL
                // strip.
                if (httpResult != null && httpResult.isHttps) {
                    risk = processHttpsConnection(httpResult, certificateList);
                    isCleanResult = (risk == null);
                } else {
                    McLog.INSTANCE.d(TAG, "ssl strip!");
                    risk = new WifRiskImplSSLStrip(mContext, System.currentTimeMillis());
                }
            } catch (Exception e) {
                // An exception here leaves risk null and isCleanResult false, so nothing is cached
                // and the next scan tries again.
                McLog.INSTANCE.d(TAG, e, "");
            }
        }

        // Strip is cached as type 1 and split as type 2, using the risk's found time. Clean (type
        // 0) is cached only after an HTTPS check that found no split. When no verdict is reached,
        // nothing is written.
        if (WifiUtils.isValidAccessPoint(accessPoint) && risk != null) {
            LocalHistoryDB.APHistory historyObject = new LocalHistoryDB.APHistory();
            historyObject.time = risk.getRiskFoundTime();
            if (risk.getRiskType() == WifiRisk.RiskType.SSLStrip) {
                historyObject.type = 1;
            }
            if (risk.getRiskType() == WifiRisk.RiskType.SSLSplit) {
                historyObject.type = 2;
            }
            historyObject.SSID = ssidStr;
            historyObject.BSSID = macStr;
            historyObject.ttl = ttl;
            LocalHistoryDB.getInstance(mContext).addCache(historyObject);
        }

        if (WifiUtils.isValidAccessPoint(accessPoint) && isCleanResult) {
            LocalHistoryDB.APHistory historyObject = new LocalHistoryDB.APHistory();
            historyObject.time = System.currentTimeMillis();
            historyObject.type = 0;
            historyObject.SSID = ssidStr;
            historyObject.BSSID = macStr;
            historyObject.ttl = ttl;
            McLog.INSTANCE.d(TAG, "doScan risks type : " + historyObject.type);
            LocalHistoryDB.getInstance(mContext).addCache(historyObject);
        }

        return risk;
    }

    @VisibleForTesting
    public String getFingerPrint(X509Certificate cert, String hashAlgorithm)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        return WifiUtils.getFingerPrint(cert, hashAlgorithm);
    }

    @VisibleForTesting
    public WifiRiskImpl processHttpsConnection(WiFiOkHttpConnectionsImpl.HttpResponseResult httpResult, List<Certificate> certificateList)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, CertificateEncodingException, ReflectiveOperationException {

        // Takes the first certificate, computes its lowercase SHA-256 fingerprint, and tests
        // whether any <WifiAuth> entry in the body is a SHA256withRSA signature of that string
        // under the built-in public key. If none verifies, a split risk is returned. A null list
        // or a non-X509 first certificate returns null, which the caller caches as clean.
        WifiRiskImpl risk = null;
        boolean verifyResult = false;
        boolean isSplit = false;

        if (certificateList != null) {
            Certificate certificate = certificateList.get(0);
            if (certificate instanceof X509Certificate) {
                X509Certificate x509Certificate = (X509Certificate) certificate;
                String fingerPrintValue = getFingerPrint(x509Certificate, "SHA-256").toLowerCase();

                ArrayList<String> authList = getAuthentications(httpResult);
                for (String auth : authList) {
                    Signature signature = Signature.getInstance("SHA256withRSA");
                    signature.initVerify((PublicKey) BuiltInKey.getPublicKey(false));
                    // The signed data is the bytes of the lowercase fingerprint string, so the
                    // signer must have signed the same text form.
                    signature.update(fingerPrintValue.getBytes());

                    try {
                        // A bad Base64 entry or a verification exception leaves verifyResult
                        // false, and the loop moves on to the next entry.
                        verifyResult = signature.verify(Base64.decode(auth.getBytes(), Base64.NO_WRAP));
                    } catch (Exception ignore) {
                    }

                    McLog.INSTANCE.d(TAG, "verify result : " + verifyResult);

                    if (verifyResult) {
                        break;
                    }
                }
                McLog.INSTANCE.d(TAG, "fingerPrint: " + fingerPrintValue);
                // With no <WifiAuth> entries the loop never runs, verifyResult stays false, and
                // the result is split.
                isSplit = !verifyResult;
            }
        }

        if (isSplit) {
            McLog.INSTANCE.d(TAG, "ssl split!");
            risk = new WifRiskImplSSLSplit(mContext, System.currentTimeMillis());
        }
        return risk;

    }

    @VisibleForTesting
    public ArrayList<String> getAuthentications(WiFiOkHttpConnectionsImpl.HttpResponseResult httpResult) {

        // Collects the text between each <WifiAuth> and </WifiAuth> pair, in order, with CR and LF
        // removed. For example, "a<WifiAuth>X\nY</WifiAuth>b<WifiAuth>Z</WifiAuth>" gives ["XY",
        // "Z"]. The body must be non-null; doScan calls this only after finding the token in it.
        ArrayList<String> authList = new ArrayList<>();
        String pageData = httpResult.content;

        while (true) {
            String auth;
            int startIndex = pageData.indexOf(PREFIX_AUTH);
            int endIndex = pageData.indexOf(SUFFIX_AUTH);
            if (startIndex >= 0 && endIndex >= 0) {
                auth = pageData.substring((startIndex + PREFIX_AUTH.length()), endIndex);
                auth = auth.replace("\n", "");
                auth = auth.replace("\r", "");
                authList.add(auth);
                // Searching resumes after the closing tag, so the next pair is found.
                pageData = pageData.substring(endIndex + SUFFIX_AUTH.length());
                McLog.INSTANCE.d(TAG, "auth is " + auth);
            }
            // The loop ends as soon as either tag is absent from the remaining text.
            if (!(startIndex >= 0 && endIndex >= 0)) {
                break;
            }
        }
        return authList;
    }

    @VisibleForTesting
    public WiFiOkHttpConnectionsImpl.HttpResponseResult verifyCertificateExt(String serverURL) throws IOException {

        // A single request; the response carries the certificates used later for fingerprint
        // checks.
        return getNetworkResponse(serverURL);
    }

    @VisibleForTesting
    public WiFiOkHttpConnectionsImpl.HttpResponseResult sendRequestExt(String serverURL) throws IOException {

        WiFiOkHttpConnectionsImpl.HttpResponseResult httpResult = null;
        int count = 0;
        boolean running = true;
        // up to two attempts, each following up to MAX_COUNT redirects
        while (running) {
            count++;
            try {
                httpResult = sendRequestExt(serverURL, MAX_COUNT);
            } catch (Exception e) {
                if (count >= 2) {
                    throw e;
                }
            }
            McLog.INSTANCE.d(TAG, "actionCount is " + count);
            McLog.INSTANCE.d(TAG, "httpResult  is " + httpResult);

            if (count >= 2 || httpResult != null) {
                running = false;
            }
        }
        return httpResult;

    }

    @VisibleForTesting
    public WiFiOkHttpConnectionsImpl.HttpResponseResult sendRequestExt(String serverURL, int actionCount) throws IOException {

        WiFiOkHttpConnectionsImpl.HttpResponseResult httpResult = null;
        if (actionCount > 1) {
            String currentURL = serverURL;
            int index = 0;
            while ((currentURL != null) && (index < actionCount)) {
                httpResult = sendRequestExt(currentURL, 1);
                index++;
                if (httpResult != null) {
                    currentURL = httpResult.location;
                } else {
                    currentURL = null;
                }
            }
        } else if (actionCount == 1) {
            httpResult = verifyCertificateExt(serverURL);
        }

        return httpResult;
    }
}
