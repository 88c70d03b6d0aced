package com.zenrivio.android.framework;

/**
 * A framework service looked up by name through {@link FrameworkHelper#getComponent(String)}.
 */
public interface FrameworkComponent extends Delegable {
}
