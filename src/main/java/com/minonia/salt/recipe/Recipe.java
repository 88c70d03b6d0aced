package com.minonia.salt.recipe;

/**
 * Recipe is an optional object which specifies the format of the asset retrieved from the server.
 * For instance: MP3 is a recipe object which defines the format of the audio asset which will be downloaded.
 */
public interface Recipe {

    /**
     * Name appended as a path segment after the content token; a null or empty name means no
     * recipe segment.
     */
    String getName();

    ///~*********** Audio and Video Recipes Part *************

    String AUDIO_RECIPE_NAME = "MP3";
    String VIDEO_MPEG4_RECIPE_NAME = "MPEG4w480f20h360AAC";
    /**
     * Shared constant instances, used in place of creating new recipes for these formats.
     */
    Recipe RECIPE_AUDIO = new ConcreteRecipe(AUDIO_RECIPE_NAME);
    Recipe RECIPE_VIDEO_MPEG4 = new ConcreteRecipe(VIDEO_MPEG4_RECIPE_NAME);
}
