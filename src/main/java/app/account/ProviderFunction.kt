package app.account

/** Where the measurement flag readers register; reading [registry] makes sure it is set up. */
object ProviderFunction {
    @JvmField
    val registry: Any = Any()
}
