package com.zenrivio.wsstorage;

import android.content.Context;

/** A module of the suite: a feature whose availability also depends on the install's slots. */
public interface ComponentConfig extends FeatureConfig {

	/** true if the module is part of the application mask of the given slot */
	boolean isEnabledForSlot(Context context, int nSlot);

	/** true if the module is not free and the user has only the free licence */
	boolean shouldDisable(Context context);
}
