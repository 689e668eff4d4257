package androidx.appcompat.app

/** The screens' activity base as the view model factories name it (androidx ComponentActivity). */
typealias j_2 = androidx.activity.ComponentActivity
