package app.model

import app.data.model.ListDataResp
import app.data.model.VideoSummary

/** The body of AnimatApi.fetchSameLike: one page of videos. */
typealias SameLikeResponse = ListDataResp<VideoSummary>
