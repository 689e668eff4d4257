/*
 * Wires the Room database to its three DAOs and the tables they watch. Each DAO is built lazily by
 * a DaoInitializer given this database and its own index, so it is created on the first getter
 * call and the same instance is returned afterwards. The overridden hooks return a new
 * AppDatabaseOpenCallback, an invalidation tracker over the favorite, video_favorite and history
 * tables, a map giving each DAO class an empty list, and empty sets and lists.
 */
package com.g2.app.data.database

import K1.B_2
import androidx.room.InvalidationTracker
import app.database.schema.AppDatabaseOpenCallback
import dbhelper.DaoInitializer
import favorites.db.FavoriteDatabase
import favorites.db.VideoFavoriteDatabase
import app.history.DataSourceHolder
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one DAO
     * instance.
     */
    private val favoriteDaoLazy: Lazy<FavoriteDatabase> = lazy(DaoInitializer<FavoriteDatabase>(this, 0))

    private val videoFavoriteDaoLazy: Lazy<VideoFavoriteDatabase> = lazy(
        DaoInitializer<VideoFavoriteDatabase>(this, 1))

    private val historyDaoLazy: Lazy<DataSourceHolder> = lazy(DaoInitializer<DataSourceHolder>(this,
        2))

    public override fun f(): B_2 = AppDatabaseOpenCallback(this)

    public override fun e(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "favorite", "video_favorite", "history")

    public override fun n(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf(
        FavoriteDatabase::class to emptyList<KClass<*>>(), VideoFavoriteDatabase::class to
            emptyList<KClass<*>>(), DataSourceHolder::class to emptyList<KClass<*>>())

    public override fun l(): Set<*> =
        mutableSetOf<Any>()

    public override fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = mutableListOf<Any>()

    public override fun getFavoriteDao(): FavoriteDatabase = favoriteDaoLazy.value

    public override fun getVideoFavoriteDao(): VideoFavoriteDatabase = videoFavoriteDaoLazy.value

    public override fun getHistoryDao(): DataSourceHolder = historyDaoLazy.value
}
