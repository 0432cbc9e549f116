/*
 * Gives callers one Timber.Tree object to log through instead of the Timber facade.
 */
package app.log

import timber.log.Timber

object AppLog {

    /**
     * Logs to every planted tree.
     */
    val logger: Timber.Tree = Timber.asTree()
}
