/*
 * Binds a notification model onto the inherited notification view and routes its clicks and
 * swipes. Every constructor runs initView, which resolves the hosting fragment and attaches a
 * NotificationClickListener to each button, the close icon and the parent layout. applyStyle
 * passes the model's texts and style to applyVStyle, stores each action model, and may add a link
 * view under the text. The companion dispatchers read those stored actions, so applyStyle must run
 * before any click is dispatched. onTouchEvent reads the lateinit model when a cancel follows a
 * down, so applyStyle must also run before a gesture ends that way.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.utils.accessibleTouchTarget
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView
import com.cybemex.vds.notification.NotificationView
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.NotificationSurface
import com.cybemex.vds.utils.NotificationType
import timber.log.Timber

open class FTNotificationMoleculeView : NotificationView, StyleApplier<FTNotificationMoleculeModel> {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private var primaryButtonActionModel: ActionModel? = null
    private var secondaryButtonActionModel: ActionModel? = null
    private var closeIconActionModel: ActionModel? = null
    private var notificationActionModel: ActionModel? = null
    private var fragment: AtomicMainFragment? = null
    private var linkView: LinkAtomView? = null

    private lateinit var _parentNotificationView: ConstraintLayout
    private lateinit var model: FTNotificationMoleculeModel

    /**
     * Missing values fall back to the light surface, the success type and empty strings, so
     * applyVStyle always receives non-null arguments.
     */
    override fun applyStyle(model: FTNotificationMoleculeModel) {
        this.model = model
        applyCommonStyles(model)
        applyVStyle(
            model.surface ?: NotificationSurface.light.toString(),
            model.style ?: NotificationType.success.toString(),
            title = model.title ?: "",
            subtitle = model.subTitle ?: "",
            buttonOneText = model.primaryButton?.title ?: "",
            buttonTwoText = model.secondaryButton?.title ?: "",
        )
        // Actions are copied into fields because the companion dispatchers read them from the view
        // instance, not from the model.
        primaryButtonActionModel = model.primaryButton?.action
        secondaryButtonActionModel = model.secondaryButton?.action
        closeIconActionModel = model.closeAction
        notificationActionModel = model.notificationAction

        // With no close action, the icon is hidden and swipeToDismiss is forced false on the
        // shared model, so a cancelled gesture in onTouchEvent never hides the notification.
        if (closeIconActionModel == null) {
            ivCloseIcon.visibility = View.GONE
            model.swipeToDismiss = false
        }

        model.link?.let {
            // A link is built only when its moleculeName is "link" in any letter case, no link
            // view exists yet, and both buttons are GONE. The null check keeps a second applyStyle
            // from adding a duplicate.
            if (it.moleculeName?.equals("link", true) == true && linkView == null && button1.visibility == View.GONE && button2.visibility == View.GONE) {

                linkView = ViewHelper.getView(it.moleculeName, context) as? LinkAtomView
                linkView?.applyStyle(it)

                val subTitle = findViewById<LabelView>(R.id.textViewSubTitle)
                val title = findViewById<LabelView>(R.id.textViewTitle)

                _parentNotificationView.addView(linkView)

                // The constraints are cloned after the link is added so the new child is part of
                // the set. The link is then pinned below the subtitle, or below the title when the
                // subtitle is GONE, with a 12dp top margin.
                val set = ConstraintSet()
                set.clone(_parentNotificationView)

                linkView?.id?.let { id ->
                    if (subTitle.visibility == View.GONE) {
                        set.connect(id, ConstraintSet.TOP, title.id, ConstraintSet.BOTTOM)
                        set.connect(id, ConstraintSet.START, title.id, ConstraintSet.START)
                    } else {
                        set.connect(id, ConstraintSet.TOP, subTitle.id, ConstraintSet.BOTTOM)
                        set.connect(id, ConstraintSet.START, subTitle.id, ConstraintSet.START)
                    }
                    set.setMargin(
                        id,
                        ConstraintSet.TOP,
                        Utils.convertDIPToPixels(context, 12f).toInt()
                    )
                    set.applyTo(_parentNotificationView)
                }
            }

            // This runs on every applyStyle, even when no link was created on this call, and hides
            // an existing link whose model has no text.
            if (it.text == null) {
                linkView?.visibility = GONE
            }
        }
    }

    /**
     * fragment is non-null only when the context is an AtomicMainActivity whose current fragment
     * is an AtomicMainFragment. It is resolved once here, and swipe dismissal does nothing when it
     * is null.
     */
    private fun initView(context: Context) {
        fragment = (context as? AtomicMainActivity)?.currentFragment as? AtomicMainFragment
        _parentNotificationView = findViewById(R.id.parentNotificationView)
        // Each target gets its own integer code: 1 and 2 for the buttons, 0 for the close icon, 3
        // for the parent layout.
        button1.setOnClickListener(NotificationClickListener(context, this@FTNotificationMoleculeView, 1))
        button2.setOnClickListener(NotificationClickListener(context, this@FTNotificationMoleculeView, 2))
        ivCloseIcon.setOnClickListener(NotificationClickListener(context, this@FTNotificationMoleculeView, 0))
        _parentNotificationView.setOnClickListener(NotificationClickListener(context, this@FTNotificationMoleculeView, 3))
        ivCloseIcon.accessibleTouchTarget()
    }

    /**
     * Each dispatcher posts a ClickLiveDataObject carrying the matching action from the last
     * applyStyle, which is null when the model had none, through ViewHelper.updateLiveData.
     */
    companion object {
        @JvmStatic
        fun dispatchPrimaryButtonClick(
            context: Context,
            view: FTNotificationMoleculeView,
            clickedView: View
        ) {
            ViewHelper.updateLiveData(context, ClickLiveDataObject(clickedView, view.primaryButtonActionModel, null))
        }

        @JvmStatic
        fun dispatchSecondaryButtonClick(
            context: Context,
            view: FTNotificationMoleculeView,
            clickedView: View
        ) {
            ViewHelper.updateLiveData(context, ClickLiveDataObject(clickedView, view.secondaryButtonActionModel, null))
        }

        @JvmStatic
        fun dispatchCloseIconClick(
            context: Context,
            view: FTNotificationMoleculeView,
            clickedView: View
        ) {
            ViewHelper.updateLiveData(context, ClickLiveDataObject(clickedView, view.closeIconActionModel, null))
        }

        @JvmStatic
        fun dispatchNotificationClick(
            context: Context,
            view: FTNotificationMoleculeView,
            clickedView: View
        ) {
            ViewHelper.updateLiveData(context, ClickLiveDataObject(clickedView, view.notificationActionModel, null))
        }
    }

    /**
     * Every event is first passed to onTouchEvent so that downs and cancels are seen even when a
     * child button consumes them. Returning super's result leaves the interception decision
     * unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Holds the last ACTION_DOWN event and is not cleared anywhere in this class, so once any down
     * has occurred, every later cancel qualifies.
     */
    private var downEvent: MotionEvent? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A cancel that follows a down dismisses the top notification only when swipeToDismiss is
        // true. Both branches return false.
        if (event?.action == MotionEvent.ACTION_CANCEL) {
            if (downEvent != null) {
                if (model.swipeToDismiss)
                {
                    //swipe dismiss notification
                    fragment?.hideTopNotification()
                    Timber.tag("FTNotificationMoleculeView").d("swipe dismiss notification")
                    return false
                }
                else {
                    //normal behavior
                    return false
                }
            }
        }

        // Claiming the down keeps later events of the gesture coming to this view when no child
        // takes them.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            downEvent = event
            return true
        }

        return false
    }

    /**
     * This replaces the NotificationClickListener set in initView, so close clicks no longer reach
     * dispatchCloseIconClick.
     */
    fun setCloseAction(onClickListener: OnClickListener) {
        ivCloseIcon.setOnClickListener(onClickListener)
    }

}
