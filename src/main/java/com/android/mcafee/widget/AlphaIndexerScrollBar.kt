/*
 * Draws a vertical A–Z index beside a RecyclerView and keeps it in step with the list both ways.
 * Scrolling the list feeds onScroll, which asks the SectionIndexer for the current section,
 * recomputes the collapsed ranges and redraws. Touching the bar maps the finger's row to a letter,
 * makes it current and smooth-scrolls the list to that section. When the view is too short for 26
 * rows, calcHideArea picks runs of letters above and below the current one, and onDraw and
 * getSectionIndex each show such a run as a single dot row. setListView must be called before
 * touches or scrolls reach the bar, since both paths dereference the indexer and list with !!.
 */
package com.android.mcafee.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.SectionIndexer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.framework.R

import java.util.Date

class AlphaIndexerScrollBar : View {

    private lateinit var characterList: CharArray
    private var firstVisiblePosition: Int = 0
    /**
     * Holds a character code, not an array index: it is compared against each letter's code and
     * passed unchanged to the SectionIndexer.
     */
    private var currentSection: Int = 0
    private var lastScrollTime: Long = 0
    private var sectionIndexer: SectionIndexer? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Row height in pixels. calcHideArea enlarges it to fill the view when all letters fit, and
     * the larger value is then kept.
     */
    private var itemHeight: Int = HEIGHT_INDEXCHAR
    /**
     * Cleared while a finger is down, so that list scroll callbacks do not overwrite the letter
     * being touched.
     */
    private var syncWithScroll: Boolean = true
    /**
     * For each side, -1 in start means nothing is hidden. A start with end -1 hides every letter
     * on that side. Otherwise letters start..end collapse into one dot drawn at start.
     */
    private var topHideStart: Int = -1
    private var topHideEnd: Int = -1
    private var bottomHideStart: Int = -1
    private var bottomHideEnd: Int = -1
    private var context: Context? = null

