/*
 * Implementors supply the observer list and the notification logic.
 */
package com.bridato.syncdrive.android.model.util

interface Observable<T> {

    val observers: ArrayList<T>

    fun register(observer: T?) {
        if (observer != null) {
            synchronized(observers) {
                // The contains check keeps duplicates out, so registering the same observer twice
                // does not cause double notification.
                if (!observers.contains(observer)) {
                    observers.add(observer)
                }
            }
        }
    }

    fun unregister(observer: T?) {
        if (observer != null) {
            synchronized(observers) {
                if (observers.contains(observer)) {
                    observers.remove(observer)
                }
            }
        }
    }

    /**
     * Register and unregister lock on the observers list itself, so any iteration here that must
     * not race with them needs that same lock.
     */
    fun notifyObservers()
}
