package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

/**
 * Does nothing: cancel is a no-op and perform reports success without calling the listener.
 */
public class EmptyAction implements FileAction {

	@Override
	public void cancel() {}

	@Override
	public boolean perform(Bundle bundle, FileActionListener listener) {
		return true;
	}

}
