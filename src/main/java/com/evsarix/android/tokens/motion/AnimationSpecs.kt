/*
 * Builds Compose Float animation specs from the Duration and Easing tokens. Tween specs pair a
 * fixed millisecond length with a curve, while spring specs use damping and stiffness, so they
 * have no set duration. Each spec is created once, when its nested object is first accessed, and
 * is then shared by every caller. Because all of them are typed Float, they suit Float-valued
 * animations; other value types need their own specs.
 */
package com.evsarix.android.tokens.motion

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/**
 * Animation specifications for common UI patterns.
 * These pre-configured animations provide a consistent motion language.
 */
object AnimationSpecs {
    /**
     * Button interaction animations.
     */
    object Button {
        val press = tween<Float>(
            durationMillis = Duration.fast,
            easing = Easing.standardDecelerate
        )
        
        /**
         * The literal 150 equals Duration.quick but is not linked to it, so changing Duration
         * leaves this spec unchanged; the same holds for blur's 200 and Duration.rapid.
         */
        val release = tween<Float>(
            durationMillis = 150,
            easing = Easing.standard
        )
        
        val stateChange = tween<Float>(
            durationMillis = Duration.standard,
            easing = Easing.easeInOut
        )
    }
    
    /**
     * Navigation transition animations.
     */
    object Navigation {
        val pageTransition = tween<Float>(
            durationMillis = Duration.comfortable,
            easing = Easing.emphasizedDecelerate
        )
        
        val slideIn = tween<Float>(
            durationMillis = Duration.standard,
            easing = Easing.standardDecelerate
        )
        
        /**
         * Exit runs for 250ms against slideIn's 300ms, and Easing.standardAccelerate resolves to
         * Compose's LinearOutSlowInEasing.
         */
        val slideOut = tween<Float>(
            durationMillis = Duration.moderate,
            easing = Easing.standardAccelerate
        )
    }
    
    /**
     * Loading state animations.
     */
    object Loading {
        /**
         * A tween plays once, so a spinner that keeps turning needs the caller to repeat this
         * 1000ms linear pass, for example with infiniteRepeatable.
         */
        val spinner = tween<Float>(
            durationMillis = Duration.prolonged,
            easing = Easing.linear
        )
        
        val shimmer = tween<Float>(
            durationMillis = Duration.extended,
            easing = Easing.easeInOut
        )

        val pulse = spring<Float>(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessLow
        )
    }
    
    /**
     * Feedback animations.
     */
    object Feedback {
        val success = spring<Float>(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessMedium
        )
        
        /**
         * Compared with success, more bounce and higher stiffness give a larger overshoot that
         * settles faster.
         */
        val error = spring<Float>(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessHigh
        )
        
        val warning = tween<Float>(
            durationMillis = Duration.standard,
            easing = Easing.easeInOut
        )
    }
    
    /**
     * Form control animations.
     */
    object FormControl {
        val focus = tween<Float>(
            durationMillis = Duration.quick,
            easing = Easing.easeOut
        )
        
        val blur = tween<Float>(
            durationMillis = 200,
            easing = Easing.easeIn
        )
        
        val selection = spring<Float>(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        )
        
        val error = spring<Float>(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        )
    }
}
