package com.zenrivio.vsm.fw.scan.model;

/**
 * Base of the threats the app's screens list; each kind reads the values from its own source.
 */
public abstract class BaseThreat implements VSMThreat {
}
