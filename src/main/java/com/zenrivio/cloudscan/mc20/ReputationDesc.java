/*
 * Serializable reputation entry; name and group start as empty strings and rating as zero.
 */
package com.zenrivio.cloudscan.mc20;

import java.io.Serializable;

public class ReputationDesc implements Serializable {
	private static final long serialVersionUID = -6282309085417495466L;
	
	public String name = "";
	public String group = "";
	public int rating = 0;
	
	public String desc;
}
