package app.entity

/** An item of a cover list / feed adapter: covers, headers, pagers and the ads placed among them. */
interface ListEntity
