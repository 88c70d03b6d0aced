/*
 * Wraps a handle to a native scanning library, loaded through JNI in the static initializer. The
 * constructor opens the native environment and stores its handle in mMcsEnv. Most public methods
 * first call checkMcsEnv, which refuses a zero handle, and then pass the handle to a native
 * method. setProperty counts its in-flight calls on zeroWaitingCounter and refuses new calls while
 * the closing flag is set. close() uses both to wait a bounded time for pending calls, then
 * releases the handle and sets it to 0, so later guarded calls throw McsException.
 */
package com.zenrivio.mcs;

import com.zenrivio.mcs.util.ZeroWaitingCounter;

public class McsBase {

   private final static int MCS_APIVER_MAJOR = 6;
   private final static int MCS_APIVER_MINOR = 6;

   public final static int SCANNERID_DEFAULT = (-1);
   public final static int SCANNERID_UNIFIED_MCS = 0;
   public final static int SCANNERID_UVIRTRAN_TRUST = 1;
   public final static int SCANNERID_UVIRTRAN_MALWARE = 2;
   public final static int SCANNERID_MACHINELEARNING = 3;
   public final static int SCANNERID_MOBILECLOUD = 4;
   public final static int SCANNERID_CAVE = 5;

   public final static int LOG_LEVEL_VERBOSE = 0;
   public final static int LOG_LEVEL_DEBUG = 1;
   public final static int LOG_LEVEL_INFO = 2;
   public final static int LOG_LEVEL_WARN = 3;
   public final static int LOG_LEVEL_ERROR = 4;

   public final static long CLOSE_TIMEOUT_TIME = 1000;

   protected final static String ENV_PLATFORM_TYPE = "PLATFORM_TYPE";

   /**
    * Volatile because checkMcsClosing reads it without a lock, while close() writes it inside a
    * synchronized block.
    */
   private volatile boolean closing = false;
   /**
    * Counts setProperty calls that are running, so close() can wait for them to drain before it
    * releases the handle.
    */
   protected final ZeroWaitingCounter zeroWaitingCounter = new ZeroWaitingCounter();

   /**
    * Native handle returned by McsLibraryOpen; 0 means the library was never opened or has been
    * closed, and checkMcsEnv rejects that value.
    */
   private long mMcsEnv;
   /**
    * Set only by startLog and cleared only by stopLog; printLog uses it to decide whether to
    * forward a message to native code.
    */
   private boolean mIsLogEnabled;

   /**
    * Immutable result holder built by the native McsUploadBounty call; its fields are fixed by the
    * constructor.
    */
   public static class BountyResult {

      private final int status;
      private final int numInQueue;
      private final int numUrlGenerated;
      private final int numUploaded;

      public BountyResult(int status, int numInQueue, int numUrlGenerated, int numUploaded) {
         this.status = status;
         this.numInQueue = numInQueue;
         this.numUrlGenerated = numUrlGenerated;
         this.numUploaded = numUploaded;
      }

      /**
       * 
       * @return Number of results remaining in the bounty queue.
       */
      public int getNumInQueue() {
         return numInQueue;
      }

      /**
       * 
       * @return Number of results uploaded.
       */
      public int getNumUploaded() {
         return numUploaded;
      }

      public int getNumUrlGenerated() {
         return numUrlGenerated;
      }

      /**
       * 
       * @return Status of bounty operation.
       */
      public int getStatus() {
         return status;
      }
   }

   static {
      try {
         // With no "com.zenrivio.mcs.jniname" property set, the library name is "mcs" + 6, so
         // "mcs6" is loaded. Exceptions thrown here are printed to standard error and not
         // rethrown, so class initialization still completes.
         System.loadLibrary(System.getProperty("com.zenrivio.mcs.jniname", "mcs" + MCS_APIVER_MAJOR));
      } catch (Exception e) {
         System.err.println(e.toString());
      }
   }

