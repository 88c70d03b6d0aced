/*
 * Exception that signals a missing service connection and has a default message.
 */
package com.lanrinor.sdk.vpnservice

class NullServiceConnectionException(msg: String = "ServiceConnection was null") :
    Exception(msg)
