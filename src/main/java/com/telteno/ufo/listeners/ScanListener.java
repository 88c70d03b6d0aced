package com.telteno.ufo.listeners;

/**
 * Listens to a scan task; a task keeps the listeners it was created with and hands them to
 * whoever runs it.
 */
public interface ScanListener {
}
