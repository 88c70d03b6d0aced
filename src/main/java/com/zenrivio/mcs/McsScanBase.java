package com.zenrivio.mcs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Iterator;

/**
 * Scan API class.
 * <p>
 * This class provides API to invoke scanning operations.
 * </p>
 */
public class McsScanBase {

    /**
     * Detection Type: Unknown
     */
    public final static int DTYPE_UNKNOWN = 0;
    /**
     * Detection Type: HTML
     */
    public final static int DTYPE_HTML = 1;
    /**
     * Detection Type: URL
     */
    public final static int DTYPE_URL = 2;
    /**
     * Detection Type: E-mail
     */
    public final static int DTYPE_EMAIL = 3;
    /**
     * Detection Type: Phone
     */
    public final static int DTYPE_PHONE = 4;
    /**
     * Detection Type: Java
     */
    public final static int DTYPE_JAVA = 5;
    /**
     * Detection Type: Java Script
     */
    public final static int DTYPE_JAVAS = 6;
    /**
     * Detection Type: Text
     */
    public final static int DTYPE_TEXT = 7;
    /**
     * Detection Type: Executable
     */
    public final static int DTYPE_ELF_TEXT = 8;
    public final static int DTYPE_PE_TEXT = 9;
    public final static int DTYPE_E32_TEXT = 10;
    /**
     * Detection Type: MS Office
     */
    public final static int DTYPE_VBA = 11;
    public final static int DTYPE_WM6MAC = 12;
    public final static int DTYPE_PPT = 13;
    public final static int DTYPE_DOC = 14;
    public final static int DTYPE_VBAMAC = 15;
    public final static int DTYPE_VBASRP= 16;
    /**
     * Scan Only
     */
    public final static int SA_SCANONLY = 0x00000001;
    /**
     * Scan and Repair
     */
    public final static int SA_SCANREPAIR = 0x00000002;
    /**
     * Priority: High
     */
    public final static int PRIORITY_HIGH = 0;
    /**
     * Priority: Middle
     */
    public final static int PRIORITY_MIDDLE = 1;
    /**
     * Priority: Low
     */
    public final static int PRIORITY_LOW = 2;
    /**
     * Purpose: Silent Mode
     */
    public final static int PURPOSE_SILENT = 0x00000001;
    /**
     * Purpose: Clean Mode
     */
    public final static int PURPOSE_CLEAN = 0x00000002;
    /**
     * Purpose: Trust Mode
     */
    public final static int PURPOSE_TRUST = 0x00000004;
    /**
     * Purpose: Scan Mode
     */
    public final static int PURPOSE_SCAN = 0x00000020;
    /**
     * Profile: Detected?
     */
    public final static int PROFILE_DETECTED = 0x00000001;
    /**
     * Profile: All files?
     */
    public final static int PROFILE_ALLFILE = 0x00000002;
    /**
     * Profile: Scan Time?
     */
    public final static int PROFILE_SCANTIME = 0x00000004;
    /**
     * Profile: Detailed Time?
     */
    public final static int PROFILE_DETAILEDTIME = 0x00000008;
    /**
     * Profile: Name?
     */
    public final static int PROFILE_NAME = 0x00000010;
    /**
     * Profile: Error?
     */
    public final static int PROFILE_ERROR = 0x00000020;
    /**
     * File Modification type: No
     */
    public final static int FILEMOD_NONE = 0x00000000;
    /**
     * File Modification type: Property?
     */
    public final static int FILEMOD_PROPERTY = 0x00000001;
    /**
     * File Modification type: sha256?
     */
    public final static int FILEMOD_SHA256 = 0x00000004;
    /**
     * Scan Type: Not Assigned
     */
    public final static int SCANTYPE_NONE = 0;
    /**
     * On Demand Scan Type: No assigned
     */
    public final static int SCANTYPE_ODS = 0x01;
    /**
     * On Access Scan Type: No Assigned
     */
    public final static int SCANTYPE_OAS = 0x02;
    /**
     * Schedule Scan Type: No Assigned
     */
    public final static int SCANTYPE_SCHEDULE = 0x03;
    /**
     * Initial Scan Type: No Assigned
     */
    public final static int SCANTYPE_INITIAL = 0x04;
    /**
     * Quick Scan Type: No Assigned
     */
    public final static int SCANTYPE_QUICK = 0x05;
    /**
     * Widget Scan Type: No Assigned
     */
    public final static int SCANTYPE_WIDGET = 0x06;
    /**
     * Auto Scan Type: No Assigned
     */
    public final static int SCANTYPE_AUTO = 0x07;
    /**
     * Async Scan Type: No Assigned
     */
    public final static int SCANTYPE_ASYNC = 0x08;
    /**
     * CallBack 'Stop Scan' definition.
     * Specifies that you want to stop scanning.
     */
    public final static int CB_SCANNING_CANCEL = -1;
    /**
     * CallBack 'Continue Scan' definition.
     * Specifies that you want to scan continuously.
     */
    public final static int CB_SCANNING_OK = 0;
    /** Virus Type: Malware **/
    public final static int VTYPE_MALWARE = 0x1;
    /** Virus Type: Spam **/
    public final static int VTYPE_SPAM = 0x2;
    /** Virus Type: PUP **/
    public final static int VTYPE_PUP = 0x3;
    /** Virus Type: Phishing **/
    public final static int VTYPE_PHISHING = 0x4;
    /** Virus Type: Virus **/
    public final static int VTYPE_VIRUS = 0x5;
    /** Virus Type: Trojan **/
    public final static int VTYPE_TROJAN = 0x6;
    /** Virus Type: Exploit **/
    public final static int VTYPE_EXPLOIT = 0x7;
    public final static int VTYPE_SUSPICIOUS = 0x8;
    /** Virus Type: Clean **/
    public final static int VTYPE_CLEAN = 0x9;
    /** Virus Type: Ransomware **/
    public final static int VTYPE_RANSOMWARE = 0xa;
    /** Virus Type: PUP Adware **/
    public final static int VTYPE_PUP_ADWARE = 0xb;
    /** Virus Type: PUP Spyware **/
    public final static int VTYPE_PUP_SPYWARE = 0xc;

