/*
 * Downloads one asset's file over HTTP. downloadFile builds a GET request from the asset's URL and
 * target file and runs it through NetworkManager on the calling thread. On success it hands the
 * original asset back to the caller's callbacks, and on failure it forwards the error. A lazily
 * created shared instance holds the NetworkManager.
 */
package com.instabug.library.networkv2.service;

import com.instabug.library.model.AssetEntity;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

public class FileDownloader {

    private static FileDownloader instance;
    /**
     * Since the constructor is private, only the object made by getInstance creates this manager.
     */
    private final NetworkManager networkManager = new NetworkManager();

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * If the asset or the callbacks are null, nothing is sent and no callback fires. On success
     * the caller receives the same asset it passed in, not the network response.
     */
    public void downloadFile(final AssetEntity asset, final Request.Callbacks callbacks) {
        if (asset != null && callbacks != null) {
            InstabugSDKLogger.d("IBG-Core", "Downloading file request");
            Request request = buildRequest(asset);
            networkManager.doRequestOnSameThread(3, request, new Request.Callbacks<RequestResponse, Throwable>() {
                @Override
                public void onSucceeded(RequestResponse requestResponse) {
                    // A null response reaches neither of the caller's callbacks, so the caller is
                    // never told of the result.
                    if (requestResponse != null) {
                        InstabugSDKLogger.v("IBG-Core", "downloadFile request onNext, Response code: "
                                + requestResponse.getResponseCode());
                        InstabugSDKLogger.v("IBG-Core", "Response body: " + requestResponse.getResponseBody());

                        callbacks.onSucceeded(asset);
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    InstabugSDKLogger.e("IBG-Core", "downloadFile request got error: " + throwable.getMessage());
                    callbacks.onFailed(throwable);
                }
            });
        }
    }

    private FileDownloader() {

    }

    /**
     * Uses the asset's full URL rather than an endpoint. It does not null-check the asset;
     * downloadFile calls it only after its own check.
     */
    public Request buildRequest(final AssetEntity asset) {
        return new Request.Builder()
                .url(asset.getUrl())
                .method("GET")
                .fileToDownload(asset.getFile())
                .hasUuid(false)
                .disableDefaultParameters(true)
                .build();
    }


}
