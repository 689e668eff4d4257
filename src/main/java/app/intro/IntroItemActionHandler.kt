/*
 * Serves the intro screen in two roles: as an activity result callback, and as an e_2 whose c
 * receives an adapter, view and position; kind picks the list it serves. A returned result
 * relaunches ProviderFunction in the activity's lifecycle scope and reloads history through
 * HistoryLoader in the view model scope. A call to c reads the item at the position from
 * adapter.a. By kind, it then sends ad links to r1_2.K with a report, opens another intro or a tag
 * list, shows an ErrorMapper dialog or opens an entry's target, or selects a plan and rebuilds the
 * payment method rows.
 */
package app.intro

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ad.SupportUtils
import app.entity.ActionEntry
import app.entity.CoverEntity
import app.entity.EmptyEntry
import app.entity.FooterAdEntity
import app.entity.IntroEntry
import app.entity.LandscapeAdEntity
import app.entity.LinkEntry
import app.entity.ListEntity
import app.entity.MediumAdEntity
import app.entity.PortraitAdEntity
import app.entity.TabItem
import app.feed.ErrorMapper
import app.feed.HistoryLoader
import app.home.adapter.PlanAdapter
import app.report.ActionRequest
import app.report.ClickReport
import app.sync.DataType
import com.g2.app.R
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import j3.e_2
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.launch

class IntroItemActionHandler(
    private val activity: IntroActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult>, e_2 {
    override fun onActivityResult(result: ActivityResult) {
        // The two launches run independently, so neither waits for the other to finish.
        activity.lifecycleScope.launch(block = ProviderFunction(activity))
        val viewModel = activity.historyViewModel
        viewModel.viewModelScope.launch { HistoryLoader(viewModel)() }
    }

    /**
     * Kinds map to lists: 2 list entities, 1 intro entries, 4 tag strings, 3 landscape ads, 5
     * payment plans, and any other value footer ad images.
     */
    override fun c(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {

                // getOrNull gives null for an out-of-range position, and null reaches the else
                // branch; a non-null item that is not a ListEntity makes the cast throw.
                val entity = adapter.a.getOrNull(position) as ListEntity?
                when (entity) {
                    is PortraitAdEntity -> {
                        r1_2.K(activity, entity.link)
                        // Portrait ads report through ActionRequest with code 5, while medium ads
                        // use ClickReport with code 7.
                        ActionRequest("簡介", entity.title, 5).send()
                    }

                    is MediumAdEntity -> {
                        r1_2.K(activity, entity.link)
                        ClickReport(entity.title, 7).send()
                    }

                    is CoverEntity -> {
                        // A cover opens a fresh IntroActivity with its data under the comic_data
                        // extra.
                        val data = entity.data
                        val intent = Intent(activity, IntroActivity::class.java)
                        intent.putExtra("comic_data", data)
                        activity.startActivity(intent)
                    }

                    else -> Unit
                }
            }

            1 -> {

                val entry = adapter.a.getOrNull(position) as IntroEntry?
                if (entry != null) {
                    when (entry) {
                        is ActionEntry -> {
                            // Entries that need login show the ErrorMapper dialog instead of
                            // opening their target, and LinkEntry below follows the same rule.
                            if (entry.requiresLogin) {
                                SupportUtils.showContent(activity.supportFragmentManager, ErrorMapper.createDialog(activity.historyViewModel, null, 3))
                            } else {
                                activity.openTarget(entry.target)
                            }
                        }

                        EmptyEntry -> {
                            activity.handleEmptyEntry()
                        }

                        is LinkEntry -> {
                            if (entry.requiresLogin) {
                                SupportUtils.showContent(activity.supportFragmentManager, ErrorMapper.createDialog(activity.historyViewModel, null, 3))
                            } else {
                                activity.openTarget(entry.target)
                            }
                        }
                    }
                }
            }

            4 -> {

                // Tag rows hold plain strings, and a keyword opens ListActivity in tag mode for
                // comic data.
                val keyword = adapter.a.getOrNull(position) as String?
                if (keyword != null) {
                    val intent = Intent(activity, ListActivity::class.java)
                    intent.putExtra("data_type", DataType.COMIC)
                    intent.putExtra("list_type", "tag")
                    intent.putExtra("tag_keyword", keyword)
                    activity.startActivity(intent)
                }
            }

            3 -> {

                // The as? cast ignores items that are not landscape ads.
                val entity = adapter.a.getOrNull(position) as? LandscapeAdEntity
                if (entity != null) {
                    r1_2.K(activity, entity.link)
                    ClickReport(entity.title, 5).send()
                }
            }

            5 -> {
                val plan = adapter.a.getOrNull(position) as TabItem?
                if (plan != null) {
                    // If the adapter is not a PlanAdapter, selection is skipped, but the payment
                    // rows are still rebuilt.
                    val planAdapter = adapter as? PlanAdapter
                    planAdapter?.selectPlan(plan)
                    // Both method rows and the divider go through r1_2.E first, and afterwards
                    // only the rows that match a returned method go through r1_2.X.
                    r1_2.E(activity.binding.layoutBottom.payPanel.alipay.container)
                    r1_2.E(activity.binding.layoutBottom.payPanel.wechatPay.container)
                    r1_2.E(activity.binding.layoutBottom.payPanel.divider)
                    val options = activity.paymentViewModel.payMethods(position)
                    var index = 0
                    while (index < options.size) {
                        val option = options[index]
                        val type = option.type
                        // Only these two type strings configure a row; other types are skipped,
                        // and a repeated type rebinds the same row with the later option.
                        if (type == "支付寶") {
                            val item = activity.binding.layoutBottom.payPanel.alipay
                            val icon = item.icon
                            val container = item.container
                            icon.setImageResource(R.drawable.payment_item_alipay)
                            item.title.setText(R.string.payment_alipay_usdt_hint)
                            r1_2.M(container, IntroOptionClickHandler(activity, option, 0))
                            r1_2.X(container)
                        } else if (type == "微信支付") {
                            val item = activity.binding.layoutBottom.payPanel.wechatPay
                            val icon = item.icon
                            val container = item.container
                            icon.setImageResource(R.drawable.payment_item_wxpay)
                            item.title.setText(R.string.payment_wxpay)
                            r1_2.M(container, IntroOptionClickHandler(activity, option, 1))
                            r1_2.X(container)
                        }
                        index++
                    }
                    // For example, one method of each type gives size 2, so the divider goes to
                    // r1_2.X; a single method skips it, but an unmatched type still counts toward
                    // the size.
                    if (options.size > 1) {
                        r1_2.X(activity.binding.layoutBottom.payPanel.divider)
                    }
                    r1_2.X(activity.binding.layoutBottom.payPanel.payMethodList)
                }
            }

            else -> {
                // Other kinds read the first item as a FooterAdEntity and take its image at this
                // position; an empty list or a different first item throws.
                val footerAdEntity = adapter.a.first() as FooterAdEntity
                val imageAd = footerAdEntity.items[position]
                r1_2.K(activity, imageAd.link)
                ActionRequest("簡介", imageAd.name, 2).send()
            }
        }
    }
}
