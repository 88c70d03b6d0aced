package com.pelvatix.vds.unifiedsplashscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class UnifiedSplashScreen private constructor() {

  interface OnExitListener {
    @MainThread
    fun onSplashScreenExited()
  }

  /**
   * Removes the view, then notifies the exit listener once and clears it, so a second call does
   * not notify again.
   */
  fun destroy() {
    release()
    exitListener?.onSplashScreenExited()
    exitListener = null
  }

  fun dismiss() {
    // The flag is set first so that a drawable arriving later still starts the exit animation.
    dismissRequested = true
    playDismissAnimation()
  }

  fun getView(): UnifiedSplashView? = splashView

  /**
   * Only release clears splashView, so this is true after destroy or after another install.
   */
  val isDestroyed: Boolean get() = splashView == null

  fun scheduleDestroy() {
    // Throws when the host Activity is not a LifecycleOwner.
    val lifecycle = requireLifecycle()

    lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onStop(owner: LifecycleOwner) {
        // The observer removes itself so that destroy runs only on the first stop.
        lifecycle.removeObserver(this)
        destroy()
      }
    })
  }

  /**
   * Provide a listener to be notified when the splash screen has actually exited,
   * after all animations and transitions have settled. See [OnExitListener].
   */
  fun setOnExitListener(onExitListener: OnExitListener) {
    exitListener = onExitListener
  }

  /**
   * Transfers this splashscreen to a new Activity.
   *
   * @param activity The new Activity to which this splashscreen should be transferred.
   * @param dismissMode The mode in which the splashscreen should be dismissed in the new Activity.
   */
  fun transferTo(activity: Activity, dismissMode: DismissMode) {
    val view = this.splashView ?: return

    view.transferTo(
      activity = activity,
      oldLifecycle = requireLifecycle(),
    ) {
      // Runs after the view's first layout in the new window.
      applyDismissMode(dismissMode)
    }

    // Replaced after the transfer call because requireLifecycle above must still return the old
    // Activity's lifecycle.
    lifecycle = (activity as? LifecycleOwner)?.lifecycle
  }

  private var splashView: UnifiedSplashView? = null

  private var lottieDrawable: LottieDrawable? = null

  private var lifecycle: Lifecycle? = null

  private var exitListener: OnExitListener? = null

  private var spinner: AnimatedVectorDrawableCompat? = null

  private var dismissRequested = false

  private var animationStarted = false

  private fun installOn(
    activity: Activity,
    dismissMode: DismissMode,
  ) {
    // The platform splash must be installed before the overlay is attached.
    activity.installSplashScreen()

    lifecycle = (activity as? LifecycleOwner)?.lifecycle

    spinner = AnimatedVectorDrawableCompat.create(activity, R.drawable.vds_spinner)

    splashView = UnifiedSplashView(activity).apply {
      attachTo(activity)
    }

    AdaptiveLottie.create(activity) {
      onDrawableReady(it)
    }

    applyDismissMode(dismissMode)
  }

  private fun onDrawableReady(drawable: LottieDrawable) {
    lottieDrawable = drawable
    if (dismissRequested) {
      playDismissAnimation()
    }
  }

  private fun playDismissAnimation() {
    // Guards against starting twice when both dismiss and onDrawableReady reach here.
    if (animationStarted) return
    val splashView = this.splashView ?: return
    // If the drawable is not ready yet, onDrawableReady retries once it is.
    val drawable = lottieDrawable ?: return
    animationStarted = true

    val lottieView = LottieAnimationView(splashView.context).apply {
      setImageDrawable(drawable)
      scaleType = ImageView.ScaleType.CENTER
    }

    splashView.apply {
      // Made transparent so the Lottie composition's own background shows through.
      setBackgroundColor(Color.TRANSPARENT)
      removeAllViews()
      addView(lottieView)
    }

    lottieView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    lottieView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

    // Plays once so that onAnimationEnd fires and destroys the splash.
    drawable.repeatCount = 0

    val listener = object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // The listener is removed before destroy so it does not hold on to this instance.
        drawable.removeAnimatorListener(this)
        destroy()
      }
    }

    drawable.addAnimatorListener(listener)
    drawable.playAnimation()
  }

  private fun showSpinner() {
    val splashView = this.splashView ?: return

    val spinnerImageView = ImageView(splashView.context).apply {
      setImageDrawable(spinner)
      scaleType = ImageView.ScaleType.CENTER
    }

    splashView.apply {
      setBackgroundColor(Color.BLACK)
      removeAllViews()
      addView(spinnerImageView)
    }

    spinner?.start()
  }

  private fun release() {
    splashView?.remove()

    lottieDrawable?.removeAllAnimatorListeners()

    splashView = null
    lottieDrawable = null
    spinner = null
    lifecycle = null

    // Clears the singleton, which makes transferExisting return null afterwards.
    instance = null
  }

  private fun requireLifecycle(): Lifecycle {
    return lifecycle
      ?: throw IllegalStateException("In order to use this method, the Activity used to install the UnifiedSplashScreen must implement LifecycleOwner, such as AppCompatActivity.")
  }


  private fun applyDismissMode(dismissMode: DismissMode) {
    when (dismissMode) {
      DismissMode.IMMEDIATE -> dismiss()
      DismissMode.MANUAL -> showSpinner()
    }
  }

  companion object {
    /**
     * Holds at most one live splash; install releases the previous one.
     */
    private var instance: UnifiedSplashScreen? = null

    /**
     * Releases any previously installed [UnifiedSplashScreen] and installs a new one on [activity].
     */
    @JvmStatic
    fun install(
      activity: Activity,
      dismissMode: DismissMode,
    ): UnifiedSplashScreen = UnifiedSplashScreen().also { sss ->
      instance?.release()
      // Assigned before installOn so that a dismiss during install sees this instance.
      instance = sss
      sss.installOn(
        activity = activity,
        dismissMode = dismissMode,
      )
    }

    /**
     * Installs only the default [SplashScreen] instead of a [UnifiedSplashScreen].
     */
    @JvmStatic
    fun skip(activity: Activity) {
      activity.installSplashScreen()
    }

    /**
     * Transfers an existing [UnifiedSplashScreen] to a new [Activity].
     * If no splashscreen is installed, this method does nothing.
     *
     * @param activity The new Activity to transfer the splashscreen to.
     * @param dismissMode The mode in which the splashscreen should be dismissed afterward.
     */
    @JvmStatic
    fun transferExisting(activity: Activity, dismissMode: DismissMode): UnifiedSplashScreen? =
      instance.also {
        it?.transferTo(activity, dismissMode)
      }
  }
}
