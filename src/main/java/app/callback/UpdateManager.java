/*
 * Contract for running updates. An UpdateRequest describes one update, and startUpdate returns an
 * UpdateTask2 whose state, progress and cancellation can be read. Listeners hear the start, engine
 * status, progress and finish of each task. The manager also reports current version strings and
 * can cancel queued and running work.
 */
package app.callback;

import android.text.TextUtils;

import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.mcs.engine.McsEnv;

public interface UpdateManager {
    /**
     * All fields are final. type decides which fields the constructor checks and which fields
     * equals compares.
     */
    public static class UpdateRequest {
        public final int type;
        public final String url;
        public final String path;
        public final String version;
        /**
         * 语言
         */
        public final String language;
        /**
         * 更新类型为1时必须设置
         */
        public final String fileName;
        public final boolean forceUpdate;
        /**
         * retryCount, proxy and forceUpdate are stored as given, with no range check.
         */
        public final int retryCount;
        public final McsEnv.McsProxy proxy;

        public UpdateRequest(int type, String url, String path, String version, String language, String fileName, McsEnv.McsProxy proxy, boolean forceUpdate, int retryCount) {
            super();
            // Because && binds tighter than ||, this rejects type 1 with a null fileName, and
            // rejects type 2 only when version, url, path and language are all empty. Example:
            // type 2 with only language set is accepted, and any other type is never rejected
            // here.
            if (type == 1 && fileName == null
                    || (type == 2 && TextUtils.isEmpty(version)
                    && TextUtils.isEmpty(url) && TextUtils.isEmpty(path)) && TextUtils.isEmpty(language)) {
                throw new IllegalArgumentException("Please make sure you have passed valid update request.");
            }

            this.type = type;
            this.url = url;
            this.path = path;
            this.version = version;
            this.language = language;
            this.fileName = fileName;
            this.proxy = proxy;
            this.forceUpdate = forceUpdate;
            this.retryCount = retryCount;
        }

        @Override
        public boolean equals(Object o) {
            // Null or another class is unequal; a differing type ends the comparison before any
            // field is read.
            if (!(o instanceof UpdateRequest)) {
                return false;
            }
            final UpdateRequest dest = (UpdateRequest) o;
            if(this.type != dest.type){
                return false;
            }

            // 类型1只比较文件名，类型2比较下载参数
            switch (this.type) {
                case 1:
                    if(!TextUtils.equals(this.fileName, dest.fileName)){
                        return false;
                    }
                    break;

                case 2:
                    // TextUtils.equals treats two nulls as equal, so two type 2 requests that both
                    // lack a url still match on that field.
                    if(!TextUtils.equals(this.url, dest.url)
                            || !TextUtils.equals(this.path, dest.path)
                            || !TextUtils.equals(this.version, dest.version)
                            || !TextUtils.equals(this.language, dest.language)) {
                        return false;
                    }
                    break;
                // Other types are equal whenever their types match, whatever the fields hold.
                default:
                    break;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Builds a string from the type's digits followed by each non-null fileName, url,
            // path, version and language, then hashes it. For example, type 1 with fileName "a"
            // and the rest null hashes "1a".
            String s = Integer.toString(this.type);
            if(this.fileName != null){
                s += this.fileName;
            }
            if(this.url != null){
                s += this.url;
            }
            if(this.path != null){
                s += this.path;
            }
            if(this.version != null){
                s += this.version;
            }
            if(this.language != null){
                s += this.language;
            }
            return s.hashCode();
        }
    }

    public enum UpdateState2 {
        Ready, Connecting, Downloading, Installing, Canceling, Canceled, Failed, Succeeded
    }

    public interface UpdateTask2 {
        public void cancel();

        public UpdateRequest getRequest();

        public float getProgress();

        public UpdateState2 getState();

        public boolean isCancelled();

        /**
         * True when the engine found the offered version too old, so the installed one is current.
         */
        public boolean isDone();
    }

    /**
     * reportStart, reportProgress and reportFinish receive the task, so a listener can read its
     * state, progress and request; onStatus passes only the engine's status.
     */
    public interface UpdateListener {
        void reportStart(UpdateTask2 task);

        void onStatus(McsUpdate.Status status);

        void reportProgress(UpdateTask2 task);

        /**
         * 当更新任务处理完成时触发
         */
        void reportFinish(UpdateTask2 task, McsUpdate.Result result);

    }

    public void addObserver(UpdateListener observer);

    public void removeObserver(UpdateListener observer);

    /**
     * Cancels the pending updates and the running one; the key only identifies the caller.
     */
    public void cancelUpdates(Object cancelKey, boolean active);

    public UpdateTask2 getCurrentTask();

    public String getDatVersion();

    public String getEngineVersion();

    public UpdateTask2 startUpdate(UpdateRequest request, UpdateListener l);

    public String getUnifiedVersion();

}
