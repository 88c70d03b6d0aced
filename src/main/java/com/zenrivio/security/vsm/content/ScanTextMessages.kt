package com.zenrivio.security.vsm.content

/**
 * Represent all SMS messages
 */
public class ScanTextMessages : ScanMessageBase
