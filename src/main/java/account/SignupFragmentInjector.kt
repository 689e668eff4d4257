package account

/**
 * The injector a Hilt fragment component provides for SignupFragment: SignupFragment checks on
 * attach that its component is one (the fragment has no injected fields, so there is nothing more
 * to call).
 */
interface SignupFragmentInjector
