/*
 * Checked exception for cipher errors, built from a message, an AREString's text, or another
 * exception's message and cause.
 */
package com.zenrivio.stp.encryption;

import com.zenrivio.stp.security.AREString;

public class EncryptionException extends Exception {
	
	public EncryptionException(Exception e){
		super(e.getMessage(), e.getCause());
	}

	public EncryptionException(String text){
		super(text);
	}

	public EncryptionException(AREString areString) {
		super(areString.get());
	}
}
