package account

/** Hilt's member-injector of [ResetPasswordFragment]: its fragment component implements it. */
interface ResetPasswordFragment_GeneratedInjector {
    fun injectResetPasswordFragment(fragment: ResetPasswordFragment)
}
