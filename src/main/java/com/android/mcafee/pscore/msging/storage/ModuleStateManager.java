package com.android.mcafee.pscore.msging.storage;

/**
 * The stored state of the protection score module: the last score, recommendations and user-action
 * uploads, when each was last synced and whether each was synced at least once.
 */
public interface ModuleStateManager {

    void setLastSyncedTimeInMillis(long value);

    long getLastSyncedTimeInMillis();

    void setLastRecommendationSyncedTimeInMillis(long value);

    long getLastRecommendationSyncedTimeInMillis();

    void setLastUserActionSyncedTimeInMillis(long value);

    long getLastUserActionSyncedTimeInMillis();

    void setPScoreData(String value);

    String getPScoreData();

    void setRecommendationsData(String value);

    String getRecommendationsData();

    boolean isRecommendationSyncedAtleastOnce();

    void setRecommendationSyncedAtleastOnce(boolean value);

    boolean isSyncedAtleastOnce();

    void setSyncedAtleastOnce(boolean value);

    boolean isUserActionSyncedAtleastOnce();

    void setUserActionSyncedAtleastOnce(boolean value);
}
