package com.zenrivio.sdk.vsm.content;

/**
 * Scan source for all text messages, as {@link ScanMultimediaMessages} is for multimedia ones.
 */
public class ScanTextMessages implements ScanMessageBase {
}
