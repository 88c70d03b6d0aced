package com.zenrivio.engine;

/**
 * DAT Scan Engine wrapper
 */
public class MCSEngineBase
{
        /** 
         * Scanning purposes. 
         */
        public static final int  MCS_PURPOSE_SILENT = 0x0001;
        public static final int  MCS_PURPOSE_CLEAN  = 0x0002;
        public static final int  MCS_PURPOSE_TRUST  = 0x0004;
        public static final int  MCS_PURPOSE_SCAN   = 0x0020;
        
        /**
         * This value has every bit set, so it selects all purposes, including bits that have no
         * constant here.
         */
        public static final int  MCS_PURPOSE_ALL    = 0xFFFFFFFF;

        /**
         * Update profile status flags.
         */
        public static final int  MCS_PROFILE_NONE      = 0x0000;
        public static final int  MCS_PROFILE_DETECTED  = 0x0001;
        public static final int  MCS_PROFILE_ERROR     = 0x0020;
        

        /**
         * Property of the update profile update failure part.
         */
        public static final int MCS_UPDATE_FAILED_IN_CATALOGDL    = -1;
        public static final int MCS_UPDATE_FAILED_IN_PARSE        = -2;
        public static final int MCS_UPDATE_FAILED_IN_DATDL        = -3;
        public static final int MCS_UPDATE_FAILED_IN_APPLY        = -4;
        
        /**
         * Property of the update profile update entity part.
         */
        public static final int MCS_UPDATE_ENTITY_SDB = 1;
        public static final int MCS_UPDATE_ENTITY_MCS = 2;
        
        /**
         * Property of the update profile update status part.
         */
        public static final int MCS_UPDATE_COMPLETED    = 0;
        public static final int MCS_UPDATE_NOTPERFORMED = 1;
        public static final int MCS_UPDATE_SKIPPED      = 2;
        
        /**
         * Virus types.
         */
        public static final int	MCS_VTYPE_MALWARE    = 1;
        public static final int	MCS_VTYPE_SPAM       = 2;
        public static final int	MCS_VTYPE_PUP        = 3;
        public static final int	MCS_VTYPE_PHISHING   = 4;
        public static final int	MCS_VTYPE_VIRUS      = 5;
        public static final int	MCS_VTYPE_TROJAN	 = 6;
        public static final int	MCS_VTYPE_EXPLOIT    = 7;
        public static final int	MCS_VTYPE_CLEAN      = 9;
        public static final int	MCS_VTYPE_SUSPICIOUS = 8;


        /**
         * Virus detection mask filtering categories. 
         */
        public static final int MCS_VDMF_ARCHIVE          = 0x0001; /* Archives    */
        public static final int MCS_VDMF_COMPRESSED       = 0x0002; /* Compressors */
        public static final int MCS_VDMF_MAYBE_COMPRESSED = 0x0004; /* Maybe compressors */
        public static final int MCS_VDMF_EXE              = 0x0008; /* Executables */
        
        /**
         * Scan data type.
         */
        public static final int	MCS_DTYPE_UNKNOWN	 = 0;
        public static final int	MCS_DTYPE_HTML		 = 1;
        public static final int	MCS_DTYPE_URL		 = 2;
        public static final int	MCS_DTYPE_EMAIL		 = 3;
        public static final int	MCS_DTYPE_PHONE		 = 4;
        public static final int	MCS_DTYPE_JAVA		 = 5;
        public static final int	MCS_DTYPE_JAVAS		 = 6;
        public static final int	MCS_DTYPE_TEXT		 = 7;
        public static final int	MCS_DTYPE_ELF_TEXT   = 8;    // (executables)
        public static final int	MCS_DTYPE_PE_TEXT    = 9;
        public static final int	MCS_DTYPE_E32_TEXT   = 10;
        public static final int	MCS_DTYPE_VBA        = 11;
        public static final int	MCS_DTYPE_WM6MAC     = 12;
        public static final int	MCS_DTYPE_PPT        = 13;
        public static final int	MCS_DTYPE_DOC        = 14;   
        public static final int MCS_DTYPE_VBAMAC     = 15;
        public static final int MCS_DTYPE_VBASRP     = 16;
   
