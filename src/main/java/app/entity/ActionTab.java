/*
 * Value object that names an action tab by its integer id alone. Equality, hashing and the text
 * form all read only that id, so two instances with the same id can stand in for each other as map
 * keys.
 */
package app.entity;

public final class ActionTab implements ActionEntity {
    public final int id;

    public ActionTab(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTab)) {
            return false;
        }
        if (this.id != ((ActionTab) obj).id) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The id is the hash itself, so equal ids always give equal hashes, as equals requires.
        return this.id;
    }

    public final String toString() {
        int i = this.id;
        StringBuilder sb = new StringBuilder("ActionTab(id=");
        sb.append(i);
        sb.append(')');
        return sb.toString();
    }
}
