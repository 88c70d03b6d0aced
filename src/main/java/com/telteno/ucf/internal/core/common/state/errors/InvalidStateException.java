package com.telteno.ucf.internal.core.common.state.errors;

/**
 * [NOTE]
 * This exception is final and should be not extended.
 */
public final class InvalidStateException extends IllegalStateException
{
    /**
     * Carries no message or cause, so callers can tell it apart only by its type.
     */
    public InvalidStateException()
    {

    }
}
