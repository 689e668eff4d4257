package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

import a2.a_2;

/**
 * Holds a layout root plus up to three child views or nested bindings. The callers that build it
 * by hand pass (root, first, second, third); the named getters read those slots under the names
 * each layout gives them: dismissView/contentView/labelView are first, listView/subtitleView/
 * badgeView/linkText are second, titleView/tabs/mailText are third, divider is first, and container/rootView are the root.
 */
public final class ContactItemBinding implements ViewBinding {
    public final int viewType;
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContactItemBinding(View root, Object first, Object second, Object third, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public Object getDismissView() {
        return first;
    }

    /** The content view; in the member centre (viewType 0) that is its tab strip. */
    public Object getContentView() {
        return viewType == 0 ? third : first;
    }

    public Object getListView() {
        return second;
    }

    public Object getSubtitleView() {
        return second;
    }

    public Object getTitleView() {
        return third;
    }

    public View getRootView() {
        return root;
    }

    public Object getTabs() {
        return third;
    }

    public View getDivider() {
        return (View) first;
    }

    public View getLinkText() {
        return (View) second;
    }

    public View getMailText() {
        return (View) third;
    }

    public View getContainer() {
        return root;
    }

    public TextView getLabelView() {
        return (TextView) first;
    }

    public View getBadgeView() {
        return (View) second;
    }

    /** The reader's bottom bar (viewType 7): the chapter-list button. */
    public Object getOpenChat() {
        return first;
    }

    /** The reader's bottom bar: the previous-chapter button. */
    public Object getInviteToGroup() {
        return second;
    }

    /** The reader's bottom bar: the next-chapter button. */
    public Object getLeaveGroup() {
        return third;
    }

    public android.widget.Button getPreviousButton() {
        return (android.widget.Button) second;
    }

    public android.widget.Button getNextButton() {
        return (android.widget.Button) third;
    }

    /**
     * Binds an included contact block. Its link label (first), link (second) and mail (third) are
     * looked up when present; an include without them keeps null slots.
     */
    public static ContactItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        View label = a_2.f(R.id.contact_link_label, rootView);
        View link = a_2.f(R.id.contact_link, rootView);
        View mail = a_2.f(R.id.contact_mail, rootView);
        return new ContactItemBinding(rootView, label, link, mail, 3);
    }

    public static ContactItemBinding a(View rootView) {
        return bind(rootView);
    }

    /** Inflates the toggle label item: a label text plus a badge. */
    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_toggle_label, parent, false);
        int id;
        missingId: {
            id = R.id.toggle_label;
            TextView label = (TextView) a_2.f(id, root);
            if (label == null) {
                break missingId;
            }
            id = R.id.toggle_badge;
            View badge = a_2.f(id, root);
            if (badge == null) {
                break missingId;
            }
            return new ContactItemBinding(root, label, badge, null, 4);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
