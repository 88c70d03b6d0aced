package com.zenrivio.actionbar;

/**
 * Marks an activity that shows the alternate (plain, title-less) action bar instead of the
 * default one.
 */
public interface AlternateActionBarCallback {
}
