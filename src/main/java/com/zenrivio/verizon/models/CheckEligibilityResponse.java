/*
 * Holds a check-eligibility reply with an eligible flag, a list of items and a role type. These
 * three fields are parceled after the base class's fields, in the same order on write and read.
 * getEligibleItems filters the items by giving each one a level from its content id, matched
 * against two configured ids, and then comparing that level with the caller's role in the order
 * returned by RoleUtils.getRoleOrder. Items can also be added one at a time, and the list is
 * created on the first add.
 */
package com.zenrivio.verizon.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.role.RoleUtils;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class CheckEligibilityResponse extends AbstractBaseResponse implements Parcelable {
    private boolean eligible;

    private List<Item> items;

    /**
     * The role type is set, parceled and printed, but it plays no part in the item filtering.
     */
    private int roleType;

    public static final Creator<CheckEligibilityResponse> CREATOR
            = new Creator<CheckEligibilityResponse>() {
        public CheckEligibilityResponse createFromParcel(Parcel in) {
            return new CheckEligibilityResponse(in);
        }

        public CheckEligibilityResponse[] newArray(int size) {
            return new CheckEligibilityResponse[size];
        }
    };

    public CheckEligibilityResponse() {
        super();
    }

    /**
     * The read order must mirror writeToParcel exactly: base fields, then the eligible byte, the
     * item list and the role type.
     */
    protected CheckEligibilityResponse(Parcel in) {
        super(in);
        eligible = in.readByte() != 0;
        // readList fills a list that already exists, so the list is created before reading.
        items = new ArrayList<>();
        in.readList(items, getClass().getClassLoader());
        roleType = in.readInt();
    }

    /*
    Maps the content Id of an item to its role level, or -1 when it matches no configured item.
     */
    private int getItemLevel(Context context, Item item) {
        String accountLevelItemId =
                ConfigManager.getInstance(context).getConfigString(
                        ConfigManager.Configuration.ACCOUNT_LEVEL_GET_VIEW_ITEM);

        String lineLevelItemId =
                ConfigManager.getInstance(context).getConfigString(
                        ConfigManager.Configuration.LINE_LEVEL_VIEW_ITEM);
        int level = -1;
        // The account level item maps to 65 and the line level item to 60, matching the role types
        // for multi and single line; an item without a content id has no level.
        if (item.getContentId() == null) {
            return level;
        } else if (item.getContentId().equals(accountLevelItemId)) {
            level = 65;
        } else if (item.getContentId().equals(lineLevelItemId)){
            level = 60;
        }
        return level;
    }

    /*
    Returns only the items whose level ranks above the given role.
     */
    public List<Item> getEligibleItems(Context context, int currentRole) {
        // When items is null or empty, the same reference is returned, not a new list.
        List<Item> eligibleItems = getItems();
        if (getItems() != null && !getItems().isEmpty()) {
            eligibleItems = new ArrayList<>(getItems().size());
            for (Item item : getItems()) {
                int level = getItemLevel(context, item);
                // indexOf gives -1 for a value not in the order. For example, if 60 comes before
                // 65 in the order, a caller with role 60 gets only the items with level 65. A
                // current role missing from the order gives -1, so every item whose level is in
                // the order passes.
                List<Integer> roleOrder = RoleUtils.getRoleOrder();
                // Items with level -1 have no configured content id match, and they are always
                // left out.
                if (level != -1 && roleOrder.indexOf(level) > roleOrder.indexOf(currentRole)) {
                    eligibleItems.add(item);
                }
            }
        }
        return eligibleItems;
    }

    public void addItem(Item item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public boolean isEligible() {
        return eligible;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parceled.
        return 0;
    }

    public List<Item> getItems() {
        return items;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The item list is not included in this text.
        stringBuilder.append(super.toString())
                .append(", Is eligible: ").append(isEligible())
                .append(", Role type: ").append(roleType);
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is written as one byte, and the parcel constructor reads any nonzero value
        // back as true.
        dest.writeByte((byte) (eligible ? 0x01 : 0x00));
        dest.writeList(items);
        dest.writeInt(roleType);
    }

}
