package com.zenrivio.share.manager;

/**
 * Hears that a share prompt is due: the count of the given share key reached its threshold.
 */
public interface ShareListener {
    void onShareTriggered(String trigger);
}
