/*
 * Sets up process-wide services at application start and responds to memory pressure. onCreate
 * first runs initWorkers, which builds the worker factory map once and calls the superclass
 * onCreate. It then publishes instance, registers Firebase analytics, starts Clarity with logging
 * off, and builds an image pipeline with a 10 MiB disk cache for SimpleDraweeView. Finally it
 * selects the Exo2 player manager. memoryMonitor is both registered with that pipeline and trimmed
 * in onTrimMemory.
 */
package com.g2.app

import analytics.AnalyticsTrackers
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import cache.DiskCache
import collect.AssistedFactoryMap
import collect.Preconditions
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import common.LoaderDelegate
import common.TrimReason
import component.ComponentManager
import config.TapGestureDetector
import di.AppComponent
import di.AppComponentImpl
import app.di.CacheSizeProvider
import disk.DiskCacheBuilder
import imageloader.ControllerBuilderSupplier
import imageloader.ImageLoaderState
import inject.ComponentSupplier
import keys.CacheKeyFactory
import logging.LogConfig
import logging.Logger
import memory.MemoryMonitor
import nativeloader.ContextHelper
import pipeline.CacheChoice
import pipeline.ImageLoadTarget
import pipeline.PipelineConfig
import pipeline.PipelineConfigBuilder
import provider.ComponentProvider
import storage.ByteSource
import trace.Tracing
import tracking.FirebaseTracker
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import work.AuthScreen
import work.WorkerBinding
import worker.WorkerConfig
import workmanager.AccountPresenter
import java.lang.reflect.InvocationTargetException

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
class App : Application(), AuthScreen, ComponentProvider {
    val lazyComponent = ComponentManager(ComponentSupplier(2, this))
    /**
     * Null until initWorkers runs; afterwards it holds the factories keyed by worker class name.
     */
    var workerConfig: WorkerConfig? = null
    var initialized: Boolean = false
    val memoryMonitor = MemoryMonitor(7)

    fun initWorkers() {
        // The flag builds the factory map only once, but super.onCreate() below runs on every
        // call. This method is therefore the only path by which onCreate reaches the superclass.
        if (!initialized) {
            initialized = true
            // The cast throws if the component is of any other class, since the worker provider
            // fields are read from AppComponentImpl.
            val component = lazyComponent.provideComponent() as AppComponent as AppComponentImpl
            val downloadWorkerProvider = component.recordDownloadWorkerProvider
            val uploadWorkerProvider = component.recordUploadWorkerProvider
            Preconditions.checkEntry("com.g2.app.domain.RecordDownloadWorker", downloadWorkerProvider)
            Preconditions.checkEntry("com.g2.app.domain.RecordUploadWorker", uploadWorkerProvider)
            val workerFactories = AssistedFactoryMap.create(
                2,
                arrayOf<Any?>(
                    "com.g2.app.domain.RecordDownloadWorker", downloadWorkerProvider,
                    "com.g2.app.domain.RecordUploadWorker", uploadWorkerProvider,
                ),
                null,
            )
            workerConfig = WorkerConfig(workerFactories)
        }
        super.onCreate()
    }

    override fun provideComponent(): Any? {
        return lazyComponent.provideComponent()
    }

    override fun onCreate() {
        initWorkers()

        instance = this

        val trackers = AnalyticsTrackers.trackers
        // Clearing first means a repeated onCreate does not leave two Firebase trackers
        // registered.
        trackers.clear()
        trackers.add(FirebaseTracker(FirebaseAnalytics.getInstance(this)))

        AccountPresenter.initialize(this, WorkerBinding(TapGestureDetector(27, false)))

        // Initialize Clarity SDK
        val clarityId = Secrets().getClarityId(this.packageName)
        Clarity.initialize(this, ClarityConfig(clarityId, logLevel = LogLevel.None))

        // Image pipeline configuration
        val configBuilder = PipelineConfigBuilder(this)
        // Disk entries go under cacheDir in a directory named stuff, capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        configBuilder.memoryCacheParamsSupplier = CacheSizeProvider(this)
        val diskCacheBuilder = DiskCacheBuilder(this)
        diskCacheBuilder.directorySupplier = ByteSource(cacheDir)
        diskCacheBuilder.directoryName = "stuff"
        diskCacheBuilder.maxSize = 10 * 1024 * 1024L
        configBuilder.mainDiskCache = DiskCache(diskCacheBuilder)
        configBuilder.cacheKeyFactory = CacheKeyFactory(11)
        configBuilder.downsampleEnabled = false
        configBuilder.cacheChoice = CacheChoice.AUTO
        // Bitmaps decode as RGB_565, which uses two bytes per pixel and has no alpha; downsampling
        // is off.
        configBuilder.bitmapConfig = Bitmap.Config.RGB_565
        configBuilder.trimmableRegistry = memoryMonitor
        val pipelineConfig = PipelineConfig(configBuilder)

        // Image loader initialization, warning when done twice
        Tracing.check()
        // A second initialization only logs a warning at level 5, and only when that level is
        // loggable. The flag is set on the first pass.
        if (ImageLoaderState.initialized) {
            if (LogConfig.instance.isLoggable(5)) {
                Logger.log(
                    5,
                    ImageLoaderState::class.java.simpleName,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!"
                )
            }
        } else {
            ImageLoaderState.initialized = true
        }
        if (!ContextHelper.isInitialized()) {
            Tracing.check()
            // Native code is initialized by reflection. If the class or method is missing, or the
            // call fails with any of the four caught exceptions, ContextHelper falls back to
            // LoaderDelegate(2). The trace check in finally runs either way.
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                    .getMethod("init", Context::class.java).invoke(null, this)
            } catch (e: ClassNotFoundException) {
                ContextHelper.initialize(LoaderDelegate(2))
            } catch (e: IllegalAccessException) {
                ContextHelper.initialize(LoaderDelegate(2))
            } catch (e: InvocationTargetException) {
                ContextHelper.initialize(LoaderDelegate(2))
            } catch (e: NoSuchMethodException) {
                ContextHelper.initialize(LoaderDelegate(2))
            } finally {
                Tracing.check()
            }
        }
        val appContext = applicationContext
        // An existing factory is still replaced, after a warning. The class lock keeps concurrent
        // initializations from interleaving.
        synchronized(ImageLoadTarget::class.java) {
            if (ImageLoadTarget.instance != null && LogConfig.instance.isLoggable(5)) {
                Logger.log(
                    5,
                    ImageLoadTarget::class.java.simpleName,
                    "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior."
                )
            }
            ImageLoadTarget.instance = ImageLoadTarget(pipelineConfig)
        }
        Tracing.check()
        val pipelineFactory = ImageLoadTarget.getInstance()
        SimpleDraweeView.initialize(ControllerBuilderSupplier(appContext, pipelineFactory))
        Tracing.check()
        Tracing.check()

        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Low memory clears the whole pipeline cache rather than trimming it.
        ImageLoadTarget.getInstance().cache().clear()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // RUNNING_LOW and RUNNING_CRITICAL also clear the pipeline cache. UI_HIDDEN and BACKGROUND
        // count as backgrounding. MODERATE and COMPLETE use the foreground low-memory reason.
        // Levels not listed do nothing.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                memoryMonitor.trim(TrimReason.OnCloseToDalvikHeapLimit)
                ImageLoadTarget.getInstance().cache().clear()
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
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }
}
