/*
 * Empty interface with no members, so implementing it adds no obligations.
 */
package com.telteno.ucf.pedestal.interfaces;

public interface Capability {
}
