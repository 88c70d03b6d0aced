package com.zenrivio.vsmandroid;

/**
 * What the custom scan covers: the chosen row of the scan-path list (4 = a folder) and the folder
 * path used with it.
 */
public class ScanSelection {
	public int selectedIndex;
	public String folderPath;

	public ScanSelection(int selectedIndex, String folderPath) {
		this.selectedIndex = selectedIndex;
		this.folderPath = folderPath;
	}
}
