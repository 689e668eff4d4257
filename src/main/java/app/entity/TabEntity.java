/*
 * Tab model holding an id, a Title and an enabled flag. Equality and hashing use all three, and
 * toString lists them in that order.
 */
package app.entity;

import app.ui.Title;
import app.text.Strings;

public final class TabEntity {
    public final int id;
    public final Title title;
    public final boolean isEnable;

    public TabEntity(int id, Title title, boolean isEnable) {
        this.id = id;
        this.title = title;
        this.isEnable = isEnable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabEntity)) {
            return false;
        }
        TabEntity tabEntity = (TabEntity) obj;
        if (this.id != tabEntity.id || !this.title.equals(tabEntity.title) || this.isEnable != tabEntity.isEnable) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i;
        // The hash folds id, title and flag with multiplier 31. For example, id 2, a title hash of
        // 10 and an enabled tab give (10 + 62) * 31 + 1231 = 3463.
        int hashCode = (this.title.hashCode() + (this.id * 31)) * 31;
        if (this.isEnable) {
            i = 1231;
        } else {
            // 1237 is Boolean.hashCode of false, and 1231 above is its value for true.
            i = 1237;
        }
        return hashCode + i;
    }

    public final String toString() {
        int i = this.id;
        Title title = this.title;
        boolean enable = this.isEnable;
        StringBuilder sb = new StringBuilder("TabEntity(id=");
        sb.append(i);
        sb.append(", title=");
        sb.append(title);
        sb.append(", isEnable=");
        // Strings.appendEnd adds the isEnable value and the closing ")" to the builder.
        return Strings.appendEnd(sb, enable, ")");
    }
}
