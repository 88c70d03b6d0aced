package com.zenrivio.batteryadvisor.rank;

import android.content.Context;

import java.util.List;

/**
 * Gives the current battery hog ranking.
 */
public interface RankProvider {
    List<RankItem> getRankItems(Context context);
}
