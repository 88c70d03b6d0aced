package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import com.minonia.android.util.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * A HttpData object contains data regarding an HTTP message.
 */
public abstract class HttpData {
  private final Converter mConverter;
    /**
     * Live lists are handed out by the getters, so callers can change them directly.
     */
    private List<HttpElement> mHeaders = new ArrayList<>();
    private List<String> mHeadersToRemove = new ArrayList<>();
    /**
     * Defaults to an empty phrase, never null, until a value is set.
     */
    private String mResponseReasonPhrase = "";
    private int mResponseCode;

    public HttpData(final Converter converter) {
        mConverter = converter;
    }

    /**
     * Adds an key-value pair to the HTTP headers.
     *
     * @param key   the name of the HTTP header
     * @param value the value of the HTTP header
     */
    public void addHttpHeader(String key, String value) {
        mHeaders.add(new HttpElement(key, value));
    }

    /**
     * Returns a list in which all headers which shall be added are stored.
     *
     * @return headers to add
     */
    public List<HttpElement> getHeaders() {
        return mHeaders;
    }

    /**
     * Returns a list in which all headers which shall be removed are stored.
     *
     * @return headers to remove
     */
    public List<String> getHeadersToRemove() {
        return mHeadersToRemove;
    }

    /**
     * Returns the response code from the server.
     *
     * @return response of the server
     */
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Returns the response reason phrase from the server.
     *
     * @return the response reason phrase
     */
    public String getResponseReasonPhrase() {
        return mResponseReasonPhrase;
    }

    /**
     * Every pair is followed by "&", so two pairs give "a=1&b=2&" and an empty list gives "". A
     * null key or value prints as "null".
     */
    public String listToString(List<HttpElement> list) {
        String string;
        StringBuilder temp = new StringBuilder();
        for (HttpElement element : list) {
            temp.append(element.getKey()).append("=").append(element.getValue()).append("&");
        }
        string = temp.toString();
        return string;
    }

    /**
     * Skips null elements and pairs with a null key or value; only spaces are encoded, through the
     * converter, and the trailing "&" is kept.
     */
    public String listToStringEncoded(List<HttpElement> list) {
        StringBuilder temp = new StringBuilder();
        for (HttpElement element : list) {
            if (element != null && element.getKey() != null && element.getValue() != null) {
                temp.append(mConverter.encodeUrlSpaces(element.getKey() + "=" + element.getValue() + "&"));
            }
        }
        return temp.toString();
    }

    /**
     * Marks an HTTP header for removal. The key-value-pair which has the same name as in the given parameter will be deleted
     *
     * @param key the name of the HTTP header which shall be deleted
     */
    public void removeHeader(String key) {
        // Only records the name; the removal happens when the request is built, after all headers
        // are added.
        mHeadersToRemove.add(key);
    }

    /**
     * Sets the response code from the server.
     *
     * @param responseCode response of the server
     */
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    /**
     * Sets the response reason phrase from the server.
     *
     * @param responseReasonPhrase the response reason phrase from the server
     */
    public void setResponseReasonPhrase(String responseReasonPhrase) {
        mResponseReasonPhrase = responseReasonPhrase;
    }
}
