package com.telteno.ufo.scanner;

import java.util.List;

/**
 * A batch removal request (type code 443312): the list holds package names, resolved in one query
 * when the flag is set, or one by one otherwise.
 */
public final class onPasswordChanged extends values {
	public final boolean values;
	public final List<String> OnDeviceAdminActionReceiver;

	public onPasswordChanged(long id, boolean useIds, List<String> items) {
		super(id);
		this.values = useIds;
		this.OnDeviceAdminActionReceiver = items;
	}

	@Override
	public final int onDisableRequested() {
		return 443312;
	}

	@Override
	public final void valueOf() {
	}
}
