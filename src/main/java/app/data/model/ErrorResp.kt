package app.data.model

/** The API's error body, under the name the feed's collectors import it by. */
typealias ErrorResp = com.g2.app.data.model.ErrorResp
