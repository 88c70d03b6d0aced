package com.zenrivio.egcard;

import com.zenrivio.android.storage.Storage;

/**
 * The "EgCard" storage: the engagement cards by name.
 */
public interface EgCardStore extends Storage {

    EgCardHost getCard(String engageName);
}
