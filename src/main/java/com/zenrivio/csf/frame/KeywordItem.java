/*
 * A serializable keyword entry. isEmpty is true for a null or zero-length keyword, and itemId is
 * transient, so it is not serialized.
 */
package com.zenrivio.csf.frame;

import java.io.Serializable;

public class KeywordItem implements Serializable {
    private static final long serialVersionUID = 8760049305330783023L;
    
    public String mKeyword;
    public transient long itemId;
    
    public final boolean isEmpty() {
        return null == mKeyword || mKeyword.length() == 0;
    }
}
