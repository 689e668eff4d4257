package app.data.model

import kotlinx.serialization.Serializable
import u8.b_2

/**
 * Data is shared by the new, end, ranking and category sections, so a field change here affects
 * all of them.
 */
@Serializable
data class HomeResp (
    @b_2("success")
    val data: HomeData
) {

    @Serializable
    data class HomeData (

        @b_2("new")
        val new: New,

        @b_2("end")
        val end: End,

        @b_2("ranking")
        val rank: Rank,

        @b_2("category")
        val categories: List<Category>
    )

    @Serializable
    data class New (
        @b_2("lastPage")
        val lastPage: Int,

        @b_2("total")
        val total: Int,

        @b_2("data")
        val data: List<Data>
    )

    /**
     * Fields typed nullable accept null, but none has a default, so each key must still be
     * present.
     */
    @Serializable
    data class Data (
        @b_2("id")
        val id: Int,

        @b_2("series_hash_key")
        val hash: String,

        @b_2("series")
        val seriesName: String?,

        @b_2("name")
        val name: String,

        @b_2("cover_path")
        val coverPath: String,

        @b_2("full_cover_path")
        val fullPath: String,

        @b_2("type")
        val type: Int,

        @b_2("season")
        val season: Int?,

        @b_2("chapter")
        val chapter: Int?,

        @b_2("max_chapter")
        val maxChapter: Int,

        @b_2("volume")
        val volume: Int?,

        @b_2("max_volume")
        val maxVolume: Int,

        @b_2("series_number")
        val seriesNumber: Int?,

        @b_2("author")
        val author: List<String>?,

        @b_2("tag")
        val tag: List<String>?,

        @b_2("pages")
        val pages: Int,

        @b_2("view_count")
        val views: Int,

        @b_2("end")
        val isEnd: String?,

        @b_2("latest")
        val isNew: String?,

        @b_2("hot")
        val isHot: String?,

        @b_2("favorite_stamp")
        val isFavorite: String,

        @b_2("opened_at")
        val updateDate: String
    )

    @Serializable
    data class End (
        @b_2("lastPage")
        val lastPage: Int,

        @b_2("total")
        val total: Int,

        @b_2("data")
        val data: List<Data>
    )

    @Serializable
    data class Category (
        @b_2("id")
        val id: Int,

        @b_2("title")
        val title: String,

        @b_2("data")
        val data: List<Data>
    )

    /**
     * Rankings are plain lists with no lastPage or total, unlike New and End.
     */
    @Serializable
    data class Rank (
        @b_2("totalRanking")
        val total: List<Data>,

        @b_2("dailyRanking")
        val daily: List<Data>,

        @b_2("monthlyRanking")
        val month: List<Data>
    )

}
