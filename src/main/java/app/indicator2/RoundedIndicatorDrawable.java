/*
 * A GradientDrawable subtype that declares no members of its own.
 */
package app.indicator2;

import android.graphics.drawable.GradientDrawable;

public final class RoundedIndicatorDrawable extends GradientDrawable {
}
