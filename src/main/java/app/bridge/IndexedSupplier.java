/*
 * Supplies one of two fixed integers, chosen by the variant given at construction.
 */
package app.bridge;

import provider.ValueProvider;

public final class IndexedSupplier implements ValueProvider {
    public final int variant;

    public IndexedSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        int value;
        // Variant 0 yields 2 and every other variant yields 3; get returns it as a boxed Integer.
        switch (this.variant) {
            case 0:
                value = 2;
                break;
            default:
                value = 3;
                break;
        }
        return value;
    }
}
