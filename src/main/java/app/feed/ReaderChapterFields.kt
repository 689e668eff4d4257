package app.feed

import com.g2.app.data.model.Chapter

/*
 * The chapter fields the reader's view model reads, on the Chapter model.
 */

/** The chapter's page count, set once its pages are loaded. */
var Chapter.pageCount: Int
    get() = pages
    set(value) {
        pages = value
    }

/** The chapter's unlock price: the chapter model carries none, so there is no price to show. */
val Chapter.cost: Int?
    get() = null

/** The chapter's second title line: the chapter model carries none. */
val Chapter.subtitle: String?
    get() = null
