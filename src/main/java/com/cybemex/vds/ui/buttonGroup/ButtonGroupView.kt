/*
 * Lays out a list of ButtonGroupData items as buttons or text links inside a vertical
 * LinearLayout. When rowQuantity is 1 each item is a direct child; otherwise items are wrapped
 * into horizontal LinearLayouts holding up to rowQuantity items each. setData is the single
 * builder: it clears the children, makes sure every item has a generated view id, creates each
 * child through getView according to the item's use, and spaces the children with marginTop or
 * marginRight. The update and enable/disable methods change the shared item list in place and then
 * either rebuild through setData or restyle one located child, while clicks reach the
 * OnButtonClickGroupListener with the item's index.
 */
package com.cybemex.vds.ui.buttonGroup

import android.content.Context
import android.content.res.TypedArray
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cybemex.vds.R
import com.cybemex.vds.buttonGroup.OnButtonClickGroupListener
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.ui.button.ButtonView
import com.cybemex.vds.ui.textLinkCaret.TextLinkCaretView
import com.cybemex.vds.ui.textlink.TextLinkView
import com.cybemex.vds.utils.Size
import com.cybemex.vds.utils.Surface
import com.cybemex.vds.utils.VdsSurfaceUtils
import com.cybemex.vds.utils.getSpaceValue

