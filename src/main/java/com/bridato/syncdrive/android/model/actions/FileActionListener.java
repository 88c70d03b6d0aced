package com.bridato.syncdrive.android.model.actions;

/**
 * Callbacks an action uses to report failure, completion and percentage progress.
 */
public interface FileActionListener {

	boolean actionError(FileAction action);
	boolean actionPerformed(FileAction action);
	void actionProgress(FileAction action, int percentage);
	
}
