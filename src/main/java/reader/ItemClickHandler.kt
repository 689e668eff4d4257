package reader

import com.g2.app.ui.reader.StreamReaderActivity

/**
 * A click registered for a child view of the reader's list items (ReaderAdapter's childClickIds):
 * [kind] 0 is an in-list ad's image, 1 the next-chapter button at the end of a chapter. The
 * adapter's click handler acts on it for [receiver].
 */
class ItemClickHandler(val receiver: StreamReaderActivity, val kind: Int)
