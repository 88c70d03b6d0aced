package com.zenrivio.security.vsm.content

/**
 * Represent messages. For messages, you can scan text messages or MMS
 * messages.
 */
public interface ScanMessageBase : ScanSource
