/*
 * Resume holder for ComicListViewModel.fetchCachedComics: h saves its argument in input, sets the
 * sign bit of flags and calls that method with null and itself.
 */
package app.feed;

public final class SettingsContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final ComicListViewModel owner;

    public SettingsContinuation(ComicListViewModel comicListViewModel, x9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = comicListViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        ComicListViewModel comicListViewModel = this.owner;
        return comicListViewModel.fetchCachedComics(null, this);
    }
}
