package com.g2.app.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.history.DataSourceHolder
import favorites.db.FavoriteDatabase
import favorites.db.VideoFavoriteDatabase
import kotlin.reflect.KClass

/**
 * The app's Room database "com.g2.app_App_database" (version 2) with the tables favorite,
 * video_favorite and history. AppDatabase_Impl implements it; Room's members are mapped onto the
 * shrunk names the implementation overrides.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getFavoriteDao(): FavoriteDatabase
    abstract fun getVideoFavoriteDao(): VideoFavoriteDatabase
    abstract fun getHistoryDao(): DataSourceHolder

    fun favoriteDao(): FavoriteDatabase = getFavoriteDao()
    fun videoFavoriteDao(): VideoFavoriteDatabase = getVideoFavoriteDao()
    fun historyDao(): DataSourceHolder = getHistoryDao()

    /** createOpenDelegate */
    abstract fun f(): RoomOpenDelegateMarker
    /** createInvalidationTracker */
    abstract fun e(): InvalidationTracker
    /** getRequiredTypeConverterClasses */
    abstract fun n(): Map<KClass<*>, List<KClass<*>>>
    /** getRequiredAutoMigrationSpecClasses */
    abstract fun l(): Set<*>
    /** createAutoMigrations */
    abstract fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<*>

    override fun createOpenDelegate(): RoomOpenDelegateMarker = f()
    override fun createInvalidationTracker(): InvalidationTracker = e()
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = n()

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        l() as Set<KClass<out AutoMigrationSpec>>

    @Suppress("UNCHECKED_CAST")
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = d(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    override fun clearAllTables() {
        performClear(false, "favorite", "video_favorite", "history")
    }

    /** Lets the open callback start the invalidation tracker on a newly opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        /** Guards building the single instance. */
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: AppDatabase? = null

        /** Version 1 had no video favorites: 1 -> 2 adds the video_favorite table. */
        @JvmField
        val migrations: Array<Migration> = arrayOf(object : Migration(1, 2) {
            override fun migrate(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `video_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `series_hash` TEXT NOT NULL, `createTime` INTEGER NOT NULL)")
            }
        })
    }
}
