package com.zenrivio.sdk.vsm.content;

/**
 * Base of the message sources.
 */
public interface ScanMessageBase extends ScanSource {
}
