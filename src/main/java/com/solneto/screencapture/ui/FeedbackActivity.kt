/*
 * Collects a feedback title and body and submits them through FeedbackViewModel. The submit click
 * checks the input locally and then calls addFeedback. The result comes back through
 * addFeedbackLiveData, which initObservers watches. On success the user is thanked and the screen
 * closes; otherwise the result's message is shown.
 */
package com.solneto.screencapture.ui

import android.view.MenuItem
import com.solneto.screencapture.R
import com.solneto.screencapture.databinding.ScActivityFeedbackBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.utils.ToastUtils

class FeedbackActivity : BaseActivity<ScActivityFeedbackBinding, FeedbackViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.sc_activity_feedback
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow)
            title = "意见反馈"
        }
        viewBinding.btnSubmit.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so a title of "   " is
            // rejected.
            val title = viewBinding.editTitle.text.toString().trim()
            val content = viewBinding.editContent.text.toString().trim()
            // The title is checked before the content, so when both are empty only the title
            // message appears and nothing is sent.
            if (title.isEmpty()) {
                ToastUtils.show("标题不能为空。")
                return@setOnClickListener
            }
            if (content.isEmpty()) {
                ToastUtils.show("内容不能为空。")
                return@setOnClickListener
            }
            viewModel.addFeedback(title, content)
        }
    }

    override fun initObservers() {
        viewModel.addFeedbackLiveData.observe(this) {
            if (it.success()) {
                ToastUtils.show("意见提交成功，感谢您的支持！")
                // Closing only on success keeps the typed text on screen for another attempt after
                // a failure.
                finish()
            } else {
                ToastUtils.show(it.message)
            }
        }
    }
}