    constructor(ctx: Context?) : super(ctx){
        context = ctx
        initCharacters()
    }

    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx, attrs) {
        context = ctx
        initCharacters()
    }

    constructor(ctx: Context?, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        context = ctx
        initCharacters()
    }

    private fun initCharacters() {
        characterList = charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
                  'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')

    }

    /**
     * red is the number of rows that fit, and availableHeight is how many letters do not fit.
     * Example: height 300 and row height 20 give red 15 and 11 surplus letters. With 'M' current
     * (index 12), there are 12 letters above and 13 below, and neither side is over three times
     * the other. So topSpace is 12*11/26 = 5 and bottomSpace is 6. Each grows by one because the
     * dot itself uses a row. That hides D..I (3..8) and Q..W (16..22), giving 7 + 1 + 7 = 15 rows.
     */
    fun calcHideArea() {
        val red: Int
        val height: Int = getHeight()
        // Before layout the height is 0, so onLayout repeats this call once a size is known.
        if (height == 0)
            return
        red = height / itemHeight
        if (red >= characterList.size) { //the height is so high that it can show all character
            itemHeight = height / characterList.size
            topHideStart = -1
            topHideEnd = -1
            bottomHideStart = -1
            bottomHideEnd = -1
            return
        }
        var currentSectionIndex: Int = getCurrentSectionIndex()
        if (currentSectionIndex < 0) 
            // An unknown section counts as past 'Z', so every letter is treated as lying above it.
            currentSectionIndex = characterList.size

        val topHeight: Int
        val bottomHeight: Int
        var topSpace: Int = 0
        var bottomSpace: Int = 0
        // With one row, only the current letter is drawn, because both sides are hidden whole.
        if (red <= 1) {
            topHideStart = 0
            topHideEnd = -1
            bottomHideStart = 0
            bottomHideEnd = -1
        } else if (red <= 2) {
            if(currentSectionIndex == 0){
                topHideStart = 0
                topHideEnd = -1
                bottomHideStart = currentSectionIndex + 1
                bottomHideEnd = characterList.size
            }else{
                topHideStart = 0
                topHideEnd = currentSectionIndex
                bottomHideStart = currentSectionIndex + 1
                bottomHideEnd = -1
            }
        } else {
            topHeight = currentSectionIndex
            bottomHeight = characterList.size - currentSectionIndex - 1
            val availableHeight = characterList.size - red
            //check if the available space is large enough comparing to pre part and post part
            if (topHeight > bottomHeight * 3) { //top space is large enough, put all to top part
                topSpace = availableHeight
                bottomSpace = 0
            } else if (bottomHeight > topHeight * 3) { //bottom space is large enough, put all to bottom space
                topSpace = 0
                bottomSpace = availableHeight
            } else {
                topSpace = topHeight * availableHeight / characterList.size
                bottomSpace = availableHeight - topSpace
            }
            if (topSpace > 0) { //should show hide area then
                // The extra letter pays for the dot row, and the run is centred within the letters
                // on its side.
                topSpace += 1
                topHideStart = (topHeight - topSpace) / 2
                topHideEnd = topHideStart + topSpace - 1
            } else {
                topHideStart = -1
                topHideEnd = -1
            }
            if (bottomSpace > 0) {
                bottomSpace += 1
                bottomHideStart = currentSectionIndex + 1 + (bottomHeight - bottomSpace) / 2
                bottomHideEnd = bottomHideStart + bottomSpace - 1
            } else {
                bottomHideStart = -1
                bottomHideEnd = -1
            }
        }
    }

    /**
     * Returns the position of currentSection in the A–Z list, or -1 when currentSection is not a
     * letter code.
     */
    fun getCurrentSectionIndex(): Int {
        for (i in characterList.indices) {
            if (currentSection == characterList[i].toInt())
                return i
        }
        return -1
    }

    /**
     * Uses the same skip rules as onDraw, so rows are counted exactly as drawn. It returns the
     * index of the letter on the position-th visible row, counting from 1. A dot row resolves to
     * the first letter of its hidden run. If no row matches, it returns characterList.size, which
     * onTouchEvent clamps.
     */
    fun getSectionIndex(position: Int): Int {
        var result: Int
        var currentPosition = 0
        var skiped = 0
        var currentSectionFound = false
        for (i in characterList.indices) {
            val ch = characterList[i]
            if (currentSection == ch.toInt()) {
                currentSectionFound = true
            } else if (!currentSectionFound) {
                // hidden entries above the current section are not counted
                if (topHideStart != -1) {
                    if (topHideEnd == -1)
                        continue
                    if (i == topHideStart) {
                        skiped = 1
                    } else if (skiped != 0) {
                        if (i <= topHideEnd)
                            continue
                        skiped = 0
                    }
                }
            } else {
                // hidden entries below the current section are not counted
                if (bottomHideStart != -1) {
                    if (bottomHideEnd == -1)
                        continue
                    if (i == bottomHideStart) {
                        skiped = 1
                    } else if (skiped != 0) {
                        if (i <= bottomHideEnd)
                            continue
                        skiped = 0
                    }
                }
            }
            currentPosition++
            if (currentPosition == position) {
                result = i
                return result
            }
        }
        result = characterList.size
        return result
    }

    override protected fun onDraw(canvas: Canvas) {
        val textSize = 20f
        val paint: Paint
        val xPos: Float
        var yPos:Float
        // Counts drawn rows, so hidden letters leave no gap.
        var currentPosition: Int  = 0

        paint = Paint()
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        xPos = measuredWidth.toFloat() / 2f
        val ctx = context
        var skiped = 0
        var currentSectionFound = false
        var displayChar: Char
        // Each drawn entry sits at baseline (row+1)*itemHeight, centred horizontally. The current
        // letter uses primaryColor, and all others use normalTextHintColor. Without a context,
        // both fall back to COLOR_HIGHLIGHTTEXT.
        for (i in characterList.indices) {
            displayChar = characterList[i]
            if (currentSection == displayChar.toInt()) {
                if (ctx != null) {
                    paint.color = ctx.resources.getColor(R.color.primaryColor, ctx.getTheme())
                } else
                    paint.color = COLOR_HIGHLIGHTTEXT
                currentSectionFound = true
            } else {
                if (!currentSectionFound) {
                    if (topHideStart != -1) {
                        if (topHideEnd == -1)
                            continue
                        if (i == topHideStart) {
                            skiped = 1
                            displayChar = 183.toChar() //middle dot marks a hidden range
                        } else if (skiped != 0) {
                            if (i <= topHideEnd)
                                continue
                            skiped = 0
                        }
                    }
                } else {
                    if (bottomHideStart != -1) {
                        if (bottomHideEnd == -1)
                            continue
                        if (i == bottomHideStart) {
                            skiped = 1
                            displayChar = 183.toChar() //middle dot marks a hidden range
                        } else if (skiped != 0) {
                            if (i <= bottomHideEnd)
                                continue
                            skiped = 0
                        }
                    }
                }
                if (ctx != null)
                    paint.color = ctx.resources.getColor(R.color.normalTextHintColor, ctx.getTheme())
                else
                    paint.color = COLOR_HIGHLIGHTTEXT
                paint.isFakeBoldText = false
            }
            paint.isAntiAlias = true
            paint.setFilterBitmap(true)
            yPos = (currentPosition + 1).toFloat() * itemHeight
            canvas.drawText(displayChar.toString(), xPos, yPos, paint)
            currentPosition++
        }

        super.onDraw(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        calcHideArea()
    }

    /**
     * Acts only while syncWithScroll is set and the first visible item has changed, which avoids
     * redraws on every scroll pixel.
     */
    fun onScroll(firstVisibleItem: Int) {
        if (syncWithScroll) {
            if (firstVisiblePosition != firstVisibleItem) {
                firstVisiblePosition = firstVisibleItem
                currentSection = sectionIndexer!!.getSectionForPosition(firstVisiblePosition)
                calcHideArea()
                invalidate()
            }
        }
    }


    /**
     * Returning true consumes every event, so the view also receives the MOVE and UP that follow a
     * DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        var sectionIndex: Int = getSectionIndex((event.y).toInt() / itemHeight)
        if (sectionIndex >= characterList.size)
            sectionIndex = characterList.size - 1
        else if (sectionIndex < 0)
            sectionIndex = 0

        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            if (sectionIndexer == null)
                // Needs either an indexer from setListView or an adapter that implements
                // SectionIndexer; otherwise the cast throws.
                sectionIndexer = recyclerView!!.adapter as SectionIndexer
            currentSection = characterList.get(sectionIndex).toInt()
            // Recomputes the collapsed ranges around the new letter, so the bar's layout shifts as
            // the finger moves.
            calcHideArea()
            if (event.action == MotionEvent.ACTION_DOWN) {
                syncWithScroll = false
            }
            invalidate()

            val newTime: Long = Date().time
            val delta = newTime - lastScrollTime
            // While dragging, the list is scrolled at most once per 500 ms. Release always scrolls
            // to the final letter.
            if (delta > 500) {
                setNewSection()
                lastScrollTime = newTime
            }
        }

        if (event.action == MotionEvent.ACTION_UP) {
            setNewSection()
            syncWithScroll = true
            invalidate()
        }

        return true

    }

    /**
     * Both arguments must be non-null and the list must use a LinearLayoutManager: later lines
     * dereference them with !! and cast without a check.
     */
    fun setListView(view: RecyclerView?, sectionIndexerDef: SectionIndexer?) {
        recyclerView = view
        sectionIndexer = sectionIndexerDef
        if (recyclerView != null) {
            context = recyclerView!!.getContext()
        }

        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                onScroll(firstVisibleItemPosition)
            }

        })

        val layoutManager = recyclerView?.getLayoutManager() as LinearLayoutManager
        // Sets the starting letter from the list's current position, so the bar matches the list
        // before any scroll.
        firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
        currentSection = sectionIndexer!!.getSectionForPosition(firstVisiblePosition)
        calcHideArea()
    }

    /**
     * The indexer receives a character code as the section. A result of -1 means no position, so
     * the list is not scrolled.
     */
    fun setNewSection() {
        val index = sectionIndexer!!.getPositionForSection(currentSection)
        if (index == -1)
            return
        this.recyclerView!!.smoothScrollToPosition(index)
    }

    fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /** Static section */
    companion object {
        /**
         * Default row height in pixels, used until calcHideArea stretches rows to fill a tall
         * view.
         */
        const val HEIGHT_INDEXCHAR = 20
        const val COLOR_BACKGROUND = -0x7f7f80
        const val COLOR_NORMALTEXT = -0xaaaaab
        /**
         * Fallback colour for all letters when no context is set.
         */
        const val COLOR_HIGHLIGHTTEXT = -0x1671ee
    }
}
