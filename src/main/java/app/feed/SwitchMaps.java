package app.feed;

import app.model.Kind;
import app.model.KindCompanion;

// Ordinal lookup table used by switch statements over Kind
public abstract class SwitchMaps {
    /**
     * Indexed by Kind ordinal. Ordinal 3 maps to switch case 1, and every other ordinal stays 0.
     */
    public static final int[] $SwitchMap$app$model$Kind;

    static {
        int[] mapping = new int[Kind.values().length];
        try {
            KindCompanion companion = Kind.Companion;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$Kind = mapping;
    }
}
