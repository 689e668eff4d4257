package app.dispatch

/**
 * A client of the dispatcher: its [listeners] hear of item, source and params events (EventHandler
 * walks every live controller). [dispatcher] is the process-wide one, null until one is set up.
 */
class StepController {
    @JvmField
    val listeners = ArrayList<Listener>()

    companion object {
        @JvmStatic
        var dispatcher: Dispatcher? = null
    }
}

/**
 * One registration of [callback] on [controller]: flag bit 2 takes every item, otherwise only
 * items matching [selector] (null matches all).
 */
class Listener(@JvmField val controller: StepController, @JvmField val callback: ComicEntity) {
    @JvmField
    var flags: Int = 0

    @JvmField
    var selector: Collection<String>? = null
}

/** Told of dispatcher events; every callback does nothing unless overridden. */
open class ComicEntity {
    open fun onParamsChanged(params: ClassicRespSuccessSerializer?) {}

    open fun onSourceAdded() {}

    open fun onSourceRemoved() {}

    open fun onSourceChanged() {}

    open fun onItemAdded(item: Item) {}

    open fun onItemRemoved(item: Item) {}

    open fun onItemChanged(item: Item) {}

    open fun onItemValueChanged(item: Item) {}

    open fun onItemSelected(controller: StepController, item: Item, reason: Int) {}

    open fun onItemUnselected(controller: StepController, item: Item, reason: Int) {}
}

/** The dispatcher's params: [enabled] lets a primary item take over from a non-primary one. */
class ClassicRespSuccessSerializer {
    @JvmField
    var enabled: Boolean = false
}

/** A source of items, carried by the source events (512 to 515). */
class AdDialogData

/** The cache's copy of one item: [value] as last taken from [item]. */
class CacheRecord(@JvmField val item: Item) {
    @JvmField
    var value: Int = item.value
}

/** The dispatcher's own list of items, one [CacheRecord] each, and the one selected. */
class Cache {
    @JvmField
    val records = ArrayList<CacheRecord>()

    @JvmField
    var selected: Item? = null

    /** Index of the record for [item] (by id), or -1. */
    fun indexOf(item: Item): Int = records.indexOfFirst { it.item.id == item.id }

    fun addItem(item: Item) {
        if (indexOf(item) < 0) {
            records.add(CacheRecord(item))
        }
    }

    fun removeItem(item: Item) {
        val index = indexOf(item)
        if (index >= 0) {
            records.removeAt(index)
        }
        if (selected === item) {
            selected = null
        }
    }

    fun selectItem(item: Item) {
        selected = item
    }

    /** Takes the record's item's current value again. */
    fun update(record: CacheRecord) {
        record.value = record.item.value
    }
}
