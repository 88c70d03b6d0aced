package com.cybemex.hss.myverizon.atomic.models;

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel;
import java.util.List;

/**
 * Implementers expose their child models through a non-null list.
 */
public interface MoleculeContainer {
    List<BaseModel> getChildren();
}
