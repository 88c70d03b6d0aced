package com.telteno.ufo.scanner;

import java.io.File;

/**
 * A source of files to scan, handed out one at a time: values() returns the next file (null at the
 * end) and onEnabled() cancels the walk.
 */
public interface performGlobalHomeAction {
	void onEnabled();

	File values();
}
