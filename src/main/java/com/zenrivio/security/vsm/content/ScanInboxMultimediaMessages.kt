package com.zenrivio.security.vsm.content

/**
 * Represent all inbox MMS messages
 */
public class ScanInboxMultimediaMessages : ScanMessageBase
