package app.adapters

/** The multi-type list adapter (PlanItemRegistry(variant)), under the name TaskDispatcher (kind 25) builds. */
typealias RowAdapter = app.home.adapter.PlanItemRegistry
