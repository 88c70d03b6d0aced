package com.telteno.ufo.scanner;

/**
 * A request queued on a handler (OnDeviceAdminActionReceiver): onEnabled() is its id,
 * onDisableRequested() its type code, valueOf() cancels it.
 */
public abstract class values {
	private final long id;

	public values(long id) {
		this.id = id;
	}

	public final long onEnabled() {
		return id;
	}

	public abstract int onDisableRequested();

	public abstract void valueOf();
}
