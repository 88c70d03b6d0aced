// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
