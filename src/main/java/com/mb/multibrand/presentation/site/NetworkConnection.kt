/*
 * Turns ConnectivityManager default-network callbacks into LiveData values.
 */
package com.mb.multibrand.presentation.site

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * True while the device has a default network. The callback is registered only while observed.
 */
class NetworkConnection(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        // postValue is used because it can be called from any thread. The value reaches observers
        // later, on the main thread.
        override fun onAvailable(network: Network) = postValue(true)

        override fun onLost(network: Network) = postValue(false)
    }

    override fun onActive() {
        // Set synchronously so a new observer gets a value at once, including false when offline,
        // where no callback may fire.
        value = connectivityManager.activeNetwork != null
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    /**
     * Unregisters when the last active observer goes away, pairing with the registration in
     * onActive.
     */
    override fun onInactive() = connectivityManager.unregisterNetworkCallback(callback)
}
