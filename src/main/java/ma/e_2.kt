package ma

import java.util.TimeZone

/** OkHttp's internal utilities (R8 name): [a] is the UTC time zone. */
object e_2 {
    @JvmField val a: TimeZone = TimeZone.getTimeZone("GMT")
}
