package collect;

import com.google.common.collect.ImmutableList;

/** Collects items in order and hands them back as one immutable list. */
public final class ListBuilder {
    private final ImmutableList.Builder<Object> builder = ImmutableList.builder();

    public ListBuilder add(Object item) {
        builder.add(item);
        return this;
    }

    public ImmutableList build() {
        return builder.build();
    }
}
