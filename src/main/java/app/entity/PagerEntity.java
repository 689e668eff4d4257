/*
 * Pager entry in a list, holding the pages, an id and a flag saying whether to show an indicator.
 * Equality needs the id, the list and the flag all to match. The hash combines the same three
 * fields in the same order.
 */
package app.entity;

import app.text.Strings;
import app.ui.StringFormatter;

import java.util.List;

public final class PagerEntity implements ListEntity {
    public final int id;
    public final List list;
    public final boolean isIndicator;

    /**
     * The constructor takes its parameters in the order list, isIndicator, id, which differs from
     * the field order, so callers must follow this signature.
     */
    public PagerEntity(List list, boolean isIndicator, int id) {
        this.id = id;
        this.list = list;
        this.isIndicator = isIndicator;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagerEntity)) {
            return false;
        }
        PagerEntity pagerEntity = (PagerEntity) obj;
        if (this.id != pagerEntity.id || !this.list.equals(pagerEntity.list) || this.isIndicator != pagerEntity.isIndicator) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i;
        // StringFormatter.hashList folds the list into a seed of id times 31, using multiplier 31.
        // The flag's Boolean hash is then added.
        int d = StringFormatter.hashList(this.list, this.id * 31, 31);
        if (this.isIndicator) {
            // These are Boolean.hashCode's values for true and false.
            i = 1231;
        } else {
            i = 1237;
        }
        return d + i;
    }

    public final String toString() {
        int i = this.id;
        List list = this.list;
        boolean indicator = this.isIndicator;
        StringBuilder sb = new StringBuilder("PagerEntity(id=");
        sb.append(i);
        sb.append(", list=");
        sb.append(list);
        sb.append(", isIndicator=");
        // Strings.appendEnd adds the flag and the closing ")" to the builder and returns the
        // finished string.
        return Strings.appendEnd(sb, indicator, ")");
    }
}
