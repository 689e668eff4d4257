package app.ads2;

import F9.e_2;
import com.g2.app.data.model.UserInfoResp;
import com.google.android.gms.internal.measurement.r1_2;
import app.data.datastore.UserInfo;
import r9.y_2;
import x9.i_2;

public final class UserInfoMapper extends i_2 implements e_2 {
   public final UserInfoResp.UserInfo info;
   public Object state;

   public UserInfoMapper(UserInfoResp.UserInfo info, v9.c_2 completion) {
      super(2, completion);
      this.info = info;
   }

   /**
    * Each copy binds one state value; invoke always runs on a fresh copy, never on this one.
    */
   @Override
   public final v9.c_2 f(Object state, v9.c_2 completion) {
      UserInfoMapper mapper = new UserInfoMapper(this.info, completion);
      mapper.state = state;
      return mapper;
   }

   @Override
   public final Object invoke(Object state, Object completion) {
      return ((UserInfoMapper) this.f((UserInfo) state, (kotlin.coroutines.Continuation) completion)).h(y_2.a);
   }

   @Override
   public final Object h(Object result) {
      r1_2.P(result);
      UserInfo current = (UserInfo) this.state;
      UserInfoResp.UserInfo userInfo = this.info;
      int uid = userInfo.getUid();
      String email = userInfo.getEmail();
      int level = userInfo.getLevel();
      // a level above 1 is taken as is; otherwise it only counts when an e-mail is set
      result = level > 1 ? Integer.valueOf(level) : null;
      int resolvedLevel;
      if (result != null) {
         resolvedLevel = ((Number) result).intValue();
      } else {
         if (userInfo.getEmail() != null) {
            resolvedLevel = userInfo.getLevel();
            result = resolvedLevel;
         } else {
            result = null;
         }

         if (result != null) {
            resolvedLevel = ((Number) result).intValue();
         } else {
            // Example: level 1 without e-mail gives 0, level 1 with e-mail gives 1, level 3 gives
            // 3 either way.
            resolvedLevel = 0;
         }
      }

      String levelExpiry = userInfo.getLevelExpiry();
      boolean firstBuy;
      // Only presence counts: any non-null getFirstBuy value, whatever it holds, sets firstBuy.
      if (userInfo.getFirstBuy() != null) {
         firstBuy = true;
      } else {
         firstBuy = false;
      }

      // The previous UserData is only null-checked; none of its fields carry over into the result.
      current.getClass();
      return new UserInfo(uid, email, resolvedLevel, levelExpiry, firstBuy);
   }
}
