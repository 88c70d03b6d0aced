/*
 * Gives each named error condition its numeric code and returns it through the ErrorCode
 * interface's getCode. Declaration order does not follow the codes (SERVER_ERROR, 500, comes after
 * FRAUD, 60478), so ordinal and code are unrelated.
 */
package com.zenrivio.verizon.web.models;

/**
 * The list of verizon error codes.
 */
public enum VerizonErrorCodes implements ErrorCode {
	
	INVALID_XML(202),
	SYSTEM_ERROR(204),
	PREPAY_MDN(217),
	INVALID_CONFIRMATION_ID(220),
	INACTIVE_MDN(245),
	COMMUNICATION_ERROR(249),
	INVALID_PURCHASE(251),
	EXPIRED_CONFIRMATION_ID(260),
	MDN_NOT_OWNER(32019),
	QA_SINGLE_BILL(30030),
	CASH_ONLY(30031),
	NOT_CONSUMER(30034),
	INVALID_ZIP(30039),
	INVALID_ACCOUNT(30143),
	FRAUD(60478),
	SERVER_ERROR(500),
	INTERNAL_ERROR_SUBMIT_PURCHASE(238),
	ORDER_PROCESSING_ERROR(248),
	ACTIVE_SERVICE_FOUND(257),
	REQUIRED_PARAM_MISSING(307),
	MDN_ACCOUNT_MEMBER(30160),
	MDN_NOT_REGISTERED_AM(30161);
		
	private int code;
	
	VerizonErrorCodes(int code) {
		this.code = code;
	}

	@Override
	public int getCode() {
		return code;
	}	
	
}
