/*
 * Exposes the one shared OkHttp client and the factory that builds view models; DaggerAppComponent
 * implements it.
 */
package di

import androidx.lifecycle.ViewModelProvider
import dagger.Component
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The app's component; any Context hands it out as the system service named by this class.
 * [DaggerAppComponent] is written by hand, as Kotlin compiles before an annotation processor runs.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun okHttpClient(): OkHttpClient

    /**
     * Builds PageDetailViewModel only; any other class is refused.
     */
    fun viewModelFactory(): ViewModelProvider.Factory
}
