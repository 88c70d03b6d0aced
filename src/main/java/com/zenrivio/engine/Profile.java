package com.zenrivio.engine;

/**
 * <p> The profile information from the scanner. It is contained in the ScanResult
 * returned. </p>
 */
public class Profile {
	
	/**
	 * The status of the scan operation for either an entire
	 * file or a signature that was applied to it
	 */
	public static enum Status {
		/**
		 * The operation completed without error
		 */
		Success,
		
		/**
		 * The operation was aborted
		 */
		Aborted, 
		
		/**
		 * Any other status code
		 */
		Unknown
	};
	
	/**
	 * Information about a particular signature's interaction with the profiled
	 * file.
	 */
	public static class SignatureProfile {		
		private int recordId;
		private int numDetected;
		private int errorCode;
		
		/**
		 * Constructor
		 * @param recordId The record ID of the signature
		 * @param numDetected The number of detects on the file
		 */
		public SignatureProfile(int recordId, int numDetected) {
			this.recordId = recordId;
			this.numDetected = numDetected;
			// Zero means the signature ran without error. getErrorCode() callers treat only
			// nonzero values as signature failures.
			this.errorCode = 0;
		}

		/**
		 * Constructor
		 * @param recordId The record ID of the signature
		 * @param numDetected The number of detects on the file
		 * @param errorCode Non-zero value indicates an error with the signature
		 */
		public SignatureProfile(int recordId, int numDetected, int errorCode) {
			this.recordId = recordId;
			this.numDetected = numDetected;
			this.errorCode = errorCode;
		}
	
		/**
		 * Gets the error code for the signature.
		 * If this is non-zero, it indicates and error with the signature itself and 
		 * the scanner was unable to run the signature. 
		 * @return Error code
		 */
		public int getErrorCode() {
			return errorCode;
		}

		/**
		 * @return The number of detects produced by the signature on the file.
		 */
		public int getNumDetected() {
			return numDetected;
		}
		
		/**
		 * Returns the signature ID that was applied in this case. 
		 * @return The record ID of the signature.
		 */
		public int getRecordId() {
			return recordId;
		}
	}
	
	/**
	 * Profile Constructor.
	 * @param path - Path to scanned file
	 * @param numDetected - number of total detections from this file
	 * @param dataType - Datatype of the file
	 * @param statusCode - The result of the scan operation -- success or otherwise
	 * @param errorCode - The error code if appropriate
	 * @param signatureProfiles - The profiles for each signature that came into play 
	 * 								to detect the file
	 */
	public Profile(String path, int numDetected, int dataType, int statusCode, int errorCode,  SignatureProfile[] signatureProfiles) {
		// statusCode -1 becomes Aborted and 0 becomes Success. Any other value becomes Unknown,
		// and the raw number is not kept.
		this.path = path;
		this.numDetected = numDetected;
		this.dataType = dataType;
		switch(statusCode) {
		case -1:
			status = Status.Aborted;
			break;
		case 0:
			status = Status.Success;
			break;
		default:
			status = Status.Unknown;
		}
		this.errorCode = errorCode;
		// The array is stored as given, not copied, so changes the caller makes later show through
		// getSignatureProfiles().
		this.signatureProfiles = signatureProfiles;
	}

	/**
	 * Profile Constructor.
	 * @param path - Path to scanned file
	 * @param numDetected - number of total detections from this file
	 * @param dataType - Datatype of the file
	 * @param statusCode - The result of the scan operation -- success or otherwise
	 * @param signatureProfiles - The profiles for each signature that came into play 
	 * 								to detect the file
	 */
	public Profile(String path, int numDetected, int dataType, int statusCode, SignatureProfile[] signatureProfiles) {
		// This overload never sets errorCode, so getErrorCode() returns the int default of 0, the
		// same value as "no error".
		this.path = path;
		this.numDetected = numDetected;
		this.dataType = dataType;
		switch(statusCode) {
		case -1:
			status = Status.Aborted;
			break;
		case 0:
			status = Status.Success;
			break;
		default:
			status = Status.Unknown;
		}
		this.signatureProfiles = signatureProfiles;
	}

	/**
	 * @return int The datatype of the file
	 */
	public int getDataType() {
		return dataType;
	}

	/**
	 * @return Standard engine error code
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @return Number of detections for this file
	 */
	public int getNumDetected() {
		return numDetected;
	}

	/**
	 * @return The path to the scanned file
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return The signature profiles for each signature that came into play 
	 * 								to detect the file.
	 */
	public SignatureProfile[] getSignatureProfiles() {
		// Returns the stored array itself, so callers can change this profile's contents.
		return signatureProfiles;
	}
	

	/**
	 * @return The status of the file
	 */
	public Status getStatus() {
		return status;
	}

	private String path;
	private int numDetected;
	private int dataType;
	/**
	 * Set only from statusCode in the constructors, and always one of the three Status values.
	 */
	private Status status;
	private int errorCode;
	private SignatureProfile[] signatureProfiles;
}
