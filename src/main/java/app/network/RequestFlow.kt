/*
 * Runs a RootApiCall block, built from the repository's gson, cryptUtils and query, as a flow and
 * passes its values into the caller's collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

object RequestFlow
{
	suspend operator fun invoke(
		collector: FlowCollector<Any>,
		repository: RemoteDataRepository,
		query: String
	)
	{
		flow(RootApiCall(repository.gson, repository.cryptUtils, null, repository, query))
			.onCompletion(FlowMapAdapter(3, null, 5))
			.flowOn(Dispatchers.IO)
			.collect(CollectAdapter(collector, 5))
	}
}
