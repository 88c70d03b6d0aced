/*
 * Holds the Permission and Detail pair for a piece of content, both starting at NONE, and answers
 * whether sharing is blocked, a check is pending or a virus was found. Values come from the enum
 * constructor or from string setters that parse names with Enum.valueOf, so an unrecognised name
 * is logged and the previous value kept.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.minonia.android.util.Log;

import java.io.Serializable;

/**
 * A model that represents the permission set defined for the content. Each content carries a
 * Permission and a Detail attribute.
 */
public class ContentPermission implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String LOG_TAG = "ContentPermission";

    private Detail mDetail = Detail.NONE;

    private Permission mPermission = Permission.NONE;
    
    public ContentPermission() {
    }
    
    public ContentPermission(Permission permission, Detail detail){
        // A null argument keeps the NONE default.
        if(permission != null && !TextUtils.isEmpty(permission.name())){
            mPermission = permission;
        }
        
        if(detail != null && !TextUtils.isEmpty(detail.name())){
            mDetail = detail;
        }
    }

    public void describe(Log log) {
        log.d(LOG_TAG, "describe(): permission = %s, detail = %s", mPermission, mDetail);
    }

    /**
     * True when the content is blocked and its detail is still pending.
     */
    public boolean isBlockPending() {
        return Permission.BLOCK == mPermission && Detail.PENDING == mDetail;
    }

    /**
     * True when the detail of the content is pending.
     */
    public boolean isPending() {
        return Detail.PENDING == mDetail;
    }

    /**
     * Only BLOCK forbids sharing; VIEW, SHARE and NONE all return false.
     */
    public boolean isShareForbidden() {
        return Permission.BLOCK == mPermission;
    }

    /**
     * NONE remains when no recognised permission was ever set; for example setPermission("block")
     * fails because valueOf matches names case-sensitively, so this stays true.
     */
    public boolean isUnknown() {
        return Permission.NONE == mPermission;
    }

    public boolean isVirus() {
        return Detail.VIRUS == mDetail;
    }

    /**
     * Null or empty text is ignored; otherwise the text must exactly match a constant name such as
     * "VIRUS", and any other text makes valueOf throw, which is logged while mDetail keeps its
     * prior value.
     */
    public void setDetail(final String detail, Log log) {
        if (!TextUtils.isEmpty(detail)) {
            try {
                mDetail = Detail.valueOf(detail);
            } catch (Exception e) {
                log.e(LOG_TAG, "Exception while setting the detail: %s", e);
            }
        }
    }

    /**
     * Parses the same way as setDetail, but into a Permission.
     */
    public void setPermission(final String permission, Log log) {
        if (!TextUtils.isEmpty(permission)) {
            try {
                mPermission = Permission.valueOf(permission);
            } catch (Exception e) {
                log.e(LOG_TAG, "Exception while setting the permission: %s", e);
            }
        }
    }

    public enum Detail {
        NONE, PENDING, COPYRIGHT, VIRUS
    }

    public enum Permission {
        NONE, SHARE, VIEW, BLOCK
    }
}
