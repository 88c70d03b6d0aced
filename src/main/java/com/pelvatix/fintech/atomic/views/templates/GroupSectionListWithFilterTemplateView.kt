/*
 * Extends the grouped section list template with two extra areas from its own layout, a sub-header
 * and a notification container. initTemplate finds both containers after the base setup.
 * applyStyle fills the sub-header from a GroupSectionListTemplateModel and keeps that model's
 * section maps. addNotification and removeNotification show and hide notification content while
 * the view is running. Both areas must be found before styling or notifications can use them;
 * until then those calls do nothing.
 */
package com.pelvatix.fintech.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.utils.collapseAnimation
import com.pelvatix.fintech.atomic.utils.expandAnimation
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel

class GroupSectionListWithFilterTemplateView : GroupSectionListTemplateView {
    /**
     * Only applyStyle sets this, and only when the model has a sub-header and the layout has a
     * sub-header container; otherwise it stays null or keeps its earlier value.
     */
    var sectionListMap: Map<Int, List<DelegateModel>>? = null
    var sectionListIDToIndexMap: Map<String, Int>? = null
    private var notificationContainer: LinearLayout? = null
    private var subHeader: LinearLayout? = null

    constructor(context: Context) : super(context) {}

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    override fun getLayout(): Int {
        return R.layout.ft_group_section_list_with_subheader_layout
    }

    /**
     * Calls super first so the base template is set up before the extra containers are looked up;
     * a layout without either id leaves that field null.
     */
    override fun initTemplate() {
        super.initTemplate()
        subHeader = findViewById(R.id.subHeader)
        notificationContainer = findViewById(R.id.notificationContainer)
    }

    override fun applyStyle(model: ListTemplateModel) {
        super.applyStyle(model)
        val groupSectionListModel = model as? GroupSectionListTemplateModel
        groupSectionListModel?.let {
            val subHeaderModel = it.subHeader
            val subHeaderLayout = subHeader
            if (subHeaderModel != null && subHeaderLayout != null) {
                sectionListMap = it.sectionListMap
                sectionListIDToIndexMap = it.sectionListIDToIndexMap
                addViewRuntime(subHeaderModel, subHeaderLayout)
            }
        }
    }

    /**
     * Ignores any model that is not an FTTopNotificationContainerModel, and does nothing if the
     * container was not found.
     */
    fun addNotification(model: BaseModel?) {
        val notificationModel = model as? FTTopNotificationContainerModel
        if (notificationModel != null) {
            notificationContainer?.let {
                addViewRuntime(notificationModel, it)
                it.expandAnimation(null)
            }
        }
    }

    /**
     * Only runs the collapse animation on the container.
     */
    fun removeNotification() {
        notificationContainer?.let {
            it.collapseAnimation(null)
        }
    }
}
