package u8

/** Gson's field-name annotation under the name the models use. */
typealias b_2 = com.google.gson.annotations.SerializedName
