package androidx.slidingpanelayout.widget

/**
 * The sliding pane layout's folding-feature observer under its renamed name: it hands the first
 * FoldingFeature of each window layout on (RetryingFlowCollector kind 4). It is only passed along,
 * so it has no members here.
 */
class c_2