    /**
     * Scan Result Callback Interface.
     * The library will inform the scan result to the object which implements this interface.
     */
    static public interface Callback {
        /**
         * This method is called just before scanning by each scan engine to report the progress.
         *
         * @param task       (Task class instance) Object informing thread to which task is working.
         * @param scannerID  (Integer) Variable informing scanner ID in progress.
         * @param element    (String) Variable informing component name.
         * @return Integer   "0": Continue scanning. Else, "-1": Cancel scanning.
         */
        public int scanning(Task task, int scannerID, String element);

        /**
         * This method is called after the scanning has been complete.
         *
         * @param task    (Task class instance) Object informing thread to which task is working.
         * @param result  (Result class instance) Object informing scan result and status.
         */
        public void completed(Task task, Result result);

        /**
         * This method is called to report cleaned data.
         *
         * @param data    byte array of clean data.
         */
        public void reportCleanData(byte[] data);
    }

    /**
     * Scan result.
     */
    static public class Result {
        private int error;
        private Detection[] detections;
        private ScannerProfile[] scannerProfiles;
        private Task task;
        private McsProperty.Set analyses;

        public Result(
                Task task,
                Detection[] detections,
                McsProperty.Set analyses,
                ScannerProfile[] scannerProfiles,
                int error) {
            this.task = task;
            this.detections = detections;
            this.analyses = analyses;
            this.scannerProfiles = scannerProfiles;
            this.error = error;
        }

        /**
         * Get scan task.
         * @return Task inctance which produced this result.
         */
        public Task getTask() {
            return this.task;
        }

        /**
         * Get detections.
         * @return Detections.
         */
        public Detection[] getDetections() {
            return this.detections;
        }

        /**
         * Get analysis data.
         * @return Analysis data.
         */
        public McsProperty.Set getAnalyses() {
            return this.analyses;
        }


        /**
         * Get scanner profiles.
         * @return Scanning profiles.
         */
        public ScannerProfile[] getScannerProfiles() {
            return this.scannerProfiles;
        }

        /**
         * Get error code during task execution.
         * @return Error code. If there is no error, 0 will be returned.
         */
        public int getError() {
            return this.error;
        }
    }

    /**
     * Detection information.
     */
    static public class Detection {
        private String mName;
        private String mVariant;
        private int mScannerID;
        private long mSignatureID;
        private String mElementName;
        private int mType;
        private int mPurpose;
        private ThreatInfo mThreatInfo;

