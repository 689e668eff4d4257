package a2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shared view-binding helpers. f looks a view up by id among the descendants of a binding's root
 * (the root itself is not matched), as generated view bindings do. Callers that import this class
 * under another name (ViewFinder, ViewLookup) may call it as find, findChild or findChildViewById.
 */
public final class a_2 {
    private a_2() {
    }

    /** The first descendant of rootView with the given id, or null when there is none. */
    public static View f(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View find(int id, View rootView) {
        return f(id, rootView);
    }

    public static View findChild(int id, View rootView) {
        return f(id, rootView);
    }

    public static View findChildViewById(int id, View rootView) {
        return f(id, rootView);
    }

    /** Registers [listener] for clicks on the child view [id] of the adapter's rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(com.chad.library.adapter4.BaseQuickAdapter adapter, int id,
                         com.chad.library.adapter4.BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.addOnItemChildClickListener(id, listener);
    }

    /** Registers [listener] for clicks on the adapter's rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void s(com.chad.library.adapter4.BaseQuickAdapter adapter,
                         com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
