package com.zenrivio.sdk.vsm.content;

/**
 * The multimedia messages of the inbox.
 */
public class ScanInboxMultimediaMessages implements ScanMessageBase {
}
