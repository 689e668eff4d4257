package app.cache;

import com.facebook.common.memory.MemoryTrimType;

/**
 * Cache entry score function.
 */
public interface ScoreFunction {
    /**
     * @param value the trim type
     * @return the score that should be assigned to the given value
     */
    double score(MemoryTrimType value);
}
