package com.zenrivio.sdk.vsm.content;

/**
 * Something VSM can scan: a path, an application, messages, or a combination of them.
 */
public interface ScanSource {
}
