/*
 * Enumerates the outcomes of a registration request, each tied to a fixed integer code, and
 * exposes that code and a text description to send back to the caller.
 */
package com.zenrivio.oobe;

public final class BackgroundRegistrationError {

	public enum ResultCode {

		SUCCESS(0),

		ALREADY_REGISTERED(1),

		ERROR_PIN(2),

		ERROR_EMAIL(3),

		ERROR_MSISDN(4),

		ERROR_PASSWORD(5),

		ERROR_NETWORK(6),

		ERROR_TIMEOUT(7),

		UNKNOWN(8),

		ERROR_FATAL(9),

		REG_IN_PROGRESS(10),

		ERROR_MCC_MNC_BLOCK(11),

		ERROR_EXPORT_COMPLIANT(12),

		TABLET_NOT_SUPPORTED(13),

		ERROR_MULTIPELICENSE(14),

		ERROR_MMS_EULA_NOT_ACCEPTED(15),

		ERROR_INVALID_DATA(16),

		ERROR_PREVIOUS_CALL_RUNNING(17),

		ERROR_ALREADY_ACTIVATED(18),

		SYSTEM_ERROR(19),

		COMMUNICATION_ERROR(20),

		INVALID_XML_ERROR(21),

		FRAUD(22), 
		
		EMPTY_ACTIVATION_CODE(23);

		private final int value;

		private ResultCode(int val) {
			value = val;
		}

		/**
		 * ALREADY_REGISTERED holds 1 but returns SUCCESS's 0 here, so a caller reading only the
		 * integer treats it as success; every other constant returns its own value.
		 */
		public int getCode() {
			int returnValue;

			if (this == ResultCode.ALREADY_REGISTERED
					|| this == ResultCode.SUCCESS) {
				returnValue = ResultCode.SUCCESS.value;
			} else {
				returnValue = value;
			}

			return returnValue;
		}

		public String getDescription() {
			return toString();
		}
	}
}
