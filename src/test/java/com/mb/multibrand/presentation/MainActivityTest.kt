/*
 * Runs MainActivity and its parts under Robolectric with a shadowed ConnectivityManager that
 * starts offline and is then switched on. The tests cover the splash, the error screen and its
 * dialog opened by taps, the fallback animation on SDK 27, and the stored session id.
 */
package com.mb.multibrand.presentation

import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mb.multibrand.R
import com.mb.multibrand.data.analytic.datasource.SessionIdStorage
import com.mb.multibrand.presentation.animation.AnimatorFacadeFactory
import com.mb.multibrand.presentation.animation.AnimatorFactory
import com.mb.multibrand.presentation.animation.ViewFactory
import com.mb.multibrand.presentation.error.ErrorFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))

    private fun launchOffline(): MainActivity {
        // Without this the shadow never delivers onAvailable or onLost, and NetworkConnection
        // would only see its initial value.
        connectivity.setNetworkCallbacksEnabled(true)
        connectivity.setDefaultNetworkActive(false)
        return Robolectric.setupActivity(MainActivity::class.java)
    }

    private fun connect() {
        connectivity.setDefaultNetworkActive(true)
        // Drains the main looper so the value sent with postValue reaches the activity before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun resetSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

    @Test
    fun splashRunsUntilConnected() {
        val splash = launchOffline().findViewById<ImageView>(R.id.splashImageView)
        // The splash animates through its AnimationDrawable background, not through its image
        // drawable.
        assertNull(splash.drawable)
        assertTrue((splash.background as AnimationDrawable).isRunning)
        connect()
        assertEquals(View.INVISIBLE, splash.visibility)
    }

    @Test
    fun facadeWithoutSplashImageThrowsNothing() = listOf(35, 27).forEach { sdk ->
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        val facade = AnimatorFacadeFactory.Base(ViewFactory.Base(), AnimatorFactory.Base())
            .createFacade(FrameLayout(context))
        facade.start()
        facade.stop()
    }

    @Test
    fun errorScreenWhileOffline() {
        val activity = launchOffline()
        // Back must neither finish the activity nor remove the error screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ErrorFragment)
        val icon = activity.findViewById<ImageView>(R.id.connectionLostIcon)
        assertTrue((icon.background as AnimationDrawable).isRunning)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.textViewProblemConnection).visibility)
        // Six taps show no dialog, while the seventh opens one whose message is the stored session
        // id.
        repeat(6) { icon.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        icon.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(SessionIdStorage.Base(context).read(), message)
        dialog.dismiss()
        // After dismissal, seven more taps show the same dialog object again.
        repeat(7) { icon.performClick() }
        assertTrue(dialog.isShowing)
        connect()
        // Once the network is up, the container must be empty again.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun olderSdkBlinks() {
        // On SDK 27 both icons are expected to carry a view Animation rather than only a running
        // background.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
        val activity = launchOffline()
        assertNotNull(activity.findViewById<View>(R.id.splashImageView).animation)
        assertNotNull(activity.findViewById<View>(R.id.connectionLostIcon).animation)
    }

    @Test
    fun sessionIdStaysAcrossReadsAndInstances() {
        val storage = SessionIdStorage.Base(context)
        val id = storage.read()
        assertEquals(id, storage.read())
        // A fresh instance reads the id back from preferences, so the id survives new objects.
        assertEquals(id, SessionIdStorage.Base(context).read())
    }
}
