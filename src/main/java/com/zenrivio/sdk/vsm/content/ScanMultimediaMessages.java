package com.zenrivio.sdk.vsm.content;

/**
 * All multimedia messages.
 */
public class ScanMultimediaMessages implements ScanMessageBase {
}
