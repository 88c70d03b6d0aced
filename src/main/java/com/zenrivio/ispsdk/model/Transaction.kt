package com.zenrivio.ispsdk.model

/**
 * A request or reply that carries a transaction id; BaseAPI checks that a reply echoes its request's.
 */
interface Transaction {
    val transactionId: String?
}
