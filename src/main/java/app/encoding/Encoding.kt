package app.encoding

/** The encoding named [name] (e.g. "proto") of logged event payloads (datatransport's Encoding). */
fun Encoding(name: String): com.google.android.datatransport.Encoding = com.google.android.datatransport.Encoding.of(name)
