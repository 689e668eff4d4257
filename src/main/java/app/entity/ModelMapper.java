/*
 * Converts a directory record from the network response into a Comic model. It reads each field
 * through the record's getters and passes them to the Comic constructor in one step. It keeps no
 * state, so each call depends only on its argument.
 */
package app.entity;

import app.data.model.Comic;
import app.data.model.DirectoryResp;

import com.google.android.gms.internal.measurement.r1_2;

import java.util.List;

public abstract class ModelMapper {
    public static final Comic toModel(DirectoryResp.Directory dir) {
        int id = dir.getId();
        String seriesHashKey = dir.getHash();
        String seriesName = dir.getSeriesName();
        // A missing series name becomes an empty string, so the Comic always gets a non-null name.
        // The other nullable values, such as season, chapter, volume and seriesNumber, are passed
        // on as they are.
        if (seriesName == null) {
            seriesName = "";
        }
        String str = seriesName;
        String name = dir.getName();
        String coverPath = dir.getCoverPath();
        String fullCoverPath = dir.getFullPath();
        int type = dir.getType();
        Integer season = dir.getSeason();
        Integer chapter = dir.getChapter();
        int maxChapter = dir.getMaxChapter();
        Integer volume = dir.getVolume();
        int maxVolume = dir.getMaxVolume();
        Integer seriesNumber = dir.getSeriesNumber();
        List author = dir.getAuthor();
        List tag = dir.getTag();
        int pages = dir.getPages();
        int viewCount = dir.getViews();
        Boolean isEnd = r1_2.Q(dir.isEnd());
        Boolean isLatest = r1_2.Q(dir.isNew());
        Boolean isHot = r1_2.Q(dir.isHot());
        boolean isFavorite = r1_2.R(
                dir.isFavorite());
        String updateDate = dir.getUpdateDate();
        // Comic's constructor is positional, so reordering these arguments would silently swap
        // values of the same type. For example, viewCount goes ahead of pages, and both are ints.
        return new Comic(id, seriesHashKey, str, name, coverPath, fullCoverPath, type, season, chapter, maxChapter, volume, maxVolume,
                seriesNumber, author, tag, viewCount, pages, isEnd, isLatest, isHot, isFavorite, updateDate);
    }
}
