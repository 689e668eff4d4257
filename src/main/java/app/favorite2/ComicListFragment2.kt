package app.favorite2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ActionHolder
import app.entity.CoverEntity
import app.entity.ListEntity
import app.feed.ComicReaderViewModel
import app.home.adapter.PlanItemRegistry
import app.ui.base.DeferredLoadFragment
import app.ui.binding.MaterialRecyclerBinding
import com.g2.app.ui.intro.IntroActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Japanese comic home (tab "jp_home"): a pull-to-refresh list of the home's sections from
 * [ComicReaderViewModel]. Its rows report to an [ActionHolder] (a cover opens the comic, a toggle
 * changes the favourite).
 */
@AndroidEntryPoint
class ComicListFragment2 : HiltFragment() {
    private var _binding: MaterialRecyclerBinding? = null

    /** Valid only between onCreateView and onDestroyView. */
    val binding get() = _binding!!

    @get:JvmName("viewModelValue")
    val viewModel: ComicReaderViewModel by viewModels()

    fun getViewModel(): ComicReaderViewModel = viewModel

    /** The same view model, as the row actions reach it. */
    fun getReaderViewModel(): ComicReaderViewModel = viewModel

    /** The sections: covers, headers and the favourite toggles. */
    val contentAdapter by lazy(LazyThreadSafetyMode.NONE) { PlanItemRegistry(ActionHolder(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MaterialRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener { viewModel.launchLoad() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = contentAdapter
        viewModel.items.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.finishRefresh()
            contentAdapter.submitList(state.items)
        }
    }

    override fun loadData() {
        viewModel.launchLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** A comic row opens the comic's intro screen. */
    fun onCoverSelected(entity: ListEntity) {
        if (entity is CoverEntity) {
            val intent = Intent(requireContext(), IntroActivity::class.java)
            intent.putExtra("comic_data", entity.data)
            startActivity(intent)
        }
    }
}
