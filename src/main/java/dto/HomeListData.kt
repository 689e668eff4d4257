package dto

/** A page of the home (comic category) list, as ResponseCollector5 receives it. */
typealias HomeListData = app.data.model.ListDataResp<app.data.model.HomeResp.Data>
