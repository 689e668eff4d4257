/*
 * Read access to a tab of PayEntity items: its items, count, id and AdText labels, plus an enabled
 * flag that can be set.
 */
package app.entity;

import text.AdText;

import java.util.List;

public interface TabItem {
    List<PayEntity> getItems();

    void setEnabled(boolean enabled);

    int getCount();

    AdText getTitle();

    boolean isEnabled();

    AdText getSubtitle();

    int getId();

    AdText getName();

    AdText getTag();
}
