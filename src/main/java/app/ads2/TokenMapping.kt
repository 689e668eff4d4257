/*
 * Copies the token string from a token response into a Token model.
 */
package app.ads2

import K4.Token
import com.g2.app.data.model.TokenResp

suspend fun TokenResp.TokenData.map(): Token {
  return Token(token = token)
}
