package com.torsavio.syncml.sdk.datacodecs;

import com.torsavio.syncml.sdk.F1Exception;

/**
 * Content codec exception.
 */
public class ContentCodecException extends F1Exception {
    /**
     * Default constructor.
     */
    public ContentCodecException() {
    }

    /**
     * Constructor with message.
     *
     * @param msg
     *            to show more specified error
     * @param cause
     *            cause of the error
     */
    public ContentCodecException(String msg, Throwable cause) {
        // The cause is kept so the underlying failure stays visible in the chain.
        super(msg, cause);
    }

    @Override
    public String getName() {
        // Fixed name, kept independent of the class name.
        return "ContentCodecException";
    }
}
