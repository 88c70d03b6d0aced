package com.zenrivio.sc.fragments;

/**
 * The app manager's group category: the one group of installed apps that may be removed.
 */
class AppCategory {
    final String key;

    AppCategory() {
        this.key = "app";
    }

    @Override
    public String toString() {
        return key;
    }
}