        /**
         * SWI scan action.
         */
        public static final int	MCS_SA_SCANONLY   = 0x0001; /* Only scan */
        public static final int	MCS_SA_SCANREPAIR = 0x0002; /* Scan and repair */
       
        /**
         * Proxy type definition
         */
        
        public static final int HTTPPROXY_AUTHTYPE_NONE     = 0;    // Incorrect configuration
        public static final int HTTPPROXY_AUTHTYPE_BASIC    = 1;
        public static final int HTTPPROXY_AUTHTYPE_DIGEST   = 2;
        
        public static final int SOCKSPROXY_AUTHTYPE_NONE = 0;
        public static final int SOCKSPROXY_AUTHTYPE_GSSAPI = 1;
        public static final int SOCKSPROXY_AUTHTYPE_USERNAME_PASSWORD = 2;

        
        /* Enviroment string */
        public static final String ENV_MCSANDROID_HINT_MAXSTORAGE  = "MCS_HINT_MAXSTORAGE";
        public static final String ENV_MCS_MODEL                   = "MCSMODEL";
        public static final String ENV_MCS_SUBMODEL               = "MCSSUBMODEL";
        public static final String ENV_MCS_MAKER                   = "MCSMAKER";
        public static final String ENV_MCS_PGM_SWAPDIR            = "MCS_PGM_SWAPDIR";
        public static final String ENV_MCS_PGM_PAGESIZE       = "MCS_PGM_PAGESIZE";
        public static final String ENV_MCS_PGM_PAGES             = "MCS_PGM_PAGES";
        public static final String ENV_MCS_PGM_SWAPPAGES     = "MCS_PGM_SWAPPAGES";
        public static final String ENV_MCS_ABI                   = "MCSABI";
        
        public static final String ENV_XM_HOME         = "XM_HOME";
        public static final String ENV_XM_NET_RECVTIMEO        = "XM_NET_RECVTIMEO";
        public static final String ENV_XM_NET_RELMODE             = "XM_NET_RELMODE";
        public static final String ENV_XM_NET_CONNTIMEO = "XM_NET_CONNTIMEO";
        
        public static final String ENV_XM_NET_CONN          = "XM_NET_CONN";
        public static final String ENV_XM_NET_SENDTIMEO       = "XM_NET_SENDTIMEO";
        public static final String ENV_XM_NET_FORCECONN       = "XM_NET_FORCECONN";
        
        public static final String ENV_MCS_SOFTVER      = "MCSSOFTVER";
        
        public static final String ENV_MCS_SERIALNBR  = "MCSSERIALNBR";
        public static final String ENV_MCS_PHONENBR    = "MCSPHONENBR";
        public static final int	UVE_CHECK_STEP = 15;

        
        /*
         * new scanoptions introduced from here.
         */
        
        /**
         * update proxy config mask values
         */        
        public static final int HTTPPROXY_ADDR     =    24;
        /**
         * The proxy settings are consecutive option ids starting at 24. The HTTP proxy uses ids 24
         * to 28, and the SOCKS proxy follows at 29 to 34.
         */
        public static final int HTTPPROXY_PORT     =    24+1;
        public static final int HTTPPROXY_AUTHTYPE =    24+2;
        public static final int HTTPPROXY_USERNAME =    24+3;
        public static final int HTTPPROXY_PASSWORD =    24+4;
        
        public static final int SOCKSPROXY_ADDR    = 24+5;
        public static final int SOCKSPROXY_PORT    = 24+6;
        public static final int SOCKSPROXY_AUTHTYPE= 24+7;
        public static final int SOCKSPROXY_USERNAME= 24+8;
        public static final int SOCKSPROXY_PASSWORD= 24+9;
        public static final int SOCKSPROXY_RESOLVE_HOST_BY_CLIENT= 24+10;
       

