package app.adapters

/** The multi-type list adapter (PlanItemRegistry(variant)), under the name TaskDispatcher (kind 11) builds. */
typealias GridAdapter = app.home.adapter.PlanItemRegistry
