/*
 * Each call returns a Single that sends the request only when subscribed; both endpoints decode
 * into Page.
 */
package repository

import com.brarilor.app.data.model.page.Page
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The content server: pages and articles as JSON, by id.
 */
interface PageApi {

    @GET("pages/{id}")
    fun getPage(@Path("id") id: String): Single<Page>

    @GET("articles/{id}")
    fun getArticle(@Path("id") id: String): Single<Page>
}
