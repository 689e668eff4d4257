package app.cache;

import A3.TrimType;

/**
 * Cache entry score function.
 */
public interface ScoreFunction {
    /**
     * @param value the trim type
     * @return the score that should be assigned to the given value
     */
    double score(TrimType value);
}
