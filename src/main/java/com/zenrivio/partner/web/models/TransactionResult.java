package com.zenrivio.partner.web.models;

/**
 * Outcome of a partner web transaction, as its response reports it.
 */
public interface TransactionResult {

    boolean isTransactionSuccessful();
}
