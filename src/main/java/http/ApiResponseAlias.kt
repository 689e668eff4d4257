package http

/** A Retrofit response whose body is the raw (possibly encrypted) JSON text. */
typealias ApiResponse = retrofit2.Response<String>
