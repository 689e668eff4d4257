/*
 * Turns one emitted result into a comic summary for the history screen. On success it takes the
 * first item of the payload, maps its fields into a ComicEntity and posts the entity, wrapped in a
 * ResultWrapper, to the view model's summaryLiveData. Any other value is treated as a
 * NetworkFailure, turned into a dialog by BaseViewModel.buildResponseDialog and passed to the
 * callback's d function. The collector keeps no state between emissions, so each emit is handled
 * on its own.
 */
package app.feed

import net.elrarix.NetworkResult

class ComicSummaryCollector(
    private val viewModel: HistoryViewModel,
    private val callback: android.support.v4.media.session.y_2
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (value) {

            is net.elrarix.SuccessResult<*> -> {

                // Both casts are unchecked, so a payload of another type throws
                // ClassCastException.
                val comicData = (value.data as app.data.model.SummaryResp<*>).success
                // first() throws NoSuchElementException when the response list is empty; any
                // further items are ignored.
                val item = comicData.data.first() as app.data.model.ComicSummaryResp

                val entity = app.entity.ComicEntity(
                    id = item.getId(),
                    seriesKey = item.getSeriesHashKey(),
                    series = item.getSeries() ?: item.getName(),
                    cover = item.getFullCoverPath(),
                    type = item.getType(),
                    views = item.getViewCount(),
                    status = item.getEnd()?.let {
                        // The status stays null when getEnd() returns null; otherwise the r1_2.R
                        // result on that value picks End or Series.
                        if (com.google.android.gms.internal.measurement.r1_2.R(item.getEnd()))
                            app.sync.Tag.End
                        else app.sync.Tag.Series
                    },
                    author = item.getAuthor() ?: emptyList(),
                    tags = item.getTag() ?: emptyList(),
                    latestChapter = item.getMaxChapter().takeIf { it > 0 }
                        ?: item.getMaxVolume().takeIf { it > 0 }
                        ?: item.getSeriesNumber()
                        ?: 0,
                    original = item.getOriginal() ?: emptyList(),
                    updated = item.getOpenedAt().let { raw ->
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            // From API 26 the java.time parser is used with the shared DateFormats
                            // patterns, and a parse failure in this branch is not caught.
                            java.time.LocalDate.parse(raw, app.data.model.DateFormats.input())
                                .format(app.data.model.DateFormats.output())
                        } else {
                            // Below API 26 the text is parsed as year-month-day with dashes and
                            // written again with slashes, so only the separators change.
                            try {
                                java.text.SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    java.util.Locale.getDefault()
                                )
                                    .let { inputFormat ->
                                        val outputFormat =
                                            java.text.SimpleDateFormat(
                                                "yyyy/MM/dd",
                                                java.util.Locale.getDefault()
                                            )
                                        val date = inputFormat.parse(raw)
                                        // A parse that yields null would throw here; the catch
                                        // below turns that into the raw fallback.
                                        outputFormat.format(date!!)
                                    }
                            } catch (e: Exception) {
                                // Any failure keeps the raw string, so this branch always yields
                                // text.
                                raw
                            }
                        }
                    },
                    hide = com.google.android.gms.internal.measurement.r1_2.R(item.getLockStamp()),
                    favorite = com.google.android.gms.internal.measurement.r1_2.R(item.getFavoriteStamp()),
                    completed = com.google.android.gms.internal.measurement.r1_2.Q(item.getEnd())
                )

                // LiveData.setValue must run on the main thread, so emit is expected to be
                // collected there.
                viewModel.summaryLiveData.value = app.core.ResultWrapper(entity)
            }

            else -> {

                // Every non-success value is cast to NetworkFailure; a value of another type
                // throws ClassCastException.
                val dialog = app.feed.BaseViewModel.buildResponseDialog(viewModel, value as net.elrarix.NetworkFailure)
                (callback.d as (Any?) -> Any?).invoke(dialog)
            }
        }
    }
}
