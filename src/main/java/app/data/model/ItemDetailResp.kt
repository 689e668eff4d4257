package app.data.model

/** A detail page's body: the viewed [Data.item] (its id and name are reported to analytics). */
data class ItemDetailResp(val data: Data) {
    data class Data(val item: Item)

    data class Item(val id: Long, val name: String)
}
