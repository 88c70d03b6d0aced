package com.gargoylesoftware.htmlunit;

import java.io.InputStream;
import java.net.URL;

/**
 * Represents a page with unknown content (not text and not html)
 *
 */
public class BinaryPage implements Page {
    private final WebResponse webResponse_;
    private WebWindow enclosingWindow_;

    /**
     * Creates an instance.
     * @param webResponse the response this page represents
     * @param webWindow the web window that this page is loaded into
     */
    public BinaryPage(final WebResponse webResponse, final WebWindow webWindow) {
        // The response is kept as given and owned by this page; cleanUp releases it.
        webResponse_ = webResponse;
        enclosingWindow_ = webWindow;
    }

    /**
     * No initialization required.
     */
    public void initialize() {
        // Empty.
    }

    /**
     * {@inheritDoc}
     */
    public void cleanUp() {
        // Releases the response's content, so the stream from getInputStream must not be used
        // afterwards.
        webResponse_.cleanUp();
    }

    /**
     * {@inheritDoc}
     */
    public WebWindow getEnclosingWindow() {
        return enclosingWindow_;
    }

    /**
     * {@inheritDoc}
     */
    public WebResponse getWebResponse() {
        return webResponse_;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isHtmlPage() {
        return false;
    }

    /**
     * @return the InputStream to read the binary content
     */
    public InputStream getInputStream() {
        // Each call asks the response for its content stream; the caller must close it.
        return webResponse_.getContentAsStream();
    }

    /**
     * {@inheritDoc}
     */
    public URL getUrl() {
        // The URL is the one of the request that produced this response.
        return getWebResponse().getWebRequest().getUrl();
    }
}
