package app.ad

import androidx.fragment.app.DialogFragment

/** Base of the app's ad, update and confirm dialogs: an androidx [DialogFragment] each subclass fills in. */
abstract class BaseDialogFragment : DialogFragment()
