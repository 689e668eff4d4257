package account

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Suspends while the user info loads, so it must run in a coroutine.
 */
suspend fun ResetPasswordFragment.loadAccountList(){
  val user = accountViewModel.loadUserInfo()
  adapter.submitList(user)

  // Constrain the list to the footer container only while it has items
  val params = binding!!.fourthView.layoutParams as ConstraintLayout.LayoutParams
  if(adapter.itemCount == 0){
    // -1 is ConstraintLayout's UNSET, which removes the constraint.
    params.bottomToTop = -1
  }else{
    params.bottomToTop = binding!!.group.container.id
  }
}
