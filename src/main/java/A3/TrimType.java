package A3;

import com.facebook.common.memory.MemoryTrimType;

/** Why memory is being trimmed, and how much of a cache that suggests dropping. */
public final class TrimType {
    public final MemoryTrimType type;

    public TrimType(MemoryTrimType type) {
        this.type = type;
    }

    public double getSuggestedTrimRatio() {
        return type.getSuggestedTrimRatio();
    }
}
