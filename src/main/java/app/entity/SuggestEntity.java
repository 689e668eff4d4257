/*
 * Search suggestion entry made of display text, a SuggestType and a Serializable payload. Equality
 * and hashing cover all three. The type is compared by reference.
 */
package app.entity;

import app.util3.RawText;
import app.sync.SuggestType;

import java.io.Serializable;

public final class SuggestEntity implements Entity {
    public final RawText text;
    public final SuggestType type;
    public final Serializable data;

    public SuggestEntity(RawText text, SuggestType suggestType, Serializable data) {
        this.text = text;
        this.type = suggestType;
        this.data = data;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestEntity)) {
            return false;
        }
        SuggestEntity suggestEntity = (SuggestEntity) obj;
        // The type is compared with !=, so two types only count as equal when they are the same
        // instance. Text and data use equals, so neither may be null on this side.
        if (!this.text.equals(suggestEntity.text) || this.type != suggestEntity.type || !this.data.equals(suggestEntity.data)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the usual 31-based fold of text string, type, then data: ((text*31 + type) *
        // 31) + data. For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        return this.data.hashCode() + ((this.type.hashCode() + (this.text.text.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "SuggestEntity(text=" + this.text + ", type=" + this.type + ", data=" + this.data + ')';
    }
}
