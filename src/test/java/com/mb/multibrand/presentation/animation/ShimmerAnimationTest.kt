/*
 * Checks Animator.ShimmerAnimation directly on real views. After start, the rows are invisible and
 * the shimmers run. After stop, every row, every shimmer and the image are invisible, and no
 * shimmer runs.
 */
package com.mb.multibrand.presentation.animation

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.shimmer.ShimmerFrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShimmerAnimationTest {
    @Test
    fun startHidesRowsAndRunsShimmersStopHidesAll() {
        val context = RuntimeEnvironment.getApplication()
        // The trailing null in each list checks that the animator skips missing views instead of
        // failing.
        val rows = listOf(LinearLayoutCompat(context), LinearLayoutCompat(context), null)
        val shimmers = listOf(ShimmerFrameLayout(context), ShimmerFrameLayout(context), null)
        val image = ImageView(context)
        val animator = Animator.ShimmerAnimation()

        animator.startAnimation(rows, shimmers, image)
        rows.filterNotNull().forEach { assertEquals(View.INVISIBLE, it.visibility) }
        shimmers.filterNotNull().forEach { assertTrue(it.isShimmerStarted) }

        animator.stopAnimation(rows, shimmers, image)
        (rows + shimmers + image).filterNotNull().forEach { assertEquals(View.INVISIBLE, it.visibility) }
        shimmers.filterNotNull().forEach { assertFalse(it.isShimmerStarted) }
    }
}
