package app.member.ui

/**
 * Runs after a text change of one of the member form's fields ([kind] 1 the name field, 2 the
 * image field): the submit button follows the fields' contents.
 */
class MemberListHelper(private val fragment: MemberListFragment2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.updateSubmitButton()
    }
}
