package com.telteno.ucf.pedestal.interfaces;

/**
 * Base of the listeners that features hand to the host; the listener kinds narrow it.
 */
public interface Callback {
}
