/*
 * Shows the connection-lost screen and removes itself once the network is back. When the view is
 * created, it blocks back presses for the view's lifetime and hides the problem text. It then
 * plays a frame animation on the icon on API 28 and newer, or a blink tween on older devices. It
 * also wires a hidden dialog that shows the stored session id after seven taps on the icon. It
 * observes NetworkConnection for the view's lifetime, and a true value takes the fragment off
 * screen.
 */
package com.mb.multibrand.presentation.error

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.mb.multibrand.R
import com.mb.multibrand.data.analytic.datasource.SessionIdStorage
import com.mb.multibrand.presentation.animation.ViewFactory
import com.mb.multibrand.presentation.site.NetworkConnection
import javax.inject.Inject

class ErrorFragment : Fragment(){

    @Inject
    lateinit var animateViewFactory: ViewFactory

    /**
     * Lazy so requireContext runs only on first use in onViewCreated, when the fragment is
     * attached.
     */
    private val networkConnection by lazy {
        NetworkConnection(requireContext().applicationContext)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_error, container, false)
        // The view is inflated without being attached, so it has no parent and rootView is the
        // view itself.
        return view.rootView
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallows back presses while the error screen is shown
        val callback : OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        val dispatcher : OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is dropped when this view is destroyed.
        dispatcher.addCallback(viewLifecycleOwner, callback)
        val connectionLostIcon : ImageView = view.findViewById(R.id.connectionLostIcon)
        // A local captured by the listener, so the count starts at zero for each new view.
        var iconClickCount=0
        val sessionIdStorage: SessionIdStorage = SessionIdStorage.Base(requireContext())
        val sessionId = sessionIdStorage.read()
        // Built once here, so the dialog shows the session id as read when the view was created.
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(sessionId)
            .setNegativeButton("Cancel") { _, _ -> }
            .create()
        // Seven taps on the icon reveal the session id
        connectionLostIcon.setOnClickListener{
            iconClickCount++
            if (iconClickCount == 7) {
                dialog.show()
                // Resetting lets another seven taps show the dialog again.
                iconClickCount = 0
            }
        }
        val textViewProblemConnection = view.findViewById<TextView>(R.id.textViewProblemConnection)
        networkConnection.observe(viewLifecycleOwner, Observer {
            Log.d("boobies", "error network connection  is $it ")
            if (it) {
                // Runs on every true value from the observer: the fragment is removed and the back
                // stack is popped.
                parentFragmentManager.beginTransaction().remove(this).commit()
                parentFragmentManager.popBackStack()
            }
        })
        textViewProblemConnection.visibility = View.INVISIBLE
        // Same API 28 threshold that AnimatorFactory uses to pick the frame animation.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            connectionLostIcon.setImageDrawable(null)
            val res = context?.resources
            val animId = res?.getIdentifier("internet_connection_anim", "drawable", "com.casinovl.volna")
            animId?.let {
                connectionLostIcon.setBackgroundResource(it)
            }
            (connectionLostIcon.background as AnimationDrawable).start()
        }
        else {
            // Older devices get the blink tween loaded from resources instead of the named
            // drawable.
            val animation: Animation =
                AnimationUtils.loadAnimation(connectionLostIcon.context, R.anim.blink)
            connectionLostIcon.startAnimation(animation)
        }


    }





    companion object {
        @JvmStatic
        fun newInstance() = ErrorFragment()
    }

}
