/*
 * Builds a lookup table with one slot per EnumKind constant, where slot 3 holds 1 and every other
 * slot holds 0.
 */
package app.home.adapter;

import app.sync.EnumKind;

public abstract class EnumMapping {
    // Maps PlanKind ordinals to switch case indexes.
    public static final int[] $SwitchMap$model$PlanKind;

    static {
        int[] mapping = new int[EnumKind.values().length];
        try {
            EnumKind.Companion companion = EnumKind.Companion;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$PlanKind = mapping;
    }
}
