/*
 * Wraps the list of banner ad items so that equality, hashing and the text form all come from the
 * item list.
 */
package app.entity;

import java.util.ArrayList;

public final class BannerAdEntity {
    public final ArrayList items;

    public BannerAdEntity(ArrayList items) {
        // An ArrayList argument picks this constructor and is stored as given, so later changes
        // the caller makes to it show up in this entity.
        this.items = items;
    }

    /** The ads of a list that is not an ArrayList, copied into one. */
    public BannerAdEntity(java.util.List items) {
        // Passing a copy here means later changes to the caller's list do not reach this entity.
        this(new ArrayList(items));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerAdEntity)) {
            return false;
        }
        if (!this.items.equals(((BannerAdEntity) obj).items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "BannerAdEntity(items=" + this.items + ')';
    }
}
