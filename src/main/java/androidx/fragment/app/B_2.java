package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;

/**
 * AndroidX's Fragment under its shrunk member names, as the member pages extend it. The pages
 * override the lifecycle steps under these names: z creates the view, J runs once it is created,
 * A when it is destroyed, D gives the layout inflater, x and w attach (to a context and to an
 * activity), h gives the context. They call N (the activity), O (the context), o (the view's
 * lifecycle owner) and M (register for an activity result). E is the "super was called" mark:
 * an override of w or A that sets it counts as having called the fragment's own step.
 */
public abstract class B_2 extends Fragment {
    public boolean E;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return z(inflater, container, savedInstanceState);
    }

    public View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        J(view, savedInstanceState);
    }

    public void J(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        E = false;
        A();
        if (E) {
            super.onDestroyView();
        }
    }

    public void A() {
        E = true;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return D(savedInstanceState);
    }

    public LayoutInflater D(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        x(context);
    }

    /** Fragment's onAttach(Context), which goes on to w with the host activity. */
    public void x(Context context) {
        super.onAttach(context);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        E = false;
        w(activity);
        if (E) {
            super.onAttach(activity);
        }
    }

    public void w(Activity activity) {
        E = true;
    }

    @Override
    public Context getContext() {
        return h();
    }

    public Context h() {
        return super.getContext();
    }

    public final FragmentActivity N() {
        return requireActivity();
    }

    public final Context O() {
        return requireContext();
    }

    public final LifecycleOwner o() {
        return getViewLifecycleOwner();
    }

    /** Registers for an activity result; the callback gets the result under its shrunk name. */
    public final <I, O> ActivityResultLauncher<I> M(ActivityResultContract<I, O> contract, e.a_2<? super O> callback) {
        return registerForActivityResult(contract, callback::b);
    }
}
