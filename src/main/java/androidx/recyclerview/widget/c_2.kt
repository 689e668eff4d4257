package androidx.recyclerview.widget

/**
 * ConcatAdapter.Config under its R8 name: whether the concatenated adapters keep their view types
 * apart, with no stable ids.
 */
fun c_2(isolateViewTypes: Boolean): ConcatAdapter.Config =
    ConcatAdapter.Config.Builder()
        .setIsolateViewTypes(isolateViewTypes)
        .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
        .build()
