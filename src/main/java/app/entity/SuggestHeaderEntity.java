/*
 * Header row in a suggestion list that shows one Title. Equality and hashing depend only on that
 * Title.
 */
package app.entity;

import app.ui.Title;

public final class SuggestHeaderEntity implements Entity {
    public final Title title;

    public SuggestHeaderEntity(Title title) {
        this.title = title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestHeaderEntity)) {
            return false;
        }
        if (!this.title.equals(((SuggestHeaderEntity) obj).title)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the Title's own hash, which matches the Title-only equals.
        return this.title.hashCode();
    }

    public final String toString() {
        return "SuggestHeaderEntity(title=" + this.title + ')';
    }
}
