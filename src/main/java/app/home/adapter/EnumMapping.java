package app.home.adapter;

import model.PlanKind;

public abstract class EnumMapping {
    // Maps PlanKind ordinals to switch case indexes.
    public static final int[] $SwitchMap$model$PlanKind;

    static {
        int[] mapping = new int[PlanKind.values().length];
        try {
            PlanKind.Companion companion = PlanKind.Companion;
            // Only ordinal 3 maps to case 1; all other ordinals stay 0 and take the default
            // branch.
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$PlanKind = mapping;
    }
}
