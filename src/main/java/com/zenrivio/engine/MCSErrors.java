package com.zenrivio.engine;

/**
 * MicropoeSDK error codes and definitions.
 */
public class MCSErrors {
	// general MicroPoeSDK defines
	public static final int JNI_ERROR_MODULE = 0x7f;		/**< Error module code for jni */
	// error codes for jni errors
	public static final int JNIE_CONTEXT_NOT_AVAILABLE = 1;
	/**
	 * JNI error codes belong to JNI_ERROR_MODULE (0x7f, i.e. 127) and overlap the MCSE values 1 to
	 * 3.
	 */
	public static final int JNIE_INVALID_PACKAGE_NAME = 2;
	public static final int JNIE_VERSION_MISMATCH = 3;
	
	/**
	 * Module codes are distinct small integers (1 to 4, plus 127 for JNI). A new module needs a
	 * number not already used here.
	 */
	public static final int MCS_ERROR_MODULE = 3;			/**< error module code for mcs */
	public static final int XM_ERROR_MODULE = 1;			/**< error module code for program engine */
	public static final int UVE_ERROR_MODULE = 4;			/**< error module code for virus engine (uve) */
	public static final int ML_ERROR_MODULE = 2;			/**< error module code for meta-layer */

	/**
	 * MCSE codes belong to MCS_ERROR_MODULE. Numbers 4, 6 and 13 are left out, so do not assume
	 * the range has no gaps.
	 */
	public static final int MCSE_CFG_UNKNOWN_VARIABLE = 1;
	public static final int MCSE_ENV_NOT_AVAILABLE = 2;		/**< the mcs environment was not initialized */
	public static final int MCSE_INVALID_SVR_RESPONSE = 3;	/**< the server is unavailable */
	//define api errors
	public static final int MCSE_CANCELED_BY_USER = 5;		/**< the specified operation was canceled by the user */
	public static final int MCSE_CFG_NOACCESS = 7;			/**< the config file is not writable or does not exist */
	public static final int MCSE_INVALID_PACKAGE = 8;		/**< an invalid package format was detected */
	public static final int MCSE_CALLER_ERROR = 9;			/**< a nested call just failed, bubbling the error to the top */
	public static final int MCSE_SWAP_SETUP = 10;			/**< swap server could not be setup properly */
	/**
	 * MCSE_INVALID_PARAM (11) is for a single bad parameter, MCSE_INVALID_PARAMS (15) is for a bad
	 * set of them, and MCSE_PARAMS_OVERFLOW (16) is for overflowed values. Keep the three apart
	 * when mapping.
	 */
	public static final int MCSE_INVALID_PARAM = 11;		/**< an invalid function parameter was detected */
	public static final int MCSE_UNKNOWN_PACKAGE = 12;		/**< an invalid package was passed.  it could not be decoded or was malformed */
	public static final int MCSE_CFG_UNKNOWN_SECTION = 14;	/**< the config file did not contain the expected section */
	public static final int MCSE_INVALID_PARAMS = 15;		/**< a set of invalid function parameters was detected */
	public static final int MCSE_PARAMS_OVERFLOW = 16;		/**< the function was given invalid / overflowed parameters */
	public static final int MCSE_VERSION_MISMATCH = 17;		/**< component version mismatch */
	public static final int MCSE_NOT_LOCKED = 18;			/**< the package was not locked */
	public static final int MCSE_BAD_ENDIAN = 19;			/**< package could not be locked.  endian matching failed */
	public static final int MCSE_ALREADY_LOCKED = 20;		/**< the package was already locked */
	public static final int MCSE_UNKNOWN_SCAN_FRAME = 21;	/**< no scan frames returned from decode record */
	public static final int MCSE_DECODER_NESTING = 22;		/**< too much decoder nesting */
	public static final int MCSE_ENGINE_NOT_AVAILABLE = 23;	/**< the engine is not available (state is not MC_ENGINE_AVAILABLE) */
	public static final int MCSE_LOCK_ERROR = 24;			/**< the package could not be locked properly */
	public static final int MCSE_UPDATE_URL_REQUIRED = 25;	/**< system could not determine a suitable url for the requested update operation. */
	public static final int MCSE_SIGN_WEAK = 26;			/**< crypto signature was too weak to be accepted.*/
	public static final int MCSE_OLD_PACKAGE = 27;			/**< package version is too old to be accepted.*/
	public static final int MCSE_DATA_ACCESS = 28;			/**< a data access error occurred, usually file-reads*/
	/**
	 * The MCSE_EXHTTP_ codes 29 to 36 form one contiguous block, so a range check on 29..36 picks
	 * out every extended http error.
	 */
	public static final int MCSE_EXHTTP_INTERNAL = 29;		/**< extended http error : internal error*/
	public static final int MCSE_EXHTTP_BAD_URL = 30;		/**< extended http error : bad url */
	public static final int MCSE_EXHTTP_RESOLVE_HOSTNAME = 31; /**< extended http error : could not resolve host*/
	public static final int MCSE_EXHTTP_NEGOTIATION = 32;	/**< extended http error : negotiation problem*/
	public static final int MCSE_EXHTTP_AUTHENTICATION = 33;/**< extended http error : authentication problem. wrong user/pass */
	public static final int MCSE_EXHTTP_CONNECTION = 34;	/**< extended http error : connection attempt failed */
	public static final int MCSE_EXHTTP_DISCONNECTED = 35;	/**< extended http error : disconnect while reading/writing */
	public static final int MCSE_EXHTTP_COMMUNICATION = 36;	/**< extended http error : read/write failure */
	
