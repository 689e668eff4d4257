package s9

/** The single instance, [a], the serializer factory returns for index 21. */
class t private constructor() {
    companion object {
        @JvmField
        val a = t()
    }
}
