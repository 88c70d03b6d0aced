/*
 * Base data contract: getDescriptions takes a ListQueryDto and delivers a DescriptionContainer<T>
 * to a ListGuiCallback.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public interface DataEndPoint<T extends AbstractDescriptionItem> extends EndPoint {
    /**
     * The result and any cancellation both flow through the callback; the method itself returns
     * nothing.
     */
    void getDescriptions(ListQueryDto listQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);
}