        /*--------------------------------------------------------------------------
         * Registers file interface additions
         */

        // Registers in the range [16..2047] are convenient for storing 
        // hd file server handles along with scan / unpack output 
        public final static int MCS_ENG_MAXREGS	    = 16; // number of available general-purpose registers
        
        /*--------------------------------------------------------------------------
         * Private mcs class specific parameters and inner structures
         */

        public final static int    JNI_VER_MAJOR   = 4;          // JNI interface major version
        public final static int    JNI_VER_MINOR   = 4;          // JNI interface minor version

        //--------------------------------------------------------------------------
        // JNI internal (JPRM) interface
        //------------------------- NEVER CHANGE VALUES OR CODE ORDER!
        //
        // Used in JNI calls between java/jni layers.
        public final static int  JPRM_SETENV     = 1001;                // set desired engine env. parameter

        //-------------------------
        // Anti-Virus Engine (AVE)
        //
        public final static int MAX_DEC_NESTING = 11 ; /* max number of decoders nested into each other */

        //-------------------------
        // Misc.
        //
        public final static int WATCHDOG_THRESHOLD =   14;           // Watchdog trigger threshold
        /**
         * These numbers are configuration atom names shared with the native engine. SDBUPDATEURL
         * and UPDATEURL have the same value, so they name one setting.
         */
        public final static int SCAN_VDMASK        =   10;           // scan engine VirusDetectionMask
        public final static int SCAN_ACTION        =    3;           // SWI only
        public final static int SDBUPDATEURL       =   18;           // SDB update url/ directory
        public final static int UPDATEURL          =   18;           // Generic DAT update url
        public final static int UPDATEFILE         =    9;           // DAT update filename
        
        public final static int MCSDEFAULTPATH            = 0x14;
        public final static int MCSUPDATERATEBIAS         = 0x15;
        public final static int UPDATERETRYCOUNT     = 0x17;
        public final static int SCANPURPOSE = 0x23;
        public final static int SDBALLOWDOWNGRADE = 39;
        
        public final static int UPDATEPROFILECB = 41;

        public static final int DATA_TYPE = 4;

        /**
         * Hash kinds.
         */
        public static final int HASH_MD5    = 36;
        public static final int HASH_SHA1   = 37;
        public static final int HASH_SHA256 = 38;
        public static final int HASH_FILEID = 42;
       
        // --------------------------------------------------------------------------
        // JNI native methods below.
        //
        
        private static native long    mcsOpenLibrary    (ConfigAtom []p_cfg, ConfigEnvAtom []env, int major, int minor);
        private static native long    mcsOpenScan        (long p1, ConfigAtom []p_cfg);
        private static native void    mcsCloseLibrary    (long p1);
        private static native void    mcsCloseScan    (long p1);

        private static native MCSVersion    mcsGetVersion     (long p1, long p2);
        private static native String    mcsConfigGet     (long p1, String name);
        private static native void    mcsConfigSet     (long p1, String name, String value);

        private static native void    mcsEnumDB         (long p1, long p2, DbEnumCB p1cb);
        private static native ScanResult  mcsScanData      (long p1, long p2, byte []data , ConfigAtom []p_cfg, ScanCB scancb, ScanOptions options);
        private static native ScanResult  mcsScanFile      (long p1, long p2, String path, ConfigAtom []p_cfg, ScanCB scancb, ScanOptions options);
        private static native ScanResult  mcsScanFileDesc  (long p1, long p2, int fd, ConfigAtom []p_cfg, ScanCB scancb, ScanOptions options);
        private static native int	    mcsScanUpdate     (long p1, long p2, ConfigAtom []p_cfg, UpdateCB updcb);

