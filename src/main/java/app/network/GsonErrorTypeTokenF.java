package app.network;

import com.google.gson.p_2;
import token.TypeTokenWrapper;

/**
 * Empty subclass records p_2 as its type argument, which can be read at runtime.
 */
public final class GsonErrorTypeTokenF extends TypeTokenWrapper<p_2> {

}
