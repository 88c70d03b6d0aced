/*
 * Holds the repository, user and file location needed for a file content download URL, and
 * combines them at call time with address and path fragments from the configuration.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import java.io.Serializable;
import java.net.URLEncoder;

public class DownloadUrlBuilder implements Serializable {

	private static final long serialVersionUID = 4641676785690208600L;
	private static final String CONTENT_PATH = "/content?path=";
	private final String mRepository;
	private final String mUserUid;
	private final String mParentPath;
	private final String mName;

	public DownloadUrlBuilder(String userUid, String repository, String parentPath, String name) {
		mRepository = repository;
		mUserUid = userUid;
		mParentPath = parentPath;
		mName = name;
    }

    /**
     * Joins parent path and name with exactly one slash between them: parent "/docs" or "/docs/"
     * with name "a.txt" gives "/docs/a.txt", and a null parent gives "/a.txt".
     */
    private String getFilePath() {
		String filePath;
		if (mParentPath == null) {
			filePath = "/" + mName;
		} else {
			if (mParentPath.endsWith("/")) {
				filePath = mParentPath + mName;
			} else {
				filePath = mParentPath + "/" + mName;
            }
		}

		return filePath;
    }

	/**
	 * Returns null without a configuration. A non-null dvAddr or userUid argument overrides the
	 * configured address or the stored uid, and the file path is URL-encoded as the path query
	 * value.
	 */
	public String getDownloadUrl(ApiConfigManager config, String dvAddr, String userUid) {
		if (config != null) {
			final StringBuilder sb = new StringBuilder();
            sb.append(dvAddr != null ? dvAddr : config.getDvAddr()).append(config.getUriUser())
                    .append(userUid != null ? userUid : mUserUid).append(config.getUriRepository()).append(mRepository);
            sb.append(config.getFileFile()).append(CONTENT_PATH).append(URLEncoder.encode(getFilePath()));
            return sb.toString();
		}
		return null;
	}

}
