package app.data.model

/** A keyword (tag) page's body: the keyword [Data.item] (its name and id are reported to analytics). */
data class KeywordResp(val data: Data) {
    data class Data(val item: Item)

    data class Item(val id: Int, val name: String)
}
