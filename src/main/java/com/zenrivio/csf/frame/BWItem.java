/*
 * A serializable record of one list entry with its mask, two numbers, type and note. Equality and
 * hashing rest only on itemId, which is transient and so is not serialized.
 */
package com.zenrivio.csf.frame;

import java.io.Serializable;

public class BWItem implements Serializable {
    private static final long serialVersionUID = -428092398358977295L;
    
    public int mMask;
    public String mNumber;
    public String mNumber2;
    public int mType;
    public String mNote;
    
    public transient long itemId;

    @Override
    public boolean equals(Object o) {
        return null == o || !(o instanceof BWItem) ? false : ((BWItem) o).itemId == itemId;
    }

	@Override
	public int hashCode() {
		return (int)itemId;
	}
}
