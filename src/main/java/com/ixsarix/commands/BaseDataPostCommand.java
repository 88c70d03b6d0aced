package com.ixsarix.commands;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.Date;

/**
 * Base for commands that post a file or device data record; no server response is expected and
 * execute() does nothing, so work happens in postData.
 */
public class BaseDataPostCommand extends com.zenrivio.mss.registration.commands.BaseRegistrationCommand {

	protected BaseDataPostCommand(String commandName, Context context) {
		super(context, commandName);
		this.setResponseRequired(false);
	}

	@Override
	public void execute() {
	}

	public enum Keys {
		t, /* device type flag: 1 skips the file metadata */
		f, /* file id */
		o, /* offset for chunk */
		l, /* data length for chunk */
		at, /* action type */
		ver, /* ws version */
		loc, /* location */
		ctsp, /* carrier info */
		ci /* installer count */
	}

	@Override
	public void addCommonFields() {
		String ver = null;
		try {
			ver = CommonPhoneUtils.getProductVersion(context);
		} catch (Exception ex) {
			ver = ConfigManager.getAppVersion(context);
		}
		this.putField(Keys.ver.toString(), ver);
	}

	/**
	 * When deviceType is false, an XML metadata block is appended to the payload before the fields
	 * are set. The length field reads dataLength afterwards, so it covers that block.
	 */
	public void postData(boolean deviceType, String fileId, String fileName,
			String filePath, long fileSize,int actionType, int currentInstallerCount, String mccmnc, String location, String sp, CommandResponseListener listener) {
		// File metadata is only attached for non-device data
		if (!deviceType) {
			// The timestamp is the current device time from Date.toString(), not the file's own
			// modification time.
			String metaData = buildFileXml(fileId, fileName, filePath,
					(new Date(System.currentTimeMillis())).toString(), fileSize);

			if (Logger.isLoggable("BaseDataPostCommand", 3)) {
				Logger.debug("BaseDataPostCommand", "DL, metaData = " + metaData);
			}

			appendData(metaData.getBytes());
		}

		putField(Keys.t.toString(), deviceType ? "1" : "0");
		// A null fileId is sent as the text "null" because of the string concatenation.
		putField(Keys.f.toString(), fileId + "");
		// Offset is always 0, so the whole payload goes in one chunk.
		putField(Keys.o.toString(), "0" + "");
		putField(Keys.l.toString(), dataLength + "");

		putField(Keys.at.toString(), actionType + "");
		// A zero or negative installer count leaves the ci field out.
		if(currentInstallerCount>0){
		putField(Keys.ci.toString(), currentInstallerCount+ "");
		}
		if (!TextUtils.isEmpty(location)) {
			putField(Keys.loc.toString(), location);
		}
		
		// Carrier info is sent only when both parts are present, joined with no separator.
		if (!TextUtils.isEmpty(mccmnc) && !TextUtils.isEmpty(sp)) {
			putField(Keys.ctsp.toString(), mccmnc+sp);
		}
		
		// The command is put on its own job and run at once; the listener gets the outcome.
		CommandSender job = new CommandSender(context, false);
		job.addCommand(this);
		job.setListener(listener);
		job.sendCommands(true, false, false);
	}

	private String buildFileXml(String fileId, String fileName, String filePath,
			String fileTime, long fileSize) {
		StringBuilder sb = new StringBuilder(100);
		sb.append("<File>\n");
		sb.append("<Id>").append(escapeXml(fileId)).append("</Id>\n");
		sb.append("<Name>").append(escapeXml(fileName)).append("</Name>\n");
		sb.append("<Path>").append(escapeXml(filePath)).append("</Path>\n");
		sb.append("<Time>").append(fileTime).append("</Time>\n");
		sb.append("<Size>").append(fileSize).append("</Size>\n");
		sb.append("<CRC>").append("").append("</CRC>\n");
		sb.append("<Action>").append("").append("</Action>\n");
		sb.append("</File>\n");
		return sb.toString();
	}

	// Escapes markup characters so values cannot break the XML structure
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	/**
	 * Grows the buffer to the larger of double the current data length or the exact size needed.
	 * For example, 40 bytes held plus 100 new gives max(80, 140) = 140. Null or empty input is
	 * ignored.
	 */
	public void appendData(byte[] dataToAppend) {
		if (dataToAppend != null && dataToAppend.length > 0) {
			int requiredLength = dataLength + dataToAppend.length;

			if (requiredLength > buffer.length) {
				byte[] copyBuffer = new byte[Math.max(dataLength << 1,
						requiredLength)];
				System.arraycopy(buffer, 0, copyBuffer, 0, dataLength);
				buffer = copyBuffer;
			}

			System.arraycopy(dataToAppend, 0, buffer, dataLength,
					dataToAppend.length);
			dataLength = requiredLength;
		}
	}

}
