/*
 * Supplies the checksums used for change detection: one hash over all of a DBItem's fields and a
 * separate hash of just its photo field, both computed by HashCalculator.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.lss.ChecksumCalculation;
import com.torsavio.syncml.sdk.lss.HashCalculator;

public class AndroidContactCheckSumCalculator implements ChecksumCalculation {

    @Override
    public int calculate(DBItem dbItem) {
        return HashCalculator.hashItemList(dbItem.getFields());
    }

    @Override
    public int calculatePhotoField(DBItem dbItem) {
        return HashCalculator.hashOneItem(dbItem.getPhotoField());
    }
}
