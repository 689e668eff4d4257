package app.feed;

import app.sync.EnumKind;

// Ordinal lookup table used by switch statements over Kind
public abstract class SwitchMaps {
    /**
     * Indexed by Kind ordinal. Ordinal 3 maps to switch case 1, and every other ordinal stays 0.
     */
    public static final int[] $SwitchMap$app$model$Kind;

    static {
        int[] mapping = new int[EnumKind.values().length];
        try {
            EnumKind.Companion companion = EnumKind.Companion;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$Kind = mapping;
    }
}
