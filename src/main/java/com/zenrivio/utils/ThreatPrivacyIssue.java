package com.zenrivio.utils;

/**
 * Marks the threats and privacy issues that the issue lists and reports handle alike.
 */
public interface ThreatPrivacyIssue {
}
