/*
 * Builds the address of a block page for browsed URLs rated high or medium risk, and keeps the
 * one-time tokens that such a page carries. getBlockPage checks the ratings, then
 * generateParameter packs the visited URL, back URL, risk or category data, a fresh random token
 * and license values into JSON, encrypts it with AES/CBC and appends it as the Parameters query
 * value. Each token is stored with its creation time in BlockTokenStorage, and the latest visited
 * URL is mapped to its token in memory. verifyUrlToken accepts a cached token younger than five
 * minutes, updateTokenTime ages a URL's token so that it no longer verifies, and checkExpiredToken
 * prunes old entries, all while locking on the storage object.
 */
package com.zenrivio.sdk.wp.core.gti;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.heron.GtiResult;
import com.zenrivio.android.heron.HtiResult;
import com.zenrivio.sdk.wp.core.rule.BrowsedUrlData;
import com.zenrivio.sdk.wp.core.storage.BlockTokenStorage;
import com.zenrivio.sdk.wp.core.storage.SaLicense;
import com.zenrivio.sdk.wp.core.util.CountryUtils;
import com.zenrivio.sdk.wp.core.util.Utils;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class BlockPageImpl {
    private static final String TAG = "BlockPage";

    /**
     * HIDE_OPEN_ANYWAY is also the JSON key for the open-anyway flag, and REPUTATION and COUNTRY
     * match the literal keys written into the v2 payload.
     */
    public static final String REPUTATION = "Reputation";
    public static final String COUNTRY = "Country";
    public static final String HIDE_OPEN_ANYWAY = "HideOpenAnyway";
    private static final String KEY_CATEGORY = "Category";
    private static final String KEY_SCHEME = "Scheme";
    private static final String KEY_URL = "Url";
    private static final String KEY_TOKEN = "Token";
    private static final String KEY_SDK_VERSION = "SDKVersion";
    private static final String KEY_AFFID = "Affid";
    private static final String KEY_PROCDUCT_VERSION = "ProductVersion";
    private static final String KEY_BACKURL = "BackUrl";

    /**
     * Token alphabet of 62 characters; eight draws give 62^8 possible tokens.
     */
    private static final String CHARS = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String BLOCK_URL_TAIL = "?Parameters=%s";

    /**
     * Token lifetime: 5 * 60 * 1000 = 300000 ms.
     */
    private static final long EXPIRED_TIME = 5 * 60 * 1000;

    private final Random mRandom;
    private final Context mContext;
    private final HashMap<String, String> mTokenUrlMap = new HashMap<>();
    private final BlockTokenStorage mBlockTokenStorage;

    /**
     * Initialize the block page.
     */
    public BlockPageImpl(final Context context) {
        // The application context is kept so the storage and license lookups do not hold on to the
        // caller's context.
        mContext = context.getApplicationContext();
        mBlockTokenStorage = new BlockTokenStorage(mContext);
        mRandom = new SecureRandom();

        // Prunes tokens left over from earlier instances before any new ones are issued.
        checkExpiredToken();
    }

    /**
     * Removes each stored token whose age is strictly greater than EXPIRED_TIME, so a token aged
     * exactly 300000 ms survives until a later call.
     */
    private void checkExpiredToken() {
        synchronized (mBlockTokenStorage) {
            long now = System.currentTimeMillis();
            Map<String, Long> tokens = mBlockTokenStorage.getAllToken();
            for (Map.Entry<String, Long> stringLongEntry : tokens.entrySet()) {
                if ((now - stringLongEntry.getValue()) > EXPIRED_TIME) {
                    mBlockTokenStorage.removeToken(stringLongEntry.getKey());
                }
            }
        }
    }

    /**
     * Key and IV are the UTF-8 bytes of license strings; AES needs a 16, 24 or 32 byte key and a
     * 16 byte IV, otherwise init throws, the error is logged and an empty string is returned.
     */
    private String encryptString(String string) {
        String key = SaLicense.getBlockPageSecKey(mContext);
        String paramKey = SaLicense.getBlockPageSecParameter(mContext);
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec iv = new IvParameterSpec(paramKey.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(string.getBytes());
            // Base64 without line breaks, then URL-encoded so that '+', '/' and '=' survive as a
            // query value.
            return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, "", e);
        }
        return "";
    }

    private String generateParameter(GtiResult.UrlRisk urlRisk, String visitUrl, String backUrl,
            boolean hideOpenAnyway, int reputation, String[] categories) {
        // Legacy numeric category: 1 for HIGH, 2 for anything else, which from getBlockPage means
        // MEDIUM.
        int category = GtiResult.UrlRisk.HIGH.equals(urlRisk) ? 1 : 2;
        String fullVisitUrl = visitUrl;
        String lowerCaseVisitUrl = visitUrl.toLowerCase();
        if (!lowerCaseVisitUrl.startsWith("http://") && !lowerCaseVisitUrl.startsWith("https://")) {
            fullVisitUrl = "http://" + visitUrl;
        }
        String lowerCaseBackUrl = backUrl.toLowerCase();
        if (!lowerCaseBackUrl.startsWith("http://") && !lowerCaseBackUrl.startsWith("https://")) {
            backUrl = "http://" + backUrl;
        }
        String scheme = Utils.getRedirectUriScheme(mContext);
        String token = generateToken();
        String affid = SaLicense.getAffId(mContext);
        String productVersion = Utils.getProductVersion(mContext);
        String sdkVersion = SaLicense.getGtiSdkVersion(mContext);

        // The token is stored and mapped under one lock, so updateTokenTime never sees a mapping
        // whose token is not yet stored.
        synchronized (mBlockTokenStorage) {
            mBlockTokenStorage.putToken(token, System.currentTimeMillis());
            mTokenUrlMap.clear();
            mTokenUrlMap.put(visitUrl, token);
        }

        String useV2Url = SaLicense.getBlockPageUrlVersion(mContext);
        McLog.INSTANCE.d(TAG, "generateParameter blockPageUrlVersion " + useV2Url);
        JSONObject jsonObject = new JSONObject();
        try {
            // The v2 payload sends the category names joined by commas (for example {"a","b"}
            // gives "a,b"), the reputation and the country; any other version sends the numeric
            // category.
            if (Objects.equals(useV2Url, "v2")) {
                String categoryStr = String.join(",", categories);
                jsonObject.put(KEY_CATEGORY, categoryStr);
                jsonObject.put("Reputation", reputation);
                jsonObject.put("Country", CountryUtils.getCountryCode());
            } else {
                jsonObject.put(KEY_CATEGORY, category);
            }
            jsonObject.put(KEY_SCHEME, scheme);
            jsonObject.put(KEY_URL, fullVisitUrl);
            jsonObject.put(KEY_TOKEN, token);
            jsonObject.put(KEY_BACKURL, backUrl);
            jsonObject.put(KEY_AFFID, affid);
            jsonObject.put(KEY_PROCDUCT_VERSION, productVersion);
            jsonObject.put(KEY_SDK_VERSION, sdkVersion);
            jsonObject.put(HIDE_OPEN_ANYWAY, hideOpenAnyway);
            McLog.INSTANCE.d(TAG, "json object before encryption " + jsonObject);
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "failed to create parameter");
        }

        // Every backslash is removed from the serialized JSON, so escaped characters such as an
        // escaped slash in a URL reach the encryptor unescaped.
        String before = jsonObject.toString().replace("\\", "");
        String encrypted = encryptString(before);
        McLog.INSTANCE.d(TAG, "category : " + category);
        McLog.INSTANCE.d(TAG, "scheme : " + scheme);
        McLog.INSTANCE.d(TAG, "visitUrl : " + fullVisitUrl);
        McLog.INSTANCE.d(TAG, "token : " + token);
        McLog.INSTANCE.d(TAG, "backUrl : " + backUrl);
        McLog.INSTANCE.d(TAG, "affid : " + affid);
        McLog.INSTANCE.d(TAG, "HideOpenAnyway : " + hideOpenAnyway);
        McLog.INSTANCE.d(TAG, "sdkVersion : " + sdkVersion);
        McLog.INSTANCE.d(TAG, "productVersion : " + productVersion);
        McLog.INSTANCE.d(TAG, "Json string : " + before);
        McLog.INSTANCE.d(TAG, "parameter : " + encrypted);
        return encrypted;
    }

    /**
     * Eight characters, each drawn from CHARS with the shared SecureRandom.
     */
    private synchronized String generateToken() {
        String chars = CHARS;
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 8) {
            int index = mRandom.nextInt(chars.length());
            sb.append(chars.charAt(index));
        }
        return sb.toString();
    }

    /**
     * Get block page, it will return null if the url shouldn't block
     *
     * @param browsedUrlData it will use the rating to generate the block page
     * @param backUrl the url back to the previous page
     * @return block page
     */
    public String getBlockPage(BrowsedUrlData browsedUrlData, String backUrl) {
        if (null == browsedUrlData
                || null == backUrl) {
            return null;
        }

        String useV2Url = SaLicense.getBlockPageUrlVersion(mContext);
        McLog.INSTANCE.d(TAG, "generateParameter useV2Url " + useV2Url);
        HtiResult htiResult = browsedUrlData.getRating();
        GtiResult gtiResult = browsedUrlData.getGtiRating();
        // The HTI content must be a String; it is used as the visited URL.
        if (null == htiResult || null == gtiResult || !(htiResult.getContent() instanceof String)) {
            return null;
        }

        String visitStr = (String) htiResult.getContent();
        String baseUrl = SaLicense.getBaseBlockPage(mContext);
        if (TextUtils.isEmpty(visitStr) || TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        GtiResult.UrlRisk risk = gtiResult.getUrlRisk();
        // Only HIGH and MEDIUM risks get a block page; any other risk returns null.
        if (GtiResult.UrlRisk.HIGH.equals(risk)
                || GtiResult.UrlRisk.MEDIUM.equals(risk)) {
            // Pages built here always pass false for hiding open-anyway, and the HTI trust value
            // is sent as the reputation.
            String parameter = generateParameter(risk,
                    visitStr,
                    backUrl,
                    false,
                    htiResult.getTrust(),
                    htiResult.getCategories());
            // Pruning runs after the new token has been stored, and a fresh token is far younger
            // than EXPIRED_TIME, so it survives.
            checkExpiredToken();
            // Yields the base URL followed by "?Parameters=" and the encrypted value; if
            // encryption failed, the value is empty.
            return baseUrl + String.format(Locale.US, BLOCK_URL_TAIL, parameter);
        }

        return null;
    }

    /**
     * Let the token mapped to the given url be expired.
     *
     * @param url will use url to find the matched token, expired it
     */
    public void updateTokenTime(String url) {
        // Rewrites the token's time to now minus 300000 ms, so its age is at least EXPIRED_TIME
        // and verifyUrlToken rejects it; a URL that is not mapped is ignored.
        synchronized (mBlockTokenStorage) {
            if (mTokenUrlMap.containsKey(url)) {
                mBlockTokenStorage.putToken(mTokenUrlMap.get(url),
                        System.currentTimeMillis() - EXPIRED_TIME);
            }
        }
    }

    /**
     * Needs to validate the token, Valid period is 5 minutes.
     *
     * @param url   The url for which the token is to be verified
     * @param token to be verified
     * @return true is Token is successfully verified
     */
    public boolean verifyUrlToken(String url, String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        synchronized (mBlockTokenStorage) {
            // A token verifies only while it is cached and its age is strictly below 300000 ms;
            // for example, 299999 ms gives true and the token stays cached for reuse, while 300000
            // ms removes it and gives false.
            boolean tokenExist = mBlockTokenStorage.isTokenCached(token);
            if (tokenExist) {
                long tokenTime = mBlockTokenStorage.getTokenTime(token);
                long differenceTime = System.currentTimeMillis() - tokenTime;
                boolean tokenExpired = EXPIRED_TIME > differenceTime;
                if (!tokenExpired) {
                    mBlockTokenStorage.removeToken(token);
                    tokenExist = false;
                }
            }
            return tokenExist;
        }
    }
}
