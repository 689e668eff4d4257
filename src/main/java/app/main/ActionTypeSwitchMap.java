/*
 * Maps ActionType ordinals to switch case numbers. Ordinal 0 maps to 1 and ordinal 1 maps to 2,
 * and any further slots stay 0.
 */
package app.main;

import model.ActionType;

public abstract class ActionTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ActionType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