   /**
    * Unlike the other natives this one is an instance method; its return value becomes mMcsEnv.
    */
   private native long McsLibraryOpen(McsParameter[] params, McsProperty.Set properties);

   private static native void McsLibraryClose(long mcs);

   private static native McsInfo McsGetInfo(long mcs);

   private static native McsProperty McsGetProperty(long mcs, String name, int scannerId);

   private static native void McsSetProperty(long mcs, McsProperty.Set properties);

   private static native BountyResult McsUploadBounty(long mcs);

   private static native int McsGetNumBounty(long mcs);

   private static native void McsSendTelemetry(long mcs);

   private static native void StartLog(long mcs, int logLevel, int dumpLevel, String path, int maxSize);

   private static native void StopLog(long mcs);

   private static native void PrintLog(long mcs, int logLevel, String message);

   private static native void StartTracer(long mcs, McsTracer tracer);

   private static native void StopTracer(long mcs);

   private static native void McsEnumDB(long mcs, McsParameter[] params, SignatureEnumCallback callback);

   /**
    * Public and unguarded, so callers must supply a live handle themselves, for example from
    * getMcs().
    */
   public static native int McsSetPropCB(long mcs, String name, McsProperty value);

   public interface SignatureEnumCallback {
      /**
       * Called for each signature entry.
       *
       * @return Return false to stop the enumeration.
       */
      boolean entry(McsSignatureInfo info);
   }

   /**
    * Thrown through sneakyThrow, so the checked McsException reaches callers whose methods do not
    * declare it.
    */
   private void checkMcsEnv() {
      if (mMcsEnv == 0) {
         throw sneakyThrow(new McsException(0, 4));
      }
   }

   public McsBase(McsParameter[] params, final McsProperty.Set properties) throws McsException {
      if (params == null || params.length == 0) {
         // Rejects null or empty input before any native call, so no handle is opened.
         throw new McsException(0, 6, "Parameters are invalid");
      }
      // append the platform type parameter to the caller's parameters
      McsParameter[] extraParams = new McsParameter[params.length + 1];
      // Example: with two caller parameters, extraParams has length 3, and index 2 holds this
      // parameter after the copy below.
      McsParameter platformTypeParam = new McsParameter(0, 6006);
      System.arraycopy(params, 0, extraParams, 0, params.length);
      extraParams[params.length] = platformTypeParam;
      // If the native open returns 0, every guarded method later fails in checkMcsEnv.
      mMcsEnv = McsLibraryOpen(extraParams, properties);
   }

   public void setProperty(final McsProperty.Set properties) {
      // An empty or null set returns before the closing check, so it succeeds even while close()
      // is running.
      if (properties == null || properties.getSize() == 0) {
         // Nothing to do
         return;
      }
      // Checked before incrementing, so once close() has set the flag no new call is added to the
      // counter it waits on.
      checkMcsClosing();
      zeroWaitingCounter.increment();
      // The finally block always undoes the increment, even when checkMcsEnv or the native call
      // throws; otherwise close() would wait out its full timeout.
      try {
         checkMcsEnv();
         McsSetProperty(mMcsEnv, properties);
      } finally {
         zeroWaitingCounter.decrement();
      }
   }

   /**
    *
    * @return The property, or null if the name is null.
    */
   public McsProperty getProperty(final String name, final int id) {
      // The handle is checked before the name, so a closed instance throws even for a null name.
      checkMcsEnv();
      return name == null ? null : McsGetProperty(mMcsEnv, name, id);
   }

   public void setProperty(final String name, final McsProperty value) {
      if (name == null || value == null) {
         return;
      }
      // Goes through the Set overload, so it gets the same closing check and call counting.
      setProperty(new McsProperty.Set(name, value));
   }

