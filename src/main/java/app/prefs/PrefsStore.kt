package app.prefs

/**
 * The holder of the host mirrors' Retrofit service (RawUrlApi, the race's HostApi) that the host store is built with;
 * the host race reaches the service through it.
 */
typealias PrefsStore = app.network.ServiceHolder
