/*
 * Declares the callbacks an observer of fragment lifecycle events must supply: a Pre and a Post
 * method for each step, each taking the fragment and an EventTimeMetricCapture, plus cleanup to
 * release what the listener holds. No method has a default body, so every implementer must
 * override all nineteen, even for steps it ignores.
 */
package com.instabug.apm.fragment

import androidx.fragment.app.Fragment
import com.instabug.apm.model.EventTimeMetricCapture

/**
 * Interface for defining [Fragment] custom lifecycle events callbacks.
 */
interface FragmentLifecycleEventListener {
    /**
     * Cleans the used resources by this listener.
     */
    fun cleanup()

    /**
     * Attach is bracketed by this Pre call and the Post call below, and the same pairing repeats
     * for every lifecycle step in this interface.
     */
    fun onFragmentPreAttach(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostAttach(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPreCreateView(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostCreateView(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPreCreate(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostCreate(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    /**
     * The name is spelled DeAttach here, and implementations must use this exact spelling to
     * override it.
     */
    fun onFragmentPreDeAttach(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostDeAttach(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPreStart(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostStart(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPreResume(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostResume(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )



    /*
    --------------------------------------- Fragment Specific callbacks ---------------------------------------
     */

    fun onFragmentPreViewStateRestore(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostViewStateRestore(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPreActivityCreated(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    fun onFragmentPostActivityCreated(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    /*
    --------------------------------------- androidx Fragment Specific callbacks ---------------------------------------
     */

    fun onFragmentPreViewCreated(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )

    /**
     * This is the last callback pair. Adding a method to this interface forces every implementer
     * to add it too, because there are no default bodies.
     */
    fun onFragmentPostViewCreated(
        fragment: Fragment,
        timeCapture: EventTimeMetricCapture
    )
}
