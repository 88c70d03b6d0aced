package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;

/** The condition of a mode rule. */
public abstract class Mode {

    public abstract boolean isSatisfied(Context context);
}
