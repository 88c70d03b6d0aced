/*
 * Builds and remembers an identifier URL for a file from address fragments, user uid, repository
 * and file location given at construction. The parts are concatenated in a fixed order, ending
 * with the URL-encoded file path as the path query value.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.net.URLEncoder;

public class IdUrlBuilder implements Serializable {

	private static final long serialVersionUID = 4641676785690208213L;
	private final String mDvAddr;
	private final String mUriUser;
	private final String mUriRepository;
	private final String mFileFile;
	private final String mRepository;
	private final String mUserUid;
	private final String mParentPath;
	private final String mName;
	/**
	 * Cache for getIdPathFile, filled on first use; the only field that is not final.
	 */
	private String mIdFilePath;

	private static final String PATH = "?path=";

	public IdUrlBuilder(String dvAddr, String uriUser, String uriRepository, String fileFile, String userUid, String repository, String parentPath, String name) {

		mDvAddr = dvAddr;
		mUriUser = uriUser;
		mUriRepository = uriRepository;
		mFileFile = fileFile;
		mRepository = repository;
		mUserUid = userUid;
		mParentPath = parentPath;
		mName = name;
	}


	/**
	 * Computed on the first call; later calls return the cached string, and since every input is
	 * final, the result never changes.
	 */
	public String getIdPathFile() {
		if (mIdFilePath == null) {
			final String id = mDvAddr + mUriUser + mUserUid + mUriRepository + mRepository + mFileFile + PATH + URLEncoder.encode(getFilePath());
			mIdFilePath = id;
		}
		return mIdFilePath;
	}

	/**
	 * Same joining rule as DownloadUrlBuilder: one slash between parent and name, and a null
	 * parent means the root.
	 */
	private String getFilePath() {
		final String filePath;
		if (mParentPath == null) {
			filePath = "/" + mName;
        } else if (mParentPath.endsWith("/")) {
            filePath = mParentPath + mName;
        } else {
            filePath = mParentPath + "/" + mName;
        }

		return filePath;
    }

}
