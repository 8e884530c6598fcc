/*
 * Finds a view inside a given view by the resource name of its id, turning the name into an id at
 * run time.
 */
package com.mb.multibrand.presentation.animation

import android.view.View
import javax.inject.Inject

interface ViewFactory {

    fun createViewByName(view: View, viewName: String) : View?


    class Base @Inject constructor() : ViewFactory {
        override fun createViewByName(view: View, viewName: String) : View? {
            val resources = view.context.resources
            // getIdentifier returns 0 for a name it cannot resolve.
            val resourceId = resources.getIdentifier(viewName, "id", "com.casinovl.volna")
            return view.findViewById(resourceId)
        }

    }
}
