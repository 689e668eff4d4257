package app.feed

import app.ads2.AdContent

/** The reader's side ads ([ReaderViewModel.readerAds]) under the name the reader-side load sets. */
internal var ReaderViewModel.readerPages: AdContent?
    get() = readerAds
    set(value) { readerAds = value }
