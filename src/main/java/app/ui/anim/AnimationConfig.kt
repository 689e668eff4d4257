package app.ui.anim

/** The screen a loading animation belongs to (the drawer screens pass themselves). */
typealias AnimationConfig = android.app.Activity
