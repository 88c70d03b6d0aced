package com.zenrivio.security.vsm.content

/**
 * Represent installed applications
 */
public class ScanApplications(val isDownloadedOnly: Boolean) : ScanSource
