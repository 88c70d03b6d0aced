/*
 * Static helpers that classify a SyncML status by its command name and turn one status into one
 * ModificationResult per database item. Both populate methods keep item order, so result i belongs
 * to item i, and an empty item list gives an empty result list.
 */
package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatus;

import java.util.ArrayList;
import java.util.List;

public final class ClientCoreUtil {
	/**
	 * True only for Add, Replace, Delete and Move. The status must be non-null, while a null
	 * command simply yields false.
	 */
	public static boolean isItemModificationStatus(SyncMLStatus status) {
		return (("Add".equals(status.getCmd())) || ("Replace".equals(status.getCmd())))
				|| ("Delete".equals(status.getCmd()) || "Move".equals(status.getCmd()));
	}

	public static boolean isMapStatus(SyncMLStatus status) {
		return "Map".equals(status.getCmd());
	}

	public static boolean isSyncStatus(SyncMLStatus status) {
		return "Sync".equals(status.getCmd());
	}

	public static List<ModificationResult> populateModificationResultForDelete(
			int itemStatus, List<AggregatedDBItem> items) {
		List<ModificationResult> results = new ArrayList<ModificationResult>();
		for (AggregatedDBItem item : items) {
			ModificationResult result = new ModificationResult();
			// An item with a null or blank LUID takes the server status, and any other item is
			// recorded as 200. With itemStatus 418, LUIDs "7" and " " give 200 and 418.
			if ((item.getLUID() == null) || (item.getLUID().trim().isEmpty()))
				result.setCode(itemStatus);
			else {
				result.setCode(200);
			}
			results.add(result);
		}
		return results;
	}

	public static List<ModificationResult> populateModificationResultForRepalce(
			int itemStatus, List<AggregatedDBItem> items) {
		List<ModificationResult> results = new ArrayList<ModificationResult>();
		for (AggregatedDBItem item : items) {
			ModificationResult result = new ModificationResult();

			if ((item.getId() == null) || (item.getId().trim().isEmpty())) {
				result.setCode(itemStatus);
			} else {
				result.setLocalId(item.getId());
				if (item.getId().equals(result.getLocalId()))
					result.setCode(200);
				else {
					result.setCode(201);
				}
			}
			results.add(result);
		}
		return results;
	}

	private ClientCoreUtil() {
	}
}
