package com.zenrivio.csp.internal.base.network;

import android.content.Context;

import com.zenrivio.csp.internal.base.environment.CspEnvironmentStore;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ComposeUtils;

public class URLUtils {
    private static final String TAG = URLUtils.class.getSimpleName();

    private static final String DOMAIN_COM = "com";

    /**
     * This method forms the URL string by appending the query parameters in queryJson in URL encoded format to the input URL.
     * @param urlStr URL string to which the params are appended.
     * @param queryParamsJson JSON string of name value pairs of param names and values. Example:- "{"key1":"value1","key2":"value2"}"
     * @return URL string with "?key1=value1&key2=value2" appended, or null on error
     */
    public static String createGetUrlWithQueryParameters(String urlStr, String queryParamsJson) {

        // Null and empty inputs both return null rather than the bare URL.
        if (urlStr == null || queryParamsJson == null) {
            Tracer.e(TAG, "URL/queryParamenters are null. Please verify. Returning null");
            return null;
        }
        if (urlStr.isEmpty() || queryParamsJson.isEmpty()) {
            Tracer.e(TAG, "URL/queryParamenters are empty. Please verify. Returning null");
            return null;
        }

        JSONObject queryJson = null;
        try {
            queryJson = (new CspJsonSerializer()).getNewJsonObject(queryParamsJson);
        } catch (JSONException e) {
            Tracer.e(TAG, "Exception parsing json from queryParametersJson");
            return null;
        }

        // next() is called before any hasNext check, so "{}" throws NoSuchElementException, which
        // the catches below do not handle.
        Iterator<String> queryKeysIterator = queryJson.keys();
        String queryParametersToBeAppended = null;
        try {
            String key = queryKeysIterator.next();
            String value = queryJson.getString(key);
            // Keys and values are form-encoded, so spaces become "+"; for example {"a b":"c"}
            // gives "a+b=c".
            queryParametersToBeAppended = URLEncoder.encode(key, "UTF-8")+ "=" +URLEncoder.encode(value, "UTF-8");
            while (queryKeysIterator.hasNext()){
                key = queryKeysIterator.next();
                value = queryJson.getString(key);
                queryParametersToBeAppended += "&"+ URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
            }
        } catch (JSONException e) {
            Tracer.e(TAG, "JSONException occurred while getting value from queryJson");
            return null;
        } catch (UnsupportedEncodingException e) {
            Tracer.e(TAG, "UnsupportedEncodingException occurred while encoding value from queryJson");
            return null;
        }

        //Append query parameter to input URL
        return urlStr + "?" + queryParametersToBeAppended;
    }

    /**
     * This method formats the URL provided with the environment and domain from the environment store.
     * @param context Android context used to read the environment store
     * @param url format string taking the environment and the domain
     * @return formatted URL
     */
    public static String formatURLWithSetEnv(Context context, String url) {
        // url must hold two %s placeholders, for the environment and then the domain.
        CspEnvironmentStore cspEnvironmentStore = new CspEnvironmentStore(context);
        String env = cspEnvironmentStore.getEnvironment();
        String domain = null;
        // The environment "." is passed through as is, and the domain falls back to "com".
        if(env.compareTo(".") != 0) {
            // "qa.net" gives env ".qa." and domain "net"; a dotless "qa" gives ".qa." and "com";
            // only the first two parts of the split are used.
            String[] envParts = env.split("\\.");
            if(envParts.length > 1) {
                env = ComposeUtils.appendTwoStrings(new StringBuilder("."), envParts[0], ".");
                domain = envParts[1];
            }
            else{
                env = ComposeUtils.concatThreeStrings(".", env, ".");
                domain = DOMAIN_COM;
            }
        }
        if(domain == null || domain.isEmpty()){
            domain = DOMAIN_COM;
        }
        return String.format(url, env, domain);
    }

    public static String toURL(String url) {
        if(url == null) {
            return "";
        }
        // The literal "null", in any case, and the empty string are returned unchanged.
        if(url.compareToIgnoreCase("null") == 0 || url.isEmpty()) {
            return url;
        }
        StringBuffer urlBuffer = new StringBuffer();
        int index = url.indexOf("(");
        if (index != -1) {
            url = url.substring(0, index);
        }
        urlBuffer.append(url);
        url = urlBuffer.toString();
        // A URL that is empty after cutting at "(" (input starting with "(") throws
        // StringIndexOutOfBoundsException here.
        if (url.charAt(url.length() - 1) != '/') {
            url = url.concat("/");
        }
        return url;
    }
}
