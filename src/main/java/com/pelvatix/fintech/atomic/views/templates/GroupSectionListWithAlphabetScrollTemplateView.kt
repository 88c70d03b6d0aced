/*
 * Extends a grouped section list template with an A to Z fast scroller and a notification area.
 * When a style is applied, it walks the model's sections and records, for each header label, the
 * running item count at which it appears. It hands that map and the 26 letters to the fast
 * scroller and replaces the scroller's indicator list with the fixed alphabet. Once the header is
 * laid out, it places the scroller and its thumb between the header and footer. A scroll listener
 * then reads the first letter of a title nested in the third attached row and draws it as a
 * circled image over the matching letter in the scroller's first text child. Notifications are
 * added into, and collapsed out of, a container found in initTemplate.
 */
package com.pelvatix.fintech.atomic.views.templates

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.utils.collapseAnimation
import com.pelvatix.fintech.atomic.views.fastscroll.FastScrollItemIndicator
import com.pelvatix.fintech.atomic.views.fastscroll.FastScrollerThumbView
import com.pelvatix.fintech.atomic.views.fastscroll.FastScrollerView
import com.pelvatix.fintech.atomic.views.fastscroll.ItemIndicatorsBuilder
import com.pelvatix.fintech.atomic.views.molecules.FTPushLeftRightMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.organisms.StackView
import timber.log.Timber

class GroupSectionListWithAlphabetScrollTemplateView : GroupSectionListTemplateView {

    /**
     * Used only as the Timber tag in onScrolled.
     */
    private val TAG = "GroupSectionListWithAlphabetScrollTemplateView"

    /**
     * Stays null until initTemplate finds it, and addNotification and removeNotification do
     * nothing while it is null.
     */
    private var notificationContainer: LinearLayout? = null

    // FastScrollers
    private lateinit var fastScrollerView: FastScrollerView
    /**
     * Both are assigned in applyStyle. The layout callback registered near the top of applyStyle
     * reads them, which works because that callback runs at a later layout pass, after the
     * assignments below.
     */
    private lateinit var fastScrollerThumbView: FastScrollerThumbView

    /**
     * Maps header label text to the value of count when that header was reached; a repeated label
     * keeps the later count because put overwrites.
     */
    private var titlePositionMap : MutableMap<String, Int>? = mutableMapOf()

    /**
     * Holds "A" until the first scroll reads a letter from a row.
     */
    private var currentCharacter : String = "A"

    /**
     * Counts section items across every applyStyle call and is not reset here, so a second call
     * continues numbering from the previous total.
     */
    var count : Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout must contain notificationContainer, id_fastscroller_view and
     * id_fastscroller_thumb, which are looked up by id below.
     */
    override fun getLayout(): Int {
        return R.layout.three_layer_style_alphabet_scroll_template_layout
    }

    override fun initTemplate() {
        super.initTemplate()
        notificationContainer = findViewById(R.id.notificationContainer)
    }

