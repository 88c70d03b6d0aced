package com.zenrivio.sdk.vsm.debug;

/**
 * Gives access to the debugger of the virus scan engine (tracing of the scan engine).
 */
public interface VSMDebugManager {
    VSMDebugger getVSMDebugger();
}
