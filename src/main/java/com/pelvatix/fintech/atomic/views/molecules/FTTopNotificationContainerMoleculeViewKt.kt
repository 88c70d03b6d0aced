/*
 * Runs a collapse animation on the notification container and sets both child notification views
 * to GONE only when the animation ends.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.view.View
import android.view.animation.Animation

import com.pelvatix.fintech.atomic.utils.collapseAnimation

fun FTTopNotificationContainerMoleculeView.hideNotification() {
    collapseAnimation(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            _binding?.notification?.visibility = View.GONE
            _binding?.collapsibleNotification?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    })
}