        private static native Number    mcsSwiRegisterGet (long p1, long p2, long hSWI, int iRegIdx);
        private static native void    mcsSwiRegisterSet (long p1, long p2, long hSWI, int iRegIdx, Number v); 
        private static native byte[]    mcsSwiVmRead      (long p1, long p2, long hSWI, int address, int length);
        private static native void    mcsSwiVmWrite     (long p1, long p2, long hSWI, int address, byte []data, int off, int len);

        // --------------------------------------------------------------------------
        // Mcs class level data
        //
        private long libraryHandle = 0;
        private long scanHandle    = 0;
        
        static
        {
        	try
        	{
        		// The system property com.zenrivio.mcs.jniname can replace the default native
        		// library name "mcseng".
        		System.loadLibrary(System.getProperty("com.zenrivio.mcs.jniname", "mcseng"));
        	}
        	catch (Exception e)
        	{ 
        		// Only Exception is caught here, and loadLibrary signals failure with
        		// UnsatisfiedLinkError, which is an Error. That failure therefore still stops
        		// class initialization.
        		System.err.println (e.toString());
        	}
        }
        
        /**
         * Float registers are addressed at an offset of 0x1000 from the register index, so
         * floatReg(3) is 0x1003.
         */
        public static int floatReg(int regIdx)
        {
                return regIdx + 0x1000;
        }

        /**
         * The low 24 bits of an error value hold the code. For example, 50331659 (0x0300000B)
         * gives code 0x00000B.
         */
        public static int getErrorCode(int errorCode)
        {
                return errorCode & 0x00FFFFFF;
        }
        
        /**
         * The top 8 bits of an error value hold the module. The mask applied after the signed
         * shift keeps the result in 0..255, so 0x0300000B gives module 3.
         */
        public static int getErrorModule(int errorCode)
        {
                return (errorCode >> 24) & 0x000000FF;
        }
        
        /**
         * Long registers are addressed at an offset of 0x0800 from the register index, so
         * longReg(3) is 0x0803.
         */
        public static int longReg(int regIdx)
        {
                return regIdx + 0x0800;
        }

		public interface UpdateProfileCB
		{
			/**
			 * An implementation receives update profile details in this callback.
			 */
			public void reportUpdateProfile(UpdateProfile profile);
		}
		
        /**
         * The class is used to report status information during the database update.
         */
        public interface UpdateCB
        {
        	
            /**
             * Callback routine to report current status of the update process.
             * 
             * @param what    The type of operation in progress (contains MCS_UC_XXX values). Some
             *                operations can be "nested" (for example, download operation can be nested
             *                in decompression operation); in this case, this callback can be called more
             *                than once, with operations in every level reported immediately before their
             *                start;
             * @param offset  the current offset within the file being operated upon;
             * @param size    the total size of the file being operated upon.
             * @return        0 will cause the engine to continue execution. Any non-zero
             *                return value will cause the engine to interrupt the scan operation. This will
             *                produce a {@link EngineException} with the code of {@link MCSErrorsBase#MCS_E_SCAN_CANCELED}.
             */
        	public abstract int		reportStatus	(int what, int offset, int size);
            /**
             * The engine calls this method during an update.
             */
            public abstract int		reportCancel	();

        	
        }

        /**
         * The class is used to report status information during the scan.
         */
        public static interface ScanCB
        {
            /**
             * Callback routine to report that the engine is scanning the
             * specified file. 
             * 
             * @param name  The full file name.
             * @return      0 will cause the engine to continue execution. Any non-zero
             *              return value will cause the engine to interrupt the scan operation. This will
             *              produce a {@link EngineException} with the code of {@link MCSErrorsBase#MCS_E_SCAN_CANCELED}.
             */
            public abstract int		reportScanning  (String name);

            /**
             * Callback routine to report that the engine has finished with the
             * specified file or an embedded object, and it's known to be clean.
             * 
             * @param name  The full file name.
             */
            public abstract void	reportCleanData (byte name[]);

