/*
 * Three interchangeable ways to play and stop a loading animation on views the caller passes in,
 * with null views skipped through safe calls. The two splash variants use only the image view,
 * while the shimmer variant runs placeholder shimmers over content rows and also hides the image
 * when stopping. DrawableAnimator keeps the drawable it started between calls, so stopAnimation
 * only stops something after startAnimation has run on the same instance.
 */
package com.mb.multibrand.presentation.animation

import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.mb.multibrand.R

interface Animator {
    fun startAnimation(linearLayoutList: List<LinearLayoutCompat?>,
                       shimmerList: List<ShimmerFrameLayout?>,
                       imageView: ImageView?)
    fun stopAnimation(linearLayoutList: List<LinearLayoutCompat?>,
                      shimmerList: List<ShimmerFrameLayout?>,
                      imageView: ImageView?)

    class DrawableAnimator : Animator{

        // Set by startAnimation; until then stopAnimation on this instance only hides the view.
        private var animationDrawable: AnimationDrawable? = null

        override fun startAnimation(
            linearLayoutList: List<LinearLayoutCompat?>,
            shimmerList: List<ShimmerFrameLayout?>,
            imageView: ImageView?
        ) {
            val context = imageView?.context
            // Clears the foreground image so the animation set as the background is what shows.
            imageView?.setImageDrawable(null)
            val res = context?.resources
            // getIdentifier gives 0 for an unknown name, and setBackgroundResource(0) leaves no
            // background, so the cast below yields null and nothing starts.
            val animId = res?.getIdentifier("splash_screen_anim", "drawable", "com.casinovl.volna")
            animId?.let {
                imageView?.setBackgroundResource(it)
            }
            animationDrawable = imageView?.background as AnimationDrawable?
            animationDrawable?.start()
        }

        override fun stopAnimation(
            linearLayoutList: List<LinearLayoutCompat?>,
            shimmerList: List<ShimmerFrameLayout?>,
            imageView: ImageView?
        ) {
            // The background frames stay on the view; it is only stopped and hidden.
            animationDrawable?.stop()
            imageView?.visibility = View.INVISIBLE
        }
    }

    class ShimmerAnimation() : Animator{
        override fun startAnimation(
            linearLayoutList: List<LinearLayoutCompat?>,
            shimmerList: List<ShimmerFrameLayout?>,
            imageView: ImageView?
        ) {
            // Content rows are hidden while the shimmer placeholders run; the image view is
            // ignored here.
            linearLayoutList.forEach { it?.visibility = View.INVISIBLE }
            shimmerList.forEach { it?.startShimmer() }

        }

        override fun stopAnimation(
            linearLayoutList: List<LinearLayoutCompat?>,
            shimmerList: List<ShimmerFrameLayout?>,
            imageView: ImageView?
        ) {
            // Stopping hides the placeholders, the content rows and the image alike, so none of
            // the passed views stays visible.
            shimmerList.forEach {
                it?.stopShimmer()
                it?.visibility = View.INVISIBLE
            }

            linearLayoutList.forEach {
                it?.visibility = View.INVISIBLE
            }
            imageView?.visibility = View.INVISIBLE
        }
    }

    class SplashAnimator : Animator{
        override fun startAnimation(
            linearLayoutList: List<LinearLayoutCompat?>,
            shimmerList: List<ShimmerFrameLayout?>,
            imageView: ImageView?
        )
        {
            Log.d("viewanim", "push data is : $imageView")
            // The elvis return leaves the method when the image view or its context is null, so no
            // animation is loaded.
            val animation: Animation = AnimationUtils.loadAnimation(imageView?.context ?: return, R.anim.blink)
            imageView?.startAnimation(animation)
        }


        override fun stopAnimation(
            linearLayoutList: List<LinearLayoutCompat?>,
            shimmerList: List<ShimmerFrameLayout?>,
            imageView: ImageView?
        ) {
            Log.d("viewanim", "animation was stopped: $imageView")
            imageView?.visibility = View.INVISIBLE
            // Clearing the tween after hiding keeps the blink from running on an invisible view.
            imageView?.clearAnimation()
        }
    }


}
