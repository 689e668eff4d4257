package j3;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * BRVAH4's item click listener under its R8 name: c receives the adapter, the clicked item view and
 * its position. It is registered on an adapter as an OnItemClickListener, whose onClick forwards to
 * c.
 */
public interface e_2 extends BaseQuickAdapter.OnItemClickListener<Object> {
    void c(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onClick(BaseQuickAdapter<Object, ?> adapter, View view, int position) {
        c(adapter, view, position);
    }
}
