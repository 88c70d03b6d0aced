package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.configurator.DeviceInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of an ongoing synchronization.
 *
 *
 */
public class SyncSettings {
	/**
	 * Kept in insertion order; duplicates are not filtered, so adding the same dataclass twice
	 * lists it twice.
	 */
	private List<SyncDataclass> dcs = new ArrayList<SyncDataclass>();

	private String url;
	private String user;
	private String password;
	private int version;
	private String encoding;
	private int pingTimeout;
	private int connectionTimeout;
	/**
	 * Defaults to one retry; all other numeric settings start at zero until set.
	 */
	private int networkRetries = 1;
	private int networkRetryDelay;
	private boolean asyncDatabaseEnabled;
	private boolean srEnabled;
	private boolean forceSendingDevinfo;
	private InfoERP erp;
	private InfoSIRP sirp;
	private RemoteSearchInfo rsi;
	private boolean fullSync;
	private String mdn;

	/**
	 * Conflicts resolve in favour of the client unless setConflictRes is called.
	 */
	private int conflictRes = CONFLICTRES_CLIENT;

	public static final int CONFLICTRES_CLIENT = 1;
	public static final int CONFLICTRES_SERVER = 2;
	public static final int CONFLICTRES_NOACTN = 3;

	/**
	 * Default constructor
	 */
	public SyncSettings() {
	}

	/**
	 * Add a Dataclass to be included in the synchronization
	 *
	 * @param dataclass
	 *            {@link SyncDataclass}
	 */
	public void addDataclass(SyncDataclass dataclass) {
		this.dcs.add(dataclass);
	}

	/**
	 * Enable the asynchronous database support
	 */
	public void enableAsyncDatabase() {
		this.asyncDatabaseEnabled = true;
	}

	/**
	 * Set device info to be send during the synchronization
	 */
	public void forceSendingDevinfo() {
		this.forceSendingDevinfo = true;
	}

	/**
	 * The way in which conflicts are resolved
	 *
	 * @return {@link #CONFLICTRES_SERVER},
	 *         {@link #CONFLICTRES_CLIENT}, or
	 *         {@link #CONFLICTRES_NOACTN}
	 *
	 */
	public int getConflictRes() {
		return this.conflictRes;
	}

	/**
	 * Get the timeout to use for connections
	 *
	 * @return Timeout
	 */
	public int getConnectionTimeout() {
		return this.connectionTimeout;
	}

	/**
	 * Get all the {@see SyncDataclass} included
	 *
	 * @return List of {@see SyncDataclass}
	 */
	public List<SyncDataclass> getDataclasses() {
		// Returns the live list, so callers adding or removing entries change these settings
		// directly.
		return this.dcs;
	}

	/**
	 * The encoding to use for SyncML messages
	 *
	 * @return Encoding string
	 */
	public String getEncoding() {
		return this.encoding;
	}

	/**
	 * Get the error report (ERP) information
	 *
	 * @see {@link InfoERP}
	 * @return ERP information
	 */
	public InfoERP getErp() {
		return this.erp;
	}

	/**
	 * Number of network retries, one unless changed by setNetworkRetries.
	 */
	public int getNetworkRetries() {
		return this.networkRetries;
	}

	/**
	 * Delay between network retries in milliseconds, zero unless set.
	 */
	public int getNetworkRetryDelay() {
		return this.networkRetryDelay;
	}

	/**
	 * The user password to use for connecting to the server
	 *
	 * @return User password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Get the {@link RemoteSearchInfo} object
	 *
	 * @return {@link RemoteSearchInfo} object
	 */
	public RemoteSearchInfo getRemoteSearch() {
		return this.rsi;
	}

	/**
	 * Get the info about SIRP
	 *
	 * @see InfoSIRP
	 * @return InfoSIRP
	 */
	public InfoSIRP getSirp() {
		return this.sirp;
	}

	/**
	 * URL of the synchronization server
	 *
	 * @return server URL
	 */
	public String getUrl() {
		return this.url;
	}

	/**
	 * User name used with the synchronization server
	 *
	 * @return User name
	 */
	public String getUser() {
		return this.user;
	}

	/**
	 * The SyncML protocol version to use
	 *
	 * @return Protocol version
	 */
	public int getVersion() {
		return this.version;
	}

	/**
	 * Get a header X-F1-MDN value
	 *
	 * @return MDN
	 */
	public String get_X_F1_MDN() {
		return this.mdn;
	}

	/**
	 * Returns true if the asynchronous database support has been enabled
	 *
	 * @return True if asynchronous database enabled
	 */
	public boolean isAsyncDatabaseEnabled() {
		return this.asyncDatabaseEnabled;
	}

	/**
	 * Get if the device information should be sent. Enabled via
	 * ({@link #forceSendingDevinfo()}
	 *
	 * @return True if the device info should be sent
	 */
	public boolean isForcedSendingDevinfo() {
		return this.forceSendingDevinfo;
	}

	/**
	 * Returns true if this is a full sync
	 *
	 * @return True if full sync
	 */
	public boolean isFullSync() {
		return this.fullSync;
	}

	/**
	 * Whether the synchronization is suspend/resume enabled
	 *
	 * @return True if suspend/resume enabled
	 */
	public boolean isSuspendResumeEnabled() {
		return this.srEnabled;
	}

	/**
	 * Takes one of the CONFLICTRES constants; any other int is stored without a check.
	 */
	public void setConflictRes(int conf) {
		this.conflictRes = conf;
	}

