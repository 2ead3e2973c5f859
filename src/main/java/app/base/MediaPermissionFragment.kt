package app.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.audioplayer.MainActivity
import q.p.x.v.u.w.ng.R

/**
 * Base fragment that checks and requests the runtime permissions for reading media files:
 * READ/WRITE_EXTERNAL_STORAGE up to Android 12 and READ_MEDIA_* from Android 13.
 */
abstract class MediaPermissionFragment : BaseFragment() {

	/** Media type constant for audio-only access. */
	val mediaTypeAudio: Int = 1

	/**
	 * Whether the host activity reports its storage permission as available.
	 */
	fun isHostPermissionEnabled(): Boolean {
		// No attached activity, or a host that is not a BasePermissionActivity, counts as not
		// enabled.
		val activity = activity ?: return false
		return (activity as? BasePermissionActivity)?.checkStoragePermission() ?: false
	}

	/**
	 * Checks whether the required permissions are granted for the given [mediaType].
	 *
	 * @param mediaType The media type to check on Android 13+: 0 for video, [mediaTypeAudio] for audio.
	 * @return true if all required permissions are granted.
	 */
	fun hasMediaPermission(mediaType: Int): Boolean {
		// Any failure while checking yields false rather than propagating, and so does a missing
		// activity.
		return try {
			val activity = activity ?: return false
			when {
				// Up to Android 10 both READ and WRITE must be granted. The list collects the
				// missing ones, and the result is true only when it stays empty.
				Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> {
					val permissions = ArrayList<String>()
					val readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
					val writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					if (readPermission != PackageManager.PERMISSION_GRANTED) {
						permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
					}
					if (writePermission != PackageManager.PERMISSION_GRANTED) {
						permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					}
					permissions.size <= 0
				}
				// Android 11 and 12 need only READ_EXTERNAL_STORAGE.
				Build.VERSION.SDK_INT in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> {
					val permissions = ArrayList<String>()
					val readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
					if (readPermission != PackageManager.PERMISSION_GRANTED) {
						permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
					}
					permissions.size <= 0
				}
				// From Android 13 only the permission for the requested type is checked. A
				// mediaType other than 0 or mediaTypeAudio adds nothing to the list, so the result
				// is true.
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
					val permissions = ArrayList<String>()
					if (mediaType == 0) { // Video
						val videoPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO)
						if (videoPermission != PackageManager.PERMISSION_GRANTED) {
							permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
						}
					} else if (mediaType == mediaTypeAudio) { // Audio
						val audioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO)
						if (audioPermission != PackageManager.PERMISSION_GRANTED) {
							permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
						}
					}
					permissions.size <= 0
				}
				else -> false
			}
		} catch (throwable: Throwable) {
			false
		}
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	open fun showRationaleDialog() {
		// Override in subclasses
	}

	/**
	 * Requests the storage permission (the video permission on Android 13+) through the host activity,
	 * using [mediaType] as the request code.
	 *
	 * @return true if the permission is already granted, false otherwise or when the host
	 * is not a [StoragePermissionActivity].
	 */
	fun requestMediaPermission(mediaType: Int): Boolean {
		val activity = activity ?: return false
		// Only this host carries the request code and rationale flags. Any other host gets false,
		// and no request is made.
		if (activity !is StoragePermissionActivity) {
			return false
		}
		// The media type becomes the request code, so the activity's result handler acts only on a
		// result with this code. For example, audio sends 1 instead of the default 906.
		activity.storagePermissionRequestCode = mediaType
		when {
			// Up to Android 10 a missing READ or WRITE triggers a request, but only
			// WRITE_EXTERNAL_STORAGE is asked for.
			Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> {
				val permissions = ArrayList<String>()
				val readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
				val writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				if (readPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
				}
				if (writePermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				}
				if (permissions.size > 0) {
					if (activity is MainActivity) {
						// shouldShowRequestPermissionRationale is false both before the first
						// request and after a permanent denial. In those cases the explanatory
						// dialog is shown instead of the system prompt.
						activity.writeStorageRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(
							activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
						)
						// The flag stays on the activity; its result handler offers the fallback
						// dialog after a denial only while this flag is false.
						if (activity.writeStorageRationaleShown) {
							ActivityCompat.requestPermissions(
								activity,
								arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
								activity.storagePermissionRequestCode
							)
							return false
						} else {
							activity.showStorageRationaleDialog()
						}
					} else {
						ActivityCompat.requestPermissions(
							activity,
							arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
							activity.storagePermissionRequestCode
						)
					}
					// Reached after either path. False means the permission is not granted yet.
					return false
				}
			}
			Build.VERSION.SDK_INT in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> {
				// Android 11 - 12: READ_EXTERNAL_STORAGE
				val permissions = ArrayList<String>()
				val readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
				if (readPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
				}
				if (permissions.size > 0) {
					if (activity is MainActivity) {
						activity.readStorageRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(
							activity, Manifest.permission.READ_EXTERNAL_STORAGE
						)
						if (activity.readStorageRationaleShown) {
							ActivityCompat.requestPermissions(
								activity,
								arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
								activity.storagePermissionRequestCode
							)
							return false
						} else {
							activity.showStorageRationaleDialog()
						}
					} else {
						ActivityCompat.requestPermissions(
							activity,
							arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
							activity.storagePermissionRequestCode
						)
					}
					return false
				}
			}
			else -> {
				// Android 13+: READ_MEDIA_VIDEO
				val permissions = ArrayList<String>()
				// From Android 13 the request is always READ_MEDIA_VIDEO, whatever mediaType
				// holds; mediaType only serves as the request code.
				val videoPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO)
				if (videoPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
				}
				if (permissions.size > 0) {
					val targetPermissions = arrayOf(Manifest.permission.READ_MEDIA_VIDEO)

					if (activity is MainActivity) {
						activity.videoRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(
							activity, Manifest.permission.READ_MEDIA_VIDEO
						)
						if (activity.videoRationaleShown) {
							ActivityCompat.requestPermissions(
								activity,
								targetPermissions,
								activity.storagePermissionRequestCode
							)
							return false
						} else {
							activity.showStorageRationaleDialog()
						}
					} else {
						ActivityCompat.requestPermissions(
							activity,
							targetPermissions,
							activity.storagePermissionRequestCode
						)
					}
					return false
				}
			}
		}
		// Reached only when nothing was missing for the running version.
		return true
	}

	/**
	 * Sets the permission description text based on which media permissions are granted
	 * and whether the requested media type is video or audio.
	 */
	fun setPermissionDescription(tv: TextView, isVideo: Boolean) {
		val context = getActivity()
		// Without an attached activity there are no resources to read, so the text is cleared.
		if (context == null) {
			tv.text = ""
			return
		}

		// On Android 13+ the text depends on the granted media permissions. When neither is
		// granted, the combined text is used; otherwise isVideo picks the video or audio text.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			val hasVideo = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
			val hasAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED

			val resId = when {
				!hasVideo && !hasAudio -> R.string.des_permission_media_one
				isVideo -> R.string.des_permission_video_one
				else -> R.string.des_permission_audio_one
			}
			tv.text = Html.fromHtml(context.getResources().getString(resId))
		} else {
			tv.text = Html.fromHtml(context.getResources().getString(R.string.des_permission_media_two))
		}
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	open fun onMediaTypeSelected(selectedMediaType: Int) {
		// Override in subclasses if needed
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	open fun onPermissionChanged(mediaType: Int) {
		// Override in subclasses if needed
	}

}
