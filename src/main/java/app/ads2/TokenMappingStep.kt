package app.ads2

import com.g2.app.data.model.TokenResp
import kotlin.coroutines.Continuation

/**
 * The token store's update after a register or sign-in: the stored token becomes the one in [data]
 * (its [map] record's token text; token.pb holds the text).
 */
class TokenMapping(
    private val data: TokenResp.TokenData,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (String) -> String {
    override suspend fun invoke(current: String): String = data.map().token
}
