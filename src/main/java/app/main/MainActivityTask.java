/*
 * Deferred action for MainActivity; invoke() chooses the work by actionId. Ids 0, 1 and any other
 * id outside 2 to 5 launch a loader through x_2.s, using a scope taken from the activity. Id 2
 * posts a one-time drawer navigation hint, and ids 3 to 5 build and return list adapters. The
 * side-effect ids return the unit value, so only the adapter ids return something a caller can
 * use.
 */
package app.main;

import S9.G_2;
import S9.x_2;

import app.dispatch.DispatchAction;
import app.feed.HomeViewModel2;
import app.home.adapter.MixedItemAdapter;
import app.home.adapter.MultiTypeAdapter;
import app.home.adapter.NestedFlexAdapter;
import app.home.adapter.PlanItemRegistry;
import app.nav.NavHintAction;

import com.g2.app.R;
import com.g2.app.ui.MainActivity;

import r9.y_2;

import t1.N_2;

public final class MainActivityTask implements F9.a_2 {
    public final int actionId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int n) {
        this.actionId = n;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int n = this.actionId;
        y_2 unit = y_2.a;
        MainActivity mainActivity = this.activity;
        switch (n) {
            case 0: {
                int marker = MainActivity.classInitMarker;
                kotlinx.coroutines.CoroutineScope scope = N_2.e(mainActivity);
                Z9.e_2 dispatcher = G_2.a;
                // Each loader is created with the activity and a null continuation, and is
                // launched with Z9.d_2.c passed to x_2.s.
                x_2.s(scope, Z9.d_2.c, null, new MainDialogLoader(mainActivity, null), 2);
                return unit;
            }
            case 1: {
                int marker = MainActivity.classInitMarker;
                kotlinx.coroutines.CoroutineScope scope = N_2.e(mainActivity);
                Z9.e_2 dispatcher = G_2.a;
                x_2.s(scope, Z9.d_2.c, null, new NoticeLoader(mainActivity, null), 2);
                return unit;
            }
            case 2: {
                int marker = MainActivity.classInitMarker;
                HomeViewModel2 homeViewModel2 = mainActivity.getMainViewModel();
                p2.j_2 guideState = new p2.j_2("pref_drawer_nav_hint", Boolean.FALSE);
                kotlin.reflect.KProperty[] props = HomeViewModel2.delegatedProperties;
                // The flag is read through a p2.j_2 built with the key pref_drawer_nav_hint and a
                // false default, so a flag that was never written reads as false.
                boolean onboardingComplete = (boolean) guideState.o(props[0], null);
                // The hint is posted only while the flag is false, and the flag is then written as
                // true, so later calls do nothing.
                if (!onboardingComplete) {
                    ((androidx.lifecycle.MutableLiveData) homeViewModel2.getNav()).postValue(new NavHintAction(unit));
                    guideState.v(props[0], Boolean.TRUE);
                }
                return unit;
            }
            case 3: {
                int marker = MainActivity.classInitMarker;
                // Registers delegates for item types 1, 2 and 3 and a type selector. A kind-0
                // ListItemClickListener is passed with textTitle, which routes category and
                // classic row clicks to ListActivity.
                PlanItemRegistry planAdapter = new PlanItemRegistry();
                planAdapter.addItemDelegate(1, new MixedItemAdapter(9));
                planAdapter.addItemDelegate(2, new MixedItemAdapter(11));
                planAdapter.addItemDelegate(3, new MixedItemAdapter(10));
                planAdapter.itemTypeSelector = new com.google.android.exoplayer2.text.a_2(20);
                a2.a_2.a(planAdapter, R.id.textTitle, new ListItemClickListener(0, mainActivity));
                return planAdapter;
            }
            case 4: {
                int marker = MainActivity.classInitMarker;
                // Wraps the activity's header adapter, read through getValue, in a
                // NestedFlexAdapter.
                return new NestedFlexAdapter((com.chad.library.adapter4.BaseQuickAdapter) mainActivity.headerAdapter.getValue());
            }
            case 5: {
                int marker = MainActivity.classInitMarker;
                MultiTypeAdapter nestedAdapter = new MultiTypeAdapter(5);
                // Registers a DispatchAction with code 25 bound to the activity on the new adapter
                // through a2.a_2.s.
                a2.a_2.s(nestedAdapter, new DispatchAction(25, mainActivity));
                return nestedAdapter;
            }
            // Any id outside 0 to 5, including negative ones, lands here and launches the image ad
            // loader.
            default: {
                int marker = MainActivity.classInitMarker;
                kotlinx.coroutines.CoroutineScope scope = N_2.e(mainActivity);
                Z9.e_2 dispatcher = G_2.a;
                x_2.s(scope, Z9.d_2.c, null, new ImageAdLoader(mainActivity, null), 2);
                return unit;
            }
        }
    }
}
