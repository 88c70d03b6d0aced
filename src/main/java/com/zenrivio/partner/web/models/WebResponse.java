package com.zenrivio.partner.web.models;

/**
 * A reply of a web request run by {@link com.zenrivio.partner.web.ui.WebRequestTask}.
 */
public interface WebResponse {

    /** True when the server accepted the request. */
    boolean isSuccess();
}
