package app.repository

/** The remote video (animat) repository, [app.network.ApiRepository], under the name the view models' state sources cast to. */
typealias VideoRepository = app.network.ApiRepository
