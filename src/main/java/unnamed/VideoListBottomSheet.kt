package unnamed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Objects
import app.playlist.model.PlaylistItem
import q.p.x.v.u.w.ng.R
import app.video.list.VideoListFragment

/**
 * Lists the cached playlists of type 0 so the selected video can be added to one; the icon instead
 * opens a dialog for a new one.
 */
class VideoListBottomSheet(context: FragmentActivity) : BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet), ClickListener, FileChangeListener {

    lateinit var binding: ImageListBinding;
    var adapter: VideoListAdapter? = null;
    var emptyPresenter: VideoListPresenter? = null;
    val items: ArrayList<PlaylistItem> = ArrayList();

    var selectedVideo: VideoItem? = null;

    var fragment: VideoListFragment? = null;

    override fun onFailure(path: String?, msg: Throwable?, elapsed: Long) {
        checkPathError(path, msg)
    }

    override fun onCountChanged(count: Int) {
    }

    /**
     * The error is ignored and the list is simply emptied.
     */
    override fun clearItems(e: Throwable) {
        items.clear();
        adapter?.notifyDataSetChanged();
    }

    override fun onPageChanged(page: VideoFolderData) {
    }

    override fun onTimeout(title: Throwable?) {
        validateErrorNotNull(title)
    }

    override fun onItemAdded(data: PlaylistItem?) {
        requireDataNotNull(data)
    }

    override fun onVideosLoaded(error: List<PlaylistItem>?) {
        ensureListNotNull(error)
    }

    override fun onVideoResult(caller: VideoItem?, path: String?) {
        checkRenameRequest(caller, path)
    }

    override fun onListLoaded(title: List<PlaylistItem>?) {
        checkListNotNull(title)
    }

    override fun onSaveError(code: Throwable?) {
        expectErrorNotNull(code)
    }

    override fun onNetworkError(data: Throwable?) {
        verifyErrorNotNull(data)
    }

    override fun onDeleteError(title: Throwable?) {
        requireErrorNotNull(title)
    }

    override fun onRenamed(position: Int, newName: String) {
    }

    override fun onListResult(top: List<PlaylistItem>?) {
        assertListNotNull(top)
    }

    override fun onMessageError(pid: String?, data: Throwable?) {
        checkOldPathError(pid, data)
    }

    override fun onUnhandledError(e: Throwable) {
    }

    override fun onRequestError(code: Throwable?) {
        checkErrorNotNull(code)
    }

    override fun onParseError(error: Throwable?) {
        inspectErrorNotNull(error)
    }

    override fun onProgressUpdate(txt: Int, path: Long) {
    }

    override fun onSelectionChanged(count: Int) {
    }

    override fun onConfirmError(error: Throwable?) {
        confirmErrorNotNull(error)
    }

    override fun onPlaylistsLoaded(data: List<PlaylistItem>?) {
        verifyListNotNull(data)
    }

    /**
     * The full list goes to the cache, but only type 0 entries are shown.
     */
    override fun onPlaylistsUpdated(data: List<PlaylistItem>) {
        PlaylistCache.save(data);
        items.clear();
        if (!data.isEmpty()) {
            for (item in data) {
                // Only playlists of type 0 are listed.
                if (item.type == 0) {
                    items.add(item);
                }
            }
        }
        adapter?.notifyDataSetChanged();
    }

    override fun onAssertError(code: Throwable?) {
        assertErrorNotNull(code)
    }

    override fun onLoadError(error: Throwable?) {
        guardErrorNotNull(error)
    }

    override fun onItemSelected(size: PlaylistItem?) {
        ensureDataNotNull(size)
    }

    override fun onUnknownError(data: Throwable?) {
        ensureErrorNotNull(data)
    }

