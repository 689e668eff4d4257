/*
 * Runs a FetchAndParseCoroutine block, built from the repository's gson, cryptUtils, key and
 * suffix, as a flow and passes its values into the caller's collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

object KeyedRequestFlow
{
	suspend operator fun invoke(
		collector: FlowCollector<Any>,
		repository: TokenRepository,
		key: String,
		suffix: String
	)
	{
		flow(FetchAndParseCoroutine(repository.gson, repository.cryptUtils, null, repository, key, suffix))
			.onCompletion(FlowMapAdapter(3, null, 25))
			.flowOn(Dispatchers.IO)
			.collect(CollectAdapter(collector, 17))
	}
}
