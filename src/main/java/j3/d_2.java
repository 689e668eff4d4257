package j3;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * BRVAH4's item child click listener under its R8 name: a receives the adapter, the clicked child
 * view and its row's position. It is registered on an adapter as an OnItemChildClickListener,
 * whose onItemClick forwards to a.
 */
public interface d_2 extends BaseQuickAdapter.OnItemChildClickListener<Object> {
    void a(BaseQuickAdapter adapter, View view, int position);

    @Override
    default void onItemClick(BaseQuickAdapter<Object, ?> adapter, View view, int position) {
        a(adapter, view, position);
    }
}
