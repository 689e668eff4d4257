/*
 * Captures shadow settings and display density from a context once, then recolors colors matching
 * alphaGate by an elevation-based fraction while keeping their alpha.
 */
package app.shadow;

import graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.internal.measurement.z1_2;

public final class ShadowConfig {
    /**
     * Math.round of 5.1 gives 5, used as the alpha of the tint layer.
     */
    public static final int fixedRadius = ((int) Math.round(5.1000000000000005d));
    public final boolean enabled;
    public final int shadowColor;
    public final int tintColor;
    public final int alphaGate;
    public final float density;

    public ShadowConfig(Context context) {
        boolean enabled = z1_2.n(context, 2130969100, false);
        int shadowColor = z1_2.g(context, 2130969099, 0);
        int tintColor = z1_2.g(context, 2130969098, 0);
        int alphaGate = z1_2.g(context, 2130968940, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.shadowColor = shadowColor;
        this.tintColor = tintColor;
        this.alphaGate = alphaGate;
        this.density = density;
    }

    // Layers the shadow color over opaque colors matching alphaGate, scaled by elevation.
    public final int adjustShadowAlpha(float elevation, int color) {
        float fraction;
        // Colors whose opaque form differs from alphaGate, and every color when disabled, come
        // back unchanged.
        if (!this.enabled || ColorUtils.setAlphaComponent(color, 255) != this.alphaGate) {
            return color;
        }
        // fraction = (2 + 4.5 * ln(1 + elevation / density)) / 100, capped at 1, and 0 when either
        // input is not positive. Example: elevation 8 and density 2 give ln 5 ≈ 1.61, so (2 +
        // 7.24) / 100 ≈ 0.092.
        if (this.density <= 0.0f || elevation <= 0.0f) {
            fraction = 0.0f;
        } else {
            fraction = Math.min((2.0f + (((float) Math.log1p((double) (elevation / this.density))) * 4.5f)) / 100.0f, 1.0f);
        }
        // The input alpha is saved and restored at the end, so only the RGB channels change.
        int alpha = Color.alpha(color);
        int overlaid = z1_2.k(fraction, ColorUtils.setAlphaComponent(color, 255), this.shadowColor);
        // The tint layer is added only when some elevation applies and tintColor is nonzero.
        if (fraction > 0.0f && this.tintColor != 0) {
            overlaid = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.tintColor, fixedRadius), overlaid);
        }
        return ColorUtils.setAlphaComponent(overlaid, alpha);
    }
}
