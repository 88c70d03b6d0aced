/*
 * Holds small string and resource helpers. It pulls the word after "method=" out of a string,
 * finds the comma-separated "url=" field and hands it to a_2.f, and reads a raw resource into a
 * String as UTF-8.
 */
package com.zenrivio.stp.util;

import android.content.Context;

import androidx.constraintlayout.core.motion.utils.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {
	/**
	 * Returns only the first match of "method=" followed by word characters, so "x,method=GET,y"
	 * gives "GET". With no match it returns "", not null.
	 */
	public static String getMethod(String regexWithMethod) {
		String mPattern = "method=(\\w+)";
		Pattern p = Pattern.compile(mPattern);
		Matcher m = p.matcher(regexWithMethod);
		if (m.find()) {
			return m.group(1);
		}
		return "";
	}

	public static String getURL(String url) {
		String[] values = url.split(",");

		// Checks the pieces in order, and the first one whose trimmed text starts with "url="
		// wins. If no piece matches, the result is null.
		for (String regex : values) {
			if (regex.trim().startsWith("url=")) {
				regex = regex.trim();
				// Because the trimmed piece starts with "url=", this index is always 4, just past
				// the prefix.
				return a_2.f(1, regex.indexOf("url=") + 4, regex);
			}
		}
		return null;
	}

	public static String readFileFromRaw(Context context, int id) {
		try {
			InputStream inputStream = context.getResources().openRawResource(id);
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				int n;
				// Copies in 1024-char chunks until read returns -1.
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				inputStream.close();
			}
			return writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
