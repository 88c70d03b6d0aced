package com.zenrivio.utils;

/**
 * Something that tells its observers when it changes.
 */
public interface ChangeObservable<T extends ChangeObserver> {

    void addObserver(T observer);

    void removeObserver(T observer);

    /** Tells the observers of a change. */
    void dispatchChange();

    int numberOfObservers();
}
