package com.google.gson

/** Gson's JsonParseException (a malformed or mistyped JSON body), under the name the network code catches. */
typealias q_2 = JsonParseException
