// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// Fresco keeps these fields private.
package fresco.animation;

/** Fresco's animated image factory: its drawable helper {@code g} (made on first use) and whether frames are downscaled ({@code d}). */
public abstract class AnimatedFactoryV2Impl {
    public f8.d_2 g;
    public boolean d;
}
