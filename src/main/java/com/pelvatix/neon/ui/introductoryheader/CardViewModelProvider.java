/*
 * Single Function0 class shared by two card swipe handlers and a Koin lazy view-model factory,
 * with mode choosing among them on invoke. The eight Object fields are reinterpreted per mode, so
 * their names fit only the Koin case.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;

/** Invokes onSwipeRightCompleted/onSwipeCarouselAdvance or ViewModelLazyKt#a. */
public final class CardViewModelProvider implements Function0 {
    /** 0 = onSwipeRightCompleted, 1 = onSwipeCarouselAdvance, else ViewModelLazyKt#a. */
    public final int mode;
    /**
     * In modes 0 and 1 this is the card List and the seven fields below are MutableState holders;
     * otherwise it is the Function0 passed first to ViewModelLazyKt.a.
     */
    public final Object owner;
    public final Object storeOwner;
    public final Object activity;
    public final Object kclass;
    public final Object store;
    public final Object key;
    public final Object qualifier;
    public final Object parameters;

    /**
     * Arguments are stored untyped. A wrong type for the chosen mode surfaces as a
     * ClassCastException only when invoke runs, not here.
     */
    public CardViewModelProvider(Object owner, Object storeOwner, Object activity, Object kclass, Object store, Object key, Object qualifier, Object parameters, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.storeOwner = storeOwner;
        this.activity = activity;
        this.kclass = kclass;
        this.store = store;
        this.key = key;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                return RecommendationsCardKt.onSwipeRightCompleted((List) owner, (MutableState) storeOwner, (MutableState) activity, (MutableState) kclass, (MutableState) store, (MutableState) key, (MutableState) qualifier, (MutableState) parameters);
            case 1:
                return RecommendationsCardKt.onSwipeCarouselAdvance((List) owner, (MutableState) storeOwner, (MutableState) activity, (MutableState) kclass, (MutableState) store, (MutableState) key, (MutableState) qualifier, (MutableState) parameters);
            default:
                // Each cast lets null through unchanged, so stored nulls reach ViewModelLazyKt.a
                // as they are.
                return ViewModelLazyKt.a((Function0) owner, (ViewModelStoreOwner) storeOwner, (ComponentActivity) activity, (KClass) kclass, (ViewModelStore) store, (String) key, (Qualifier) qualifier, (Function0) parameters);
        }
    }
}
