package com.minonia.syncdrive.android.image.network;

import java.io.InputStream;

/**
 * One image load: retrieveImage may block, cancelRequest can interrupt it, close releases
 * resources.
 */
public interface ImageRetriever {

    /**
     * Closes the image retriever to free resources.
     */
    void close();

    /**
     * Retrieves the image.
     *
     * @return The {@link InputStream} of the image.
     */
    InputStream retrieveImage();

    /**
     * Cancels a pending retrieveImage() request.
     */
    void cancelRequest();

}
