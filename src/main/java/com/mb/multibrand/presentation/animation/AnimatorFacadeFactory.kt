/*
 * Builds an AnimatorFacade for a fragment's layout by finding the splash image view by its id name
 * and pairing it with the Animator chosen by AnimatorFactory. The image field is overwritten on
 * each call, while the two lists and the logo view are handed on as they stand. Every facade made
 * by one factory instance therefore receives the same list objects.
 */
package com.mb.multibrand.presentation.animation

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject

interface AnimatorFacadeFactory {
    fun createFacade(fragmentView: View) : AnimatorFacade

    class Base @Inject constructor(
        private val viewFactory: ViewFactory,
        private val animatorFactory: AnimatorFactory
    ) : AnimatorFacadeFactory {
        private var imageView : ImageView? = null

        private var logoImageView : ImageView? = null

        private val shimmerList : MutableList<ShimmerFrameLayout> = mutableListOf()
        private val linearLayoutList : MutableList<LinearLayoutCompat> = mutableListOf()
        override fun createFacade(fragmentView: View): AnimatorFacade {
            Log.d("viewanim", " this is volna")
            // Null when fragmentView holds no view with this id name, and that null goes on to the
            // facade.
            imageView = viewFactory.createViewByName(fragmentView, splashImageViewName) as ImageView?
            Log.d("viewanim", " this is image view " + imageView)
            // The same list instances go to each facade, so changes made through one are seen by
            // the others.
            return AnimatorFacade.Base(shimmerList, linearLayoutList, imageView, logoImageView,
                animatorFactory.create())
        }
        companion object{
            private const val linearLayoutBlockName = "linearLayoutBlock"
            private const val shimmerHolderName = "shimmerBlock"
            private const val siteLogoImageViewName = "siteLogoImageView"
            private const val splashImageViewName = "splashImageView"
        }
    }
}
