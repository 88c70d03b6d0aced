package com.zenrivio.batteryadvisor.newmode;

/** One device setting of a battery mode: the setting's id and the value the mode gives it. */
public class ModeItem {
    public String itemId;
    public Object value;
    public Object extra;

    public ModeItem() {
    }

    public ModeItem(String itemId, Object value) {
        this.itemId = itemId;
        this.value = value;
    }
}
