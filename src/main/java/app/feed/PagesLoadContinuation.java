/*
 * Resume holder for DirectoryCollector.emit: h records its argument in input, sets the sign bit of
 * flags and calls emit with null and this object.
 */
package app.feed;

import java.util.List;

public final class PagesLoadContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final DirectoryCollector loader;
    /**
     * List kept across calls for the loader; h leaves it alone.
     */
    public List items;

    public PagesLoadContinuation(DirectoryCollector directoryCollector, v9.c_2 continuation) {
        super(continuation);
        this.loader = directoryCollector;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
