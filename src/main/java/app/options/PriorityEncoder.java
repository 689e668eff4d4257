/*
 * A FileEncoder that also reports an integer priority read from the given Options.
 */
package app.options;

public interface PriorityEncoder extends FileEncoder {
    int getPriority(Options options);
}
