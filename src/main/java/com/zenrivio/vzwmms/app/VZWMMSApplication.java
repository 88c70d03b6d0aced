package com.zenrivio.vzwmms.app;

import com.android.mcafee.app.PPSApplication;
import com.zenrivio.vzwmms.dagger.DaggerVZAppComponents;
import com.zenrivio.vzwmms.dagger.VZAppComponents;

/**
 * The carrier build's application: it builds the carrier graph, which also serves as the app's
 * graph, so the carrier's actions, chains and workers are injected from the same singletons.
 */
public class VZWMMSApplication extends PPSApplication {

    private VZAppComponents verizonAppComponents;

    @Override
    public void initDagger() {
        verizonAppComponents = DaggerVZAppComponents.builder().application(this).build();
        setDaggerAppComponents(verizonAppComponents);
    }

    /**
     * The carrier graph; it is built in onCreate, before any action, chain or worker asks for it.
     */
    public VZAppComponents getVerizonAppComponents() {
        return verizonAppComponents;
    }
}