	// MLE_ errors
	public static final int MLE_UNAVAILABLE = 46;
	/**
	 * MLE codes are listed out of numeric order and the range 1 to 48 has gaps. Check a new value
	 * against the whole list before adding it.
	 */
	public static final int MLE_BPCH_CORRUPT = 45;
	public static final int MLE_HDB_CORRUPT = 44;
	public static final int MLE_SDB_CORRUPT = 35;
	public static final int MLE_NOT_FOUND = 36;
	public static final int MLE_FVER_NO_AVAIL_VERSIONS = 37;
	public static final int MLE_FVER_CREATE_NEW_VER = 39;
	public static final int MLE_VFILE_SEEK_MODE = 40;
	public static final int MLE_VFILE_SEEK_OOB = 41;
	public static final int MLE_VFILE_SETSIZE = 42;
	public static final int MLE_VFILE_NOT_OPEN = 43;
	/**
	 * MLE_VFILE_WRITE is 48, not next to the other VFILE codes (40 to 43).
	 */
	public static final int MLE_VFILE_WRITE = 48;
	public static final int MLE_DC_OVERSIZE = 33;
	public static final int MLE_DC_INVALID_STRUCTURE = 32;
	public static final int MLE_DBU_INVALID_COMMAND = 17;
	public static final int MLE_DBU_INVALID_FORMAT = 31;
	public static final int MLE_ME_TYPE_NOT_FOUND = 15;
	public static final int MLE_ME_QMATCH_OVERFLOW = 27;
	public static final int MLE_ME_NO_PARSER = 47;
	public static final int MLE_ME_INVALID_TYPE = 14;
	public static final int MLE_CFG_BAD_FORMAT = 22;
	public static final int MLE_CFG_NO_SECTION = 23;
	public static final int MLE_CFG_NO_VARIABLE = 24;
	public static final int MLE_PKG_INVALID_FILE = 4;
	public static final int MLE_PKG_INVALID_FORMAT = 5;
	/**
	 * XFILE codes 1 to 3 follow the same pattern as VFILE's SEEK_MODE, SEEK_OOB and size, but with
	 * different numbers.
	 */
	public static final int MLE_XFILE_SEEK_MODE = 1;
	public static final int MLE_XFILE_SEEK_OOB = 2;
	public static final int MLE_XFILE_SIZE_OOB = 3;
	// uve_ errors
	public static final int UVE_ERR_SUCCESS = 0;
	public static final int UVE_ERR_BAD_OPCODE = 2;
	public static final int UVE_ERR_BAD_IP = 3;
	public static final int UVE_ERR_BAD_OFFSET = 5;
	public static final int UVE_ERR_BAD_MARKER_NUM = 6;
	public static final int UVE_ERR_BAD_CODE_OFFSET = 7;
	public static final int UVE_ERR_NO_MORE_DATA = 8;
	/**
	 * UVE_ERR_NOT_INFECTED is nonzero, so code that treats any nonzero value as a failure will
	 * also count a clean result as one.
	 */
	public static final int UVE_ERR_NOT_INFECTED = 9;
	public static final int UVE_ERR_BAD_REX_BINARY = 10;
	public static final int UVE_ERR_NO_MEMORY = 11;
	public static final int UVE_ERR_FOPS_READ = 12;
	public static final int UVE_ERR_FOPS_SEEK = 13;
	public static final int UVE_ERR_BAD_REG_NUM = 14;
	public static final int UVE_ERR_DIV_BY_ZERO = 15;
	public static final int UVE_ERR_BAD_IO_MODE = 16;
	public static final int UVE_ERR_FOPS_WRITE = 17;
	public static final int UVE_ERR_BAD_LIBID = 18;
	public static final int UVE_ERR_BAD_FZID = 19;
	public static final int UVE_ERR_BAD_LIBRARY = 20;
	public static final int UVE_ERR_SWI_ERROR = 21;
	public static final int UVE_ERR_VMA_OVERFLOW = 22;
	public static final int UVE_ERR_VMA_NOT_FOUND = 23;
	public static final int UVE_ERR_INVALID_ADDRESS = 24;
	public static final int UVE_ERR_BAD_DATA_OFFSET = 25;
	public static final int UVE_ERR_LIB_ALREADY_LOADED = 26;
	public static final int UVE_ERR_ITEM_NOT_INITIALIZED = 27;
	public static final int UVE_ERR_REX_EXEC = 28;
	public static final int UVE_ERR_MEMFAIL = 29;
	public static final int UVE_ERR_INVALID_HTYPE = 30;
	public static final int UVE_ERR_INVALID_HANDLE = 31;
	public static final int UVE_ERR_LIB_NOT_LOADED = 32;
	public static final int UVE_ERR_DRV_INVALID = 33;
	// x oserrors
	public static final int XME_BAD_FILE_MODE = 9;
	public static final int XME_BAD_SEEK_MODE = 13;
	public static final int XME_COMMDB_OVERRIDE = 34;
	public static final int XME_CONNTBL_FETCH = 33;
	public static final int XME_CONN_FIND = 32;
	public static final int XME_CONN_SETUP = 31;
	/**
	 * The DA codes are written in hex. 0x1C is 28, which is a separate value from
	 * XME_DA_INVALID_SIGNATURE (0x04).
	 */
	public static final int XME_DA_BAD_SIGNATURE = 0x05;
	public static final int XME_DA_GENERAL = 0x02;
	public static final int XME_DA_INVALID_KEY = 0x03;
	public static final int XME_DA_INVALID_SIG = 0x1C;
	public static final int XME_DA_INVALID_SIGNATURE = 0x04;
	public static final int XME_DIR_OPEN = 46;
	public static final int XME_DIR_READ = 47;
	public static final int XME_FILE_CLOSE = 55;
	public static final int XME_FS_MKDIR = 8;
	public static final int XME_FILE_FLUSH = 54;
	public static final int XME_FILE_OPEN = 10;
	public static final int XME_FILE_READ = 16;
	public static final int XME_FILE_SEEK = 15;
	public static final int XME_FILE_SETSIZE = 29;
	public static final int XME_FILE_WRITE = 12;
	public static final int XME_FILE_WRITE_MODE = 17;
	public static final int XME_FS_REMOVE = 6;
	public static final int XME_FS_RENAME = 7;
	/**
	 * HTTP transport failures use 11001 to 11010, and socket I/O and timeouts use 11300 to 11303.
	 */
	public static final int XME_HTTP_DISCONNECT = 11005;
	public static final int XME_HTTP_INIT_ENV = 11001;
	public static final int XME_HTTP_SKREAD = 11302;
	public static final int XME_HTTP_SKWRITE = 11303;
	public static final int XME_HTTP_SELECT = 11301;
	public static final int XME_HTTP_SETSOCKOPT = 11003;
	public static final int XME_HTTP_SOCK_CREATE = 11002;
	public static final int XME_HTTP_TIMEOUT = 11300;
	public static final int XME_HTTP_CONNECT = 11007;
	public static final int XME_HTTP_BAD_URL = 11008;
	public static final int XME_HTTP_UNKNOWN_HOST = 11006;
	public static final int XME_HTTP_BAD_CHUNKING = 11009;
	public static final int XME_HTTP_BAD_PROTO = 11010;
	public static final int XME_HTTP_BAD_STATUS = 11011;
	/**
	 * HTTP 400 maps to 11012, 401 to 417 map to status minus 388 (404 gives 11016), and 480 to 482
	 * continue at 11030. The 4xx part is not a fixed offset from the status code.
	 */
	public static final int XME_HTTP_STATUS_400 = 11012;
	public static final int XME_HTTP_STATUS_482 = 11032;
	public static final int XME_HTTP_STATUS_481 = 11031;
	public static final int XME_HTTP_STATUS_480 = 11030;
	public static final int XME_HTTP_STATUS_417 = 11029;
	public static final int XME_HTTP_STATUS_416 = 11028;
	public static final int XME_HTTP_STATUS_415 = 11027;
	public static final int XME_HTTP_STATUS_414 = 11026;
	public static final int XME_HTTP_STATUS_413 = 11025;
	public static final int XME_HTTP_STATUS_412 = 11024;
	public static final int XME_HTTP_STATUS_411 = 11023;
	public static final int XME_HTTP_STATUS_410 = 11022;
	public static final int XME_HTTP_STATUS_409 = 11021;
	public static final int XME_HTTP_STATUS_408 = 11020;
	public static final int XME_HTTP_STATUS_407 = 11019;
	public static final int XME_HTTP_STATUS_406 = 11018;
	public static final int XME_HTTP_STATUS_405 = 11017;
	public static final int XME_HTTP_STATUS_404 = 11016;
	public static final int XME_HTTP_STATUS_403 = 11015;
	public static final int XME_HTTP_STATUS_402 = 11014;
	public static final int XME_HTTP_STATUS_401 = 11013;
	/**
	 * HTTP 5xx maps to 11100 plus the last two digits, so 503 gives 11103.
	 */
	public static final int XME_HTTP_STATUS_500 = 11100;
	public static final int XME_HTTP_STATUS_505 = 11105;
	public static final int XME_HTTP_STATUS_504 = 11104;
	public static final int XME_HTTP_STATUS_503 = 11103;
	public static final int XME_HTTP_STATUS_502 = 11102;
	public static final int XME_HTTP_STATUS_501 = 11101;
	/**
	 * An authentication failure has its own code, 11400, apart from the status-based range.
	 */
	public static final int XME_HTTP_AUTH_FAILED = 11400;
	public static final int XME_INVALID_CONTENT = 44;
	public static final int XME_INVALID_FILE = 11;
	public static final int XME_LOCKING = 36;
	public static final int XME_SEEK_OOB = 14;
	public static final int XME_SIZE_OOB = 18;
	public static final int XME_MEM_ALLOC = 25;
	public static final int XME_MOUNT = 58;
	public static final int XME_NET_INIT = 48;
	public static final int XME_NOEXIST = 40;
	public static final int XME_NOT_A_DIRECTORY = 49;
	public static final int XME_NOT_A_FILE = 50;
	public static final int XME_NOT_FOUND = 51;
	public static final int XME_PIPE_CREATE = 41;
	public static final int XME_PROCESS_CREATE = 42;
	public static final int XME_PROCESS_EXEC = 43;
	public static final int XME_PROCESS_WAIT = 38;
	public static final int XME_TIMER_CREATE = 45;
	public static final int XME_UNLOCKING = 37;
	public static final int XME_RX_OVERFLOW = 56;
	public static final int XME_RX_SYNTAX = 57;
	public static final int XME_SEM_CREATE = 19;
	public static final int XME_SEM_OPEN = 20;
	public static final int XME_SEM_RELEASE = 30;
	public static final int XME_SEM_OP = 26;
	public static final int XME_SEM_WAIT = 21;
	public static final int XME_SET_CONNPREF = 35;
	public static final int XME_SHM_CREATE = 23;
	public static final int XME_SHM_MAP = 24;
	public static final int XME_SHM_OPEN = 22;
	public static final int XME_VERIFY_REGION = 27;
	public static final int XME_IMEI_GET = 52;
	public static final int XME_IMSI_GET = 53;
	// uvex microscans update errors
	public static final int UVEX_ERR_SUCCESS = 0;
	public static final int UVEX_ERR_FS_DELETE = 1000;
	public static final int UVEX_ERR_FS_STAT = 1001;
	public static final int UVEX_ERR_FS_OPENDIR = 1002;
	public static final int UVEX_ERR_MEMORY = 1003;
	public static final int UVEX_ERR_FS_RENAME = 1004;
	public static final int UVEX_ERR_PROC_KILL = 1005;
	public static final int UVEX_ERR_NOTFOUND = 1006;
	public static final int UVEX_ERR_LIB_LOAD = 1007;
	public static final int UVEX_ERR_PROC_ENUM = 1008;
	public static final int UVEX_ERR_REG_KEYOPEN = 1009;
	public static final int UVEX_ERR_REG_KEYFORMAT = 1010;
	public static final int UVEX_ERR_REG_KEYDELETE = 1011;
	public static final int UVEX_ERR_NOT_SUPPORTED = 1012;
	public static final int UVEX_ERR_FS_CONNECT = 1013;
	public static final int UVEX_ERR_WAITPID = 1014;
	public static final int UVEX_ERR_PIPE = 1015;
	public static final int UVEX_ERR_FORK = 1016;
	public static final int UVEX_ERR_TIMEOUT = 1017;
	public static final int UVEX_ERR_PROCESS_CREATE = 1018;
	public static final int UVEX_ERR_HTTP_OPEN = 1019;
	public static final int UVEX_ERR_FILE_CREATE = 1020;
	public static final int UVEX_ERR_HTTP_EXEC = 1021;
	public static final int UVEX_ERR_OVERFLOW = 1022;
	public static final int UVEX_ERR_EXEC = 1023;
	public static final int UVEX_ERR_FILE_WRITE = 1024;
	public static final int UVEX_ERR_FS_OPEN = 1025;
	public static final int UVEX_ERR_FS_SEEK = 1026;
	public static final int UVEX_ERR_FS_READ = 1027;
	public static final int UVEX_ERR_FS_DIROPEN = 1028;
	public static final int UVEX_ERR_FS_DIRREAD = 1029;
	public static final int UVEX_ERR_EOF = 1030;
	public static final int UVEX_ERR_FS_WRITE = 1031;
	public static final int UVEX_ERR_FS_SETSIZE = 1032;
	public static final int UVEX_ERR_RX_COMPILE = 1033;
}
