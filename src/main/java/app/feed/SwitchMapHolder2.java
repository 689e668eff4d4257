package app.feed;

import app.sync.EnumKind;

/**
 * Holds an array indexed by EnumKind ordinal that gives the case number a switch uses; every entry
 * other than the one set below stays 0.
 */
public abstract class SwitchMapHolder2 {
   public static final int[] $SwitchMap$app$feed$model$FeedSectionType;

   static {
      int[] mapping = new int[EnumKind.values().length];
      try {
         EnumKind.Companion companion = EnumKind.Companion;
         // The constant with ordinal 3 goes to case 1.
         mapping[3] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$feed$model$FeedSectionType = mapping;
   }
}
