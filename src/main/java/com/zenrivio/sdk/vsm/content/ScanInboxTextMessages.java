package com.zenrivio.sdk.vsm.content;

/**
 * The text messages of the inbox.
 */
public class ScanInboxTextMessages implements ScanMessageBase {
}
