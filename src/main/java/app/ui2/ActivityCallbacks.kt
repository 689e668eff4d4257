/*
 * Routes image, refresh, retry, item-click, auth-change and resume callbacks to the screen object
 * held in target, casting it to the type each callback expects. The secondary constructors set
 * type to 0, 4 or 8 with a wrapped view, holder or sparse array. onViewEvent and onResume branch
 * on type, while the other callbacks ignore it and assume a HomeFragment or ListActivity target. A
 * callback invoked on a target of another kind fails with ClassCastException.
 */
package app.ui2

import C5.AuthMode
import C5.FavoriteReloadBlock
import C5.MemberReloadBlock
import C5.VideoReloadBlock
import S9.x_2
import ad.ActionRequest
import app.adapters.ActionHolder
import android.util.SparseArray
import android.widget.TextView
import base.BaseViewModel
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.list.ListActivity
import com.g2.app.ui.member.MemberActivity
import com.g2.app.ui.video.VideoActivity
import com.google.android.gms.internal.measurement.r1_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.cache.StringEncoder
import events.ActivityLifecycleListener
import app.favorite2.HomeFragment
import images.ImageListener
import playback.VideoResumeBlock
import t1.N_2

/**
 * Callbacks for several screens; [type] tells which screen [target] belongs to.
 */
class ActivityCallbacks(
    val type: Int,
    val target: Any
): BaseViewModel,
ImageListener, ActivityLifecycleListener
{
    constructor(textView:TextView):this(0,ImageSource(textView))
     constructor(colorStateList: StringEncoder):this(4,ActionHolder(colorStateList))

    constructor():this(8,SparseArray<Any>(10))
    // Refresh is allowed unless the layout's N0 state is Refreshing. binding!! throws if the
    // fragment's binding is null.
    override fun canRefresh() = ((target as HomeFragment).binding!!.refreshLayout as SmartRefreshLayout).N0 !== com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing


        private fun releaseStepOne(){
    }
  private  fun releaseStepTwo(){
    }

    override fun onRetry()=(target as HomeFragment).loadContent()

     // Passes the entity's link to r1_2.K, then submits an ActionRequest built from the list type,
     // the ad name and 3. data must be an ImageAdEntity.
     override fun onItemClick(view:Int,data:Any?){
         val entity = data as ImageAdEntity
         (target as ListActivity).apply {
             r1_2.K(this, entity.link)
             ActionRequest(getListType(), entity.name, 3).submit()
         }
    }

    override fun onReload()= (target as HomeFragment).loadContent()

    override fun onViewEvent(code: AuthMode?,  s:String?) {
       // Types 1 and 7 select FavoriteActivity and MemberActivity. Every other type, including 0,
       // 4 and 8 from the secondary constructors, is cast to VideoActivity.
       when(type) {
           1/*Favorite*/ -> {
               val activity = target as FavoriteActivity
               when(code){
                   AuthMode.LOGGED_OUT -> {
                       activity.onLoggedOut()
                   }
                   AuthMode.LOGGED_IN -> {
                       val viewModel = activity.getFavoriteViewModel()
                       x_2.s(N_2.g(viewModel), null, null, FavoriteReloadBlock(viewModel, null), 3)
                   }
                   else -> { }
               }
               // Depends only on s, not on code, so the activity finishes under any auth mode,
               // null included.
               if (s == "FavoriteActivity") {
                   activity.finish()
               }
           }

           7/*Member*/ -> {
                  val activity = target as MemberActivity
                  when(code) {
                      AuthMode.LOGGED_OUT -> {
                          activity.onLoggedOut()
                      }

                      AuthMode.LOGGED_IN -> {
                          val value = activity.viewModelLazy.value
                          // Unlike the favorite and video reloads, this passes Z9.d_2.c and 2
                          // instead of null and 3.
                          x_2.s(N_2.g(value), Z9.d_2.c, null, MemberReloadBlock(value, null), 2)
                      }

                      else -> { }
                  }
              }

           else/*Video*/ -> {
               val activity = target as VideoActivity
               when (code) {
                   AuthMode.LOGGED_OUT ->
                       activity.onLoggedOut()

                   AuthMode.LOGGED_IN -> {
                       val viewModel = activity.getVideoViewModel()
                       x_2.s(N_2.g(viewModel), null, null, VideoReloadBlock(viewModel, null), 3)
                   }

                   else -> {  }
               }
           }
       }
    }

    override fun onResume() {
        // Only the video branch does work on resume. Types 1 and 7 do nothing.
        when(type) {
            1,7 ->{
            }
            else->{/*Video*/
                val activity = target as VideoActivity
                x_2.s(N_2.e(activity), null, null, VideoResumeBlock(activity, null), 3)
            }
        }
    }
}
