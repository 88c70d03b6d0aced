/*
 * Wraps a Material TabLayout inflated in the init block, which also loads the default indicator
 * color. The first applyStyle call sets the indicator, adds one tab per model page and installs a
 * listener that stores the chosen position in the model and posts a ClickLiveDataObject. Later
 * calls run only applyCommonStyles, so pages or colors changed in a later model are not shown.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TabLayoutAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

open class TabLayoutAtomView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
  LinearLayout(context, attrs, defStyleAttr), StyleApplier<TabLayoutAtomModel> {

  var tabLayout: TabLayout? = null
    private set
  var selectedColor: Int? = null
  /**
   * Guards the one-time setup. It is set inside the tabLayout apply block, so while tabLayout is
   * null the setup is tried again on every call.
   */
  private var isStyleApplied = false
  override fun applyStyle(model: TabLayoutAtomModel) {
    applyCommonStyles(model)
    if (isStyleApplied == false) {
      tabLayout?.apply {
        setSelectedTabIndicatorColor(
          Utils.getColor(
            context, model.selectedColor,
            selectedColor!!
          )
        )
        setSelectedTabIndicator(
          ContextCompat.getDrawable(
            context,
            R.drawable.tab_indicator
          )
        )
        model.pages?.let {
          for (i in it.indices) {
            newTab().apply { text = it[i].title }.let {
              tabLayout?.addTab(it)
              // Casts the TabLayout's first child to a LinearLayout and treats its child i as the
              // new tab's view. That view is switched from weighted width to wrap-content, so each
              // tab takes only the width of its title.
              val tabChildAt = ((tabLayout?.getChildAt(0)) as LinearLayout)
              val child = tabChildAt.getChildAt(i) as LinearLayout
              ((child).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 0f
                width = ViewGroup.LayoutParams.WRAP_CONTENT
              }
            }
          }
        }
        isStyleApplied = true
      }
      tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
          tab?.let {
            // Only selecting a different tab posts an event; reselecting the current tab does
            // nothing.
            model.selectedTab = it.position
            ViewHelper.updateLiveData(
              context, ClickLiveDataObject(
                this@TabLayoutAtomView, model
              )
            )
          }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
      })
    }
  }

  private fun configureView(context: Context) {
    (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
      R.layout.tab_layout_atom,
      this, true
    )
    initView()
  }

  fun initView() {
    tabLayout = findViewById(R.id.tab_layout)
    selectedColor = ContextCompat.getColor(context, R.color.tomatoRed)
  }

  constructor(context: Context) : this(context, null, 0)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  init {
    configureView(context)
  }
}
