package com.bridato.syncdrive.android.model.gui.description.dto.query;

import java.io.Serializable;

/**
 * A query for description items, keyed by the item type it asks for (e.g. "PICTURE").
 */
public interface QueryDto extends Serializable {

    String getTypeOfItem();

    void setTypeOfItem(String typeOfItem);
}
