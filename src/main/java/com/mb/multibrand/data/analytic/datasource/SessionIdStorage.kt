/*
 * Keeps one random session id per install: the first read makes and saves it, and every later
 * read, even from a new instance, returns that saved string.
 */
package com.mb.multibrand.data.analytic.datasource

import android.content.Context
import java.util.UUID

interface SessionIdStorage {
    fun read(): String

    /**
     * The first read makes a random id and keeps it in the app's SharedPreferences.
     */
    class Base(context: Context) : SessionIdStorage {
        private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

        /**
         * The null default means a missing key falls through to a new id. apply() writes to disk
         * later but updates the in-memory preferences at once, so the next read returns the same
         * id.
         */
        override fun read(): String = preferences.getString(KEY, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

        private companion object {
            const val KEY = "sessionId"
        }
    }
}
