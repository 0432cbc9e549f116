/*
 * Initialises crash reporting and logging, then builds the Dagger AppComponent and exposes it
 * through a property and through getSystemService.
 */
package com.brarilor.app

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics
import di.AppComponent
import di.AppModule
import di.DaggerAppComponent
import app.ui.CrashReportingTree
import timber.log.Timber

class ConferenceApplication : Application() {
  lateinit var appComponent: AppComponent

  /**
   * Any Context can look up the component by passing AppComponent's class name; a lookup before
   * onCreate assigns it throws, because the property is lateinit.
   */
  override fun getSystemService(name: String): Any {
    return if (name == AppComponent::class.java.name) appComponent else super.getSystemService(name)
  }

  override fun onCreate() {
    super.onCreate()

    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    Timber.plant(CrashReportingTree())

    appComponent = DaggerAppComponent.builder()
      .appModule(AppModule(this))
      .build()
  }
}
