/*
 * Power and battery states as plain constants, with PowerEventUnknown as the catch-all value.
 */
package com.zenrivio.csp.common;

public enum CSPPowerEvent {
    EnterConnectedStandby,
    LeaveConnectedStandby,
    BatteryCritical,
    BatteryNormal,
    BatteryMode,
    PowerEventUnknown
}
