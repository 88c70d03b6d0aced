package com.zenrivio.utils;

import android.content.Context;

/** A condition of the device that a feature needs before it counts as licensed or shown. */
public interface Restriction {

	boolean isSatisfied(Context context);
}
