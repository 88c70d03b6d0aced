package com.minonia.android.stories.api;

/**
 * Extends StoriesDao to give access to the basic story info stored in the database.
 */
public interface StoriesManager extends StoriesDao {

}
