/*
 * Hook that supplies dependencies into a given StreamFetcherUtil instance.
 */
package com.minonia.syncdrive.android.image.network;

public interface ImageFetchersInjector {

    void inject(StreamFetcherUtil streamFetcherUtil);

}
