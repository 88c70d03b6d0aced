package com.telteno.ucf.pedestal.interfaces;

/**
 * Base of the callbacks that features hand to the host; the callback kinds narrow it.
 */
public interface BaseCallback {
}
