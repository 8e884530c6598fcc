/*
 * Bundles the views that one animation drives and hands them to an Animator, so callers only need
 * start and stop.
 */
package com.mb.multibrand.presentation.animation

import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.shimmer.ShimmerFrameLayout

interface AnimatorFacade {
    fun start()
    fun stop()

    class Base(
        private val shimmerList: List<ShimmerFrameLayout>,
        private val linearLayoutList: List<LinearLayoutCompat>,
        private val imageView: ImageView?,
        logoImageView: ImageView?,
        private val animator: Animator
    ) : AnimatorFacade {
        // start and stop pass the same lists and image, so the Animator always hides exactly what
        // it started. imageView may be null.
        override fun start() = animator.startAnimation(linearLayoutList, shimmerList, imageView)

        override fun stop() = animator.stopAnimation(linearLayoutList, shimmerList, imageView)
    }
}
