/*
 * Builds a layout with a label in each of four corners and a container for a nested child view,
 * then fills them from a CornerLabelsMoleculeModel. Each constructor inflates the layout and then
 * looks up the labels and the container by id, so applyStyle works only on an instance that has
 * finished construction. applyStyle first applies the common styles and then adds a child to the
 * container, built by ViewHelper from the model's nested molecule. It then styles each corner
 * label, right before left in each row, because each left label depends on its right neighbour's
 * text. When the model has no nested molecule, the bottom labels lose their margins.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.CornerLabelsMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class CornerLabelsMoleculeView : LinearLayout ,
    StyleApplier<CornerLabelsMoleculeModel> {
        /**
         * configureView must run before the lookups, because these ids exist only in the inflated
         * layout. Any id the layout lacks leaves its field null.
         */
        constructor(context: Context) : super(context){
            configureView(context)
            topLeftLabel = findViewById(R.id.label_top_left) as LabelAtomView?
            topRightLabel = findViewById(R.id.label_top_right) as LabelAtomView?
            bottomLeftLabel = findViewById(R.id.label_bottom_left) as LabelAtomView?
            bottomRightLabel = findViewById(R.id.label_bottom_right) as LabelAtomView?
            moleculeContainer = findViewById(R.id.molecule_container) as RelativeLayout?
        }

    override fun applyStyle(model: CornerLabelsMoleculeModel) {
        applyCommonStyles(model)
        // If the model has no molecule, or ViewHelper returns no view for its name, the container
        // is left as it is. Each call appends a new child and does not remove children added by
        // earlier calls.
        model.molecule?.let { molecule ->
            ViewHelper.getView(molecule.moleculeName,context)?.let{
                moleculeContainer?.addView(it)
                ViewHelper.applyStyles(it, molecule)
            }
        }

        // Records whether the top-right label has text, so that the top-left label can be adjusted
        // after it.
        var topRight = false
        model.topRightLabel?.let {
            topRight = it.text != null
            topRightLabel?.applyStyle(it)
        }

        model.topLeftLabel?.let {
            // A null left text becomes a single space only when the right text is non-null. For
            // example, right "5 GB" with left null gives left " ", while a non-null left text is
            // kept. This changes the model object itself.
            if(topRight){
                it.text = it.text ?: " "
            }
            topLeftLabel?.applyStyle(it)
        }

        var bottomRight = false;
        model.bottomRightLabel?.let {
            bottomRight = it.text != null
            // With no nested molecule in the model, both bottom labels have their margins set to
            // zero before they are styled.
            if(model.molecule == null){
                (bottomRightLabel?.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            }
            bottomRightLabel?.applyStyle(it)
        }

        model.bottomLeftLabel?.let {
            if(bottomRight){
                it.text = it.text ?: " "
            }
            if(model.molecule == null){
                (bottomLeftLabel?.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            }
            bottomLeftLabel?.applyStyle(it)
        }


    }

    /**
     * These fields are public to read and private to write. Only the constructors assign them,
     * from the inflated layout.
     */
    var topLeftLabel: LabelAtomView? = null
        private set
    var topRightLabel: LabelAtomView? = null
        private set
    var bottomLeftLabel: LabelAtomView? = null
        private set
    var bottomRightLabel: LabelAtomView? = null
        private set
    var moleculeContainer: RelativeLayout? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        configureView(context)
        topLeftLabel = findViewById(R.id.label_top_left) as LabelAtomView?
        topRightLabel = findViewById(R.id.label_top_right) as LabelAtomView?
        bottomLeftLabel = findViewById(R.id.label_bottom_left) as LabelAtomView?
        bottomRightLabel = findViewById(R.id.label_bottom_right) as LabelAtomView?
        moleculeContainer = findViewById(R.id.molecule_container) as RelativeLayout?
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        configureView(context)
        topLeftLabel = findViewById(R.id.label_top_left) as LabelAtomView?
        topRightLabel = findViewById(R.id.label_top_right) as LabelAtomView?
        bottomLeftLabel = findViewById(R.id.label_bottom_left) as LabelAtomView?
        bottomRightLabel = findViewById(R.id.label_bottom_right) as LabelAtomView?
        moleculeContainer = findViewById(R.id.molecule_container) as RelativeLayout?
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and
     * findViewById can reach them.
     */
    private fun configureView(context: Context?) {
        val layoutInfalator : LayoutInflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInfalator.inflate(R.layout.corner_labels_molecule_layout, this, true)

    }
}