    override fun onNameUpdated(folderId: Long, name: String?) {
        checkNameNotEmpty(name)
    }

    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        if (view == null) return;
        val page = view.id
        val str = position.toString() + "aaa"
        // Repeat taps on the same view within 1000 ms are dropped; the key includes the row
        // position.
        if (canShowAgain(page, 1000, str)) return;
        var selected: PlaylistItem? = null;
        // A position outside the list leaves selected null, so the tap is ignored instead of
        // throwing.
        try {
            selected = items[position];
        } catch (th: Throwable) {
        }
        if (selected == null) {
            return
        }
        val id = page
        if (id == R.id.mRootCl) {
            // The sheet closes first, so it also closes when no video or fragment is set.
            dismiss()
            val currentVideo = selectedVideo ?: return;
            val frag = fragment ?: return;
            Objects.toString(selected);
            val presenter = frag.presenter
            if (presenter != null) {
                val playlistId = selected.id
                val videoId = currentVideo.id
                // Adds currentVideo to the chosen playlist; both results go to the fragment's
                // presenter, with 0 for success and 1 for error.
                val disposable: Disposable = RxObservable.create(AddToPlaylistSource(playlistId, videoId, 1))
                    .map(AddResultMapper.INSTANCE)
                    .observeOn(Y0O0NOok0O0.d000O0000jc0o0())
                    .subscribeOn(oOOooX0pOh.Q000O00dr000oO)
                    .subscribe(AddResultConsumer(presenter, 0), AddResultConsumer(presenter, 1))
                // The subscription is kept by the fragment's presenter, not this sheet, which has
                // just been dismissed.
                presenter.addDisposable(disposable)
            }
        }

    }

    override fun onClick(view: View?) {
        if (view == null) return;
        val page = view.id
        val str = "aaa"
        if (canShowAgain(page, 1000, str)) return;
        val id = page
        if (id == R.id.mAddIv) {
            dismiss()
            val currentVideo = selectedVideo ?: return;
            val frag = fragment ?: return;
            // Only one create-folder dialog is kept on the fragment; an open one is closed and
            // cleared first.
            val oldDialog = frag.createFolderDialog
            if (oldDialog != null) {
                oldDialog.dismiss()
                frag.createFolderDialog = null
            }
            val activity = frag.activity
            if (activity != null) {
                // Back cancels the dialog but an outside tap does not, and the fragment receives
                // its result.
                val newDialog = CreateFolderDialog(activity, currentVideo)
                frag.createFolderDialog = newDialog
                newDialog.setCancelable(true)
                frag.createFolderDialog?.setCanceledOnTouchOutside(false)
                val shownDialog = frag.createFolderDialog
                shownDialog?.listener = frag
                shownDialog?.show()
            }
        }
    }

    override fun setupViews() {
        // The list takes 30% of the screen height, computed once.
        if (maxDialogHeight <= 0) {
            maxDialogHeight = (screenHeight * 0.3f).toInt();
        }
        // Example: a 2000 px screen gives 600 px; the width always fills the screen.
        if (maxDialogHeight > 0) {
            val lps = binding.listView.layoutParams;
            lps.height = maxDialogHeight;
            lps.width = screenWidth;
            binding.listView.layoutParams = lps;
        }

        binding.iconView.setOnClickListener(this);

        // The cache is copied under its lock so that filtering runs without holding it.
        items.clear();
        val tempList = ArrayList<PlaylistItem>()
        synchronized(PlaylistCache.lock) {
            val cachedItems = PlaylistCache.cachedItems;
            // add all.
            if (cachedItems != null) {
                tempList.addAll(cachedItems);
            }
        }
        if (!tempList.isEmpty()) {
            for (temp in tempList) {
                if (temp.type == 0) {
                    items.add(temp);
                }
            }
        }

        // With no cached type 0 playlist, a presenter is started to load them; it is released on
        // detach.
        if (items.isEmpty()) {
            val thisPresenter = VideoListPresenter(this)
            this.emptyPresenter = thisPresenter;
            thisPresenter.start();
        }
        val adapter = VideoListAdapter(items)
        this.adapter = adapter;
        adapter.addChildClickListener(R.id.mRootCl, this);
        binding.listView.layoutManager = LinearLayoutManager(context);
        binding.listView.isNestedScrollingEnabled = true;
        binding.listView.setFadingEdgeLength(0);
        // No animator, so notifyDataSetChanged redraws at once.
        binding.listView.itemAnimator = null

        // RecyclerView都可以如此，禁用越界模式。
        binding.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        binding.listView.setAdapter(adapter);
        binding.listView.setVisibility(View.VISIBLE);
    }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_vxyideo_axydd_pxylaylist, null, false);
        return binding.root;
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the loader and unlinks it from this sheet so late results are not delivered
        // here.
        emptyPresenter?.dispose();
        emptyPresenter?.view = null;
        emptyPresenter = null;
    }

    companion object {
        /**
         * Shared by all instances, so the height is computed once per process.
         */
        @JvmField
        var maxDialogHeight: Int = 0;
    }

}
