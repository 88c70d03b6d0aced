package com.zenrivio.stp.framework;

/**
 * Entry point (looked up by class name) that creates the builder of the SDK framework.
 */
public interface SdkFrameworkBuilderDispatcher {

    FrameworkBuilder getSdkFwB(Framework.InitializationObserver initializationObserver);
}
