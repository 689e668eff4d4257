package content

import com.g2.app.R

/**
 * Serialization state of a series, passed to the list screen as the "series_type" extra:
 * ONE is still running, TWO is finished. [titleRes] is the label shown for it.
 */
enum class SeriesType(val titleRes: Int) {
    ONE(R.string.series_type_one),
    TWO(R.string.series_type_two),
}
