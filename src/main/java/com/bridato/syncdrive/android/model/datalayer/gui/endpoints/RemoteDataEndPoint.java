package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

/*
 * <p> Encapsulates logic of a package of use cases (or services) that involve data. </p>
 */
public interface RemoteDataEndPoint extends DataEndPoint<DescriptionItem> {
}
