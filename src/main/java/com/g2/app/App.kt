package com.g2.app

import analytics.AnalyticsTrackers
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.memory.MemoryTrimType as TrimReason
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.DownsampleMode as CacheChoice
import com.facebook.imagepipeline.core.ImagePipelineConfig.Builder as PipelineConfigBuilder
import com.facebook.imagepipeline.core.ImagePipelineFactory as ImageLoadTarget
import com.google.common.collect.ImmutableMap
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import dagger.hilt.android.internal.managers.ApplicationComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManager as ComponentProvider
import config.TapGestureDetector
import di.AppComponent
import di.AppComponentImpl
import app.di.CacheSizeProvider
import inject.ComponentSupplier
import memory.MemoryMonitor
import tracking.FirebaseTracker
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import androidx.work.Configuration
import androidx.work.Configuration.Provider as AuthScreen
import work.WorkerBinding
import worker.WorkerConfig
import workmanager.AccountPresenter

/**
 * Main application class.
 *
 * Initializes and configures:
 * - Background worker factories
 * - Analytics
 * - Clarity
 * - Image loading pipeline
 * - Memory trimming
 * - ExoPlayer for video playback
 */
class App : Application(), AuthScreen, ComponentProvider<Any> {
    /**
     * The app component is created on first provideComponent() call, not here.
     */
    val lazyComponent = ComponentManager(ComponentSupplier(2, this))
    var workerConfig: WorkerConfig? = null
    var initialized: Boolean = false
    val memoryMonitor = MemoryMonitor(7)

    /**
     * The flag guards only the worker map, so the map is built once.
     */
    fun initWorkers() {
        if (!initialized) {
            initialized = true
            val component = lazyComponent.generatedComponent() as AppComponent as AppComponentImpl
            val downloadWorkerProvider = component.recordDownloadWorkerProvider
            val uploadWorkerProvider = component.recordUploadWorkerProvider
            // 2 entries keyed by worker class name; neither key nor provider may be null.
            val workerFactories = ImmutableMap.of(
                "com.g2.app.domain.RecordDownloadWorker", downloadWorkerProvider,
                "com.g2.app.domain.RecordUploadWorker", uploadWorkerProvider,
            )
            workerConfig = WorkerConfig(workerFactories)
        }
        // Application.onCreate is reached through here, since onCreate does not call super itself.
        super.onCreate()
    }

    override fun generatedComponent(): Any {
        return lazyComponent.generatedComponent()
    }

    /** WorkManager creates the record workers through the worker factory built in initWorkers. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerConfig!!).build()

    override fun onCreate() {
        initWorkers()

        // instance is lateinit, so reading it before onCreate throws.
        instance = this

        val trackers = AnalyticsTrackers.trackers
        // Clearing first keeps a repeated onCreate from registering the Firebase tracker twice.
        trackers.clear()
        trackers.add(FirebaseTracker(FirebaseAnalytics.getInstance(this)))

        AccountPresenter.initialize(this, WorkerBinding(TapGestureDetector(27, false)))

        // Initialize Clarity SDK
        val clarityId = Secrets().getClarityId(this.packageName)
        Clarity.initialize(this, ClarityConfig(clarityId, logLevel = LogLevel.None))

        // Image pipeline configuration
        val configBuilder = PipelineConfigBuilder(this)
        configBuilder.setBitmapMemoryCacheParamsSupplier(CacheSizeProvider(this))
        val diskCacheBuilder = DiskCacheConfig.newBuilder(this)
        diskCacheBuilder.setBaseDirectoryPath(cacheDir)
        diskCacheBuilder.setBaseDirectoryName("stuff")
        // 10 * 1024 * 1024 = 10,485,760 bytes on disk, under "stuff" in cacheDir.
        diskCacheBuilder.setMaxCacheSize(10 * 1024 * 1024L)
        configBuilder.setMainDiskCacheConfig(diskCacheBuilder.build())
        configBuilder.setCacheKeyFactory(DefaultCacheKeyFactory.getInstance())
        configBuilder.setDownsampleEnabled(false)
        configBuilder.setDownsampleMode(CacheChoice.AUTO)
        // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
        configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565)
        // This is the same monitor that onTrimMemory trims below.
        configBuilder.setMemoryTrimmableRegistry(memoryMonitor)
        val pipelineConfig = configBuilder.build()

        // Image loader initialization (Fresco warns when it is done twice): native code or the
        // system loader, the pipeline factory built from pipelineConfig, and the drawee views'
        // controller builder supplier.
        Fresco.initialize(this, pipelineConfig)

        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The whole pipeline cache is dropped, not just trimmed.
        ImageLoadTarget.getInstance().imagePipeline.clearMemoryCaches()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // RUNNING_LOW and RUNNING_CRITICAL also clear the pipeline cache. Levels not listed, such
        // as RUNNING_MODERATE, do nothing beyond super.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                memoryMonitor.trim(TrimReason.OnCloseToDalvikHeapLimit)
                ImageLoadTarget.getInstance().imagePipeline.clearMemoryCaches()
            }

            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                memoryMonitor.trim(TrimReason.OnAppBackgrounded)
            }

            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                memoryMonitor.trim(TrimReason.OnSystemLowMemoryWhileAppInForeground)
            }
        }
    }

    companion object {
        lateinit var instance: App
    }
}
