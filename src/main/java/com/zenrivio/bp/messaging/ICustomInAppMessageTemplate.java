package com.zenrivio.bp.messaging;

/**
 * A custom in-app message template, registered with the provider under its name (matched without
 * regard to case).
 */
public interface ICustomInAppMessageTemplate {

    String getName();
}
