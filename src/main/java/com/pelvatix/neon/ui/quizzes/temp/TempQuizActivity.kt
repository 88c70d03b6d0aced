/*
 * Shows a screen of buttons that open quiz collections, single quizzes or a bar pulse screen. Each
 * collection or quiz button builds a QuizCollectionFragment and passes it to openFragment.
 * openFragment attaches an exit listener and adds the fragment to the container view. On exit, the
 * listener hands that same fragment to closeFragment to be removed. The bar pulse button launches
 * BarPulseActivity through an Intent instead.
 */
package com.pelvatix.neon.ui.quizzes.temp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.quizzes.QuizCollectionFragment
import com.pelvatix.neon.ui.quizzes.QuizCollectionListener

class TempQuizActivity : FragmentActivity(R.layout.activity_quiz_temp) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, because the layout given to the constructor is set during
        // it; the findViewById lookups below would find nothing before that.
        super.onCreate(savedInstanceState)

        // Collection buttons
        val coll1Button = findViewById<Button>(R.id.coll1)
        val coll2Button = findViewById<Button>(R.id.coll2)

        // Quiz buttons
        val coll1Quiz1Button = findViewById<Button>(R.id.coll1_quiz1)
        val coll1Quiz2Button = findViewById<Button>(R.id.coll1_quiz2)
        val coll1Quiz3Button = findViewById<Button>(R.id.coll1_quiz3)
        val coll2Quiz1Button = findViewById<Button>(R.id.coll2_quiz1)
        val coll2Quiz2Button = findViewById<Button>(R.id.coll2_quiz2)
        val coll2Quiz3Button = findViewById<Button>(R.id.coll2_quiz3)

        // Bar Pulse button
        val barPulseButton = findViewById<Button>(R.id.bar_pulse_button)

        // Each coll1 button uses the ID COLL_ID_THFT_101 and each coll2 button uses
        // COLL_DEV_DEF_101, so the two button groups reach different collections.
        coll1Button.setOnClickListener(View.OnClickListener {
            startCollection("COLL_ID_THFT_101")
        })

        coll2Button.setOnClickListener(View.OnClickListener {
            startCollection("COLL_DEV_DEF_101")
        })

        coll1Quiz1Button.setOnClickListener(View.OnClickListener {
            startQuiz("COLL_ID_THFT_101", "QZ_ID_THFT_1")
        })

        coll1Quiz2Button.setOnClickListener(View.OnClickListener {
            startQuiz("COLL_ID_THFT_101", "QZ_ID_THFT_2")
        })

        coll1Quiz3Button.setOnClickListener(View.OnClickListener {
            startQuiz("COLL_ID_THFT_101", "QZ_ID_THFT_3")
        })

        coll2Quiz1Button.setOnClickListener(View.OnClickListener {
            startQuiz("COLL_DEV_DEF_101", "QZ_DEV_DEF_1")
        })

        coll2Quiz2Button.setOnClickListener(View.OnClickListener {
            startQuiz("COLL_DEV_DEF_101", "QZ_DEV_DEF_2")
        })

        coll2Quiz3Button.setOnClickListener(View.OnClickListener {
            startQuiz("COLL_DEV_DEF_101", "QZ_DEV_DEF_3")
        })

        barPulseButton.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, BarPulseActivity::class.java)
            startActivity(intent)
        })
    }

    /**
     * The listener is set before the transaction, so it is in place when the fragment starts;
     * onExit removes exactly this instance.
     */
    private fun openFragment(frag: QuizCollectionFragment) {
        frag.setListener(object: QuizCollectionListener {
            override fun onExit() {
                Log.d("MainFragAct", "#onExit")
                closeFragment(frag)
            }
            override fun onLoadFailure() {
            }
        })
        // add rather than replace keeps any fragment already in the container, so each tap stacks
        // another instance, and commit only schedules the change.
        supportFragmentManager.beginTransaction().add(R.id.container, frag).commit()
    }

    private fun startCollection(collectionId: String) {
        openFragment(QuizCollectionFragment.newInstanceStartingWithCollection(collectionId))
    }

    private fun startQuiz(collectionId: String, quizId: String) {
        openFragment(QuizCollectionFragment.newInstanceStartingWithQuiz(collectionId))
    }

    /**
     * Removal is also scheduled by commit rather than applied at once.
     */
    fun closeFragment(fragment: Fragment) {
        Log.d("MainFragAct", "#closeFragment")
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

}
