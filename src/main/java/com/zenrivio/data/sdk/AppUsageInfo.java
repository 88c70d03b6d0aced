/*
 * Holds one package's usage for a period as byte counts for uplink, downlink, background,
 * foreground and total. It also holds float fractions that the reporters fill in, either of the
 * package's own total or of the all-app total.
 */
package com.zenrivio.data.sdk;

import java.io.Serializable;

public class AppUsageInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public String pkgName;
	public long upLinkUsage;
	public long downLinkUsage;
	public long bgUsage;
	public long fgUsage;
	public long totalUsage;
	public float upLinkPercent;
	public float downLinkPercent;
	public float bgPercent;
	public float fgPercent;
	public float totalPercent;


	/**
	 * Shallow copy the object.
	 * @return a shallow copy of this, or null if cloning fails.
	 */
	public AppUsageInfo copy(){
		// The class implements Cloneable, so super.clone() succeeds and the null result is not
		// reached here. The copy shares the same pkgName reference.
		AppUsageInfo clone = null;
		try {
			clone = (AppUsageInfo)super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return clone;
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public String toString() {
		return "AppUsageInfo [pkgName=" + pkgName + ", upLinkUsage="
				+ upLinkUsage + ", downLinkUsage=" + downLinkUsage
				+ ", bgUsage=" + bgUsage + ", fgUsage=" + fgUsage
				+ ", totalUsage=" + totalUsage + ", upLinkPercent="
				+ upLinkPercent + ", downLinkPercent=" + downLinkPercent
				+ ", bgPercent=" + bgPercent + ", fgPercent=" + fgPercent
				+ ", totalPercent=" + totalPercent + "]";
	}
}
