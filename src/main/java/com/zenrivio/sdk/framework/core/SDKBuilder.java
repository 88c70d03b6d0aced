package com.zenrivio.sdk.framework.core;

/**
 * A piece of SDK setup that the SDK builder manager runs once, when the framework initializes.
 */
public interface SDKBuilder {

    /** Runs the setup; throws when the SDK cannot be set up. */
    void init();
}
