package D0

/** ConstraintLayout's LayoutParams (shrunk name). */
typealias c_2 = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