            /**
             * Callback routine to report that the engine has detected an infection 
             * (or a suspicious object) in the specified file or an embedded object.
             * 
             * @param details  The information details about the detected infection(s).
             * @return         0 will cause the engine to continue execution. Any non-zero
             *                 return value will cause the engine to interrupt the scan operation. This will
             *                 produce a {@link EngineException} with the code of {@link MCSErrorsBase#MCS_E_SCAN_CANCELED}.
             */
            public abstract int		reportDetected  (Infection details);

            /**
             * Callback routine to handle the SWI requests.
             * 
             * @param ctx    The SWI context.
             * @param sacode The SWI function code.
             */
            public abstract int		reportSWI       (SwiCtx ctx, int sacode); 
        }
        
        // -------------------------------------------------------------------------------
        // Public mcs interface
        
        /**
         * Read mcs engine version info
         * 
         * @return mcs version.
         */public synchronized MCSVersion  getVersion   () 
         { 
             // Every public method uses the current handles without checking them. Calling one
             // after close passes 0 to the engine.
             return mcsGetVersion(libraryHandle, scanHandle); 
         }
                  
         /**
          * Close currently open scanning and library engines (if any)
          */
         public synchronized void close() 
         {
             // The scanner is closed before the library it was opened from. Each handle is reset
             // to 0 so a second close, or close followed by finalize, does not free it twice.
             if (scanHandle    != 0) { mcsCloseScan    (scanHandle); scanHandle = 0; }
             if (libraryHandle != 0) { mcsCloseLibrary(libraryHandle);       libraryHandle = 0; }
         }
  
         /**
          * Read a config variable 
          * 
          * @param name  The config variable name
          * @return      the value of a variable
          */
         public synchronized String configGet  (String name)                   
         { 
             return mcsConfigGet(libraryHandle, name); 
         }
           
         /**
          * Write/create a config variable 
          * 
          * @param name  The config variable name.
          * @param value The config variable value
          */
         public synchronized void   configSet  (String name, String value)     
         { 
             mcsConfigSet(libraryHandle, name, value); 
         }
            
         /**
          * For each signature in the scanning database of the
          * virus scanner, the engine invokes the callback method implemented
          * in the interface {@link DbEnumCB}.
          * 
          * @param cb  The callback object implementing {@link DbEnumCB} interface
          */
         public synchronized void   enumDB     (DbEnumCB cb)                   
         { 
             mcsEnumDB(libraryHandle, scanHandle, cb);
         }
             
         /**
          * Scan in memory buffer representing either a file or an image of a file.
          * 
          * @param data    The data buffer to scan
          * @param p_cfg   file override configuration values (can be null)
          * @param cb   provides the mechanism for the engine to report progress of the scan.
          * @return      Info about detected threats (can be null).
          */
         public synchronized Infection[] scanData(byte []data, ConfigAtom []p_cfg, ScanCB cb)      
         { 
             // This overload passes no options and returns only the infection list. It assumes the
             // native call returns a ScanResult object, not null.
             ScanResult sr = mcsScanData(libraryHandle, scanHandle, data, p_cfg, cb, null);
             return sr.getInfections (); 
         }

         /**
          * Scan in memory buffer representing either a file or an image of a file.
          * 
          * @param data    The data buffer to scan
          * @param p_cfg   file override configuration values (can be null)
          * @param cb   provides the mechanism for the engine to report progress of the scan.
          * @param options Scanning options
          * @return        Full result of scanning
          */
         public synchronized ScanResult scanData(byte []data, ConfigAtom []p_cfg, ScanCB cb, ScanOptions options)      
         { 
             return mcsScanData(libraryHandle, scanHandle, data, p_cfg, cb, options);
         }

         /**
          * Scans a file using descriptor.
          * 
          * @param fd      The file descriptor (must be already open).
          * @param p_cfg   file override configuration values
          * @param cb      provides the mechanism for the engine to report progress of the scan 
          * @return        Info about detected threats (can be null).
          */
         public synchronized Infection[] scanFile(int fd, ConfigAtom []p_cfg, ScanCB cb)                    
         { 
             // This overload scans by descriptor without options. The descriptor stays owned by
             // the caller.
             ScanResult sr = mcsScanFileDesc(libraryHandle, scanHandle, fd, p_cfg, cb, null);
             return sr.getInfections (); 
         }

