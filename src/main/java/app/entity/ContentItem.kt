package app.entity

/** An item of the reader's page list: a page image (ContentEntity), an inserted ad (InternalAdEntity) or the end marker (ContentEnd). */
interface ContentItem
