package favorites

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Room's database builder for a named database file (Room.databaseBuilder). */
object DatabaseFactory {
    @JvmStatic
    fun <T : RoomDatabase> builder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
}
