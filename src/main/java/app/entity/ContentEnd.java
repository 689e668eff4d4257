/*
 * Item that marks the end of a content list, holding only the isEnd flag. Equality and hashing
 * come from that flag.
 */
package app.entity;

public final class ContentEnd implements ContentItem {
    public final boolean isEnd;

    public ContentEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentEnd)) {
            return false;
        }
        return this.isEnd == ((ContentEnd) obj).isEnd;
    }

    public final int hashCode() {
        int i;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the hash
        // follows the single field that equals compares.
        if (this.isEnd) {
            i = 1231;
        } else {
            i = 1237;
        }
        return i;
    }

    public final String toString() {
        return "ContentEnd(isEnd=" + this.isEnd + ')';
    }
}