        public Detection(
                String name,
                String variant,
                int scannerID,
                long signatureID,
                String elementName,
                int type,
                int purpose) {
            mName = name;
            mVariant = variant;
            mScannerID = scannerID;
            mSignatureID = signatureID;
            mElementName = elementName;
            mType = type;
            mPurpose = purpose;
            mThreatInfo = null;
        }

        public Detection(
                String name,
                String variant,
                int scannerID,
                long signatureID,
                String elementName,
                int type,
                int purpose,
                ThreatInfo threatInfo) {
            mName = name;
            mVariant = variant;
            mScannerID = scannerID;
            mSignatureID = signatureID;
            mElementName = elementName;
            mType = type;
            mPurpose = purpose;
            mThreatInfo = threatInfo;
        }

        public String getElementName() {
            return mElementName;
        }

        public String getName() {
            return mName;
        }

        public int getPurpose() {
            return mPurpose;
        }

        public int getScannerID() {
            return mScannerID;
        }

        public long getSignatureID() {
            return mSignatureID;
        }

        public ThreatInfo getThreatInfo() {
            return mThreatInfo;
        }

        public int getType() {
            return mType;
        }

        public String getVariant() {
            return mVariant;
        }
    }

    /**
     * Threat information.
     */
    static public class ThreatInfo {
        private final String mDescription;
        private final String mShortDescription;
        private final String mRisk;

        public ThreatInfo(String description, String shortDescription, String risk) {
            mDescription = description;
            mShortDescription = shortDescription;
            mRisk = risk;
        }

        /**
         * Kept for compatibility; the arguments are ignored and every field stays null.
         */
        @Deprecated(since = "6.6.0")
        public ThreatInfo(String description, String[] tags) {
            mDescription = null;
            mShortDescription = null;
            mRisk = null;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getRisk() {
            return mRisk;
        }

        public String getShortDescription() {
            return mShortDescription;
        }

        /**
         * Always null; tags are no longer carried.
         */
        @Deprecated(since = "6.6.0")
        public String[] getTags() {
            return null;
        }
    }

    /**
     * Scan profile.
     */
    static public class ScanProfile {
        private int ID;
        private String name;
        private Detection[] detections;
        private int error;
        private long time;
        private String info;

        public ScanProfile(int id, String name, Detection[] detections, int error, long time, String info) {
            this.ID = id;
            this.name = name;
            this.detections = detections;
            this.error = error;
            this.time = time;
            this.info = info;
        }

        public Detection[] getDetections() {
            return detections;
        }

        public int getError() {
            return error;
        }

        public int getID() {
            return ID;
        }

        public String getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * Scanner profile.
     */
    static public class ScannerProfile {
        private int scannerID;
        private Detection[] detections;
        private ElementProfile[] elementProfiles;
        private int error;
        private long time;
        private String info;

        public ScannerProfile(
                int scannerID,
                Detection[] detections,
                ElementProfile[] elementProfiles,
                int error,
                long time,
                String info) {
            this.scannerID = scannerID;
            this.detections = detections;
            this.elementProfiles = elementProfiles;
            this.error = error;
            this.time = time;
            this.info = info;
        }

        public Detection[] getDetections() {
            return detections;
        }

        public ElementProfile[] getElementProfiles() {
            return elementProfiles;
        }

        public int getError() {
            return error;
        }

        public String getInfo() {
            return info;
        }

