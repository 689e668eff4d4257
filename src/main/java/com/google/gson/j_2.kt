package com.google.gson

/** Gson itself, under the name the DI graph uses. */
typealias j_2 = Gson
