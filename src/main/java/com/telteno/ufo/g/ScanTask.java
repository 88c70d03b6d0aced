package com.telteno.ufo.g;

/**
 * A Mind scan as its query sees it: the callbacks (progress, result, error, cancel, upload,
 * preview, finish) that a query keeps and hands on to the query that repeats it.
 */
public final class ScanTask {

    public static final class Callbacks {
        public Object progressCallback;
        public Object resultCallback;
        public Object errorCallback;
        public Object cancelCallback;
        public Object uploadCallback;
        public Object previewCallback;
        public Object finishCallback;
    }

    private ScanTask() {
    }
}
