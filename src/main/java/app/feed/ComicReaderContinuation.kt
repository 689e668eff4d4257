/*
 * Fetches the "comic_reader" reader-side ads, maps both lists to image ad entities and stores them
 * in readerPages, or null when nothing loads.
 */
package app.feed

import app.ads2.AdContent
import app.mapper.toImageAdEntity

internal class ComicReaderContinuation(
    private val viewModel: ReaderViewModel
) {

    suspend fun run() {
        viewModel.readerPages = viewModel.adManager.get()
            .loadReaderSide("comic_reader")
            ?.let {
                AdContent(
                    it.ads.map { item -> item.toImageAdEntity() },
                    it.unite.map { item -> item.toImageAdEntity() }
                )
            }
    }
}