        public int getScannerID() {
            return scannerID;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * Element profile.
     */
    static public class ElementProfile {
        private int ID;
        private String name;
        private Detection[] detections;
        private ScanProfile[] scanProfiles;
        private int error;
        private long time;
        private String info;

        public ElementProfile(
                int id,
                String name,
                Detection[] detections,
                ScanProfile[] scanProfiles,
                int error,
                long time,
                String info) {
            this.ID = id;
            this.name = name;
            this.detections = detections;
            this.scanProfiles = scanProfiles;
            this.error = error;
            this.time = time;
            this.info = info;
        }

        public Detection[] getDetections() {
            return detections;
        }

        public int getError() {
            return error;
        }

        public int getID() {
            return ID;
        }

        public String getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public ScanProfile[] getScanProfiles() {
            return scanProfiles;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * Scan task.
     * <p>
     * The scan task defines resources to scan and properties by each task.
     * </p>
     */
    static public class Task {

        /**
         * Constructor.
         * <p>
         * Constructs a task instance.
         * </p>
         *
         * @param scan   Scanner instance.
         * @param note  Object which can be reference by callback.
         */
        public Task(McsScanBase scan, Object note) throws McsException {

            // A closed scan instance has mScanEnv 0, so getScan throws; the assignment here also
            // captures the handle every later native call on this task uses.
            if ((scan == null) || ((mScanEnv = scan.getScan()) == 0)) {
                throw new McsException(0, 6);
            }

            mNote = note;
            mIsIteration = false;
        }


        private void checkEnv() throws McsException {
            if (mAvailable == false) {
                throw new McsException(0, 4);
            }
        }

        /**
         * Cancel task.
         * <p>
         * Try to cancel task. To cancel, please call this method in asynchronous thread.
         *
         * @see McsScanBase.Task.close()
         * </p>
         */
        public void cancel() throws McsException {
            checkEnv();
            McsScanCancelTask(mScanEnv, mTaskEnv);
        }


        /**
         * Close task.
         * <p>
         * This method closes the task at the end, and once this method is called,
         * any subsequent requests will end with exception.
         *
         * @see McsScanBase.Task.cancel()
         * </p>
         */
        public void close() throws McsException {
            checkEnv();
            mAvailable = false;
            // The flag is cleared before the native release so every later call on this task fails
            // in checkEnv, even if the release throws.
            McsScanTaskRelease(mScanEnv, mTaskEnv);
        }


        /**
         * Destructor.
         */
        @Override
        public void finalize() throws Throwable {
            try {
                // Releases the native task if the owner never called close; the task environment
                // itself is deleted in every case.
                if (mAvailable) {
                    close();
                }
            } finally {
                McsScanTaskDeleteEnv(mTaskEnv);
                super.finalize();
            }
        }

        /**
         * Generate property.
         *
         * @param  spec Property specifier.
         * @param  env Task C object.
         * @return Success - 0, Fail - Minus error code.
         *
         */
        public int generateProperty(String spec, long env) {
            return 0;
        }


        /**
         * Get property.
         *
         * @param  spec Property specifier.
         * @param  type Property type.
         * @return Property
         * @see McsProperty
         */
        public McsProperty getProperty(String spec, int type) throws McsException {
            checkEnv();
            // A null spec returns null without calling into native code, but only after the task
            // is confirmed open.
            return ((spec != null) ? McsScanTaskGetProperty(mScanEnv, mTaskEnv, this, spec, type) : null);
        }


        /**
         * Get invoked object.
         *
         * @return Object
         * @see McsScanBase.Task.setNote()
         */
        public Object getNote() {
            return mNote;
        }

        /**
         * Set property.
         *
         * @param props Property set.
         * @see McsProperty.Set
         */
        public void setProperty(McsProperty.Set props) throws McsException {
            checkEnv();
            // An empty or null set is ignored instead of being passed to native code.
            if ((props != null) && (props.getSize() != 0)) {
                McsScanTaskSetProperty(mScanEnv, mTaskEnv, props);
            }
        }


        /**
         * Set property.
         *
         * @param spec Property specifier.
         * @param prop Property value to assign.
         */
        public void setProperty(String spec, McsProperty prop) throws McsException {
            checkEnv();
            if ((spec != null) && (prop != null)) {
                McsScanTaskSetProperty(mScanEnv, mTaskEnv, new McsProperty.Set(spec, prop));
            }
        }


        /**
         * Set object.
         *
         * @param note  Object.
         * @see McsScanBase.Task.getNote()
         */
        public void setNote(Object note) {
            mNote = note;
        }


        private boolean mAvailable = true;
        private boolean mIsIteration;
        protected long mTaskEnv;
        protected long mScanEnv;
        private Object mNote;

    }


    /**
     * Data scan task.
     * <p>
     */
    static public class DataTask extends Task {

        /**
         * Constructor.
         *
         * @param scan       Scan instance.
         * @param data       Scan data.
         * @param parameters Scan parameters.
         * @param props      Scan properties.
         * @param note       Object which can be reference by callback.
         */
        public DataTask(
                McsScanBase scan,
                byte[] data,
                McsParameter[] parameters,
                McsProperty.Set props,
                Object note) throws McsException {

            super(scan, note);

            // The check runs after super, so a closed scan instance is reported before a null
            // array.
            if (data == null) {
                throw new McsException(0, 6, "Parameters are invalid");
            }

            mData = data;

            parameters = setupDataParameters(data, parameters);
            mTaskEnv = McsScanTaskCreate(mScanEnv, parameters, props, this);
        }

        /**
         * Get Scan Data.
         *
         * @see McsScanBase.DataTask.setData()
         */

        public byte[] getData() {
            return mData;
        }

        /**
         * Set Scan Data.
         *
         * @see McsScanBase.DataTask.getData()
         */
        public void setData(byte[] data) {
            mData = data;
        }

        private byte[] mData;
    }

    /**
     * file descriptor scan task.
     * <p>
     */
    static public class FdTask extends Task {

        /**
         * Constructor.
         *
         * @param scan       Scan instance.
         * @param fd         Scan file descriptor.
         * @param parameters Scan parameters.
         * @param props      Scan properties.
         * @param note       Object which can be reference by callback.
         */
        public FdTask(
                McsScanBase scan,
                int fd,
                McsParameter[] parameters,
                McsProperty.Set props,
                Object note) throws McsException {

            super(scan, note);

            if (fd < 0) {
                throw new McsException(0, 6, "Parameters are invalid");
            }

            // File descriptor parameter, appended after the caller's parameters
            McsParameter parameter = new McsParameter(32, fd);
            McsParameter[] merged;
            if (parameters == null) {
                merged = new McsParameter[] {parameter};
            } else {
                checkParameters(parameters);
                merged = new McsParameter[parameters.length + 1];
                System.arraycopy(parameters, 0, merged, 0, parameters.length);
                merged[parameters.length] = parameter;
            }

            mTaskEnv = McsScanTaskCreate(mScanEnv, merged, props, this);
        }
    }

    /**
     * File scan task.
     * <p>
     */
    static public class FileTaskBase extends Task {

        /**
         * Constructor.
         *
         * @param scan       Scan instance.
         * @param path       Scan file path.
         * @param parameters Scan parameters.
         * @param props      Scan properties.
         * @param note       Object which can be reference by callback.
         */
        public FileTaskBase(
                McsScanBase scan,
                String path,
                McsParameter[] parameters,
                McsProperty.Set props,
                Object note) throws McsException {

            super(scan, note);

            if (path == null) {
                throw new McsException(0, 6, "Path is null");
            }

            // Only existence is checked here; a directory or special file passes and is reported
            // as size 0 by getFileSize.
            File fp = new File(path);
            if (!fp.exists()) {
                throw new McsException(0, 6, "Path is invalid");
            }

            mPath = path;

            parameters = mergeParameters(path, parameters);
            // getFileSize reads mPath, so mPath must be set before this call.
            props = mergeFileProps(getFileSize(), props);
            mTaskEnv = McsScanTaskCreate(mScanEnv, parameters, props, this);
        }

        private ByteBuffer calcHash(String algorithm) throws McsException {
            MessageDigest md = null;
            InputStream fis = null;
            try {
                md = MessageDigest.getInstance(algorithm);
                fis = new FileInputStream(mPath);
                byte[] dataBytes = new byte[1024 * 8];
                int nread = 0;
                // Reads in 8 KiB chunks; an empty file yields the digest of zero bytes.
                while ((nread = fis.read(dataBytes)) > 0) {
                    md.update(dataBytes, 0, nread);
                }
                byte[] mdbytes = md.digest();
                // The buffer position is left at the end after put, not flipped.
                ByteBuffer bb = ByteBuffer.allocate(mdbytes.length);
                bb.put(mdbytes);
                return bb;
            } catch (Exception e) {
                throw new McsException(0, 1);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        /**
         * Generate property.
         * <p>
         * Property ID: 5012
         * Property Type: Byte (Binary)
         * Property Description: SHA256 of file
         * </p>
         *
         * @see McsScanBase.Task.generateProperty()
         */
        @Override
        public int generateProperty(String spec, long env) {

            try {
                // Only spec "5012" (file SHA-256) is produced on demand; other specs fall back to
                // the base method, which reports 0.
                switch (spec) {
                    case "5012":
                        return McsScanTaskSetPropCB(env, spec, new McsProperty(calcHash("SHA-256")));
                    default:
                        return super.generateProperty(spec, env);
                }
            } catch (McsException e) {
                // Errors are returned as the negated McsException code, matching the "minus error
                // code" rule of the base method.
                return -e.getError();
            }
        }

        /**
         * Get file size.
         *
         * @return The length, in bytes, of the file denoted by this abstract pathname,
         * or 0L if it is not a normal file.
         */
        public long getFileSize() throws McsException {

            long size;

            /* fileLength */
            File fp = new File(mPath);
            try {
                if (fp.isFile() == false) {
                    return 0;
                }
            } catch (SecurityException e) {
                throw new
                        McsException(
                        0,
                        6,
                        "SecurityException is thrown");
            }
            try {
                size = fp.length();
            } catch (IllegalArgumentException e) {
                throw new
                        McsException(
                        0,
                        6,
                        "IllegalArgumentException is thrown");
            } catch (SecurityException e) {
                throw new
                        McsException(
                        0,
                        6,
                        "SecurityException is thrown");
            }
            return size;
        }

        protected String mPath;
    }

    /**
     * Counters shared by iterator scans and the callback proxy.
     * <p>
     */
    static public class TaskIteration {
        public int count;
        public int threshold;

        private TaskIteration() {
            count = 0;
            threshold = 0;
        }
    }

    public class CallbackProxy implements McsScanBase.Callback {

        private Callback mOriginal;

        public CallbackProxy(Callback original) {
            mOriginal = original;
        }

        @Override
        public int scanning(Task task, int scannerID, String element) {
            return mOriginal.scanning(task, scannerID, element);
        }

        @Override
        public void completed(final Task task, final Result result) {

            // The counter update sits in finally so a throwing user callback cannot leave waiting
            // iterator scans blocked.
            try {
                mOriginal.completed(task, result);
            } finally {
                // Only tasks added through scan(Iterator) take part in the counter, so tasks
                // passed to scan(Task[]) never change it.
                if (task.mIsIteration) {
                    synchronized (mTaskIteration) {
                        // Guards against going negative when a batch's count was already withdrawn
                        // after a failed add.
                        if (mTaskIteration.count > 0) {
                            int current = --mTaskIteration.count;
                            // Wakes iterator scans once outstanding tasks drop to the threshold or
                            // below, leaving room for another batch.
                            if (mTaskIteration.threshold >= current) {
                                mTaskIteration.notifyAll();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void reportCleanData(byte[] data){
            mOriginal.reportCleanData(data);
        }
    }


    /**
     * Constructor.
     * <p>
     * <p>
     * Constructs a scan instance.
     * </p>
     *
     * @param mcs        MCS instance.
     * @param parameters Scan parameters.
     * @param props      Scan properties.
     * @param cb         Result callback.
     */
    public McsScanBase(McsBase mcs, McsParameter[] parameters, McsProperty.Set props, Callback cb) throws McsException {

        // Parameters and properties may be null; only the MCS instance and callback are required.
        if ((mcs == null) || (cb == null)) {
            throw new McsException(0, 6, "Parameters are invalid");
        }

        mMcs = mcs;
        // The user callback is wrapped so completions can update the iteration counter before
        // mTaskIteration exists; it is assigned on the next line.
        mScanEnv = McsScanOpen(mMcs.getMcs(), parameters, props, new CallbackProxy(cb));
        mTaskIteration = new TaskIteration();
    }

    private void checkScanEnv() throws McsException {
        if (mScanEnv == 0) {
            throw new McsException(0, 4);
        }
    }

    private long getScan() throws McsException {
        checkScanEnv();
        return mScanEnv;
    }

    /**
     * The data parameter (ID 17) always goes last, after the caller's parameters, which are
     * validated first; a null list yields a one-element array.
     */
    private static McsParameter[] setupDataParameters(byte[] data, McsParameter[] parameters) throws McsException {

        // Data parameter, appended after the caller's parameters
        McsParameter parameter = new McsParameter(17, data);

        McsParameter[] merged;
        if (parameters == null) {
            merged = new McsParameter[] {parameter};
        } else {
            checkParameters(parameters);
            merged = new McsParameter[parameters.length + 1];
            System.arraycopy(parameters, 0, merged, 0, parameters.length);
            merged[parameters.length] = parameter;
        }

        return merged;
    }

    /**
     * Add tasks to scan list.
     *
     * @param tasks Scan tasks
     */
    public synchronized void scan(Task[] tasks) throws McsException {

        checkScanEnv();

        if ((tasks == null) || (tasks.length == 0)) {
            throw new McsException(0, 6, "Parameters are invalid");
        }
        for (int i = 0; i < tasks.length; i++) {
            // Every task is checked before any is added, so one closed task rejects the whole
            // array and none are queued.
            if (tasks[i].mAvailable == false) {
                throw new McsException(0, 4);
            }
        }
        McsScanAddTasks(mScanEnv, tasks, tasks.length);
    }

    /**
     * Add tasks to scan list with loop.
     Since the method only scan tasks in iterator grouped by batch size of scanThreshold, and this size
     *  can be modified with property "7000". So user should give more task in iterator
     to scan. And user need
     *  to check the returned value to make sure all giving tasks are scanned.
     * @param itr iterator of tasks
     * @return all iterated task count
     */

    public int scan(Iterator<Task> itr) throws McsException {

        // Default batch size; property "7000" of the MCS instance overrides it when readable as
        // type 0, and any failure reading it keeps 20.
        int scanThreshold = 20;

        try {
            // Batch size property; used only when it holds an integer
            McsProperty prop = mMcs.getProperty("7000",0);
            if (prop != null && prop.getType() == 0){
                scanThreshold = (int)prop.getInt();
            }
        } catch (McsException e) {
        }

        int localCount = 0;

        synchronized (mTaskIteration) {
            // The shared threshold only ever grows, so concurrent iterator scans with different
            // batch sizes notify waiters at the largest one seen.
            if (mTaskIteration.threshold < scanThreshold) {
                mTaskIteration.threshold = scanThreshold;
            }
        }

        // Slots are reused between batches; entries past i may still hold tasks from an earlier
        // batch and are not passed on because only i is given to the native call.
        Task[] tasks = new Task[scanThreshold];
        int i;
        for (boolean hasNext = itr.hasNext(); hasNext; ) {

            synchronized (mTaskIteration) {

                // Blocks while more iterator-added tasks are outstanding than one batch holds;
                // CallbackProxy.completed decrements count and wakes this wait, and an interrupt
                // is swallowed so the loop simply waits again.
                while (mTaskIteration.count > scanThreshold) {
                    try {
                        mTaskIteration.wait();
                    } catch (InterruptedException ignored) {
                    }
                }

                checkScanEnv();

                boolean shouldBreak = false;
                // Fills at most scanThreshold slots and stops early once the iterator is
                // exhausted, so the last batch may be shorter than the array.
                for (i = 0; (i < scanThreshold) && (shouldBreak == false); i++) {

                    Task task = itr.next();
                    if (task != null) {
                        tasks[i] = task;
                        task.mIsIteration = true;
                    } else {
                        // A null task from the iterator is skipped by reusing this slot; the i++
                        // of the loop brings i back to the same index.
                        --i;
                    }

                    hasNext = itr.hasNext();
                    shouldBreak = hasNext == false;
                }
                // After the loop i is the number of tasks actually placed, counting the slot
                // filled on the iteration that set shouldBreak.
                mTaskIteration.count += i;
                localCount += i;
            }

            // Tasks are handed over outside the mTaskIteration lock so completion callbacks can
            // decrement the counter while this thread waits for the scan instance monitor.
            if (i > 0) {

                boolean res = false;
                try {
                    synchronized (this) {
                        checkScanEnv();
                        McsScanAddTasks(mScanEnv, tasks, i);
                        res = true;
                    }
                } finally {
                    // If McsScanAddTasks threw, the batch never reached the scan list: its counter
                    // share is taken back and each task is closed, then the exception continues to
                    // the caller.
                    if (res == false) {
                        synchronized (mTaskIteration) {
                            mTaskIteration.count -= i;
                        }

                        for (int j = 0; j < i; j++) {
                            tasks[j].close();

                        }
                    }
                }
            }
        }
        // Counts only tasks placed in a batch; when a batch fails the exception escapes before
        // this return, so a caller sees either the full count or an exception.
        return localCount;
    }

    /**
     * Same layout as setupDataParameters, with the path parameter (ID 16) appended last.
     */
    private static McsParameter[] mergeParameters(String path, McsParameter[] parameters) throws McsException {
        // File path parameter, appended after the caller's parameters
        McsParameter of = new McsParameter(16, path);

        McsParameter[] merged;
        if (parameters == null) {
            merged = new McsParameter[] {of};
        } else {
            checkParameters(parameters);
            merged = new McsParameter[parameters.length + 1];
            System.arraycopy(parameters, 0, merged, 0, parameters.length);
            merged[parameters.length] = of;
        }
        return merged;
    }

    /**
     * Only parameter 25 is validated; it must be a byte array of exactly 32 bytes, otherwise error
     * 6 is thrown, and null entries are passed over.
     */
    private static void checkParameters(McsParameter[] parameters) throws McsException {
        for (McsParameter p : parameters) {
            // Parameter 25 must carry a 32-byte array
            if (p != null && p.getID() == 25) {
                if (!(p.getValue() instanceof byte[])) {
                    throw new McsException(0, 6);
                }
                if (((byte[])(p.getValue())).length != 32) {
                    throw new McsException(0, 6);
                }
            }
        }
    }

    /**
     * The size goes in as property "5000"; when the caller gave a set it is added into that set in
     * place, so the caller's object is changed.
     */
    private static McsProperty.Set mergeFileProps(long size, McsProperty.Set props) {
        // File size property
        McsProperty.Set set = new McsProperty.Set("5000", new McsProperty(size));
        if (props == null) {
            props = new McsProperty.Set(set);
        } else {
            props.set(set);
        }
        return props;
    }


    /**
     * Cancel all tasks.
     * <p>
     * Try to cancel all tasks. To cancel, please call this method in asynchronous thread.
     * </p>
     */
    public synchronized void cancelAll() throws McsException {

        checkScanEnv();
        McsScanCancelAll(mScanEnv);
    }


    /**
     * Close Scan instance.
     *
     * @see McsBase.close()
     */
    public synchronized void close() throws McsException {

        // A second close throws because mScanEnv is set to 0 after the first.
        checkScanEnv();
        McsScanClose(mScanEnv);
        // Zero marks the instance closed; checkScanEnv and Task construction test for it.
        mScanEnv = 0;
    }


    /**
     * Get property.
     *
     * @param  spec Property specifier.
     * @param  type Property type.
     * @return Property
     * @see McsProperty
     * @see McsProperty.Set
     */
    public McsProperty getProperty(String spec, int type) throws McsException {

        checkScanEnv();
        return ((spec != null) ? McsScanGetProperty(mScanEnv, spec, type) : null);
    }


    /**
     * Set property.
     *
     * @param props Property set.
     */
    public void setProperty(McsProperty.Set props) throws McsException {

        checkScanEnv();
        if ((props != null) && (props.getSize() != 0)) {
            McsScanSetProperty(mScanEnv, props);
        }
    }


    /**
     * Set property.
     *
     * @param spec Property specifier.
     * @param prop Property value to assign.
     */
    public void setProperty(String spec, McsProperty prop) throws McsException {
        // Null arguments are ignored silently; the scan-environment check happens inside the set
        // overload.
        if ((spec != null) && (prop != null)) {
            setProperty(new McsProperty.Set(spec, prop));
        }
    }

/************************************ Native Interface Methods ***********************************/

    private static native long
    McsScanOpen(
            long mcsenv,
            McsParameter[] parameters,
            McsProperty.Set props,
            Callback cb);

    static private native void
    McsScanClose(long scan);

    private static native McsProperty
    McsScanGetProperty(long scan, String name, int type);

    private static native void
    McsScanSetProperty(long scan, McsProperty.Set props);

    private static native void
    McsScanCancelAll(long scan);

    private static native void
    McsScanAddTasks(long scan, Task[] tasks, int num);

    private static native long
    McsScanTaskCreate(long scan, McsParameter[] parameters, McsProperty.Set props, Task task);

    public static native void
    McsScanTaskSetProperty(long scan, long task, McsProperty.Set props);

    private static native McsProperty
    McsScanTaskGetProperty(long scan, long task, Task obj, String name, int type);

    public static native int
    McsScanTaskSetPropCB(long env, String spec, McsProperty prop);

    private static native void
    McsScanCancelTask(long scan, long task);

    private static native void
    McsScanTaskRelease(long scan, long task);

    private static native void
    McsScanTaskDeleteEnv(long task);

/****************************************** Variables ******************************************/

    private long mScanEnv;
    private McsBase mMcs;
    private TaskIteration mTaskIteration;
}
