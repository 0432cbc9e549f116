/*
 * Configures Glide for the app. Default request options turn off GIF animation, and on API 26 and
 * up they also turn off hardware bitmaps. The memory cache is sized to 1.2 screens, and network
 * image loads go through the OkHttp client taken from the application's Dagger component.
 */
package com.brarilor.app

import android.content.Context
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream

@GlideModule
class ConferenceGlideModule : AppGlideModule() {

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    val requestOptions = RequestOptions()
      .set(GifOptions.DISABLE_ANIMATION, true)

    // Hardware bitmaps only exist from Android O, so this option is set only there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      requestOptions.set(Downsampler.ALLOW_HARDWARE_CONFIG, false)
    }

    val calculator = MemorySizeCalculator.Builder(context)
      .setMemoryCacheScreens(1.2f)
      .build()
    builder.setMemorySizeCalculator(calculator)
    builder.setIsActiveResourceRetentionAllowed(true)

    builder.setDefaultRequestOptions(requestOptions)
  }

  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    // The cast fails unless the application class is ConferenceApplication, and appComponent must
    // already be built.
    val application = context.applicationContext as ConferenceApplication
    registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(application.appComponent.okHttpClient()))
  }
}
