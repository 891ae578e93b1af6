/*
 * Shows a holiday's title and introduction list, with left and right tabs that ask the presenter
 * to switch between items. onAttach reads the name and builds a HolidayIntroPresenter. For a
 * non-empty name it also subscribes IntroListObserver to HolidayDetailsSource, running on the io
 * scheduler and delivering on the main thread. onActivityCreated builds the adapter, marks the
 * presenter ready, starts feed ads and applies any presenter.pendingItem. bindInfo replaces the
 * list contents, and onDestroy releases the presenter's feed ads and the cached native ad views.
 */
package com.brivevel.calendar.holiday

import android.content.Context
import android.os.Bundle
import android.support.v4.media.HolidayDetailsSource
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ads.AdPolicy
import app.calendar.intro.HolidayIntroPresenter
import app.calendar.intro.IntroListObserver
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.holiday.view.HolidayIntroAdapter
import com.brilavia.android.calendar.R
import com.qq.e.ads.nativ.NativeExpressADView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.calendar.intro.model.IntroDetail

class HolidayIntroFragment : BaseFragment(), View.OnClickListener {

    var name: String? = null       //当前节日名称
    var returnButton: View? = null
    var titleView: TextView? = null
    var introList: RecyclerView? = null     //节日介绍列表
    var switchContainer: View? = null       //左右切换栏
    var leftTab: TextView? = null           //左侧LABEL
    var rightTab: TextView? = null          //右侧LABEL
    var presenter: HolidayIntroPresenter? = null
    var adapter: HolidayIntroAdapter? = null    //介绍列表适配器
    /**
     * onDestroy casts every entry to NativeExpressADView, so only such views belong here.
     */
    val adViews = arrayListOf<Any>()        //缓存广告视图以便销毁

    override fun getPageName(): String = "holiday"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            name = it.getString("name")
        }
        // The presenter is created even when name is null, so the click handlers and onDestroy
        // still have one to use.
        presenter = HolidayIntroPresenter(name, this)
        // A null or empty name skips loading, so the list stays empty.
        name?.takeIf { it.isNotEmpty() }?.apply {
            // presenter was assigned just above, so the !! operand is set; IntroListObserver
            // receives results on the main thread.
            Observable.create(HolidayDetailsSource()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IntroListObserver(presenter!!))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.fragment_holiday_intro, container, false)
        returnButton = root.findViewById(R.id.return_btn)
        titleView = root.findViewById(R.id.nav_title)
        introList = root.findViewById(R.id.holiday_intro)
        switchContainer = root.findViewById(R.id.switch_container)
        leftTab = root.findViewById(R.id.left_holiday)
        rightTab = root.findViewById(R.id.right_holiday)
        // All three clickable views route to this fragment's onClick.
        returnButton?.setOnClickListener(this)
        leftTab?.setOnClickListener(this)
        rightTab?.setOnClickListener(this)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { applyActivity ->
            introList?.layoutManager = LinearLayoutManager(applyActivity)
            adapter = HolidayIntroAdapter(applyActivity)
            introList?.adapter = adapter
            presenter?.apply {
                // adLoaded and activity are set only here, after the adapter exists, so feed ads
                // load against a ready list.
                adLoaded = true
                activity = applyActivity
                loadFeedAds()
                // An item the presenter already holds is bound only now that the adapter exists;
                // after that, updateLabels refreshes the tabs.
                pendingItem?.apply {
                    fragment.bindInfo(this)
                    updateLabels()
                }
            }
        }
    }

    /**
     * Sets the title, then clears the adapter's items, refills them from info.list and redraws
     * everything. Before onActivityCreated the adapter is null, so only the title changes.
     */
    fun bindInfo(info: IntroDetail) {
        titleView?.apply {
            text = info.title
        }
        adapter?.apply {
            items.apply {
                clear()
                addAll(info.list)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Return finishes the host activity; each tab calls showItem with the presenter's leftIndex or
     * rightIndex; other ids are ignored.
     */
    override fun onClick(v: View?) {
        val action = v?.id
        when(action) {
            R.id.return_btn -> activity?.apply {
                finish()
            }
            R.id.left_holiday -> presenter?.also { it.showItem(it.leftIndex) }
            R.id.right_holiday -> presenter?.also { it.showItem(it.rightIndex) }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's feed ads go to AdPolicy.destroyAds when the fragment is destroyed.
        presenter?.run {
            AdPolicy.destroyAds(this.feedAds)
        }
        // Each cached view is destroyed, then the list is emptied.
        adViews.run {
            for (ad in this) {
                (ad as NativeExpressADView).destroy()
            }
            this.clear()
        }
    }
}
