// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package c4

import android.graphics.drawable.Drawable

/** An animated drawable that redraws itself on each scheduled frame. */
abstract class a_2 : Drawable()
