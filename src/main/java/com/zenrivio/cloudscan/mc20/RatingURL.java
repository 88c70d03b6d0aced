/*
 * A serializable pair made of an int rating and a name string, both public.
 */
package com.zenrivio.cloudscan.mc20;

import java.io.Serializable;

public class RatingURL implements Serializable {
	private static final long serialVersionUID = 758849032959232530L;
	public int rating;
	public String name;
}
