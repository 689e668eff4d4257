package K1

import androidx.room.RoomOpenDelegate

/** ValidationResult(isValid, expectedFoundMsg); the third argument is unused. */
fun A_2(isValid: Boolean, expectedFoundMsg: String?, unused: Int): RoomOpenDelegate.ValidationResult =
    RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
