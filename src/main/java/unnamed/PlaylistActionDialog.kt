package unnamed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import model.Playlist
import q.p.x.v.u.w.ng.R
import ui.PlaylistDetailPage
import ui.PlaylistDialogListener
import app.video.list.PlaylistFragment
import util.FragmentHelper

/**
 * One bottom sheet with three layouts picked by type: 0 is the delete-playlist confirmation, 1 is
 * the playlist menu, and any other value is the remove-media confirmation. Set data and listener
 * before show(), because they are read when the view is built.
 */
class PlaylistActionDialog(
    context: FragmentActivity,
    private val type: Int
) : BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet) {

    var data: Any? = null
    var listener: PlaylistDialogListener? = null
    /**
     * Assigned in createContentView, which must run before setupViews or onClick, since both cast it
     * to the layout type of the current dialog.
     */
    private lateinit var binding: ViewDataBinding
    val mode: Int = 0

    override fun setupViews() {
        when (type) {
            0 -> {
                // If data is null the tip is built with an empty name. A non-null data that is not
                // a Playlist makes the cast throw.
                val content = context.resources.getString(
                    R.string.des_playlist_delete_des,
                    (data as Playlist?)?.name ?: ""
                )
                (binding as PlaylistDeleteTipsBinding).mTipsTv.text = content
                (binding as PlaylistDeleteTipsBinding).mCancelTv.setOnClickListener(this)
                (binding as PlaylistDeleteTipsBinding).mDeleteTv.setOnClickListener(this)
            }
            // Only type 2 gets its buttons wired here. Any other type beyond 0 and 1 inflates the
            // same layout with no click handling.
            2 -> {
                (binding as ChoiceBinding).mCancelBt.setOnClickListener(this)
                (binding as ChoiceBinding).mDeleteBt.setOnClickListener(this)
                if (mode == 0) {
                    (binding as ChoiceBinding).mTipsTv.setText(R.string.des_video_remove_from_playlist)
                }
                if (mode == 1) {
                    (binding as ChoiceBinding).mTipsTv.setText(R.string.des_audio_remove_from_playlist)
                }
            }
            else -> {
            }
        }
    }

    override fun createContentView(): View {
        return when (type) {
            0 -> {
                binding = DataBindingUtil.inflate<PlaylistDeleteTipsBinding>(
                    layoutInflater,
                    R.layout.xdialog_pxylaylist_dxyelete_txyips, null, false
                )
                binding.root
            }
            // The menu wires its clicks and reads data here, not in setupViews, so data set after
            // the view is created has no effect on the title or hidden rows.
            1 -> {
                binding = DataBindingUtil.inflate<PlaylistMenuBinding>(
                    layoutInflater,
                    R.layout.xdialog_pxylaylist_mxyenu, null, false
                )

                (binding as PlaylistMenuBinding).mPlayLl.setOnClickListener(this)
                (binding as PlaylistMenuBinding).mRenameLl.setOnClickListener(this)
                (binding as PlaylistMenuBinding).mDeleteLl.setOnClickListener(this)

                (binding as PlaylistMenuBinding).mPlaylistTitleTv.text = ""
                if (mode == 0) {
                    (binding as PlaylistMenuBinding).mPlaylistTitleTv.text =
                        (data as Playlist?)?.name ?: ""

                    // playlist -888 cannot be renamed or deleted
                    val bean = data as Playlist?
                    if (bean != null && bean.id == -888) {
                        (binding as PlaylistMenuBinding).mDeleteLl.visibility = View.GONE
                        (binding as PlaylistMenuBinding).mRenameLl.visibility = View.GONE
                    }
                }
                if (mode == 1) {
                    (binding as PlaylistMenuBinding).mPlaylistTitleTv.text = ""
                    val bean = data as Playlist?
                    if (bean != null && bean.id == -888) {
                        (binding as PlaylistMenuBinding).mDeleteLl.visibility = View.GONE
                        (binding as PlaylistMenuBinding).mRenameLl.visibility = View.GONE
                    }
                }
                // Logged every time the menu view is built, not once per click.
                Analytics.logEvent(6009, null)

                (binding as PlaylistMenuBinding).root
            }
            else -> {
                binding = DataBindingUtil.inflate<ChoiceBinding>(
                    layoutInflater,
                    R.layout.xdialog_mxyedia_rxyemove_fxyrom_pxylaylist, null, false
                )
                binding.root
            }
        }
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                if (view != null) {
                    val viewId = view.id
                    // Clicks for which canShowAgain reports true within the 1000 ms window are
                    // ignored. Each dialog type passes its own tag.
                    if (!canShowAgain(viewId, 1000L, "ddd")) {
                        if (viewId == R.id.mCancelTv) {
                            DialogUtils.dismissBottomSheet(this)
                        }
                        if (viewId == R.id.mDeleteTv) {
                            // The sheet closes before the delete starts, so a failure is not
                            // reported through this dialog.
                            DialogUtils.dismissBottomSheet(this)
                            if (mode == 0) {
                                val bean = data as Playlist?
                                if (bean != null) {
                                    // For types 0 and 1, listener must be a PlaylistFragment or
                                    // null. Any other listener type makes this cast throw.
                                    val fragment = listener as PlaylistFragment?
                                    if (fragment != null) {
                                        val presenter = fragment.presenter
                                        if (presenter != null) {
                                            val playlistId = bean.id
                                            // The task runs on the IO scheduler and its result is
                                            // delivered on the UI thread. The first consumer gets
                                            // the mapped result and the second gets any error.
                                            val disposable = RxObservable.create(
                                                PlaylistTask(playlistId, 5)
                                            ).map(ResultMappers.DELETE_PLAYLIST)
                                                .observeOn(UiScheduler.get())
                                                .subscribeOn(RxSchedulers.ioScheduler)
                                                .subscribe(
                                                    PresenterConsumer(presenter, 6),
                                                    PresenterConsumer(presenter, 7)
                                                )
                                            presenter.addDisposable(disposable)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                if (view != null) {
                    val viewId = view.id
                    // A menu with no Playlist in data ignores every row.
                    if (!canShowAgain(viewId, 1000L, "me_cm") && (data as Playlist?) != null) {
                        if (viewId == R.id.mPlayLl) {
                            dismiss()
                            if (mode == 0) {
                                val fragment = listener as PlaylistFragment?
                                if (fragment != null) {
                                    // Non-null here because of the data check above.
                                    val bean = data as Playlist
                                    FragmentHelper.runSafely(fragment, FragmentAction(fragment, 15))
                                    val presenter = fragment.presenter
                                    if (presenter != null) {
                                        val disposable = RxObservable.create(
                                            PlaylistMediaTask(bean.id, true)
                                        ).map(ResultMappers.LOAD_PLAYLIST)
                                            .observeOn(UiScheduler.get())
                                            .subscribeOn(RxSchedulers.ioScheduler)
                                            .subscribe(
                                                PresenterConsumer(presenter, 18),
                                                PresenterConsumer(presenter, 19)
                                            )
                                        presenter.addDisposable(disposable)
                                    }
                                }
                                Analytics.logEvent(6006, null)
                            }
                            if (mode == 1 && (listener as PlaylistFragment?) != null) {
                                // no item is available in this mode
                                throw NullPointerException()
                            }
                        } else if (viewId == R.id.mRenameLl) {
                            dismiss()
                            if (mode == 0) {
                                val fragment = listener as PlaylistFragment?
                                if (fragment != null) {
                                    val bean = data as Playlist
                                    // Any earlier rename dialog is closed and the reference
                                    // cleared first, so the fragment holds at most one. If the
                                    // activity is gone, the field stays null.
                                    DialogUtils.dismissDialog(fragment.renameDialog)
                                    fragment.renameDialog = null
                                    val activity = fragment.activity
                                    if (activity != null) {
                                        fragment.renameDialog = RenamePlaylistDialog(activity, bean)
                                            .also { it.setCancelable(true) }
                                        // Back can cancel the rename dialog, but a touch outside
                                        // cannot.
                                        fragment.renameDialog?.setCanceledOnTouchOutside(false)
                                        val renameDialog = fragment.renameDialog
                                        renameDialog?.listener = fragment
                                        renameDialog?.show()
                                    }
                                }
                                Analytics.logEvent(6007, null)
                            }
                            if (mode == 1 && (listener as PlaylistFragment?) != null) {
                                // no item is available in this mode
                                throw NullPointerException()
                            }
                        } else if (viewId == R.id.mDeleteLl) {
                            dismiss()
                            if (mode == 0) {
                                val fragment = listener as PlaylistFragment?
                                if (fragment != null) {
                                    val bean = data as Playlist
                                    // Same single-instance rule as rename: the old confirmation is
                                    // closed before a new one replaces it.
                                    DialogUtils.dismissBottomSheet(fragment.deleteDialog)
                                    fragment.deleteDialog = null
                                    val activity = fragment.activity
                                    if (activity != null) {
                                        // Deleting from the menu only opens a type 0 confirmation.
                                        // The playlist is removed only when its delete button is
                                        // pressed.
                                        val deleteDialog = PlaylistActionDialog(activity, 0)
                                        fragment.deleteDialog = deleteDialog
                                        // Data is set before show() so the confirmation text
                                        // includes the playlist name.
                                        deleteDialog.data = bean
                                        fragment.deleteDialog?.listener = fragment
                                        fragment.deleteDialog?.setCancelable(true)
                                        fragment.deleteDialog?.setCanceledOnTouchOutside(true)
                                        fragment.deleteDialog?.show()
                                    }
                                }
                                Analytics.logEvent(6008, null)
                            }
                            if (mode == 1 && (listener as PlaylistFragment?) != null) {
                                // no item is available in this mode
                                throw NullPointerException()
                            }
                        }
                    }
                }
            }
            else -> {
                if (view != null) {
                    val viewId = view.id
                    if (!canShowAgain(viewId, 1000L, "rrr")) {
                        if (viewId == R.id.mCancelBt) {
                            DialogUtils.dismissBottomSheet(this)
                        }
                        if (viewId == R.id.mDeleteBt) {
                            DialogUtils.dismissBottomSheet(this)
                            if (mode == 0) {
                                // For this type, data must be a MediaItem and listener a
                                // PlaylistDetailPage, or the casts throw.
                                val bean = data as MediaItem?
                                if (bean != null) {
                                    val page = listener as PlaylistDetailPage?
                                    if (page != null) {
                                        // The playlist id comes from the page at click time, not
                                        // from the item.
                                        val playlistId = page.getPlaylistId()
                                        // the page has no valid playlist id
                                        if (playlistId == -345984761) {
                                            page.showToast(R.string.tips_common_error_tips, true)
                                        } else {
                                            val presenter = page.presenter
                                            if (presenter != null) {
                                                val mediaId = bean.mediaId
                                                // Playlist and media ids are captured now, so the
                                                // success consumer gets the exact pair that was
                                                // removed even if the page changes afterwards.
                                                val disposable = RxObservable.create(
                                                    PlaylistMediaRemoveTask(playlistId, mediaId, 0)
                                                ).map(ResultMappers.REMOVE_MEDIA)
                                                    .observeOn(UiScheduler.get())
                                                    .subscribeOn(RxSchedulers.ioScheduler)
                                                    .subscribe(
                                                        MediaRemovedConsumer(presenter, playlistId, mediaId),
                                                        PresenterConsumer(presenter, 22)
                                                    )
                                                presenter.addDisposable(disposable)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