    override fun applyStyle(model: ListTemplateModel) {
        super.applyStyle(model)

        // Header and footer heights are only known after layout, so the margins are set in a
        // one-shot global layout callback.
        header?.let { header ->
            header.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the callback runs once; setting layoutParams below triggers
                    // another layout pass that would otherwise call it again.
                    header?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // Get header and footer heights
                    val headerHeight = header?.measuredHeight ?: 0
                    val footerHeight = footer?.measuredHeight ?: 0

                    // Apply margins to FastScrollerView
                    val scrollerParams = fastScrollerView.layoutParams as? RelativeLayout.LayoutParams
                    scrollerParams?.topMargin = headerHeight
                    scrollerParams?.bottomMargin = footerHeight
                    fastScrollerView.layoutParams = scrollerParams

                    // Apply margins to FastScrollerThumbView
                    val thumbParams = fastScrollerThumbView.layoutParams as? RelativeLayout.LayoutParams
                    thumbParams?.topMargin = headerHeight
                    thumbParams?.bottomMargin = footerHeight
                    fastScrollerThumbView.layoutParams = thumbParams
                }
            })
        }


        val model: GroupSectionListTemplateModel? = model as? GroupSectionListTemplateModel
        model?.header?.let {
            // Read before the layout callback above has run, so this logs any earlier measurement,
            // or 0 when there is no header view.
            val headerHeight = header?.measuredHeight ?: 0
            Log.d("GroupSectionList", "Header height: $headerHeight")
                }



        // Map keys are ignored; the iteration order of sectionListMap alone decides the counts.
        model?.sectionListMap?.forEach { (_, sectionModels) ->
            for (sectionModel in sectionModels)
            {
                // Incremented before the header check, so count is the 1-based position of this
                // item across all sections. For example, sections [h1, row, row] then [h2, row]
                // give h1 the value 1 and h2 the value 4.
                count++
                (sectionModel.molecule as? SectionHeaderMoleculeModel)?.molecule?.let{
                    when(it){
                        is LabelAtomModel ->{

                            titlePositionMap?.let { titleString ->
                                if (it.text != null) {
                                    // Only label headers with non-null text are recorded; other
                                    // header molecules still advance count.
                                    titleString.put(it.text!!, count)
                                }
                            }

                        }
                    }
                }



            }
        }

        fastScrollerView = findViewById(R.id.id_fastscroller_view)
        fastScrollerThumbView = findViewById(R.id.id_fastscroller_thumb)

        // All 26 letters are passed whether or not any section title starts with them.
        val chars = ('A'..'Z').toList()
        val alphabetItems: List<FastScrollItemIndicator.Text> = chars.map { FastScrollItemIndicator.Text(it.toString()) }

        // Skips attaching to the RecyclerView again on a repeated applyStyle.
        if (!fastScrollerView.isSetup) {
            fastScrollerView.setupWithRecyclerView(
                recyclerView,
                titlePositionMap = titlePositionMap,
                positions = chars,
                { position -> chars.getOrNull(position)?.let { FastScrollItemIndicator.Text(it.toString()) } },
                { indicator, _, _ -> true },

            )
        }

        // Ignores the RecyclerView contents and returns each letter paired with its index, so "A"
        // maps to 0 and "C" to 2.
        fastScrollerView.setItemIndicatorsBuilder(object : ItemIndicatorsBuilder() {
            override fun buildItemIndicators(
                recyclerView: RecyclerView,
                getItemIndicator: (Int) -> FastScrollItemIndicator?,
                showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)?
            ): List<Pair<FastScrollItemIndicator, Int>> {
                return alphabetItems.mapIndexed { index, item ->
                    item to index // Return pair of FastScrollItemIndicator and its position
                }
            }
        })

        // Asks the scroller to rebuild its indicators now that the builder above is in place.
        fastScrollerView.postUpdateItemIndicators()

        // Shares the same isSetup guard as the scroller setup above.
        if (!fastScrollerView.isSetup) {
            fastScrollerThumbView.setupWithFastScroller(fastScrollerView)
        }

        // A new listener is added on each applyStyle call.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Used only as a gate: a missing RecyclerView or a non-linear layout manager
                // yields null and skips the update.
                val currentScrollPosition = getCurrentScrollPosition()
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

                if (currentScrollPosition != null) layoutManager?.let {
                    // Takes the third attached child view, not the first visible adapter position;
                    // its first child must be an FTPushLeftRightMoleculeView for anything to
                    // happen.
                    val currentView = it.getChildAt(2)
                    (currentView as? ViewGroup)?.let {
                        val childElementsContainer = it.getChildAt(0)
                        (childElementsContainer as? FTPushLeftRightMoleculeView)?.let {
                            his-> his.leftView?.let {
                                // Title label nested inside the left stack of the row
                                val labelView = ((((it as? StackView)?.getChildAt(1) as? LinearLayout)
                                    ?.getChildAt(0) as? StackView)?.getChildAt(0) as? ViewGroup)
                                    ?.getChildAt(0) as LabelAtomView
                                // Takes only the first character of the label, so text starting
                                // with a lowercase letter or a digit will not be found among A to
                                // Z below; empty label text throws here.
                                currentCharacter = labelView.getText()[0].toString()
                                Timber.tag(TAG).d("onScrolled currentCharacter ${currentCharacter}")

                                (fastScrollerView.getChildAt(0) as? MaterialTextView)?.let {
                                        thumbTextView ->
                                    val text = thumbTextView.text?.toString() ?: ""
                                    val spannableText = SpannableString(text)

                                    // For example, with thumb text "ABCD…" and currentCharacter
                                    // "C", startIndex is 2 and the span covers index 2 up to 3.
                                    var startIndex = text.indexOf(currentCharacter)

                                    if (startIndex == -1) {
                                        // Falls back to placing the circle on the first character.
                                        startIndex = 0 // If letter not found, default to start
                                    }

                                    val textOnImageDrawable = TextOnImageDrawable(
                                        context,
                                        R.drawable.ic_circle,  // The custom drawable resource
                                        currentCharacter,       // The letter to overlay
                                        Color.WHITE         // Color of the letter
                                    )

                                    textOnImageDrawable.setBounds(0, 0, textOnImageDrawable.intrinsicWidth, textOnImageDrawable.intrinsicHeight + (40))
                                    // The SpannableString is rebuilt from plain text on each
                                    // scroll, so earlier image spans are dropped and only one
                                    // letter shows the circle.
                                    spannableText.setSpan(
                                        ImageSpan(
                                            textOnImageDrawable,
                                            ImageSpan.ALIGN_BASELINE
                                        ),
                                        startIndex,
                                        startIndex + 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    thumbTextView.text = spannableText
                                }
                            }
                        }
                    }
                }

            }
        })
    }


    /**
     * Returns null when recyclerView or its layout manager is missing or not linear. Otherwise it
     * returns the first visible adapter position, which is RecyclerView.NO_POSITION (-1) when
     * nothing is visible.
     */
    fun getCurrentScrollPosition(): Int? {
        val linearLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        return linearLayoutManager?.findFirstVisibleItemPosition()
    }

    /**
     * Models other than FTTopNotificationContainerModel are ignored; the container is made visible
     * only after the view is added.
     */
    fun addNotification(model: BaseModel?) {
        val notificationContainer = model as? FTTopNotificationContainerModel
        notificationContainer?.let {
            this.notificationContainer?.let { container ->
                this.addViewRuntime(it, container)
                container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Animates the container through collapseAnimation with a null argument, only if initTemplate
     * found it.
     */
    fun removeNotification() {
        this.notificationContainer?.let {
            it.collapseAnimation(null)
        }
    }

}
