/*
 * Lets the user browse external storage from its root and pick a file, which is returned under the
 * "audioInfo" extra with RESULT_OK. Each loadFiles call on the view model publishes a listing
 * through loadFilesLiveData, and the observer feeds it to the adapter. currentDir tracks where the
 * user is. Directory clicks move down, back moves up one level, and back at the root closes the
 * screen without a result.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityAudioFileChooserBinding
import com.solneto.screencapturecore.databinding.ScItemAudioFileBinding
import com.solneto.screencapturecore.databinding.ScItemDirectoryBinding
import com.solneto.xbqcore.base.BaseActivity
import java.io.File

class AudioFileChooserActivity :
    BaseActivity<ScActivityAudioFileChooserBinding, AudioFileChooserViewModel>(),
    AudioFileChooserAdapter.ClickListener {
    /**
     * Created in initRecyclerView; onDestroy relies on it being set.
     */
    lateinit var adapter: AudioFileChooserAdapter

    var rootDir: File = Environment.getExternalStorageDirectory()

    var currentDir = rootDir

    override fun getLayoutId(): Int = R.layout.sc_activity_audio_file_chooser

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow)
        supportActionBar?.title = "选择音频文件"
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(viewBinding.recyclerview.context)
        adapter = AudioFileChooserAdapter(this)
        adapter.setListener(this)
        viewBinding.recyclerview.layoutManager = manager
        viewBinding.recyclerview.adapter = adapter
        // Runs the first listing at the root before initObservers; LiveData still hands the latest
        // value to the observer when it becomes active.
        viewModel.loadFiles(this, rootDir)
    }

    override fun initObservers() {
        viewModel.loadFilesLiveData.observe(this, Observer {
            it?.let { adapter.setDatas(it) }
        })
    }

    override fun onDirectoryClick(itemBinding: ScItemDirectoryBinding) {
        // The row's position is read from its view; if getItem returns null the click is ignored.
        val pos = viewBinding.recyclerview.getChildLayoutPosition(itemBinding.root)
        adapter.getItem(pos)?.let {
            currentDir = it
            viewModel.loadFiles(this, it)
        }
    }

    override fun onFileClick(itemBinding: ScItemAudioFileBinding) {
        val pos = viewBinding.recyclerview.getChildLayoutPosition(itemBinding.root)
        adapter.getItem(pos)?.let {
            val data = Intent()
            data.putExtra("audioInfo", it)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onDestroy() {
        // Playback in the adapter is stopped before the activity goes away.
        adapter.stopMp3()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // File equality compares paths, so navigation never climbs above rootDir; finishing here
        // leaves the default cancelled result.
        if (currentDir == rootDir) {
            finish()
        } else {
            currentDir = currentDir.parentFile
            viewModel.loadFiles(this, currentDir)
        }
    }
}
