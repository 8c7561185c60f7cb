/*
 * Lists the user's practice records and routes each tap to the right screen. initData sets up the
 * back button and the click listener first, then asks the view model for records and observes its
 * LiveData result. A successful result is mapped into RecordItem rows. A failed one is shown as a
 * tip. Tapping a row opens WordWritingActivity if its status is still practising, otherwise
 * RecordDetailActivity. Both screens receive the character and the submit id.
 */
package com.dormelor.app.study.ui.record

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.PractiseType
import com.dormelor.app.study.data.model.RecordItem
import com.dormelor.app.study.databinding.ActivityRecordBinding
import com.dormelor.app.study.ui.adapter.RecordAllAdapter
import com.dormelor.app.study.ui.practise.WordWritingActivity
import com.dormelor.app.study.utils.VTips
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class RecordActivity : Hilt_RecordActivity<ActivityRecordBinding>() {

    /**
     * Scoped to this activity, so the result LiveData survives configuration changes.
     */
    private val recordViewModel by viewModels<RecordViewModel>()

    private val adapter by lazy { RecordAllAdapter(listOf()) }
    /**
     * The RecyclerView gets helper.adapter, not adapter directly. Items still live in adapter.
     */
    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter).build()
    }


    override fun getViewBinding(): ActivityRecordBinding =
        ActivityRecordBinding.inflate(layoutInflater)

    /**
     * The adapter is attached before the observer is registered, so the first result has a list to
     * fill.
     */
    override fun initData(savedInstanceState: Bundle?) {

        initViews()
        initAdapter()
        initViewModels()

    }

    private fun initViewModels() {

        // Requests page 1 with 30 items. Nothing in this activity asks for later pages.
        recordViewModel.getRecordAll(1, 30)


        // Bound to the activity lifecycle, so updates stop once it is destroyed.
        recordViewModel.recordResult.observe(this) {

            // A non-null success replaces the whole list. A null list inside it becomes an empty
            // list. If both success and error are null, the tip shows the text "null".
            it.success?.apply {

                // word is the character, which is what KEY_WORD passes on; recordId is the
                // submitId that the record screens look the record up by.
                adapter.submitList((list ?: emptyList()).map { recordAll ->
                    RecordItem(
                        word = recordAll.wordDetail.char,
                        recordId = recordAll.submitId,
                        pinyin = recordAll.wordDetail.pinyin,
                        date = recordAll.endTime,
                        wordId = "${recordAll.txtId}",
                        status = recordAll.stats,
                        time = recordAll.userTimeStr,
                        userTimeStr = recordAll.userTimeStr
                    )
                })


            } ?: run {
                VTips.show("${it.error}")
            }
        }
    }


    private fun initViews() {

        binding.vTop.onBackClick {
            finish()
        }
    }


    private fun initAdapter() {


        // The row's status alone picks the destination. Both branches pass the same two extras,
        // which the target screens read back by these keys.
        adapter.setOnItemClickListener { adapter, _, position ->

            if (adapter.items[position].status == PractiseType.TYPE_PRACTISING) {
                startActivity(
                    Intent(
                        this@RecordActivity,
                        WordWritingActivity::class.java
                    ).putExtra("KEY_WORD", adapter.items[position].word)
                        .putExtra("KEY_RECORD_ID", adapter.items[position].recordId)
                )
            } else {
                startActivity(
                    Intent(
                        this@RecordActivity,
                        RecordDetailActivity::class.java
                    ).putExtra("KEY_WORD", adapter.items[position].word)
                        .putExtra("KEY_RECORD_ID", adapter.items[position].recordId)
                )
            }

        }


        binding.rvGroup.adapter = helper.adapter


    }


}
