// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package collect

import com.google.common.collect.ImmutableList

/** The source of the shared empty list: media3's extractor copy reads [ListFactory.dataSource] before [HomeRepository.defaultList]. */
class HomeDataSource(@JvmField val list: ImmutableList<Any?>)
