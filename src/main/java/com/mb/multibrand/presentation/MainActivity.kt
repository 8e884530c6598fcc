/*
 * Starts the splash animation over the window's views as soon as the layout is set. It then acts
 * on every connectivity value that NetworkConnection delivers while this activity is at least
 * started. Only the first true value stops the splash. Each false value adds ErrorFragment to the
 * container, unless one with the same tag is already present.
 */
package com.mb.multibrand.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mb.multibrand.R
import com.mb.multibrand.presentation.animation.AnimatorFacadeFactory
import com.mb.multibrand.presentation.animation.AnimatorFactory
import com.mb.multibrand.presentation.animation.ViewFactory
import com.mb.multibrand.presentation.error.ErrorFragment
import com.mb.multibrand.presentation.site.NetworkConnection

/**
 * Runs the splash animation until the network is first up, and shows ErrorFragment while it is down.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val animatorFacade = AnimatorFacadeFactory.Base(ViewFactory.Base(), AnimatorFactory.Base())
            .createFacade(window.decorView)
        animatorFacade.start()
        // Captured by the observer lambda, so a reconnect after a drop does not call stop again.
        var splashRunning = true
        // Observing with the activity as owner registers the network callback only while it is
        // started and drops the observer on destroy.
        NetworkConnection(applicationContext).observe(this) { connected ->
            if (connected && splashRunning) {
                animatorFacade.stop()
                splashRunning = false
            }
            // The tag lookup keeps repeated false values from stacking several error screens on
            // the back stack.
            if (!connected && supportFragmentManager.findFragmentByTag(ERROR_TAG) == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, ErrorFragment.newInstance(), ERROR_TAG)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    private companion object {
        const val ERROR_TAG = "error"
    }
}
