/*
 * Maps a URL to a matching technology: literal, prefix or simple glob.
 */
package com.zenrivio.sdk.wp.core.salive.utils;

public interface WhiteListingStrategy {
    int TECHNOLOGY_LITERAL = 0;
    int TECHNOLOGY_PREFIX = 1;
    int TECHNOLOGY_SIMPLE_GLOB = 2;

    int getTechnology(String str);
}
