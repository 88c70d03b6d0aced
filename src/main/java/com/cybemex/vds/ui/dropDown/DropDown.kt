package com.cybemex.vds.ui.dropDown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import com.cybemex.vds.R
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils

class DropDown @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle),
  AdapterView.OnItemSelectedListener {


  /**
   * These are bound in initView, which must run before parseAttribute because applyVStyle writes
   * to them.
   */
  private lateinit var parent: LinearLayout
  private var labelView: LabelView? = null
  lateinit var dropDown: AppCompatSpinner
  private var helperTextView: LabelView? = null
  private var errorTextView: LabelView? = null
  private lateinit var myAdapter: DropDownAdapter

  private var surface: String = "light"
  private var error: Boolean = false
  private var disable: Boolean = false
  private var inlineText: String = ""
  private var labelText: String = ""
  private var helperText: String = ""
  private var errorText: String = ""
  /**
   * Starts with one empty entry, so the spinner shows a single blank row until setItem and a later
   * applyVStyle supply items.
   */
  private var items: List<String> = mutableListOf("")

  init {
    // Inflation must come first: parseAttribute calls applyVStyle, which needs the views looked up
    // here.
    initView()
    parseAttribute(context, attrs)
  }

  private fun initView() {
    inflate(context, R.layout.drop_down_layout, this)
    parent = findViewById(R.id.parent_checkboxGroup)
    labelView = findViewById(R.id.label)
    dropDown = findViewById(R.id.dropDown)
    helperTextView = findViewById(R.id.helper_text)
    errorTextView = findViewById(R.id.error_text)
  }

  /**
   * Parses and applies attribute values to the drop-down component.
   *
   * @param context The context in which attributes are obtained.
   * @param attrs The attribute set to parse.
   */
  private fun parseAttribute(context: Context, attrs: AttributeSet?) {

    val typedArray =
      context.obtainStyledAttributes(attrs, R.styleable.DropDown)
    try {
      val mSurface: String? = typedArray.getString(R.styleable.DropDown_surface)
      surface = mSurface ?: surface

      // Defaults fall back to the current field values, so a missing attribute keeps false or an
      // empty string.
      error = typedArray.getBoolean(R.styleable.DropDown_error, error)

      // Disable
      disable = typedArray.getBoolean(R.styleable.DropDown_disabled, disable)
      // Label
      val mLabelText: String? =
        typedArray.getString(R.styleable.DropDown_label)
      labelText = mLabelText ?: labelText

      // errorText
      val mErrorText: String? =
        typedArray.getString(R.styleable.DropDown_errorText)
      errorText = mErrorText ?: errorText

      val mHelperText: String? = typedArray.getString(R.styleable.DropDown_helperText)
      helperText = mHelperText ?: helperText

      val mInlineText: String? = typedArray.getString(R.styleable.DropDown_inlineText)
      inlineText = mInlineText ?: inlineText
      // Apply Style to everything
      applyVStyle(surface, error, disable, labelText, helperText, errorText, inlineText)
    } catch (e: Exception) {
      LogUtils("CheckboxGroup Exception", e.message).e()
    } finally {
      typedArray.recycle()
    }
  }

  /**
   * The above function sets the background drawable of a drop-down menu based on the surface, error, and
   * disable states.
   *
   * @param mSurface The surface parameter represents the background surface of the drop-down menu. It
   * can have two possible values: "light" or "dark".
   * @param mError The `mError` parameter is a boolean value that indicates whether there is an error
   * or not. If `mError` is `true`, it means there is an error, and if it is `false`, it means there is
   * no error.
   * @param mDisable The "mDisable" parameter is a boolean value that indicates whether the drop-down
   * menu is disabled or not. If mDisable is true, the drop-down menu is disabled, and if it is false,
   * the drop-down menu is enabled.
   */
  private fun setDropDownDrawables(mSurface: String, mError: Boolean, mDisable: Boolean) {
    // Disabled wins over error, so a disabled field in error shows the disabled background. A
    // surface other than "light" or "dark" leaves the background unchanged.
    if (mSurface == "light") {
      if (mDisable) {
        dropDown.setBackgroundResource(R.drawable.drop_down_bg_disable_light)
      } else if (mError) {
        dropDown.setBackgroundResource(R.drawable.drop_down_bg_error_light)
      } else {
        dropDown.setBackgroundResource(R.drawable.drop_down_bg_light)
      }
    } else if (mSurface == "dark") {
      if (mDisable) {
        dropDown.setBackgroundResource(R.drawable.drop_down_bg_disable_dark)
      } else if (mError) {
        dropDown.setBackgroundResource(R.drawable.drop_down_bg_error_dark)
      } else {
        dropDown.setBackgroundResource(R.drawable.drop_down_bg_dark)
      }
    }
  }

  /**
   * The function "applyVStyle" applies visual styles to various elements of a dropdown based on the given
   * parameters.
   *
   * @param surface A string specifying the surface on which the vstyle is displayed. It can be either
   * "light" or "dark".
   * @param error A boolean value indicating whether there is an error or not.
   * @param disable The "disabled" parameter is a boolean that determines whether the component should
   * be disabled or not. If set to true, the component will be disabled, and the text color will be
   * adjusted accordingly.
   * @param labelText The text to be displayed as the label for the VDS component.
   * @param helperText The `helperText` parameter is a string that represents the additional text that
   * provides helpful information or instructions to the user.
   * @param errorText The `errorText` parameter is the text that will be displayed when there is an
   * error. It provides additional information or instructions to help the user understand and resolve
   * the error.
   * @param inlineText The text shown inline with the selected item.
   */
  fun applyVStyle(
    surface: String,
    error: Boolean,
    disable: Boolean,
    labelText: String,
    helperText: String,
    errorText: String,
    inlineText: String,
  ) {
    // Unlike the spinner drawables, every surface other than "light" gets a black background here.
    setBackgroundResource(if (surface == "light") R.color.white else R.color.black)

    setLabelText(labelText)
    setHelperText(helperText)
    setErrorText(error, errorText)
    // Stores the inline text before the adapter below is built, so the new adapter sees it.
    setInlineText(inlineText)

    labelView?.setTextColor(VdsSurfaceUtils.getTextColor(context, surface, disable))
    helperTextView?.setTextColor(VdsSurfaceUtils.getTextColor(context, surface, disable))
    errorTextView?.setTextColor(VdsSurfaceUtils.getTextColor(context, surface, disable))


    // Set default drawable
    setDropDownDrawables(surface, error, disable)

    // A new adapter is built on each call, taking the current items list; calling setItem alone
    // does not refresh the spinner.
    myAdapter = DropDownAdapter(dropDown.context, surface, disable, inlineText, items)
    myAdapter.setDropDownViewResource(R.layout.spinner_dialog_item)
    // Set the Adapter
    dropDown.adapter = myAdapter
    invalidate()
  }

  override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long,) {
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {
  }

  /**
   * Sets the error text for the specified component.
   *
   * @param error A boolean indicating whether an error occurred.
   * @param errorText The error text to display.
   */
  fun setErrorText(error: Boolean, errorText: String) {
    // Error text is shown only when error is true and the text is not empty; otherwise the view is
    // hidden.
    if (errorText != "" && errorText.isNotEmpty() && error) {
      errorTextView?.let {
        it.visibility = VISIBLE
        it.text = errorText
      }
    } else {
      errorTextView?.visibility = GONE
    }
  }

  /**
   * Sets the helper text for the VDS component.
   *
   * @param helperText The text to be displayed as helper text.
   */
  fun setHelperText(helperText: String) {
    if (helperText != "" && helperText.isNotEmpty()) {
      helperTextView?.let {
        it.visibility = VISIBLE
        it.text = helperText
      }
    } else {
      helperTextView?.visibility = GONE
    }
  }

  /**
   * Sets the inline text for the VDS component.
   *
   * @param inlineText The text to be displayed as inline.
   */
  fun setInlineText(inlineText: String) {
    this.inlineText = inlineText
  }

  /**
   * Sets the items for the VDS component.
   *
   * @param items The items to be listed in the drop-down.
   */
  fun setItem(items: List<String>) {
    // Takes effect only when applyVStyle next builds an adapter.
    this.items = items
  }

  /**
   * Sets the label text for the VDS component.
   *
   * @param labelText The text to be displayed as the label.
   */
  fun setLabelText(labelText: String) {
    if (labelText != "" && labelText.isNotEmpty()) {
      labelView?.let {
        it.visibility = VISIBLE
        it.text = labelText
      }
    } else {
      labelView?.visibility = GONE
    }
  }
}