	/**
	 * Timeout is given in milliseconds.
	 */
	public void setConnectionTimeout(int toutMillis) {
		this.connectionTimeout = toutMillis;
	}

	public void setEncoding(String enc) {
		this.encoding = enc;
	}

	public void setErp(InfoERP erp) {
		this.erp = erp;
	}

	public void setFullSync(boolean fullSyncFlag) {
		this.fullSync = fullSyncFlag;
	}

	public void setNetworkRetries(int count) {
		this.networkRetries = count;
	}

	public void setNetworkRetryDelay(int delayMillis) {
		this.networkRetryDelay = delayMillis;
	}

	public void setPassword(String pwd) {
		this.password = pwd;
	}

	/**
	 * Stored in milliseconds; this class offers no getter for it.
	 */
	public void setPingTimeout(int toutMillis) {
		this.pingTimeout = toutMillis;
	}

	public void setSirp(InfoSIRP sirp) {
		this.sirp = sirp;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void set_X_F1_MDN(String mdn) {
		this.mdn = mdn;
	}

	/**
	 * Container for the information necessary when using Remote Search
	 *
	 */
	public static class RemoteSearchInfo {
		private String filter;
		private int limit;

		public String getFilter() {
			return this.filter;
		}

		public int getLimit() {
			return this.limit;
		}
	}

	/**
	 * Container for a dataclass definition
	 *
	 */
	public static class SyncDataclass {
		protected final String target;
		protected final String source;
		protected int syncMode;

		/**
		 * Constructor
		 * 
		 * @param mode
		 *            Sync mode to be used
		 * @param source
		 *            URI of the source database to use
		 * @param target
		 *            URI of the target database to use
		 */
		public SyncDataclass(final int mode, final String source,
				final String target) {
			this.syncMode = mode;
			this.source = source;
			this.target = target;
		}

		/**
		 * Get the source database item to send changes from
		 * 
		 * @return Database URI
		 */
		public String getSource() {
			return this.source;
		}

		/**
		 * Returns the sync mode for this item
		 * 
		 * @return Sync mode
		 */
		public int getSyncMode() {
			return this.syncMode;
		}

		/**
		 * Get the destination database item to send changes to
		 * 
		 * @return Database URI
		 */
		public String getTarget() {
			return this.target;
		}
	}

	/**
	 * Container for the error report (ERP) information.
	 */
	public static class InfoERP {
		private final int code;
		private final String cause;
		private final String syncBoxDirectUrl;
		private final String strace;
		private final String uid;

		/**
		 * Initial builder capacity of 15872 bytes, which is 15.5 times 1024; the report is not
		 * truncated to it.
		 */
		private static final int ERP_SERVER_REQUEST_MAX_SIZE = 15872; // 15.5KB
																		// maximum

		public InfoERP(int errorCode, String errorReason, String errorUrl,
				String strace, String uid) {
			this.code = errorCode;
			this.cause = errorReason;
			this.syncBoxDirectUrl = errorUrl;
			this.strace = strace;
			this.uid = uid;
		}

		/**
		 * Builds a comma separated report whose first line is ERP, model-softwareVersion, code,
		 * cause, for example "ERP,X1-2.0,500,timeout". The URL, stack trace and uid lines follow
		 * only when non-empty, and each must be non-null or isEmpty throws.
		 */
		public String format(DeviceInformation deviceInfo) {
			StringBuilder sb = new StringBuilder(ERP_SERVER_REQUEST_MAX_SIZE);

			sb.append("ERP,").append(deviceInfo.getModel()).append('-')
					.append(deviceInfo.getSoftwareVersion()).append(',');
			sb.append(getCode()).append(',').append(getCause());

			String entry = getSyncBoxDirectUrl();

			if (!entry.isEmpty()) {
				sb.append("\nSYNCBOXDIRECTURL,").append(entry);
			}

			entry = getStrace();
			if (!entry.isEmpty()) {
				sb.append("\nSTRACE,").append(entry);
			}

			entry = getUid();
			if (!entry.isEmpty()) {
				sb.append("\nUID,").append(entry);
			}

			return sb.toString();
		}

		public String getCause() {
			return this.cause;
		}

		public int getCode() {
			return this.code;
		}

		public String getStrace() {
			return this.strace;
		}

		public String getSyncBoxDirectUrl() {
			return this.syncBoxDirectUrl;
		}

		public String getUid() {
			return this.uid;
		}
	}

	/**
	 * Container for the information about the SIRP initiation
	 */
	public static class InfoSIRP {
		private final int code;

		// Mark of initiating Sync Action
		static public final Integer INITIATOR_MANUAL = 1;
		static public final Integer INITIATOR_SCHEDULED = 2;
		static public final Integer INITIATOR_WAKEUP_SMS = 3;

		public InfoSIRP(final int initiationCode) {
			this.code = initiationCode;
		}

		/**
		 * Produces a single line such as "SIRP,X1-2.0,3", where the last value is the initiation
		 * code.
		 */
		public String format(DeviceInformation deviceInfo) {
			StringBuilder sb = new StringBuilder();

			sb.append("SIRP,").append(deviceInfo.getModel()).append('-')
					.append(deviceInfo.getSoftwareVersion());
			sb.append(',').append(getCode());

			return sb.toString();
		}

		public int getCode() {
			return this.code;
		}
	}
}
