package app.feed

import app.data.model.HomeResp
import app.data.model.JpHomeResp

// The Japanese comic home's names (ComicReaderViewModel) for its repositories and response.

/** The featured section: the new doujinshi. */
internal val JpHomeResp.JpHomeData.featured: JpHomeResp.JpHomeRespDoujinshi get() = doujinshi

/** The latest section: the new single volumes. */
internal val JpHomeResp.JpHomeData.latest: JpHomeResp.JpHomeRespSingle get() = single

/** The editor's picks: the new CG sets. */
internal val JpHomeResp.JpHomeData.ranked: JpHomeResp.JpHomeRespCg get() = cg

internal val JpHomeResp.JpHomeRespDoujinshi.items: List<HomeResp.Data>? get() = data
internal val JpHomeResp.JpHomeRespSingle.items: List<HomeResp.Data>? get() = data
internal val JpHomeResp.JpHomeRespCg.items: List<HomeResp.Data>? get() = data
