// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
package com.moengage.core.config;

public class LogConfig {
    public final int level;
    public final boolean isEnabledForReleaseBuild;

    public LogConfig(int level) {
        this(level, false);
    }

    public LogConfig(int level, boolean isEnabledForReleaseBuild) {
        this.level = level;
        this.isEnabledForReleaseBuild = isEnabledForReleaseBuild;
    }
}
