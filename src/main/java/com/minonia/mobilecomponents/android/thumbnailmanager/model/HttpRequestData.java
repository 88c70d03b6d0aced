package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import androidx.annotation.Nullable;

import com.minonia.android.util.Converter;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * the Requestdata
 */
public class HttpRequestData extends HttpData {
    /**
     * the variables
     */
    private List<HttpElement> mVars = new ArrayList<>();
    /**
     * the url
     */
    private String mUrl;
    /**
     * the stringBody
     */
    private String stringBody;

    /**
     * ShareToken that should be used in the headers to authenticate a shared photo.
     */
    private String mShareToken;

    /**
     * Indicates whether GZIP should be disabled.
     */
    private boolean mDisableGzip;

    /**
     * Adds the string to the vars.
     *
     * @param key the key
     * @param value the value
     */
    public void addVar(String key, String value) {
        // Duplicate keys are kept; all of them are serialized.
        mVars.add(new HttpElement(key, value));
    }

    /**
     * Adds the integer internally as a string.
     *
     * @param key Key
     * @param value Value
     */
    public void addVar(String key, Integer value) {
        // A null Integer throws NullPointerException here.
        addVar(key, value.toString());
    }

    /**
     * Adds the boolean internally as a string.
     *
     * @param key Key
     * @param value Value
     */
    public void addVar(String key, boolean value) {
        addVar(key, String.valueOf(value));
    }

    @AssistedInject
    public HttpRequestData(final Converter converter,
                           @Assisted
                final String url) {
        // New requests start out as 200 "OK" until a response overwrites them.
        super(converter);
        mUrl = url;
        setResponseCode(200);
        setResponseReasonPhrase("OK");
    }

    /**
     * Return true if GZIP has been disabled for this request.
     *
     * @return true if GZIP should be disabled; false otherwise.
     */
    public boolean getDisableGzip() {
        return mDisableGzip;
    }

    /**
     * Returns the shareToken.
     *
     * @return the shareToken
     * */
    public String getShareToken() {
        return mShareToken;
    }

    /**
     * Returns the String body (format for requests).
     *
     * @return the body of the request data
     */
    public String getStringBody() {
        return stringBody;
    }

    /**
     * Returns the url.
     * @return the url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the vars.
     *
     * @return the vars
     */
    public List<HttpElement> getVars() {
        return mVars;
    }

    /**
     * Returns true if the CharSequence is null or has no characters.
     * @param s the charSequence
     * @return true if the CharSequence is null or empty
     */
    public boolean isEmpty(@Nullable final CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Checks if the HttpRequestData uses share auth to authenticate a request.
     *
     * @return true, if the HttpRequestData uses share auth
     */
    public boolean isUsingShareAuth() {
        // A null or empty token both count as no share auth.
        return !isEmpty(mShareToken);
    }

    /**
     * Sets whether GZIP should be disabled.
     *
     * @param disableGzip whether GZIP should be disabled
     */
    public void setDisableGzip(boolean disableGzip) {
        mDisableGzip = disableGzip;
    }

    /**
     * @param postBody the postBody to set
     */
    public void setPostBody(String postBody) {
        stringBody = postBody;
    }

    /**
     * Sets the share token that should be used to authenticate a shared photo.
     *
     * @param shareToken the token
     */
    public void setShareToken(String shareToken) {
        mShareToken = shareToken;
    }

    /**
     * Serializes the vars, sorted by key, into key=value&key2=value2.
     *
     * @return the vars, serialized.
     */
    public String varsToString() {
        // sort by key
        Collections.sort(mVars, new Comparator<HttpElement>() {
            @Override
            public int compare(HttpElement lhs, HttpElement rhs) {
                // A null key throws NullPointerException while sorting. The sort reorders the
                // stored list in place, so getVars() sees the new order afterwards.
                return lhs.getKey().compareTo(rhs.getKey());
            }
        });
        // Example: vars b=2, a=1 serialize as "a=1&b=2&".
        return listToString(mVars);
    }

     /**
     * Serializes the vars, sorted by key, into key=value&key2=value2 with spaces encoded.
     *
     * @return the vars, serialized.
     */
    public String varsToStringEncoded() {
        // sort by key
        Collections.sort(mVars, new Comparator<HttpElement>() {
            @Override
            public int compare(HttpElement lhs, HttpElement rhs) {
                return lhs.getKey().compareTo(rhs.getKey());
            }
        });
        // The same key-sorted order as varsToString, but with spaces encoded and incomplete pairs
        // left out.
        return listToStringEncoded(mVars);
    }

      /**
       * Dagger supplies the Converter and the caller supplies only the url.
       */
      @AssistedFactory
      public interface HttpRequestDataFactory {
          /**
           * Construct a new HttpRequestData.
           *
           * @param url the url for the request
           * @return the request
           */
          HttpRequestData create(String url);
      }
}
