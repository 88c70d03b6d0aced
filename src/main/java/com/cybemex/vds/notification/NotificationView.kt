/*
 * Builds a notification banner by inflating a layout into this LinearLayout, then configures its
 * title, subtitle, up to two buttons, close icon, type icon and background. Every constructor
 * calls initView, which binds the child views and then calls parseAttribute. parseAttribute reads
 * the XML attributes, falling back to the current field values, and passes them to applyVStyle.
 * applyVStyle changes the appearance directly from its arguments: visibility and text, icon names
 * by type, and colors, backgrounds and button surfaces by surface. Calling applyVStyle directly
 * does not update the stored fields, which only parseAttribute writes.
 */
package com.cybemex.vds.notification

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.button.ButtonView
import com.cybemex.vds.ui.icon.IconView
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.NotificationSurface
import com.cybemex.vds.utils.NotificationType

open class NotificationView : LinearLayout {
    private lateinit var parentNotificationView: ConstraintLayout
    private lateinit var ivLeftIcon: IconView
    /**
     * Public, unlike the other children, so code outside the class can reach it; bound in
     * initView, so reading it before initView has run throws UninitializedPropertyAccessException.
     */
    lateinit var ivCloseIcon: IconView
    private lateinit var textViewTitle: LabelView
    private lateinit var textViewSubTitle: LabelView
    lateinit var button1: ButtonView
    lateinit var button2: ButtonView
    /**
     * Attribute defaults; applyVStyle compares these strings against
     * NotificationSurface.light.toString() and the NotificationType names.
     */
    private var surface: String = "light"
    private var type: String = "success"

