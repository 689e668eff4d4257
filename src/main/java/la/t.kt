package la

/** A JSON request body (the arguments of a user-API call, sent as the request's JSON body). */
typealias t = kotlinx.serialization.json.JsonObject
