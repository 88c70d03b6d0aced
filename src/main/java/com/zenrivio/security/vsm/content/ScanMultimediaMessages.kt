package com.zenrivio.security.vsm.content

/**
 * Represent all MMS messages
 */
public class ScanMultimediaMessages : ScanMessageBase
