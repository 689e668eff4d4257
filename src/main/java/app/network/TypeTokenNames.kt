package app.network

import app.data.model.TagResp
import com.google.gson.reflect.TypeToken

// The type tokens this package's requests parse their bodies with, under the names those requests
// give them. Each error token records ErrorResp, as the numbered ErrorRespTypeRef classes do.

/** ErrorResp, for the 496 error body. */
typealias ErrorMapTypeToken = ErrorRespTypeRef1

/** ErrorResp, for a 497..499 error body. */
typealias ErrorListTypeToken = ErrorRespTypeRef2

/** ErrorResp, for the error body of any other failing status. */
typealias ErrorBodyTypeToken = ErrorRespTypeRef3

/** ErrorResp, for the error body read after a transport failure. */
typealias ErrorTypeToken = ErrorRespTypeRef4

/** ErrorResp, for the 496 error body. */
typealias ErrorRespTypeTokenQ4 = ErrorRespTypeRef5

/** ErrorResp, for a 497..499 error body. */
typealias ErrorRespTypeTokenR4 = ErrorRespTypeRef7

/** ErrorResp. */
typealias ErrorRespTypeTokenJ = ErrorRespTypeRef12

/** ErrorResp. */
typealias ErrorRespTypeTokenK = ErrorRespTypeRef13

/** ErrorResp. */
typealias ErrorRespTypeTokenL = ErrorRespTypeRef14

/** An animat list page (ListDataResp of MediaData). */
typealias ListDataRespTypeToken = ListResultTypeTokenD5

/** An animat list page, for the tag search's body. */
typealias TypeTokenSuccess = ListResultTypeTokenW4

/** ErrorResp, for the 496 error body. */
typealias TypeTokenError496 = ErrorRespTypeRef16

/** ErrorResp, for a 497..499 error body. */
typealias TypeTokenError497 = ErrorRespTypeRef17

/** ErrorResp, for the error body of any other failing status. */
typealias TypeTokenErrorDefault = ErrorRespTypeRef18

/** ErrorResp, for the error body read after a transport failure. */
typealias TypeTokenErrorNetwork = ErrorRespTypeRef19

/** The user info response body. */
class UserInfoTypeToken : TypeToken<com.g2.app.data.model.UserInfoResp>()

/** The recommended tags' response body. */
class ResultTypeToken : TypeToken<TagResp>()
