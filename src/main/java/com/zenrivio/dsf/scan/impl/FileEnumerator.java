/*
 * Walks one or more root directories depth-first and yields a FileScanObj for each regular file it
 * reaches. open() seeds a PathStack with the canonical root paths, each carrying an equal share of
 * a total progress weight of 1.0. findNext pops entries, drops filtered, unreadable, unresolvable
 * or already-cached paths, resolves symbolic links through resolvePath, and expands directories
 * through parseDirectory, which splits the parent's weight among its children. hasNext()
 * prefetches one object into mNextFileScanObj, and next() hands it out with the running progress
 * attached and then clears it. open() must run first, because findNext returns null while the
 * cache or stack is null.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.utils.FileCache;
import com.zenrivio.dsf.utils.FileNameHashCache;
import com.zenrivio.utils.FileStat;
import com.zenrivio.utils.FileUtils;
import com.zenrivio.utils.JniFileStatHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FileEnumerator implements ContentEnumerator{
    private static final String TAG = "FileEnumerator";
    private static final String LEGACY_PATH = "/storage/emulated/legacy";
    
    // File cache for parsed directories.
    private FileCache         mFileCache               = null;
    
    /**
     * Pending entries; the last path pushed is the first popped, so traversal is depth-first.
     */
    private PathStack         mPathStack               = null;
    
    // Next ScanObj. If not null, more data can be enumerated.
    private ScanObj           mNextFileScanObj         = null;
    
    /**
     * When true, the next directory parsed is added to mFileCache and the flag is cleared;
     * findNext sets it again each time a popped path equals a root entry.
     */
    private boolean  mIsScanRoot         = true;
    
    /**
     * Null when the single-root constructor got an empty root, in which case init() does nothing
     * and nothing is enumerated.
     */
    private List<String> mRootDirectories = null;
    
    private Context mContext = null;
    
    /**
     * Copied onto every object returned by next().
     */
    private int mUrgency;
    
    /**
     * Only reported through getWeight(); it plays no part in mCurrentProgress.
     */
    private float mWeight = 1.0f;
    
    /**
     * Once set it stays set, and every later object from next() is marked thorough.
     */
    private boolean mThoroughScan = false;
    
    /**
     * Sum of the weights of consumed entries; it grows toward 1.0 as the whole tree is walked,
     * give or take float rounding.
     */
    private float mCurrentProgress = 0.0f;

    // Paths skipped during enumeration.
    private ArrayList<String> mPathFiltered = new ArrayList<String>(){
        // Needed because the anonymous subclass inherits ArrayList's Serializable.
        private static final long serialVersionUID = 1L;
        {
            // Each entry filters the exact path and everything beneath it (see isFilterOutPath).
            add("/sys");
            add("/proc");
            add("/dev");
            add("/acct");
            add("/data/app");
            add("/system/app");
            add("/system/priv-app");
            add("/vendor/app");
            add("/mnt/asec");
            add("/system/framework");
            add("/config");
        }
    };

    /**
     * A non-empty root is canonicalized and stored as a one-element list; a null or empty root
     * leaves mRootDirectories null.
     */
    public FileEnumerator(Context context, String rootDirectory) {
        if(context != null){
            mContext = context.getApplicationContext();
        }
        String strRootDirectory = (!TextUtils.isEmpty(rootDirectory)) ? getCanonicalPath(rootDirectory) : null;
        if(strRootDirectory != null){
            mRootDirectories = new ArrayList<String>();
            mRootDirectories.add(strRootDirectory);
        }
        LeakTracer.trace(this, TAG);
    }
    
    /**
     * The caller's list is stored as given; its entries are canonicalized only when init() pushes
     * them.
     */
    public FileEnumerator(Context context, List<String> matchNames) {
        if(context != null){
            mContext = context.getApplicationContext();
        }
        mRootDirectories = matchNames;
        LeakTracer.trace(this, TAG);
    }

    private ScanObj findNext() {
        if ((mFileCache == null) || (mPathStack == null)) {
            McLog.INSTANCE.d(TAG, "PathStack is empty.");
            return null;
        }
        
        if (mPathStack.isEmpty()) {
            McLog.INSTANCE.d(TAG, "PathStack is empty.");
            return null;
        }
        
        PathEntry pathEntry = null;
        boolean found = false;
        long lastModifiedTime = 0;
        // Pops until a regular file is found or the stack empties; every entry that neither yields
        // a file nor pushes children adds its weight to mCurrentProgress, so the total stays
        // consistent.
        do {
            pathEntry = mPathStack.pop();
            if (pathEntry == null) {
                break;
            }
            
            String path = PathEntry.getPath(pathEntry);
            if (path == null) {
                break;
            }
            
            // Reaching a root again re-arms mIsScanRoot so the root directory gets cached when
            // parsed.
            if((mRootDirectories != null) && mRootDirectories.contains(PathEntry.getPath(pathEntry))){
                mIsScanRoot = true;
            }
            
            if (isFilterOutPath(PathEntry.getPath(pathEntry))) {
                //Ignore filtered path directly
                mCurrentProgress += PathEntry.getWeight2(pathEntry);
                McLog.INSTANCE.d(TAG, PathEntry.getPath(pathEntry) + " has been filtered out.");
                continue;
            }
            
            FileUtils fileUtils = new FileUtils(PathEntry.getPath(pathEntry));
            if(!fileUtils.canRead()){
                mCurrentProgress += PathEntry.getWeight2(pathEntry);
                McLog.INSTANCE.d(TAG, PathEntry.getPath(pathEntry) + " isn't allowed to read.");
                continue;
            }
            FileStat fileStat = new FileStat();
            // resolvePath may rewrite the entry's path (legacy mapping or link target), so the
            // FileUtils is rebuilt below when its path no longer matches.
            boolean isReasovled = resolvePath(pathEntry, fileStat);
            if(((fileUtils.getPath() != null) && !PathEntry.getPath(pathEntry).equals(fileUtils.getPath())) || 
                (fileUtils.getPath() == null)){
                fileUtils = new FileUtils(PathEntry.getPath(pathEntry));
            }
            // Read after the rebuild, so the time belongs to the resolved path; it is kept from
            // the iteration that ends the loop.
            lastModifiedTime = fileUtils.getLastModifyTime();
            
            // Skips paths that failed to resolve, link targets lying under an already-cached path,
            // and paths already cached, which keeps links from making the walk revisit or loop
            // over a tree.
            if(  !isReasovled || 
                (PathEntry.isOrigLink(pathEntry) && mFileCache.containsAncestors(PathEntry.getPath(pathEntry))) ||
                (mFileCache.contains(PathEntry.getPath(pathEntry)))){
                mCurrentProgress += PathEntry.getWeight2(pathEntry);
                McLog.INSTANCE.d(TAG, PathEntry.getPath(pathEntry) + "\n Is reasovled file : " + isReasovled
                         + "\n Is Orig Link : " + PathEntry.isOrigLink(pathEntry) 
                         + "\n Ancestor contained in file cache : " + mFileCache.containsAncestors(PathEntry.getPath(pathEntry))
                         + "\n Contained in file cache : " + mFileCache.contains(PathEntry.getPath(pathEntry)));
                continue;
            }
            
            // Type 2: directory, type 1: regular file.
            if (fileStat.getType() == 2) {
                // A directory adds no weight itself; its weight passes to its children, and found
                // stays false so the loop continues.
                parseDirectory(pathEntry, mPathStack, mFileCache);
                found = false;
            } else if (fileStat.getType() == 1) {
                found = true;
                mCurrentProgress += PathEntry.getWeight2(pathEntry);
            } else {
                mCurrentProgress += PathEntry.getWeight2(pathEntry);
                McLog.INSTANCE.d(TAG, PathEntry.getPath(pathEntry) + " is not FT_DIR or  FT_REG.");
            }
            
            // Caching link targets means a second link to the same target is skipped by the check
            // above.
            if (PathEntry.isOrigLink(pathEntry)) {
                mFileCache.add(PathEntry.getPath(pathEntry));
                McLog.INSTANCE.d(TAG, "Add into cache : " + PathEntry.getPath(pathEntry));
            }
        } while (!found && !mPathStack.isEmpty());
        
        // The object carries the resolved path, so a file reached through a link is reported under
        // its target path.
        FileScanObj scanObj = null;
        if (found) {
            FileScanObj.FileInfo fileInfo = new FileScanObj.FileInfo(lastModifiedTime);
            scanObj = new FileScanObj(PathEntry.getPath(pathEntry));
            scanObj.setFileInfoObject(fileInfo);
        }

        return scanObj;
    }

    /**
     * Returns null unless the path starts with the legacy prefix. For example,
     * "/storage/emulated/legacy/DCIM/a.jpg" with an external storage directory of
     * "/storage/emulated/0" becomes "/storage/emulated/0/DCIM/a.jpg".
     */
    private String forceLinkExternalStorage(String filePath) {
        String retPath = null;
        if (TextUtils.isEmpty(filePath)) {
            return retPath;
        }

        File sdcardDir = Environment.getExternalStorageDirectory();
        if (sdcardDir == null) {
            return retPath;
        }

        if (filePath.startsWith(LEGACY_PATH)) {
            McLog.INSTANCE.d(TAG, "filePath.startsWith(LEGACY_PATH)");
            int keyInd = filePath.indexOf(LEGACY_PATH);
            retPath = sdcardDir.toString() + filePath.substring(keyInd + LEGACY_PATH.length());
        }

        return retPath;
    }

    /**
     * Falls back to the absolute path, then to the input unchanged, so the result is null only
     * when the input is null.
     */
    private String getCanonicalPath(final String filePath) {
        String canonicalPath = null;
        try {
            File file = new File(filePath);
            canonicalPath = file.getCanonicalPath();
        } catch(Exception e) {
            try {
               File file = new File(filePath);
               canonicalPath = file.getAbsolutePath();
            } catch(Exception e2) {
               canonicalPath = filePath;
            }
        }

        return canonicalPath;
    }

    /**
     * Builds a fresh file cache and stack on every open. Each root gets weight 1/n; with three
     * roots each gets about 0.333. Roots are pushed in list order, so the last root is walked
     * first.
     */
    private void init() {
        if ((mRootDirectories == null) || (mRootDirectories.size() == 0)) {
            return;
        }

        mFileCache = new FileNameHashCache(mContext);
        mPathStack = new PathStack();
        mCurrentProgress = 0.0f;
        for (int i = 0; i < mRootDirectories.size(); i++) {
            String rootDir = mRootDirectories.get(i);
            String rootPath = getCanonicalPath(rootDir);
            if (null != rootPath) {
                mPathStack.push(rootPath, (1.0f/(float)mRootDirectories.size()));
            }
        }
    }

    /**
     * An unlistable or empty directory adds its whole weight to progress, since nothing is pushed
     * to carry it.
     */
    private void parseDirectory(final PathEntry pathEntry, PathStack stack, FileCache cache) {
        FileUtils fileUtils = new FileUtils(PathEntry.getPath(pathEntry));
        String[] files = fileUtils.list();

        if (files == null || files.length <= 0) {
            mCurrentProgress += PathEntry.getWeight2(pathEntry);
        } else {
            String absPath = PathEntry.getPath(pathEntry);
            // Adds a separator only if one is missing, so "/" plus "sdcard" gives "/sdcard" rather
            // than "//sdcard".
            char lastChar = absPath.charAt(absPath.length() - 1);
            absPath = (lastChar != '/') ? PathEntry.getPath(pathEntry) + "/" : PathEntry.getPath(pathEntry);
            
            //Calculate valid sub file numbers.
            int fileNumber = 0;
            // Empty names are counted out so the weight split sums back to the parent's weight;
            // for example, 0.5 over 4 names gives 0.125 each.
            for (int i = 0; i < files.length; i++) {
                if (files[i].length() > 0) {
                    fileNumber++;
                }
            }
            if(fileNumber > 0){
                float newWeight = PathEntry.getWeight2(pathEntry) / (float)fileNumber;
                for (int i = 0; i < files.length; i++) {
                    if (files[i].length() > 0) {
                        stack.push(absPath + files[i], newWeight);
                    }
                }
            }else{
                mCurrentProgress += PathEntry.getWeight2(pathEntry);
            }
        }

        // Only the directory parsed while the flag is set is cached; later directories are not
        // added here.
        if(mIsScanRoot){
            cache.add(PathEntry.getPath(pathEntry));
            McLog.INSTANCE.d(TAG, "Add into cache : " + PathEntry.getPath(pathEntry));
            mIsScanRoot = false;
        }
    }
    
    /**
     * Resolve file path, clear up . and .. path. If specified path is a
     * symbolic path, will use its target path instead
     * 
     * @param path
     *            Path entry, updated with the resolved path.
     * @param fileStat
     *            Receives the file properties of the resolved path.
     * @return true if the path was resolved to a valid target, otherwise false.
     */
    private boolean resolvePath(PathEntry path, FileStat fileStat) {
        // Each pass maps the legacy prefix, stats the path, and stops at a non-link; for a link it
        // records the path, follows one hop to its canonical target and repeats, so chains of
        // links are followed to the end.
        boolean ret = true;
        FileStat st = null;
        FileCache cache = null;
        do {
            // force link "/storage/emulated/legacy" to external storage!!!
            String newPath = forceLinkExternalStorage(PathEntry.getPath(path));
            if (newPath != null) {
                PathEntry.setPath(path, newPath);
                PathEntry.markOrigLink(path);
            }

            try {
                st = JniFileStatHelper.getFileStat(PathEntry.getPath(path));
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e, "getFileStat exception");
                ret = false;
                break;
            }
            if (st == null) {
                ret = false;
                break;
            }
            // Type 6: symbolic link.
            if (st.getType() != 6) {
                break;
            }

            PathEntry.markOrigLink(path);
            if (cache == null) {
                // This cache only detects loops within one resolution and is cleared before
                // returning; it is separate from mFileCache.
                cache = new FileNameHashCache(mContext);
            }
            cache.add(PathEntry.getPath(path));
            try {
                String resolvedPath = getCanonicalPath(JniFileStatHelper.resolveSymLink(PathEntry.getPath(path)));
                if (resolvedPath == null) {
                    ret = false;
                    break;
                }

                PathEntry.setPath(path, resolvedPath);
            } catch (Exception e) {
                ret = false;
                McLog.INSTANCE.d(TAG, "Got exception when to resolve path = " + PathEntry.getPath(path) + ", e = " + e.toString());
                break;
            }

            // Symbolic link loop.
            if (cache.contains(PathEntry.getPath(path))) {
                ret = false;
                break;
            }
        } while (true);

        if (cache != null) {
            cache.clear();
        }

        if (ret == true) {
            // Rejects any result that still has "." or ".." segments after resolution.
            if (PathEntry.getPath(path).startsWith("./") || PathEntry.getPath(path).endsWith("/.") || 
                PathEntry.getPath(path).contains("/./") || PathEntry.getPath(path).startsWith("../") || 
                PathEntry.getPath(path).endsWith("/..") || PathEntry.getPath(path).contains("/../")) {
                ret = false;
            }
        }

        // fileStat is filled only on success; on failure the caller's object is left as it was.
        if ((ret == true) && (st != null) && (fileStat != null)) {
            fileStat.copyFrom(st);
        }
        return ret;
    }

    public final void setUrgency(int urgency) {
        mUrgency = urgency;
    }

    /**
     * Returns false for a null path; duplicates are allowed.
     */
    public boolean addFilterOutPath(String pathFilterOut){
        if(mPathFiltered != null && pathFilterOut != null){
            return mPathFiltered.add(pathFilterOut);
        }
        return false;
    }

    public boolean removeAllFilterOutPath(){
        if(mPathFiltered == null){
            return false;
        }
        mPathFiltered.clear();
        // Always true after a clear.
        return mPathFiltered.isEmpty();
    }

    public boolean removeFilterOutPath(String pathFilterOut){
        if(mPathFiltered != null && pathFilterOut != null){
            return mPathFiltered.remove(pathFilterOut);
        }
        return false;
    }

    /**
     * A filter matches a path equal to it or a path that extends it with a '/'; for example
     * "/proc/1" matches "/proc" but "/procfs" does not.
     */
    public boolean isFilterOutPath(String path){
        if(mPathFiltered != null && path != null){
            for(int i=0;i<mPathFiltered.size();i++){
                if(!TextUtils.isEmpty(mPathFiltered.get(i))){
                    if(path.length() >=  mPathFiltered.get(i).length()){
                        if(path.length() == mPathFiltered.get(i).length()){
                            if(path.equals(mPathFiltered.get(i))){
                                return true;
                            }else{
                                continue;
                            }
                        }else if(path.length() > mPathFiltered.get(i).length()){
                            if((path.charAt(mPathFiltered.get(i).length()) == '/') && 
                                    path.startsWith(mPathFiltered.get(i))){
                                return true;
                            }else{
                                continue;
                            }
                        }
                    }else{
                        continue;
                    }
                }else{
                    // A null or empty entry ends the check, so filters listed after it are never
                    // tested.
                    break;
                }
            }
        }
        return false;
    }

    public final void setThoroughScan() {
        mThoroughScan = true;
    }
    
    /**
     * Thin wrapper over Stack; pop() on an empty stack throws, which is why findNext checks
     * isEmpty() before popping.
     */
    public static class PathStack {
        private final Stack<PathEntry>      stack    = new Stack<PathEntry>();
        
        public final PathEntry pop() {
            return stack.pop();
        }
        
        public final void push(final String path, float weight) {
            // Null paths are dropped silently.
            if (path != null) {
                PathEntry pathEntry = new PathEntry(path, weight);
                stack.push(pathEntry);
            }
        }
        
        public final boolean isEmpty() {
            return stack.empty();
        }
        
        public final void clear() {
            stack.clear();
        }
    }
    
    /**
     * One pending path with its share of progress weight; path and origLink are changed in place
     * by resolvePath.
     */
    public static class PathEntry{
        private String path = null;
        /**
         * Set when the path was rewritten by the legacy mapping or by following a link, which
         * makes findNext apply the ancestor check and cache the path.
         */
        private boolean origLink = false;
        private float weight = 0;
        
        public PathEntry(final String path, float weight){
            this.path = path;
            this.weight = weight;
        }
        
        public static boolean isOrigLink(PathEntry pathEntry) {
            return pathEntry.origLink;
        }
        public static String getPath(PathEntry pathEntry) {
            return pathEntry.path;
        }
        public static float getWeight2(PathEntry pathEntry) {
            return pathEntry.weight;
        }
        public static void markOrigLink(PathEntry pathEntry) {
            pathEntry.origLink = true;
        }
        public static void setPath(PathEntry pathEntry, String path) {
            pathEntry.path = path;
        }
    }

    @Override
    public void close() {
        // The stack is emptied but kept, while the cache is dropped, so findNext returns null
        // until open() runs again.
        if (mPathStack != null) {
            mPathStack.clear();
        }
        
        if (mFileCache != null) {
            mFileCache.clear();
            mFileCache = null;
        }
        
        mNextFileScanObj = null;
        mCurrentProgress = 0.0f;
    }

    @Override
    public String getEnumeratorName() {
        return getClass().getName();
    }

    public List<String> getQueryDirectories(){
        return mRootDirectories;
    }

    @Override
    public String getSupportedContentType() {
        return ContentType.FILE.getTypeString();
    }

    @Override
    public float getWeight() {
        return mWeight;
    }
    
    public void setWeight(float weightConfig){
        mWeight = weightConfig;
    }

    /**
     * Repeated calls do not advance: a prefetched object is kept until next() takes it.
     */
    @Override
    public boolean hasNext() {
        if (mNextFileScanObj == null) {
            mNextFileScanObj = findNext();
        }
        return (mNextFileScanObj != null);
    }

    /**
     * Works without a prior hasNext() by searching directly.
     */
    @Override
    public ScanObj next() {
        ScanObj scanObj = mNextFileScanObj;
        if (scanObj == null) {
            scanObj = findNext();
        }
        if (scanObj != null) {
            // The attached progress is the total after this object was found, including its own
            // weight.
            scanObj.attachToken("DeviceContentEnumerator.Progress", mCurrentProgress);
            scanObj.setUrgency(mUrgency);
            if(mThoroughScan){
                scanObj.setThoroughScan();
            }
        }
        // Cleared so the following hasNext() or next() searches for a new object.
        mNextFileScanObj = null;
        return scanObj;
    }

    @Override
    public void open() {
        init();
    }

    @Override
    public void reset() {
        // Restarts enumeration from the roots with a new cache and zero progress.
        close();
        open();
    }
}
