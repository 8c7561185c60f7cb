/*
 * Screen that lists the words of the selected tab, grouped by pin. initData wires the views, then
 * the adapter, then the view model and its first request. Each successful tabsResult rebuilds the
 * tabs from the returned groups and sorts the words into buckets by pin. It then submits the
 * groups of the tab at currentPosition. A tab click updates currentPosition and requests words for
 * that tab's id. A word click opens WordDetailActivity with the word's id, the word and
 * transferWords.
 */
package com.dormelor.app.study.ui.practise

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.R
import com.dormelor.app.study.data.model.CourseGroup
import com.dormelor.app.study.data.model.CourseGroupItem
import com.dormelor.app.study.data.model.CourseItem
import com.dormelor.app.study.databinding.ActivityWordPractiseBinding
import com.dormelor.app.study.ui.adapter.CourseGroupAdapter
import com.dormelor.app.study.utils.VTips
import com.ellevik.network.model.Word
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseActivity::class)
class WordPractiseActivity : Hilt_WordPractiseActivity<ActivityWordPractiseBinding>() {

    private val adapter by lazy {
        CourseGroupAdapter(listOf())
    }
    private val viewModel: WordPractiseViewModel by viewModels()
    /**
     * When a result arrives it is read as tabs[currentPosition], so it must index into the newly
     * returned group list.
     */
    private var currentPosition = 0
    private val tabs by lazy {
        arrayListOf<CourseItem>()
    }

    override fun getViewBinding(): ActivityWordPractiseBinding {
        return ActivityWordPractiseBinding.inflate(layoutInflater)
    }


    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initAdapter()
        initViewModels()
    }

    /**
     * Every shown word followed by a comma, e.g. words a and b give "a,b,". It is reset on each
     * successful result and passed to the detail screen.
     */
    private var transferWords = ""

    private fun initViewModels() {
        viewModel.getWords()
        viewModel.tabsResult.observe(this) {
            // Null results are ignored.
            it ?: return@observe
            val success = it.success
            if (success != null) {
                transferWords = ""
                val items = success.groups.map {
                    // The comma-separated pinGroup becomes the tab's ordered pins, e.g. "a,b"
                    // gives [a, b].
                    CourseItem(it.classId, it.className, it.pinGroup.split(","))
                }
                binding.vTopTabs.setCourses(items)
                tabs.clear()
                tabs.addAll(items)

                val words = success.words
                // The linked map keeps pins in first-seen order; words sharing a pin go into one
                // list.
                val map = linkedMapOf<String, MutableList<Word>>()
                for (word in words) {
                    map.getOrPut(word.pin) {
                        arrayListOf()
                    }.add(word)
                }

                val current = tabs[currentPosition]
                val groupList = arrayListOf<CourseGroup>()
                // Groups follow the tab's pin order, and pins with no words are left out.
                current.groups.forEach { pin ->
                    val courseGroupItems = map[pin]?.map {
                        CourseGroupItem(it.word, it.used, it.wordId)
                    }
                    if (!courseGroupItems.isNullOrEmpty()) {
                        courseGroupItems.forEach {
                            transferWords += "${it.word},"
                        }
                        groupList.add(
                            CourseGroup(
                                pin,
                                courseGroupItems
                            )
                        )
                    }
                }
                LogUtils.d("zvv","map $map groupList  $groupList $transferWords")
                adapter.submitList(groupList)
            } else {
                // Shown only when success is null.
                VTips.show(it.error)
            }
        }
    }

    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter)
            .build()
    }

    private fun initAdapter() {
        adapter.setOnWordClick { id, word ->
            startActivity(
                Intent(this, WordDetailActivity::class.java)
                    .putExtra("KEY_WORD_ID", id)
                    .putExtra("KEY_WORD", word)
                    .putExtra("KEY_WORDS", transferWords)
            )
        }
        // The RecyclerView uses the helper's wrapping adapter, not the course adapter directly.
        binding.rvGroup.adapter = helper.adapter
    }

    private fun initViews() {
        binding.vTop.onBackClick { finish() }
        binding.vTopTabs.backgroundRes(R.drawable.v_shape_top_tabs_yellow)
        binding.vTopTabs.setOnTabClickListener { position ->
            currentPosition = position
            // The tab id is sent as a string; the reply replaces both the tabs and the list.
            viewModel.getWords(tabs[position].id.toString())
        }
    }
}
