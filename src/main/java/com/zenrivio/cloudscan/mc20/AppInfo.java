/*
 * Holds what a cloud scan knows about one installed app: package name, hash, version, size,
 * markets, reputation and category fields, plus developer ids and per-dex name/hash pairs in the
 * nested serializable DexHash. updateVersionCode refreshes versionCode from PackageHelper and
 * drops the stored hash when the version moves. equals and hashCode are built on the same four
 * fields: appHash, size, versionCode and pkgName. toString dumps everything, including the
 * optional lists, for logging.
 */
package com.zenrivio.cloudscan.mc20;

import android.content.Context;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class AppInfo {
	public static class DexHash implements Serializable {
		private static final long serialVersionUID = 3429824914770498058L;
		public String name;
		public String hash;
		
		public DexHash(String name, String hash) {
			this.name = name;
			this.hash = hash;
		}
	}
	
	public String pkgName;
	public String appHash;
	/**
	 * -1 means "not known yet"; updateVersionCode never writes -1 back, so a failed lookup leaves
	 * the old value.
	 */
	public int versionCode = -1;
	public long size = -1;
	public String version;
	public int type = 0;
	public List<String> markets;
	public long rputVersion = -1;
	public long lastUpdated = -1;
	public long lastScanned = -1;
	
	public long prevalence = 0;
	public String category;
	public String categoryCode;
	
	List<String> devIds;
	List<DexHash> dexHashes;
	
	public AppInfo() { }
	
	/**
	 * Returns true only when the lookup gives a real code (not -1) that differs from the stored
	 * one. In that case appHash is set to null, so a hash computed for the earlier version is not
	 * kept next to the new code.
	 */
	public boolean updateVersionCode(Context context) { 
		boolean updated = false;
		int vc = PackageHelper.getVersionCode(context, pkgName);
		if (vc != -1 && vc != versionCode) {
			versionCode = vc;
			appHash = null;
			updated = true;
		}
		return updated;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null || !(obj instanceof AppInfo)) {
			return false;
		}
		// Only appHash, size, versionCode and pkgName take part; type, markets, prevalence,
		// category and the lists are ignored, matching hashCode.
		boolean isEquals = true;
		isEquals = isEquals && (appHash == null ? ((AppInfo) obj).appHash == null
				: appHash.equals(((AppInfo) obj).appHash));
		isEquals = isEquals && ((AppInfo) obj).size == size;
		isEquals = isEquals && ((AppInfo) obj).versionCode == versionCode;
		isEquals = isEquals && (pkgName == null ? ((AppInfo) obj).pkgName == null
				: pkgName.equals(((AppInfo) obj).pkgName));
		return isEquals;
	}
	
	@Override
	public int hashCode() {
		int hc = 1;
		hc = (hc * 31);
		hc += (appHash == null ? 0 :
			appHash.hashCode());
		// Folds the long into an int by XOR of its high and low halves, e.g. size -1: (-1 ^
		// 0x00000000FFFFFFFF) is 0xFFFFFFFF00000000, which casts to 0.
		hc = (hc * 31) + (int)(size ^ (size >>> 32));
		hc = (hc * 31) + versionCode;
		hc = (hc * 31) + (pkgName == null ? 0 :
			pkgName.hashCode());
		return hc;
	}
	
	@Override
	public String toString() {
		String ret = "====AppInfo\n";
		ret += "pkgName = " + pkgName + "\n";
		ret += "appHash = " + appHash + "\n";
		ret += "type = " + type + "\n";
		ret += "version = " + version + "\n";
		ret += "versionCode = " + versionCode + "\n";
		ret += "size = " + size + "\n";
		ret += "prevalence = " + prevalence + "\n";
		ret += "rputVersion = " + rputVersion + "\n";
		ret += "category = " + category + "\n";
		ret += "categoryCode = " + categoryCode;
		
		// dev ids
		if (devIds != null) {
			ret += "==devIds: \n";
			for (String dev : devIds) {
				ret += "dev = " + dev + "\n";
			}
		}
		
		// dex hashes
		if (dexHashes != null) {
			ret += "==dexHashes: \n";
			for (DexHash dexHash : dexHashes) {
				ret += "dex.name = " + dexHash.name + "\n";
				ret += "dex.hash = " + dexHash.hash + "\n";
			}
		}
		
		// Markets
		if (markets != null) {
			ret += "==Markets: \n";
			for (String market : markets) {
				ret += "market = " + market + "\n";
			}
		}
		return ret;
	}
}
