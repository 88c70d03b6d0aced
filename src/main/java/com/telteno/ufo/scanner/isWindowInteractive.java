package com.telteno.ufo.scanner;

/**
 * A removal request for one path or package (type code 443311): onInterrupt() is the path or
 * package name, isContainedInView() tells that it is a package, setServiceInfos() that the
 * callback entry is meant.
 */
public final class isWindowInteractive extends values {
	private final String target;
	private final boolean system;
	private final boolean callback;

	public isWindowInteractive(long id, String target, boolean system, boolean callback) {
		super(id);
		this.target = target;
		this.system = system;
		this.callback = callback;
	}

	@Override
	public final int onDisableRequested() {
		return 443311;
	}

	@Override
	public final void valueOf() {
	}

	public final String onInterrupt() {
		return target;
	}

	public final boolean isContainedInView() {
		return system;
	}

	public final boolean setServiceInfos() {
		return callback;
	}
}