   /**
    *
    * @return The info on the scanner.
    * @throws McsException If a connection error occurs or the scanner ID is invalid.
    */
   public McsScannerInfo getScannerInfo(int scannerId) throws McsException {
      checkMcsEnv();
      // Returns the first entry whose ID matches. Example: if no entry reports SCANNERID_CAVE (5),
      // the loop ends and the McsException below is thrown.
      for (McsScannerInfo smi : McsGetInfo(mMcsEnv).getScannerInfo()) {
         if (smi.getScannerID() == scannerId) {
            return smi;
         }
      }
      throw new McsException(0, 7, "Scanner ID not found");
   }

   public McsScannerInfo[] getScannerInfo() {
      checkMcsEnv();
      return McsGetInfo(mMcsEnv).getScannerInfo();
   }

   public long getMcs() {
      checkMcsEnv();
      return mMcsEnv;
   }

   /**
    * Not supported; always returns 0.
    */
   public int generateProperty(final String propertyName, long value) {
      return 0;
   }

   public boolean isLogging() {
      checkMcsEnv();
      return mIsLogEnabled;
   }

   /**
    * Holds both this object's lock and the counter's lock, so concurrent close() calls run one at
    * a time.
    */
   public synchronized void close() {

      // Block new calls while waiting up to CLOSE_TIMEOUT_TIME for pending calls to finish.
      synchronized (zeroWaitingCounter) {
         closing = true;

         try {
            try {
               // An interrupt only ends the wait early; closing continues as if the timeout had
               // expired.
               zeroWaitingCounter.waitForZero(CLOSE_TIMEOUT_TIME);
            } catch (InterruptedException e) {
            }

            // A second close() throws here because the first one set the handle to 0.
            checkMcsEnv();
            McsLibraryClose(mMcsEnv);
            mMcsEnv = 0;
         } finally {
            // The flag is cleared even on failure; after a successful close, calls fail in
            // checkMcsEnv instead.
            closing = false;
         }
      }
   }

   private void checkMcsClosing() {
      if (closing) {
         throw sneakyThrow(new McsException(0, 4));
      }
   }

   public McsInfo getMcsInfo() {
      checkMcsEnv();
      return McsGetInfo(mMcsEnv);
   }

   public void sendTelemetry() {
      checkMcsEnv();
      McsSendTelemetry(mMcsEnv);
   }

   public void startLog(int logLevel, int dumpLevel, String logFile) {
      // Passes -1 as maxSize to the native StartLog.
      startLog(logLevel, dumpLevel, logFile, -1);
   }

   public void startLog(int logLevel, int dumpLevel, String logFile, int maxSize) {
      checkMcsEnv();
      StartLog(mMcsEnv, logLevel, dumpLevel, logFile, maxSize);
      // Set only after the native StartLog returns without throwing.
      mIsLogEnabled = true;
   }

   public void stopLog() {
      checkMcsEnv();
      StopLog(mMcsEnv);
      mIsLogEnabled = false;
   }

   public void printLog(int level, String message) {
      checkMcsEnv();
      // If logging was never started, the message is dropped silently.
      if (mIsLogEnabled) {
         PrintLog(mMcsEnv, level, message);
      }
   }

   public void startTracer(McsTracer tracer) {
      checkMcsEnv();
      StartTracer(mMcsEnv, tracer);
   }

   public void stopTracer() {
      checkMcsEnv();
      StopTracer(mMcsEnv);
   }

   public BountyResult uploadBounty() {
      checkMcsEnv();
      return McsUploadBounty(mMcsEnv);
   }

   public int getNumBounty() {
      checkMcsEnv();
      return McsGetNumBounty(mMcsEnv);
   }

   public void enumSignatureDB(McsParameter[] params, SignatureEnumCallback callback) {
      checkMcsEnv();
      McsEnumDB(mMcsEnv, params, callback);
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the erased type T is unchecked, so the compiler allows a checked Throwable
      // through. The declared RuntimeException return type lets callers write "throw
      // sneakyThrow(...)" so flow analysis sees a throw.
      throw (T) thrown;
   }

}
