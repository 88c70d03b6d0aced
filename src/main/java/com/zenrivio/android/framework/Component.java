package com.zenrivio.android.framework;

/**
 * A framework service of a feature module: besides the lifecycle calls every service gets
 * (initialize, low memory, reset), it is told once all services have been initialized.
 */
public interface Component extends FrameworkComponent {

    /** Called after every service of the framework has been initialized. */
    void onPostInitialize();
}
