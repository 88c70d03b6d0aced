package com.telteno.ucf.pedestal.interfaces;

/**
 * Base of the repositories that take callbacks for their actions; the repositories narrow it.
 */
public interface ActionCallback {
}
