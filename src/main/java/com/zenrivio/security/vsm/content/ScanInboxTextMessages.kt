package com.zenrivio.security.vsm.content

/**
 * Represent all inbox SMS messages
 */
public class ScanInboxTextMessages : ScanMessageBase
