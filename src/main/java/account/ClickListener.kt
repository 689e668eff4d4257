package account

/** Hilt's member-injector of [SignUpFragment]: its fragment component implements it. */
interface ClickListener {
    fun injectSignUpFragment(fragment: SignUpFragment)
}
