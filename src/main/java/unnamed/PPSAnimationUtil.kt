package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.pow

/**
 * Shared helpers for the Lottie loaders, toggles and scroll hints of the screens.
 */
object PPSAnimationUtil {

    /**
     * Plays the Lottie [rawRes] on [view]: [repeatCount] extra runs (-1 / LottieDrawable.INFINITE
     * loops for ever) at [speed]; [listener], if given, is told of the animation's events.
     */
    @JvmStatic
    @JvmOverloads
    fun startAnimation(
        view: LottieAnimationView?,
        @RawRes rawRes: Int,
        repeatCount: Int,
        speed: Float,
        listener: Animator.AnimatorListener? = null
    ) {
        if (view == null) return
        view.cancelAnimation()
        view.setAnimation(rawRes)
        view.repeatCount = repeatCount
        view.speed = speed
        if (listener != null) {
            view.addAnimatorListener(listener)
        }
        view.playAnimation()
    }

    /** Stops what [view] plays. */
    @JvmStatic
    fun stopAnimation(view: LottieAnimationView?) {
        view?.cancelAnimation()
    }

    /**
     * Starts an endlessly repeating bounce on [targetView]: down 25 pixels and back every 800 ms,
     * slow at first and faster towards the end of each half.
     */
    @JvmStatic
    fun doBounceAnimation(targetView: View?) {
        if (targetView == null) return
        val interpolator = Interpolator { x -> x.toDouble().pow(2.0).toFloat() }
        val animBounce = ObjectAnimator.ofFloat(targetView, "translationY", 0f, 25f, 0f)
        animBounce.interpolator = interpolator
        animBounce.startDelay = 200
        animBounce.duration = 800
        animBounce.repeatCount = Animation.INFINITE
        animBounce.start()
    }
}
