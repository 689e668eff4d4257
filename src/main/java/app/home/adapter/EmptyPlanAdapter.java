/*
 * Adapter that adds nothing to ItemAdapterBase and registers no delegates itself.
 */
package app.home.adapter;

import recycler.ItemAdapterBase;

public final class EmptyPlanAdapter extends ItemAdapterBase {
}
