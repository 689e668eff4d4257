package app.search.tabs

/**
 * The injector a Hilt fragment component provides for TabbedSearchFragment: TabbedSearchFragment checks on attach that its component is one
 * (the screen has no injected fields, so there is nothing more to call).
 */
interface TabbedSearchFragmentInjector
