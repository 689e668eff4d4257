package app.feed;

import app.feed.model.FeedSectionType;

public abstract class SwitchMapHolder2 {
   public static final int[] $SwitchMap$app$feed$model$FeedSectionType;

   static {
      // Ordinals that are not mapped stay 0, which matches no case. The catch lets initialisation
      // finish if a constant is absent.
      int[] mapping = new int[FeedSectionType.values().length];
      try {
         FeedSectionType.Companion companion = FeedSectionType.Companion;
         // The constant with ordinal 3 goes to case 1.
         mapping[3] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$feed$model$FeedSectionType = mapping;
   }
}
