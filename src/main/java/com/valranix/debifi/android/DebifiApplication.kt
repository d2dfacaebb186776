/*
 * Sets up Hilt for the application and gives WorkManager a configuration whose worker factory
 * comes from Hilt.
 */
package com.valranix.debifi.android

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp
class DebifiApplication : Hilt_DebifiApplication(), Configuration.Provider {


    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Workers built through this configuration get their dependencies from the injected factory.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
