/*
 * Declares the retry_operation key, shared by every type that implements this interface.
 */
package com.minonia.vzauthentication.dependencies;

public interface Constants
{
    String RETRY_OPERATION = "retry_operation";

}
