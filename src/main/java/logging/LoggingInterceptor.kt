package logging

import okhttp3.logging.HttpLoggingInterceptor

/** OkHttp's logging interceptor (com.squareup.okhttp3:logging-interceptor). */
typealias LoggingInterceptor = HttpLoggingInterceptor

/** Its log levels (NONE, BASIC, HEADERS, BODY). */
typealias LogLevel = HttpLoggingInterceptor.Level
