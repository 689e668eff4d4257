package com.google.protobuf

/** Glide's MarkEnforcingInputStream: keeps reads inside the limit of the last mark. */
typealias a_2 = com.bumptech.glide.util.MarkEnforcingInputStream
