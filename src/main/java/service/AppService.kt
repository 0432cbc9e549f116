/*
 * Keeps favourite ids as one string set in a private preferences file. Every change reads the set,
 * edits a copy and writes it back.
 */
package service

import android.content.Context

/**
 * The favourites store: favourite ids kept in SharedPreferences, so they survive a restart.
 */
class AppService(context: Context) {

    private val preferences = context.getSharedPreferences("favourites", Context.MODE_PRIVATE)

    /**
     * With no stored set, the result is an empty set.
     */
    fun favouriteIds(): Set<String> = preferences.getStringSet(KEY_IDS, null).orEmpty().toSet()

    fun addFavourite(id: String) = save(favouriteIds() + id)

    fun removeFavourite(id: String) = save(favouriteIds() - id)

    /**
     * apply updates memory at once and writes to disk later, so the next favouriteIds call already
     * sees the change.
     */
    private fun save(ids: Set<String>) = preferences.edit().putStringSet(KEY_IDS, ids).apply()

    companion object {
        private const val KEY_IDS = "ids"
    }
}
