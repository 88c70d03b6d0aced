/*
 * Drives a bottom navigation bar from a TabBarAtomModel. applyStyle sets visibility, rebuilds the
 * menu when asked to or when it is empty, checks the selected tab, installs a selection listener
 * and then applies colors and fonts. Menu item ids equal tab indexes, so the listener can write
 * the tapped id straight back to model.selectedTab before posting a ClickLiveDataObject. The color
 * fields are overwritten on each call, so a later model with unresolved colors falls back to the
 * previous call's colors.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.utils.ImageUtils
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

open class TabBarAtomView : BottomNavigationView,
  StyleApplier<TabBarAtomModel> {

  var items: ViewGroup? = null
  var navDefaultUnSelectedTabTextIconColor = Color.parseColor("#747676")
  var navDefaultSelectedTabTextIconColor = Color.parseColor("#ffffff")

  private fun initView() {
  }

  override fun applyStyle(model: TabBarAtomModel) {
    if (model.isHidden) {
      this.visibility = View.GONE
    } else {
      this.visibility = View.VISIBLE
    }
    // The rebuild is skipped when the menu already has items and invalidateMenu is false. The flag
    // is reset so that later calls reuse the menu. Each tab's image must be non-null, or the !!
    // throws.
    if (model.invalidateMenu || menu.size() === 0) {
      model.invalidateMenu = false
      menu.clear()
      for (i in 0 until model.tabs.size) {
        val drawable =
          ImageUtils.loadImageFromLocal(context, model.tabs[i].image!!)
        // Both the item id and the order equal the tab index i, which the selectedTab check and
        // the listener rely on.
        val menuItem = menu.add(0, i, i, model.tabs[i].title)
        menuItem.setIcon(drawable)
        setItemContentDescription(model, i, menuItem);
      }
    }
    if (model.selectedTab >= 0 && model.selectedTab < menu.size()) {
      menu.getItem(model.selectedTab).isChecked = true
    }
    itemBackground = ContextCompat.getDrawable(context, R.drawable.tab_bar_background)
    if (model.tabs.size == 2) {
      background = ContextCompat.getDrawable(context, R.drawable.tab_bar_background)
    }
    // Without refresh, tapping a different tab marks the action as needing handling and tapping
    // the current tab does not. With refresh, every tap is handled. Returning true shows the item
    // as selected.
    setOnNavigationItemSelectedListener {
      if(!model.refresh && it.itemId != model.selectedTab) {
        model.needToHandleAction = true
      }else if(!model.refresh && it.itemId == model.selectedTab) {
        model.needToHandleAction = false
      }else {
        Log.d("TabBarAtomView", "Selected Tab: ${it.itemId} - ${model.refresh}")
        model.needToHandleAction = true
      }
      model.selectedTab = it.itemId
      ViewHelper.updateLiveData(context, ClickLiveDataObject(this, model))
      true
    }
    Utils.getColor(context, model.selectedColor, navDefaultSelectedTabTextIconColor).let {
      this.navDefaultSelectedTabTextIconColor = it
    }
    Utils.getColor(
      context, model.unSelectedColor,
      navDefaultUnSelectedTabTextIconColor
    ).let {
      this.navDefaultUnSelectedTabTextIconColor = it
    }
    labelVisibilityMode = if (!model.shouldShowLabels) {
      LABEL_VISIBILITY_UNLABELED
    } else {
      LABEL_VISIBILITY_LABELED
    }

    // ColorStateList uses the first state set that matches, so a checked item gets the selected
    // color even while pressed, and every other enabled item gets the unselected color.
    val states = arrayOf(
      intArrayOf(android.R.attr.state_checked),
      intArrayOf(android.R.attr.state_enabled),
      intArrayOf(android.R.attr.state_pressed),
      intArrayOf(android.R.attr.state_focused)
    )

    val colors = intArrayOf(
        navDefaultSelectedTabTextIconColor,
        navDefaultUnSelectedTabTextIconColor,
        navDefaultUnSelectedTabTextIconColor,
        navDefaultUnSelectedTabTextIconColor
    )

    val textColorList = ColorStateList(states, colors)
    val iconColorList = ColorStateList(states, colors)
    itemTextColor = textColorList
    itemIconTintList = iconColorList
    setNavigationTextFont(this)
  }

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr
  ) {
      initView()
  }

  /**
   * Recurses through every child group and sets the bold font on each TextView it finds. Any
   * exception is swallowed, so applyStyle still completes.
   */
  private fun setNavigationTextFont(view: View) {
    try {
      if (view is ViewGroup) {
        val topBarItemCount = view.childCount
        for (idx in 0 until topBarItemCount) setNavigationTextFont(view.getChildAt(idx))
      }
      else if (view is TextView) {
        view.typeface = ResourcesCompat.getFont(context, R.font.verizonnhgetx_bold)
      }
    }
    catch (e: Exception) {
    }
  }

  /**
   * For example, caption Home, position 2 and count 4 give "Home <tab>. 2 <of> 4", where the
   * bracketed parts come from string resources.
   */
  fun getContentDescription(
    string: String,
    tabsCount: Int,
    position: Int
  ): String {
    return string + " " +
            resources.getString(R.string.tab) + ". " +
            position + " " + resources.getString(R.string.of) + " " + tabsCount
  }

  /**
   * accessibilityText is preferred, but when it matches the title ignoring case the caption
   * becomes empty. If neither is set, no description is assigned. position is zero-based and is
   * passed on one-based.
   */
  fun setItemContentDescription(
    model: TabBarAtomModel,
    position: Int,
    menuItem: MenuItem
  ) {
    if(model.tabs[position].accessibilityText != null) {
      val caption: String = model.tabs[position].accessibilityText!!

      MenuItemCompat.setContentDescription(
        menuItem, getContentDescription(
          if (model.tabs[position].title != null && model.tabs[position].accessibilityText.equals(
              model.tabs[position].title,
              true
            )
          ) "" else caption, model.tabs.size, position + 1
        )
      )
    }
    else if(model.tabs[position].title != null){
      val caption: String = model.tabs[position].title!!
      MenuItemCompat.setContentDescription(
        menuItem, getContentDescription(
          caption, model.tabs.size, position + 1
        )
      )
    }
  }

}
