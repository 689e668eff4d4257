package app.system

import android.widget.EditText

/** Wraps the text field [text]. */
class ListNode(val text: EditText)
