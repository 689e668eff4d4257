package app.entity

/** An item of the category navigation list: a section header (NavHeaderEntity) or an entry. */
interface NavEntity
