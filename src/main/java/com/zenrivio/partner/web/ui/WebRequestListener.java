package com.zenrivio.partner.web.ui;

import com.zenrivio.partner.web.models.WebResponse;

/**
 * Callbacks of a {@link WebRequestTask}. performRequest runs on a worker thread, all others on
 * the main thread.
 */
public interface WebRequestListener {

    void onPreRequest();

    void onPostRequest();

    WebResponse performRequest(Object tag) throws Exception;

    void onRequestSuccess(Object tag, WebResponse result);

    /** The reply was not successful (the reply itself), or the request failed (null). */
    void onRequestFailure(Object tag, WebResponse result);
}
