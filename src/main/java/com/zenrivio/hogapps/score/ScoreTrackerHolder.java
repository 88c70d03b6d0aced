package com.zenrivio.hogapps.score;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the latest hog-app score (the battery time the hog apps cost, and how many they are) and
 * tells its observers whenever it changes. A new observer hears the current score at once.
 */
public final class ScoreTrackerHolder {

    public interface Observer {
        void onScoreUpdated(int total, int rank);
    }

    private static final ScoreTrackerHolder INSTANCE = new ScoreTrackerHolder();

    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private int total;
    private int rank;

    private ScoreTrackerHolder() {
    }

    public static ScoreTrackerHolder getInstance() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        if (observer != null && observers.addIfAbsent(observer)) {
            int t;
            int r;
            synchronized (this) {
                t = total;
                r = rank;
            }
            observer.onScoreUpdated(t, r);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * Stores a new score and tells the observers.
     */
    public void update(int total, int rank) {
        synchronized (this) {
            this.total = total;
            this.rank = rank;
        }
        for (Observer o : observers) {
            o.onScoreUpdated(total, rank);
        }
    }
}
