// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.tasks

/** Told when a Play services task completes. */
typealias OnCompleteListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
