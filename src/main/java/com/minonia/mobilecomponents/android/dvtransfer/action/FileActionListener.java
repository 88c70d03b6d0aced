package com.minonia.mobilecomponents.android.dvtransfer.action;

/**
 * Interface to listen for file actions (such as upload or download)
 * 
 */
public interface FileActionListener {

    /**
     * This method is called on progress of the corresponding file action.
     * 
     * @param fa The file action.
     * @param p The progress value.
     */
    void actionProgress(FileAction fa, int p);

	/**
	 * This method is called when the corresponding file action has been performed.
	 * 
	 * @param fa The file action.
	 * @return True if successful, False otherwise.
	 */
	boolean actionPerformed(FileAction fa);
	
	/**
	 * This method is called when an error occurred during the corresponding file action.
	 * 
	 * @param fa The file action.
	 * @return True if successful, False otherwise.
	 */
	boolean actionError(FileAction fa);

    /**
     * This method is called when an error occurred during the corresponding file action.
     * 
     * @param fa The file action.
     * @param errorCode The error code.
     * @return True if successful, False otherwise.
     */
    boolean actionError(FileAction fa, int errorCode);

    /**
     * Unlike the other callbacks, this one is not given the FileAction, so a listener shared by
     * several actions cannot tell which one paused.
     */
    void actionPause(int errorCode);

}
