package app.repository

import app.store.DataSource
import com.google.protobuf.A0_2

/** Handles a repository's requests of one kind. */
interface RepositoryHandler

/** A repository made of its four data sources, two request handlers and its decoder. */
class Repository(
    @JvmField val first: DataSource,
    @JvmField val second: DataSource,
    @JvmField val third: DataSource,
    @JvmField val fourth: DataSource,
    @JvmField val fifth: RepositoryHandler,
    @JvmField val sixth: RepositoryHandler,
    @JvmField val decoder: A0_2,
)
