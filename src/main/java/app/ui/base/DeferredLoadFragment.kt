package app.ui.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Loads at most once per fragment instance, on the first of onViewCreated or onResume that finds
 * the fragment resumed. The flag is not reset when the view is recreated.
 */
abstract class DeferredLoadFragment : androidx.fragment.app.B_2() {

    // 防止数据被重复加载
    private var isDataLoaded = false

    // Fragment 进入 RESUMED 状态时尝试加载
    override fun onResume() {
        super.onResume()
        loadIfReady()
    }

    // 当 View 创建完成时尝试加载
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadIfReady()
    }

    /**
     * 辅助函数，检查状态并加载数据
     */
    private fun loadIfReady() {
        // 检查 Fragment 是否已处于 RESUMED 状态
        // 并且数据是否尚未被加载
        if (isResumed && !isDataLoaded) {
            // 调用抽象方法，由子类定义具体的加载逻辑
            loadData()
            // 标记为已加载，防止重复调用
            isDataLoaded = true
        }
    }

    /**
     * 抽象方法，由子类实现
     */
    abstract fun loadData()
}
