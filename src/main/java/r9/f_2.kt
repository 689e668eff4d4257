package r9

/** kotlin's Lazy (R8 name), as a type Java code casts to: a value made on first [value] read. */
interface f_2 : Lazy<Any?>
