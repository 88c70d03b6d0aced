package com.zenrivio.bp.messaging;

/**
 * Supplies the user, device and account context that messaging attaches to its events.
 */
public interface IContextProvider {
}
