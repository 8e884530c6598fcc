package com.mb.multibrand.presentation.animation

import android.os.Build
import javax.inject.Inject

interface AnimatorFactory {

    fun create(): Animator

    class Base @Inject constructor() : AnimatorFactory {
        override fun create() : Animator{
            // API 28 or newer gets the frame animation, and older devices get the blink tween.
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                Animator.DrawableAnimator()
            } else Animator.SplashAnimator()
        }

    }
}