         /**
          * Scans a file using descriptor.
          * 
          * @param fd      The file descriptor (must be already open).
          * @param p_cfg   file override configuration values
          * @param cb      provides the mechanism for the engine to report progress of the scan 
          * @param options Scanning options
          * @return        Full result of scanning
          */
         public synchronized ScanResult scanFile(int fd, ConfigAtom []p_cfg, ScanCB cb, ScanOptions options)                    
         {	
             return mcsScanFileDesc(libraryHandle, scanHandle, fd, p_cfg, cb, options);
         }
         /**
          * Scans a file using file name.
          * 
          * @param name    The name of the file to scan
          * @param p_cfg   file override configuration values (can be null)
          * @param cb      provides the mechanism for the engine to report progress of the scan. 
          * @return        Info about detected threats (can be null)
          */
         public synchronized Infection[] scanFile(String name, ConfigAtom []p_cfg, ScanCB cb)               
         { 
             // This overload scans by name without options and returns only the infections taken
             // from the full result.
             ScanResult sr = mcsScanFile(libraryHandle, scanHandle, name, p_cfg, cb, null);
             return sr.getInfections ();
        }
         
         /**
          * Scans a file using file name.
          * 
          * @param name    The name of the file to scan
          * @param p_cfg   file override configuration values (can be null)
          * @param cb      provides the mechanism for the engine to report progress of the scan. 
          * @param options Scanning options
          * @return        Full result of scanning
          */
         public synchronized ScanResult scanFile(String name, ConfigAtom []p_cfg, ScanCB cb, ScanOptions options)               
         { 
             return mcsScanFile(libraryHandle, scanHandle, name, p_cfg, cb, options);
        }

         /**
          * Perform an on-line engine and AV database update.
          * 
          * @param p_cfg to pass update URL or file override
          * @param updcb callback mechanism used to report progress
          * @return the engine's update result code. Will throw an exception on bad parameters.
          */
         public synchronized int     scanUpdate (ConfigAtom []p_cfg, UpdateCB updcb) throws EngineException
         {         
             // A null configuration skips all checks and is handed to the engine unchanged.
             if (p_cfg != null) 
             { // make sure both source update url and local update file are not set
                     String sdburl    = null;
                     String updFile   = null;
                     for (int i = 0; i < p_cfg.length; i++)
                     {
                             ConfigAtom cfg = p_cfg[i];
                             // Null slots in the configuration array are allowed and ignored.
                             if (cfg == null) continue;
                             // Names are compared as ints, so == is a value comparison here.
                             // SDBUPDATEURL and UPDATEURL share the value 18, so either name
                             // matches this branch.
                             if (cfg.getName()  == SDBUPDATEURL)
                             {
                                     // The value under the update URL name must be a String, or
                                     // this cast throws ClassCastException. Only a URL atom with a
                                     // null value is rejected; an atom that is missing passes.
                                     sdburl = (String)cfg.getValue();
                                     if (sdburl == null)
                                             throw new EngineException (50331659, "Illegal update URL");
                             }
                             else if (cfg.getName() == UPDATEFILE) 
                                     updFile = (String)cfg.getValue(); 
                     } 
                     
                     // An update source may be a URL or a local file, but not both. If the same
                     // name appears more than once, the last non-null value seen counts.
                     if (sdburl != null && updFile != null)
                             throw new EngineException (50331659, "Both update URL and file are specified");
             }
             return mcsScanUpdate(libraryHandle, scanHandle, p_cfg, updcb); 
         }

