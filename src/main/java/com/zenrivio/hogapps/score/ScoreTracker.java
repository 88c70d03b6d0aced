package com.zenrivio.hogapps.score;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.batteryadvisor.rank.DefaultRankProvider;
import com.zenrivio.batteryadvisor.rank.RankItem;

import java.util.List;

/**
 * Works out the hog-app score off the UI thread (the battery time the ranked apps cost, and how
 * many they are) and hands it to {@link ScoreTrackerHolder}.
 */
public final class ScoreTracker {

    private static final ScoreTracker INSTANCE = new ScoreTracker();

    private ScoreTracker() {
    }

    public static ScoreTracker getInstance() {
        return INSTANCE;
    }

    public void refresh(Context context) {
        if (context == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                List<RankItem> items = new DefaultRankProvider().getRankItems(app);
                int total = 0;
                for (RankItem item : items) {
                    total += item.getExtendTime();
                }
                ScoreTrackerHolder.getInstance().update(total, items.size());
            }
        });
    }
}
