package account

/** A change of one of the forgotten-password form's fields ([index]): runs that field's step ([PresenterStepRunnable]). */
class SignUpInputAction(private val fragment: SignUpFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        PresenterStepRunnable(fragment, index).invoke()
    }
}