class ButtonGroupView<T : ButtonGroupData> : LinearLayout, VdsStyleable {
    /**
     * Number of items per horizontal row; 1 switches setData to the single-column layout. Initial
     * value comes from XML, then from setData or setRowQuantity.
     */
    private var rowQuantity = 2
    private var selectedSize : String = Size.LARGE.toString().lowercase()
    private var surface :String = Surface.LIGHT.toString().lowercase()
    /**
     * Copy of the data passed to setData; update methods change its items in place, so a rebuild
     * keeps their size, width and disable values.
     */
    private var list:MutableList<T> = mutableListOf()
    /**
     * One generated view id per item, kept index-aligned with list; click handlers recover an
     * item's position with ids.indexOf(view.id).
     */
    private var ids:MutableList<Int> = mutableListOf()
    private var buttonClickCallBack: ((view: View, data: T, position: Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Reads rowQuantity and surface from XML attributes, keeping the defaults when an attribute is
     * absent. Any exception is only logged, and the TypedArray is recycled in finally whether or
     * not reading failed.
     */
    fun init(attrs: AttributeSet?) {
        var a: TypedArray? = null
        try {

            a = context.obtainStyledAttributes(attrs, R.styleable.ButtonGroupView)
            rowQuantity = a.getInt(R.styleable.ButtonGroupView_rowQuantity, this.rowQuantity)
            surface = a.getString(R.styleable.ButtonGroupView_surface) ?: surface
            // During construction the view has not been measured, so width is 0 and the group gets
            // full-width, wrap-content params and vertical orientation.
            if(this.width ==0) {
                this.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                this.orientation = VERTICAL
            }
        } catch (e: Exception) {
            Log.d("ButtonGroup", e.message.toString())
        } finally {
            a?.recycle()
        }
    }

    private  var _linkClickListener: OnButtonClickGroupListener<T>? = null

    /**
     * Builds one child for an item: TEXTLINK gives a TextLinkView, TEXTLINKCARET a
     * TextLinkCaretView, and any other use, null included, a ButtonView. ids must already hold an
     * entry at position, which setData ensures before calling this.
     */
    private fun getView(data: T, position: Int):View {

        val view: TextView
        when (data.use) {
            TEXTLINK -> {
                view = TextLinkView(context)
                view.id = ids[position]
                view.text = data.title

                    // The link colour is looked up once, when the child is built, and reused on
                    // every draw-state update below.
                    val textColor = VdsSurfaceUtils.getTextLinkColor(surface,context,data.disable)
                    (view as TextLinkView).addTextLinkStyle(
                        surface,
                        data.title.toString(),
                        size = data.size.toString(),
                        disabled = data.disable,
                        clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The position is computed at click time from the view id rather
                                // than captured, so it follows the id's index in ids.
                                _linkClickListener?.onButtonLinkClicked(view, data, ids.indexOf(view.id))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                                ds.color = textColor
                                ds.isFakeBoldText = false
                                ds.baselineShift = 1
                            }
                        })

            }
            TEXTLINKCARET -> {

                view = TextLinkCaretView(context,true)
                view.id = ids[position]
                view.text = data.title
                (view as TextLinkCaretView).addTextLinkCaretStyle(
                    surface,
                    "right",
                    data.disable,
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            _linkClickListener?.onButtonLinkClicked(view, data, ids.indexOf(view.id))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            // Unlike the plain link, the caret link's colour is looked up again on
                            // each draw-state update.
                            ds.color = VdsSurfaceUtils.getTextColor(view.context,surface,data.disable)
                        }

                    })
            }
            else -> {
                view = ButtonView(context)
                view.id = ids[position]
                view.text = data.title
                (view as ButtonView).setStyle(surface,data.size?:"large",data.use?:PRIMARY,data.disable)
                view.setOnClickListener {
                    _linkClickListener?.onButtonLinkClicked(it, data, ids.indexOf(it.id))
                }

            }
        }
        return view
    }
    /**
     * Positions past the end of list are ignored. The item is marked disabled first, so the state
     * survives a later rebuild, and then the child is restyled. col holds the row-layout index and
     * row holds the index inside that row; with rowQuantity 2, position 3 gives row layout 1 and
     * child 1.
     */
    fun disableView(position: Int) {
        if(position > list.size -1) return
        list[position].disable = true
        val col = position / rowQuantity
        val row = position % rowQuantity
        val horizontalLayout = this.getChildAt(col) as? LinearLayout
        if (horizontalLayout != null && row < horizontalLayout.childCount) {
            val childView = horizontalLayout.getChildAt(row)
            if (childView is VdsStyleable) {
                childView.setVdsDisabled(true,childView)
            }
        }
    }

    /**
     * Unlike disableView, this has no bounds check, so position must already be a valid index into
     * list.
     */
    fun enableView(position: Int) {
        list[position].disable = false
        val col = position / rowQuantity
        val row = position % rowQuantity
        val horizontalLayout = this.getChildAt(col) as? LinearLayout
        if (horizontalLayout != null && row < horizontalLayout.childCount) {
            val childView = horizontalLayout.getChildAt(row)
            if (childView is VdsStyleable) {
                childView.setVdsDisabled(false,childView)
            }
        }
    }

    fun setOnButtonGroupClickListener(listener: OnButtonClickGroupListener<T> ) {
        _linkClickListener = listener
    }
    fun setOnViewClick(callBack: ((view: View, data: T, position: Int) -> Unit))  {
        buttonClickCallBack = callBack
    }
    /**
     * A rowQuantity of 0 or less keeps the current value. ids are regenerated only when the item
     * count changes, so rebuilding the same-size list keeps every view id.
     */
    fun setData( list:List<T>, surface:String =  "light", rowQuantity:Int = 0) {
        this.removeAllViews()
        if(rowQuantity>0) this.rowQuantity = rowQuantity
        this.surface = surface
        this.list = list.toMutableList()

        if(ids.size != list.size) {
            ids.clear()
            list.forEach {
                ids.add(View.generateViewId())
            }
        }
        if(this.rowQuantity==1) {
            list.forEachIndexed { i, it ->
                val child = getView(it,i)
                this.addView(child)
                // addView has given the child LinearLayout params from this layout, so the cast
                // holds.
                val params = child.layoutParams as LayoutParams
                if(i>0) {
                    params.topMargin = marginTop(i, child)
                }
                if(
                    it.width?.toIntOrNull()!=null && child is ButtonView
                ) {
                    // A numeric width is a percentage clamped to 1..100. Example: "50" with a
                    // group 800 px wide gives 400 px. If the group has not been laid out yet,
                    // this.width is 0 and the result is 0.
                    val value = it.width?.toInt()?.coerceIn(1,100)
                    if(value !=null) {
                        if(value >= 100) {
                            params.width = LayoutParams.MATCH_PARENT
                        } else  {
                            params.width = ((value.toFloat()/100) * this.width).toInt()
                        }
                    }
                    params.height  =  (child as ButtonView).layoutParams.height

                }  else  if(child is ButtonView) {
                    params.width =  (child as ButtonView).layoutParams.width
                    params.height  =  (child as ButtonView).layoutParams.height
                }
                else {
                    // Links always wrap their content horizontally.
                    params.width = LayoutParams.WRAP_CONTENT
                    params.height  =  child.layoutParams.height
                }

                child.layoutParams = params

            }
            this.layoutParams = this.layoutParams as LayoutParams
            // The single-column group is centred; setAlignment can change this until the next
            // rebuild.
            gravity = CENTER
        }
        else {
            // Consumes list in chunks of rowQuantity, one centred horizontal row each. Five items
            // with rowQuantity 2 give rows of 2, 2 and 1.
            val totalViews = list.size
            var view_index = 0
            var rowIndex = 0
            while (view_index < totalViews) {
                val horizontalLayout = LinearLayout(context)
                horizontalLayout.orientation = HORIZONTAL
                horizontalLayout.gravity = CENTER
                horizontalLayout.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

                val params = horizontalLayout.layoutParams as LayoutParams
                // Row spacing is 3X, raised to 4X if any item in the row is a link. It is applied
                // as a top margin only to rows after the first.
                var paddingTop = context.getSpaceValue(R.dimen.vds_space_3X)
                val columnsPerRow = this.rowQuantity
                var columnIndex = 0
                while (columnIndex < columnsPerRow && view_index < totalViews) {
                        val childAt = getView(list[view_index],view_index)
                        if (childAt is TextLinkView ||
                            childAt is TextLinkCaretView
                        ) {
                            paddingTop =  context.getSpaceValue(R.dimen.vds_space_4X)
                        }

                        horizontalLayout.addView(childAt)
                        val paramsHorizontalLayout = childAt.layoutParams as LayoutParams
                        if(
                            list[view_index].width?.toIntOrNull()!=null && childAt is ButtonView
                                ) {
                            val value = list[view_index].width?.toInt()?.coerceIn(1,100)
                            // A numeric width becomes a weight of value/100 with zero width.
                            // Example: "50" gives weight 0.5, sharing the row with the other
                            // weighted items.
                            paramsHorizontalLayout.width =  0
                            paramsHorizontalLayout.weight = if(value !=null) value.toFloat()/100
                            else 0.5f
                        }
                        // columnIndex tells marginRight whether this is the row's last slot, and
                        // view_index lets it look at the next item's use.
                        paramsHorizontalLayout.rightMargin =  marginRight(position = columnIndex , count = view_index )
                        childAt.layoutParams = paramsHorizontalLayout
                        view_index++
                        columnIndex++
                }
                if(rowIndex > 0) {
                    params.topMargin = paddingTop
                }
                horizontalLayout.layoutParams = params
                rowIndex++
                this.addView(horizontalLayout)
            }

        }

    }
    /**
     * Replaces the list without rebuilding, and an empty list is ignored; call refreshView to show
     * the change.
     */
    fun updateData(list:List<T>) {
        if(list.isNotEmpty()) {
            this.list = list.toMutableList()
        }
    }
    /**
     * Rebuilds from the current list, surface and rowQuantity, and does nothing when the list is
     * empty.
     */
    fun refreshView() {
        if(list.size>0) {
            setData(list,surface,rowQuantity)
        }
    }
    /**
     * Vertical gap chosen from this child's type and the previous item's use. A ButtonView gets 4X
     * after a text link, 6X after a caret link and 3X otherwise. A TextLinkView gets 6X after a
     * caret link and 4X otherwise. Any other view, such as a caret link, always gets 6X.
     */
    fun marginTop(index:Int, view :View) :Int {
        var marginTop = context.getSpaceValue(R.dimen.vds_space_3X)
        if(index > 0) {
            when(view) {
                is ButtonView -> {
                    if(list[index-1].use == TEXTLINK) {
                        marginTop = context.getSpaceValue(R.dimen.vds_space_4X)
                    } else if(list[index-1].use == TEXTLINKCARET) {
                        marginTop = context.getSpaceValue(R.dimen.vds_space_6X)
                    }
                }
                is TextLinkView -> {
                    if(list[index-1].use == TEXTLINKCARET) {
                        marginTop = context.getSpaceValue(R.dimen.vds_space_6X)
                    } else {
                        marginTop = context.getSpaceValue(R.dimen.vds_space_4X)
                    }
                }
                else -> {
                    marginTop = context.getSpaceValue(R.dimen.vds_space_6X)
                }
            }
        }
        return marginTop
    }
    /**
     * The last slot of a row, where position equals rowQuantity-1, keeps 3X. Earlier slots get 6X
     * before a caret link, 4X before a text link and 3X otherwise. The count+1 check stops the
     * lookahead at the end of the list.
     */
    fun marginRight(position:Int, count:Int) : Int {
        var marginRight = context.getSpaceValue(R.dimen.vds_space_3X)
        if(position< this.rowQuantity-1) {
            if (count+1 < list.size && list[count+1].use == TEXTLINKCARET) {
                marginRight = context.getSpaceValue(R.dimen.vds_space_6X)
            } else if (count+1 < list.size && list[count+1].use == TEXTLINK) {
                marginRight = context.getSpaceValue(R.dimen.vds_space_4X)
            }
        }
        return marginRight
    }


    /**
     * The view argument is not used. With an empty list the surface is neither stored nor applied.
     */
    override fun setVdsSurface(surface: String, view: View) {
        if(list.size>0) {
            this.surface = surface
            setData(list, surface, rowQuantity)
        }
    }
    /**
     * Only stores the lowercased size; nothing here is rebuilt.
     */
    fun setSelectedSize(size: String){
        selectedSize = size.lowercase()
    }
    /**
     * Writes the same width string into every item and rebuilds. A non-numeric value such as
     * "auto" skips the percentage and weight sizing in setData.
     */
    fun updateWidth(width: String = "auto") {
        for (i in list.indices) {
            list[i].width = width
        }
        setData(list, surface, rowQuantity)
    }
    fun updateSurface(surface: String) {
        if(list.size>0) {
            this.surface = surface
            setData(list, surface, rowQuantity)
        }
    }
    /**
     * Every item's size is overwritten, so per-item sizes are lost, and the group is rebuilt.
     */
    fun updateSize(size: String){
        selectedSize = size.lowercase()
        for (i in list.indices) {
            list[i].size = size
        }
        setData(list, surface, rowQuantity)
    }
    fun updateSizeAndWidth(size: String, width: String = "auto"){
        for (i in list.indices) {
            list[i].size = size
            list[i].width = width
        }
        setData(list, surface, rowQuantity)
    }


    /**
     * The stored value is updated and the group rebuilt with it.
     */
    fun setRowQuantity(rowQuantity: Int) {
        this.rowQuantity = rowQuantity
        setData(list, surface, rowQuantity)
    }
    /**
     * CENTER(0x11),
     * LEFT(0x03),
     * RIGHT(0x05),
    */
    fun setAlignment(alignment: Int) {

        // A single column aligns through this layout's gravity; otherwise each horizontal row is
        // aligned. setData resets this to CENTER on every rebuild.
        if (rowQuantity == 1) {
            gravity = alignment
        } else {
            for (rowIndex in 0 until childCount) {
                if (getChildAt(rowIndex) is LinearLayout) {
                    val horizontalLayout = getChildAt(rowIndex) as LinearLayout
                    horizontalLayout.gravity = alignment
                }
            }
        }
    }
    /**
     * The string constants are compared against ButtonGroupData.use and size, and LEFT, RIGHT and
     * CENTER are Gravity values for setAlignment.
     */
    companion object {
        const val SMALL = "small"
        const val LARGE = "large"
        const val PRIMARY = "primary"
        const val SECONDARY = "secondary"

        const val TEXTLINK = "textLink"
        const val TEXTLINKCARET = "textLinkCaret"


        const val LEFT = Gravity.LEFT
        const val RIGHT = Gravity.RIGHT
        const val CENTER = Gravity.CENTER
    }

}
