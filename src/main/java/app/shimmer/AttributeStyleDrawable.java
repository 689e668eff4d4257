/*
 * A ShimmerState variant whose behavior is fixed by mode. In mode 1 the constructor leaves the
 * payload as the base built it, and applyAttributes reads the base attributes, then a highlight
 * color and a base color from the TypedArray. Every other mode turns on alphaShimmer in the
 * constructor and leaves attribute reading entirely to ShimmerState. finish returns this in every
 * mode.
 */
package app.shimmer;

import android.content.res.TypedArray;

public final class AttributeStyleDrawable extends ShimmerState {
    public final int mode;

    public AttributeStyleDrawable(int mode) {
        super(0);
        this.mode = mode;
        switch (mode) {
            case 1:
                return;
            default:
                ((ShimmerConfig) this.payload).alphaShimmer = true;
                return;
        }
    }

    @Override
    public ShimmerState applyAttributes(TypedArray attributes) {
        switch (this.mode) {
            case 1:
                int i;
                int i2;
                ShimmerConfig config = (ShimmerConfig) this.payload;
                super.applyAttributes(attributes);
                if (attributes.hasValue(2)) {
                    // keeps the alpha of the current highlight color
                    i = config.highlightColor & -16777216;
                    // Only the RGB bits of the attribute are used. With a current highlight of
                    // 0x80FFFFFF and an attribute of 0xFF112233, the result is 0x80112233.
                    i2 = attributes.getColor(2, config.highlightColor) & 16777215;
                    config.highlightColor = i | i2;
                }
                if (attributes.hasValue(12)) {
                    config.baseColor = attributes.getColor(12, config.baseColor);
                }
                return this;
            default:
                return super.applyAttributes(attributes);
        }
    }

    @Override
    public final ShimmerState finish() {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
        return this;
    }
}
