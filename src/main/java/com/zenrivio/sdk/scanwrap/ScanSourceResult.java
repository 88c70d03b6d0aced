package com.zenrivio.sdk.scanwrap;

import android.text.TextUtils;

import com.zenrivio.sdk.vsm.ScanResult;
import com.zenrivio.sdk.vsm.Threat;
import com.zenrivio.sdk.vsm.content.ScanApplication;
import com.zenrivio.sdk.vsm.content.ScanMultimediaMessage;
import com.zenrivio.sdk.vsm.content.ScanPath;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.sdk.vsm.content.ScanTextMessage;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Result which contains source only.
 */
public class ScanSourceResult implements ScanResult {
	
    private HashMap meta;

	/**
	 * Constructs object
	 * 
	 * @param source Source of the scan result
	 */
	public ScanSourceResult(ScanSource source) {
        meta = new HashMap();

        // Only four source types add a meta entry; any other source, including null, leaves the
        // map empty.
        String key = null, val = null;
        if (source instanceof ScanApplication) {
            ScanApplication app = (ScanApplication) source;
            key = "com.security.mcafee.app.scan.package_name";
            val = app.getPackageName();
        }else if (source instanceof ScanPath) {
            ScanPath file = (ScanPath) source;
            key = "com.security.mcafee.file.scan.file_path";
            val = file.getPath();
        }else if (source instanceof ScanTextMessage) {
            ScanTextMessage sms = (ScanTextMessage) source;
            key = "com.security.mcafee.message.msg.id";
            // String.valueOf never returns an empty string, so a message id is always stored,
            // including a value of 0.
            val = String.valueOf(sms.getMsgId());
        }else if (source instanceof ScanMultimediaMessage) {
            ScanMultimediaMessage mms = (ScanMultimediaMessage) source;
            key = "com.security.mcafee.message.msg.id";
            val = String.valueOf(mms.getMsgId());
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
            // This repeats the checks of the outer condition, so at most one entry is stored per
            // source.
            if (val != null && !TextUtils.isEmpty(key)) {
                meta.put(key, val);
            }
        }
	}
	
    /**
     * Null values and empty keys are ignored; an existing key, such as the source entry, is
     * overwritten.
     */
    public final void putMeta(String key, Serializable val) {
        if (val == null) 
            return;
        else if (TextUtils.isEmpty(key))
            return;
        meta.put(key, val);
    }

	/**
	 * Gets category of the scan result
	 * 
	 * @return Category of the scan result
	 */
	@Override
    public int getCategory() {
		return 2;
	}

    @Override
	public Threat getThreat() {
		// Source-only results never carry a threat.
		return null;
	}
	
    /**
     * Get meta information of the detected source.
     * 
     * @param name
     *            Name of the meta data
     * @return an object of meta data which will be different based on type of data.
     */
    @Override
    public Object getMeta(String name) {
        return meta.get(name);
    }
}
