/*
 * Navigation list entry that shows a header title. Equality and hashing come from the Title alone.
 */
package app.entity;

import app.ui.Title;

public final class NavHeaderEntity implements NavEntity {
    public final Title title;

    public NavHeaderEntity(Title title) {
        this.title = title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavHeaderEntity)) {
            return false;
        }
        if (!this.title.equals(((NavHeaderEntity) obj).title)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the Title's own hash, which stays consistent with the Title-based equals above.
        return this.title.hashCode();
    }

    public final String toString() {
        return "NavHeaderEntity(title=" + this.title + ')';
    }
}
