package com.zenrivio.security.vsm.content

/**
 * The common interface for representing different types of scan sources. A scan
 * source can represent a file, an application, a URL or a set of files, or
 * others.
 */
public interface ScanSource
