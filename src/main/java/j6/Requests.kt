@file:JvmName("Requests")

package j6

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs [request] on an I/O thread and delivers its result on the main thread.
 */
fun <T> m(request: Single<T>): Single<T> =
    request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
