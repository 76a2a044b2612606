/*
 * Lists music items loaded by MediaStoreMusicsViewModel and lets the user pick one. The pick is
 * returned to the caller as the "musicContentInfo" extra with RESULT_OK. A menu action opens an
 * audio file chooser, and its OK result is forwarded unchanged as this activity's result. The
 * adapter is created in initView before loading starts, so the observer can add the items. The
 * adapter's playback is stopped in onDestroy.
 */
package com.solneto.screencapturecore.ui

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScActivityMediaStoreMusicsBinding
import com.solneto.screencapturecore.databinding.ScItemMediaStoreMusicBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.utils.contentresolver.MusicContentInfo

class MediaStoreMusicsActivity :
    BaseActivity<ScActivityMediaStoreMusicsBinding, MediaStoreMusicsViewModel>(),
    MediaStoreMusicsAdapter.ClickListener {
    /**
     * Request code for the file chooser, checked in onActivityResult.
     */
    private val REQUEST_CODE_FILE_SELECT = 100
    /**
     * Assigned in initRecyclerView during initView. The observer, onItemClick and onDestroy all
     * assume it is already set.
     */
    lateinit var adapter: MediaStoreMusicsAdapter

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_media_store_musics
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_mediastore_musics, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home behaves as back and the extra menu item opens the chooser. super is still called for
     * every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.menu_more_audio -> {
                showFileChooser()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow)
            title = ""
        }

        initRecyclerView()
    }

    private fun showFileChooser() {
        ScNavigations.goActAudioFileChooserForResult(this, REQUEST_CODE_FILE_SELECT)
    }

    private fun initRecyclerView() {
        adapter = MediaStoreMusicsAdapter(this)
        adapter.setListener(this)
        viewBinding.recyclerview.layoutManager = LinearLayoutManager(viewBinding.recyclerview.context)
        viewBinding.recyclerview.adapter = adapter

        // Loading starts only after the adapter is attached, so lists posted to loadMusicsLiveData
        // have somewhere to go. A null list is skipped by the observer.
        viewModel.loadMusics(this)
    }

    override fun initObservers() {
        viewModel.loadMusicsLiveData.observe(this,object :Observer<List<MusicContentInfo>> {
            override fun onChanged(t: List<MusicContentInfo>?) {
                if (t != null) {
                    adapter.addDatas(t)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result with non-null data closes this screen, passing the chooser's intent
        // straight through. Anything else leaves the list open.
        if (requestCode == REQUEST_CODE_FILE_SELECT && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onItemClick(itemBinding: ScItemMediaStoreMusicBinding) {
        // The row is resolved from the clicked item's root view. getItem returns a nullable value,
        // and nothing happens when it is null.
        val pos = viewBinding.recyclerview.getChildLayoutPosition(itemBinding.root)
        val data = adapter.getItem(pos)
        data?.let {
            val intent = Intent()
            intent.putExtra("musicContentInfo",it)
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Playback is stopped before super.onDestroy tears down the activity.
        adapter.stopMp3()
        super.onDestroy()
    }
}
