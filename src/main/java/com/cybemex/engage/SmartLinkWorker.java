package com.cybemex.engage;

/** Works on smart links outside the caller's thread. */
interface SmartLinkWorker {
    void processPendingSmartLink(SmartLinkCallback callback);

    void trackDeferredDeeplink(SmartLink smartLink);
}
