/*
 * Combines two network results into one event for the home screen. When the left result is a
 * SuccessResult, its data becomes a list of navigation rows grouped under headers. When the right
 * result is a SuccessResult, it supplies a tag list. Each call to a builds a fresh job that holds
 * both results and runs invokeSuspend at once, and the pair of lists is posted to the owner's
 * mutableBanner. A non-success result on either side yields an empty list for that side, so an
 * event is posted on every run.
 */
package app.feed;

import app.data.model.ClassicResp;
import app.data.model.TagResp;
import app.entity.NavHeaderEntity;
import app.entity.NavItemEntity;
import app.sync.EnumKind;
import app.ui.ImageNotFoundException;
import app.ui.ValueEvent;
import app.ui.Title;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.reflect.KProperty;
import net.elrarix.NetworkResult;
import net.elrarix.SuccessResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BuildPageListJob extends SuspendLambda implements F9.f_2 {
   public NetworkResult leftState;
   public NetworkResult rightState;
   public final HomeViewModel2 owner;

   public BuildPageListJob(HomeViewModel2 owner, Continuation completion) {
      // Arity 3 matches a, which takes the two results plus the completion.
      super(3, completion);
    this.owner = owner;
   }

   @Override
   public final Object a(Object left, Object right, Object completion) {
      // A new job per call keeps each pair of results in its own instance, so two calls on the
      // same lambda do not overwrite each other's leftState and rightState.
      BuildPageListJob job = new BuildPageListJob(this.owner, (Continuation)completion);
      job.leftState = (NetworkResult)left;
      job.rightState = (NetworkResult)right;
      return job.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1_2.P(result);
      NetworkResult left = this.leftState;
      NetworkResult right = this.rightState;
      List empty = EmptyList.INSTANCE;
      List pages;
      if (left instanceof SuccessResult) {
         ClassicResp.Data data = ((ClassicResp)((SuccessResult)left).getData()).getSuccess().getData();
         KProperty[] properties = HomeViewModel2.delegatedProperties;
         ArrayList items = new ArrayList();
         pages = items;
         // A group gets its header only when it has items. With 2 krItems and no jpItems the list
         // is [header, row, row]; with neither, the page list is a new empty ArrayList rather than
         // the shared empty list.
         if (!((Collection)data.getKrItems()).isEmpty()) {
            items.add(new NavHeaderEntity(new Title(new Object[0], 2131952202)));

            for (ClassicResp.ClassicItem item : (List<ClassicResp.ClassicItem>)data.getKrItems()) {
               // Each row keeps the item's id, title and image; rows from krItems are tagged
               // EnumKind.Hanman and rows from jpItems below are tagged EnumKind.Doujinshi.
               items.add(new NavItemEntity(item.getId(), new ImageNotFoundException(item.getTitle()), item.getImage(), EnumKind.Hanman));
            }
         }

         if (!((Collection)data.getJpItems()).isEmpty()) {
            items.add(new NavHeaderEntity(new Title(new Object[0], 2131952200)));

            for (ClassicResp.ClassicItem item : (List<ClassicResp.ClassicItem>)data.getJpItems()) {
               items.add(new NavItemEntity(item.getId(), new ImageNotFoundException(item.getTitle()), item.getImage(), EnumKind.Doujinshi));
            }
         }
      } else {
         pages = empty;
      }

      List tags;
      if (right instanceof SuccessResult) {
         tags = ((TagResp)((SuccessResult)right).getData()).getSuccess().getData();
      } else {
         tags = empty;
      }

      // Posted even when both sides failed, in which case the event carries a pair of two empty
      // lists.
      this.owner.mutableBanner.postValue(new ValueEvent(new Pair(pages, tags)));
      return Unit.INSTANCE;
   }
}