    /**
     * Defaults kept when the matching XML attribute is absent.
     */
    private var hideCloseButton: Boolean = false
    private var title: String = ""
    private var subtitle: String = ""
    private var hideButtonGroup: Boolean = false
    private var buttonOneText: String = ""
    private var buttonTwoText: String = ""


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * defStyleAttr reaches only the LinearLayout superclass; parseAttribute reads the custom
     * attributes without it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Passing this as root attaches the inflated children to this view, which must happen
        // before the findViewById calls below can find them.
        inflate(context, R.layout.vds_notification_view, this)
        parentNotificationView = findViewById(R.id.parentNotificationView)
        ivLeftIcon = findViewById(R.id.ivLeftIcon)
        ivCloseIcon = findViewById(R.id.ivCloseIcon)
        textViewTitle = findViewById(R.id.textViewTitle)
        textViewSubTitle = findViewById(R.id.textViewSubTitle)

        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)

        //read values from Attributes
        parseAttribute(context, attrs)
    }


    /**
     * Reads the VdsNotificationView attributes and immediately applies them, so XML-declared
     * notifications are fully styled by the end of construction.
     */
    private fun parseAttribute(mContext: Context, attribute: AttributeSet?) {
        // 1. Obtain a TypedArray of attributes
        val a =
            mContext.obtainStyledAttributes(attribute, R.styleable.VdsNotificationView)

        // Any exception from reading or from applyVStyle is logged and swallowed, which can leave
        // the view partly styled; finally still recycles the TypedArray, which must not be read
        // after recycle.
        try {
            // 2. Get our custom attributes
            surface = a.getString(R.styleable.VdsNotificationView_surface) ?: surface
            // The type string is not checked here; a value matching no NotificationType leaves the
            // left icon and background as they were.
            type = a.getString(R.styleable.VdsNotificationView_type) ?: type
            hideCloseButton = a.getBoolean(
                R.styleable.VdsNotificationView_hideCloseButton,
                hideCloseButton
            )
            // Title, subtitle and button texts default to empty strings, and applyVStyle hides the
            // matching view for an empty string.
            title = a.getString(R.styleable.VdsNotificationView_title) ?: title
            subtitle = a.getString(R.styleable.VdsNotificationView_subtitle) ?: subtitle
            hideButtonGroup = a.getBoolean(
                R.styleable.VdsNotificationView_hide_button_group,
                hideButtonGroup
            )
            buttonOneText = a.getString(R.styleable.VdsNotificationView_button_one_text) ?: buttonOneText
            buttonTwoText = a.getString(R.styleable.VdsNotificationView_button_two_text) ?: buttonTwoText

            // Every argument here is non-null, so none of the !! checks inside applyVStyle can
            // throw on this path.
            applyVStyle(
                surface,
                type,
                hideCloseButton,
                title,
                subtitle,
                hideButtonGroup,
                buttonOneText,
                buttonTwoText
            )
        } catch (e: Exception) {
            // e.message may be null; it is passed through as is.
            LogUtils("Notification Exception", e.message).e()
        } finally {
            // 3. Recycle the TypedArray
            a.recycle()
        }
    }

    /**
     * Add styles to NotificationView
     * @param surface String(Optional) [default]: [light] strictly restrict to either light or dark string. Example light
     * @param type String(Optional) [default]: [success] strictly restrict to error/info/success/warning string. Example info
     * @param hideCloseButton Boolean(Optional) [default]: [false]. Example false/true
     * @param title String to set Notification Title. Example Deliver to a different address.
     * @param subtitle String to set Notification SubTitle. Example Please re-enter your shipping information
     * @param hideButtonGroup Boolean valid for Notification Buttons. Example false/true
     * @param buttonOneText String valid for first Notification Button(One). Example Update Address
     * @param buttonTwoText String valid for second Notification Button(Two). Example Cancel
     */
    fun applyVStyle(
        surface: String? = NotificationSurface.light.toString(),
        type: String? = NotificationType.success.toString(),
        hideCloseButton: Boolean? = false,
        title: String? = "",
        subtitle: String? = "",
        hideButtonGroup: Boolean? = false,
        buttonOneText: String? = "",
        buttonTwoText: String? = "",
    ) {

        // Logs every input, including the title and subtitle text, at debug level.
        Log.d(
            "TAG",
            "addStyle: surface: " + surface + ",\n" +
                    "                 type: " + type + ",\n" +
                    "                 hideCloseButton: " + hideCloseButton + ",\n" +
                    "                 title: " + title + ",\n" +
                    "                 subtitle: " + subtitle + ",\n" +
                    "                 hide_button_group: " + hideButtonGroup + ",\n" +
                    "                 button_one_text: " + buttonOneText + ",\n" +
                    "                 button_two_text: " + buttonTwoText

        )

        //todo: to set height for textViews
        //todo: to set gravity , text style and ellipsize for textViews
        when {  // Title(To set Text)
            // A null title makes title?.isNotEmpty() null and !! throws NullPointerException; the
            // same holds for subtitle, the button texts, hideButtonGroup and hideCloseButton,
            // despite their nullable types.
            title?.isNotEmpty()!! -> {
                // For a title such as "Deliver to a different address", the view is shown with
                // that text. For "", it is set to GONE so it takes no space.
                textViewTitle.visibility = View.VISIBLE
                textViewTitle.text = title
            }
            else -> {
                //to tackle misplac all one or two textviews
                textViewTitle.visibility = View.GONE
            }
        }
        //todo: to set height for textViews
        //todo: to set gravity , text style and ellipsize for textViews
        when {  // Subtitle(To set Text)
            // Handled independently of the title, so either text view can be shown alone.
            subtitle?.isNotEmpty()!! -> {
                textViewSubTitle.visibility = View.VISIBLE
                textViewSubTitle.text = subtitle
            }
            else -> {
                //to tackle misplac all one or two textviews
                textViewSubTitle.visibility = View.GONE
            }
        }

        when {  // Button 1(To set Text)
            // A button is shown only when its text is non-empty and hideButtonGroup is false. For
            // example, buttonOneText "Update Address" with hideButtonGroup false gives a visible
            // small secondary button.
            buttonOneText?.isNotEmpty()!! -> {
                // hideButtonGroup!! runs only when the text is non-empty, so a null
                // hideButtonGroup throws only then.
                if (!hideButtonGroup!!) {
                    // surface!! is reached only when this button is being shown; the button
                    // surface is set again below from the surface branch.
                    button1.setStyle(surface!!, "small", "secondary")
                    button1.setText(buttonOneText)
                    button1.visibility = View.VISIBLE
                } else {
                    button1.visibility = View.GONE
                }
            }
            else -> {
                //to tackle misplac all bottom buttons
                button1.visibility = View.GONE
            }
        }

        when {  // Button 2(To set Text)
            // The same rules as button1, checked separately. With only buttonTwoText set, only
            // button2 becomes visible.
            buttonTwoText?.isNotEmpty()!! -> {
                if (!hideButtonGroup!!) {
                    button2.setStyle(surface!!, "small", "secondary")
                    button2.setText(buttonTwoText)
                    button2.visibility = View.VISIBLE
                } else {
                    button2.visibility = View.GONE
                }
            }
            else -> {
                //to tackle misplac all bottom buttons
                button2.visibility = View.GONE
            }
        }

        //For Close Buttton
        if (hideCloseButton!!) {
            // GONE removes the close icon from layout.
            ivCloseIcon.visibility = View.GONE
        } else {
            ivCloseIcon.visibility = View.VISIBLE
        }

        // The type picks the icon name, and the surface picks its color: black only when surface
        // equals the light name, white for any other value, including null. For example, type
        // "warning" on surface "dark" gives warning_bold in white.
        if (type == NotificationType.error.toString()) {
            ivLeftIcon.applyVStyle(
                "small",
                "error_bold",
                if (surface == NotificationSurface.light.toString()) "black" else "white"
            )
        } else if (type == NotificationType.info.toString()) {
            ivLeftIcon.applyVStyle(
                "small",
                "info",
                if (surface == NotificationSurface.light.toString()) "black" else "white"
            )
        } else if (type == NotificationType.success.toString()) {
            ivLeftIcon.applyVStyle(
                "small",
                "checkmark_alt_bold",
                if (surface == NotificationSurface.light.toString()) "black" else "white"
            )
        } else if (type == NotificationType.warning.toString()) {
            ivLeftIcon.applyVStyle(
                "small",
                "warning_bold",
                if (surface == NotificationSurface.light.toString()) "black" else "white"
            )
        }


        //For CloseIcon here is our default Surface is Light and Type is Success.
        ivCloseIcon.applyVStyle(
            "small",
            "close_bold",
            if (surface == NotificationSurface.light.toString()) "black" else "white"
        )

        //Background without parentcontainer
        if (surface == NotificationSurface.light.toString()) {
            // Background drawables on a light surface, one per type; a type matching none keeps
            // the previous background.
            if (type == NotificationType.error.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_error_onlight,
                        null
                    )
                )
            } else if (type == NotificationType.info.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_info_onlight,
                        null
                    )
                )
            } else if (type == NotificationType.success.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_success_onlight,
                        null
                    )
                )
            } else if (type == NotificationType.warning.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_warning_onlight,
                        null
                    )
                )
            }

            // Text colors depend only on the surface, not on the type.
            textViewTitle.setTextColor(
                (ContextCompat.getColor(
                    getContext(),
                    R.color.vds_color_palette_black
                ))
            )
            textViewSubTitle.setTextColor(
                (ContextCompat.getColor(
                    getContext(),
                    R.color.vds_color_palette_black
                ))
            )

            //For buttons surface
            button1.setSurface("light")
            // Button surfaces are set even when the buttons are hidden, so a later visibility
            // change shows them already matching.
            button2.setSurface("light")


        } else {
            // Reached for any surface other than the light name, including "dark", null or an
            // unknown string, so all of these get the ondark backgrounds and white text.
            if (type == NotificationType.error.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_error_ondark,
                        null
                    )
                )
            } else if (type == NotificationType.info.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_info_ondark,
                        null
                    )
                )
            } else if (type == NotificationType.success.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_success_ondark,
                        null
                    )
                )
            } else if (type == NotificationType.warning.toString()) {
                parentNotificationView.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_warning_ondark,
                        null
                    )
                )
            }

            textViewTitle.setTextColor(
                (ContextCompat.getColor(
                    getContext(),
                    R.color.vds_color_palette_white
                ))
            )
            textViewSubTitle.setTextColor(
                (ContextCompat.getColor(
                    getContext(),
                    R.color.vds_color_palette_white
                ))
            )

            //For buttons surface
            button1.setSurface("dark")
            // Uses the literal "dark" rather than the passed surface, so any non-light surface
            // styles the buttons as dark here.
            button2.setSurface("dark")
        }
        // Requests a redraw so the new backgrounds and colors show.
        invalidate()
    }

}
