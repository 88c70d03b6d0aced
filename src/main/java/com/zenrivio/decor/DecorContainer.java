package com.zenrivio.decor;

import android.view.View;

/**
 * A window whose content is held in decor layers (layer 0 is the content).
 */
public interface DecorContainer {
    View inflateDecorView(int type, int layoutResID);
}
