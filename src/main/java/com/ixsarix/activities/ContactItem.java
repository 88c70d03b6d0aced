package com.ixsarix.activities;

/**
 * One phone number of a device contact, as the contact picker lists it, with its selection.
 */
public class ContactItem {

    private final String name;
    private final String number;
    private boolean selected;

    public ContactItem(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
