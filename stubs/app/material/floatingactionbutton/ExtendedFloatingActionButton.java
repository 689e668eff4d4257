// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// material keeps these sizes package-private.
package material.floatingactionbutton;

/** An extended floating action button: its size and padding when collapsed. */
public abstract class ExtendedFloatingActionButton {
    public abstract int getCollapsedSize();

    public abstract int getCollapsedPadding();
}
