/*
 * Static helpers that render dates and database item metadata as text for versit output. Date
 * formatting is delegated to VersitDateFormat, and the X-F1 builders read values from DBItem or
 * AggregatedDBItem. No state is shared, so the calls can come in any order.
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.utils.VersitDate;
import com.torsavio.syncml.sdk.utils.VersitDateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ComposeUtils;

public class VersitUtils implements VersitConstants{
	/**
	 * A VersitDate supplies its own UTC flag, and any other Date is formatted with UTC off. An
	 * argument that is not a Date fails the cast.
	 */
	public static String buildDateAndTime(Object st) {
		String result;

		if (st instanceof VersitDate) {
			result = VersitDateFormat.dateTimeToVersit((Date) st, ((VersitDate) st).isUTC());
		} else {
			result = VersitDateFormat.dateTimeToVersit((Date) st, false);
		}
		return result;
	}

	/**
	 * Make a string version for the DateOnly Field.
	 * @param st item to convert
	 * @return string version
	 */
	public static String buildDateOnlyField(Object st) {
		// The UTC flag is chosen as in buildDateAndTime, but only the date part is formatted.
		String result;
		if (st instanceof VersitDate) {
			result = VersitDateFormat.dateOnlyToVersit((Date) st, ((VersitDate) st).isUTC());
		} else {
			result = VersitDateFormat.dateOnlyToVersit((Date) st, false);
		}
		return result;
	}

	/**
	 * After the prefix, each of these values is followed by ';': the getSourceName identifier, a
	 * fixed identifier, the item's source id, and the account name twice.
	 */
	public static String buildDeviceMetaData(DBItem dbItem, int lineWrap) {
		String sourceXID = getSourceName(dbItem.getSourceAccountName());
		return ComposeUtils.buildIntStrings(lineWrap, "X-F1-HSOURCE:", ";").append(sourceXID)
				.append(";00000000-0000-0000-0000-0000000000c9;").append(dbItem.getSourceId()).append(";")
				.append(dbItem.getSourceAccountName()).append(";").append(dbItem.getSourceAccountName()).append(";")
				.toString();
	}
	
	public static String buildItemModificationType(DBItem item) {
		StringBuilder result = new StringBuilder();
		// One letter per code: 1 gives "A", 2 or 6 gives "R", and any other code, e.g. 0, gives
		// "N".
		if (1 == item.modification()) {
			result.append("A");
		} else if (2 == item.modification() || 6 == item.modification()) {
			result.append("R");
		} else {
			result.append("N");
		}
		return result.toString();
	}
	
	/**
	 * A null account-type string is appended as the text "null".
	 */
	public static String buildSupportedAccountTypes(AggregatedDBItem item) {
		StringBuilder result = new StringBuilder();
		String supportedAccTypes = item.getSupportedAccountTypes();
		result.append("X-F1-DATASOURCES:").append(supportedAccTypes).append("\r\n");
		return result.toString();
	}
	
	/**
	 * Prepares History metadata for VCard
	 */
	public static String buildVCardHistory(AggregatedDBItem aggregatedItem) {
		int allDevice = aggregatedItem.getDataBaseItemList().size();
		StringBuilder result = new StringBuilder("X-F1-HISTORY:");
		result.append("I;");
		// The timestamp is local time in the default time zone, with no zone marker.
		result.append(new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
				.format(new Date(System.currentTimeMillis())));
		// Each list entry is numbered from 1, and the literal holds three backslashes, so two
		// entries give ";1\\\;2\\\".
		for (int i = 1; i <= allDevice; i++) {
			result.append(";" + i + "\\\\\\");
		}
		result.append("\r\n");
		return result.toString();
	}
	
	/**
	 * Constructs an actual field name: the name followed by its parameters, each after a ';'.
	 */
	public static String constructFieldName(String user, String[] params) {
		// For example, "TEL" with {"HOME","VOICE"} gives "TEL;HOME;VOICE".
		if (params.length == 0) {
			return user;
		} else {
			StringBuilder buff = new StringBuilder(user);
			for (String param : params) {
				buff.append(';');
				buff.append(param);
			}
			return buff.toString();
		}
	}
	
	public static String getSourceName(String accountName) {
		String source = "1a5ceaca-0147-1000-810c-20bd84fbc04d";
		// The substring match is case-sensitive, so "Gmail" keeps the default identifier.
		if(accountName.contains("gmail")) {
			source = "00000000-0000-0000-0000-00000000000b";
		}
		return source;
	}

}
