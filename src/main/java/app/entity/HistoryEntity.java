/*
 * History entry that holds one RawText. Equality compares the whole RawText, while the hash uses
 * only the string inside it.
 */
package app.entity;

import app.util3.RawText;

public final class HistoryEntity implements Entity {
    public final RawText text;

    public HistoryEntity(RawText text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryEntity)) {
            return false;
        }
        if (!this.text.equals(((HistoryEntity) obj).text)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash comes from the inner text string, so any two RawText values that are equal must
        // hold equal strings for hashing to stay consistent.
        return this.text.text.hashCode();
    }

    public final String toString() {
        return "HistoryEntity(text=" + this.text + ')';
    }
}
