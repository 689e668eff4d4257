package la

import java.util.regex.Pattern

/** OkHttp's Cookie companion (R8 name): the date-token patterns of the cookie expiry parser. */
object k_2 {
    @JvmField val k: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")
    @JvmField val l: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
    @JvmField val m: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")
    @JvmField val n: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
}