         /**
          * Opens mcs engines and returns a new scanner instance.
          * 
          * @param p_cfg Initial engine parameters; mcs engine will take values from the 
          *              provided configuration table. If the parameter is null 
          *              then all engine parameters will be initialized to their
          *              respective default values.
          *              
          * @throws EngineException on error.
          */
         protected MCSEngineBase (ConfigAtom []p_cfg, ConfigEnvAtom []env) throws EngineException
         {
             try 
             {
            	 // The engine checks this Java layer's interface version against its own, so
            	 // JNI_VER_MAJOR and JNI_VER_MINOR must change only together with the native
            	 // library.
            	 libraryHandle = mcsOpenLibrary(p_cfg, env, JNI_VER_MAJOR, JNI_VER_MINOR);
            	 // If opening the scanner throws, libraryHandle already holds a live handle; the
            	 // catch below closes it, so a failed constructor never leaves the library open.
            	 scanHandle    = mcsOpenScan   (libraryHandle, p_cfg);
             }
             catch (EngineException se) 
             {
                 // libraryHandle is still 0 when mcsOpenLibrary itself threw, and then there is
                 // nothing to close.
                 if (libraryHandle != 0) mcsCloseLibrary (libraryHandle);
                 throw se;
             }
         }
            
         @Override
         protected void finalize() throws Throwable
         {
             try {
                 // finalize calls the same close, so an instance never closed explicitly still
                 // releases both native handles. Because close zeroes them, an explicit close
                 // followed by finalize is harmless.
                 close();
             }
             finally {
                 super.finalize();
             }
         }

         //------------------------------------------------------------------------------------------
         /** 
          * This is an inner class that represents accesses provided
          * to a running SWI. One or more of its object will be passed to the 
          * {@link  ScanCB} during the object scan.
          * 
          * Putting or fetching a register value will depend on the CS connector.
          * When a CS connector requires a string, putting a integer or otherwise
          * in the register will result in an error. Fetching a register value that 
          * was previously set by the connector is also an error. 
          */
         static public class SwiCtx
         {
            /**
             * These fields are never changed after construction.
             */
            private long hLib;
            private long hScan;
      	    private long hSWI;
      	     
            // Called from JNI only!
            SwiCtx (long hLib, long hScan, long hSWI) {this.hLib = hLib; this.hScan = hScan; this.hSWI = hSWI; }

            /**
             * @param index The register to read.
             * @return value of the requested register 
             */
            public Number registerGet  (int index)                        { return mcsSwiRegisterGet (hLib, hScan, hSWI, index); } 
            
            /**
             * @param index The register that will be changed.
             * @param val   the new value
             */
            public void   registerSet  (int index, Number val)            {       mcsSwiRegisterSet (hLib, hScan, hSWI, index, val); }
            
            /**
             * Reads a block of data from SWI virtual memory
             * @param address start address in SWI virtual memory
             * @param length  number of bytes to read
             * @return the bytes read
             */
            public byte[] vmRead       (int address, int length)          { return mcsSwiVmRead     (hLib, hScan, hSWI, address, length); }
            
            /**
             * Writes a block of data into SWI virtual memory.
             * @param address start address in SWI virtual memory
             * @param data    source buffer
             * @param offset  offset in the source buffer
             * @param size    number of bytes to write
             */
            public void   vmWrite      (int address, byte[] data, int offset, int size) { mcsSwiVmWrite (hLib, hScan, hSWI, address, data, offset, size); } 
         }
         
         /**
          * DAT signature database enumeration interface. Use it to enumerate all signatures 
          * in the  scanning engine's AV signature DB. 
          */
         static public interface DbEnumCB 
         {
             /**
              * Callback routine to report current signature info.
              * 
              * @param si  signature info to report.
              * @return    0 will cause the engine to continue execution. Any non-zero
              *            return value will cause the engine to interrupt the enumeration 
              *            operation. This will produce a {@link EngineException}
              *            with the code of {@link MCSErrorsBase#MCS_E_SCAN_CANCELED}.
              */
             public int  reportSignature  (VirusInfo si); 
         }
 }
