/*
 * Application class that gives BaseSuiteApplication a VZWFrameworkConfig bound to this instance as
 * its framework configuration.
 */
package com.zenrivio.verizon;

import com.zenrivio.android.framework.FrameworkConfig;
import com.quavevex.suite.BaseSuiteApplication;

public class VZWMMSApplication extends BaseSuiteApplication {

    private static String logTag = VZWMMSApplication.class.getSimpleName();

    @Override
    protected FrameworkConfig createFrameworkConfig() {
        return new VZWFrameworkConfig(this);
    }

}
