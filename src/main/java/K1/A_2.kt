package K1

import androidx.room.RoomOpenDelegate

/** Room's RoomOpenDelegate.ValidationResult (schema check outcome). */
typealias A_2 = RoomOpenDelegate.ValidationResult

/** ValidationResult(isValid, expectedFoundMsg); the third argument is unused. */
fun A_2(isValid: Boolean, expectedFoundMsg: String?, unused: Int): A_2 =
    RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
