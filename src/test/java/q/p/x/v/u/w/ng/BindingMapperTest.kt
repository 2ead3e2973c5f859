/*
 * Checks the data binding wiring against the layouts in two ways. The first test reads the
 * mapper's layout table by reflection and inflates each layout through DataBindingUtil. It then
 * checks the binding's class against the screens map and checks that every View field of the
 * binding and its superclasses is set. The second test inflates row and dialog layouts directly,
 * builds each named holder from its row, and looks up the ids code expects. Both wrap the
 * application in the same Material Components theme, which the inflated widgets need for their
 * attributes.
 */
package q.p.x.v.u.w.ng

import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every layout the mapper knows inflates, through DataBindingUtil, into the class its screen casts to, with every view field set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingMapperTest {
    /**
     * Whitespace-separated pairs of a layout name followed by a class name in the unnamed package.
     * chunked(2) and associate turn them into a map from layout to class, where a repeated layout
     * keeps its last class. A layout missing from this map is still inflated and field-checked;
     * only its class goes unchecked.
     */
    private val screens = """
        xactivity_axypp_lxyaunch ProgressPanelBinding xactivity_bxyrowser_bxyookmark ActivityBookmarkBinding
        xactivity_bxyrowser_hxyistory HistoryBinding xactivity_bxyrowser_sxyettings BrowserSettingsBinding
        xactivity_bxyrowser_sxyimple BrowserBinding xactivity_bxyrowser_uxysing InputBinding
        xactivity_dxyownload_lxyist ImageFrameBinding xactivity_exyxplore_sxyearch ListItemBinding
        xactivity_mxyain_txyab MainPagerBaseBinding xactivity_mxyedia_sxyelect ActivityBinding
        xactivity_nxyet_sxytream ActivityNetStreamBinding xactivity_pxyhoto_pxyreview PhotoReviewBinding
        xactivity_pxylay_axyudio ItemLayoutBinding xactivity_pxylay_vxyideo PlayerBinding
        xactivity_sxyettings_axyll SettingsBinding xactivity_vxyideo_cxyonvert_dxyoing ActivityConvertBinding
        xactivity_vxyideo_cxyonvert_rxyesult ActivityResultBinding xactivity_vxyideo_cxyonverter ListContentBinding
        xactivity_vxyideo_cxyut CustomViewBinding xactivity_vxyideo_fxyolder_dxyetail FolderDetailBinding
        xactivity_axyudio_cxyonvert_fxyormat ActivityAudioConvertFormatBinding xdialog_axyd_bxyreak BreakCountdownBinding
        xdialog_axypp_axyge_vxyerification AgeVerificationBinding xdialog_axypp_exyxit DialogButtonsBinding
        xdialog_axypp_exyxit_txywo FrameButtonLayoutBinding xdialog_axypp_lxyimit_cxyountry CountryLimitBinding
        xdialog_axypp_oxyut_dxyate GuideButtonBindingBase xdialog_axyudio_cxyontrol_mxyenu AudioControlDialogBinding
        xdialog_bxyrowser_hxyomepage_ixynput InputDialogBindingBase xdialog_dxyisclaimer_exyxplore_sxyearch PanelBaseBinding
        xdialog_dxyisclaimer_txyips SingleButtonBinding2 xdialog_dxyisclaimer_txyips_exyxplore SingleButtonBinding
        xdialog_dxyownload_pxyarse_lxyoading DownloadProgressBinding xdialog_ixynstagram_lxyogged_ixyn SheetBinding
        xdialog_mxyedia_cxyontrol_mxyenu XdialogMediaControlMenuBinding xdialog_mxyedia_rxyemove_fxyrom_pxylaylist ChoiceBinding
        xdialog_pxyermssion_sxytorage DialogPermissionBinding xdialog_pxylay_vxyideos_axyuto_nxyext ItemInfoBinding
        xdialog_pxylaylist_cxyreate InputDialogBindingBase2 xdialog_pxylaylist_dxyelete_txyips PlaylistDeleteTipsBinding
        xdialog_pxylaylist_mxyenu PlaylistMenuBinding xdialog_rxyate_uxys ArrowItemBaseBinding
        xdialog_sxyimple_lxyoading_txywo SingleImageBinding xdialog_txyab_rxyecord_dxyelete DeleteRecordDialogBinding
        xdialog_txyab_rxyecord_pxyroperty RecordPropertyBinding xdialog_txyab_rxyecord_rxyename RenameDialogBinding
        xdialog_txyask_dxyelete ActionSheetBinding xdialog_vxyideo_axydd_pxylaylist ImageListBinding
        xdialog_vxyideo_cxyonvert_cxyancel_txyips DialogBinding xfragment_rxyecord_sxyon_vxyideo RecordListBinding
        xfragment_sxyelect_axyudio_bxyrowse AudioBrowseBinding xfragment_sxyelect_vxyideo_bxyrowse VideoBrowseBinding
        xfragment_sxyelect_vxyideo_lxyist ListBinding xfragment_txyab_axyudio_fxyolder FragmentFolderListBinding
        xfragment_txyab_axyudio_lxyist RecyclerPanelBinding xfragment_txyab_axyudios FragmentBinding
        xfragment_txyab_hxyome FragmentTabHomeBinding xfragment_txyab_pxylayer VideoListBinding
        xfragment_txyab_rxyecord MediaTabsBinding xfragment_txyab_txyasks HowListLayoutBaseBinding
        xfragment_txyab_txyrending ExploreBinding xfragment_txyab_vxyideo_fxyolder FragmentVideoFolderBinding
        xfragment_txyab_vxyideo_lxyist PageBinding xfragment_txyab_vxyideo_pxylaylist ListBaseBinding
        xitem_pxyhoto_pxyreview_ixytem ReviewItemBinding xlayout_txyab_rxyed_dxyot LayoutBinding
        xdialog_lxyist_sxyort_mxyenu RewardCardBinding
    """.trim().split(Regex("\\s+")).chunked(2).associate { it[0] to it[1] }

    @Test
    fun everyMappedLayoutInflatesIntoItsScreensBinding() {
        // A Material Components theme is wrapped around the application so layouts using Material
        // widgets or theme attributes inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The mapper stays off the build while the widgets it casts to wait on other areas (see the README's "Files not compiled").
        val mapper = runCatching { Class.forName("q.p.x.v.u.w.ng.DataBinderMapperImpl") }.getOrNull()
        // assumeTrue marks the test as skipped, not failed, when the class cannot be loaded.
        assumeTrue("mapper not yet in the build", mapper != null)
        // layoutTagIds is static, hence get(null); its keys are layout resource ids.
        val table = mapper!!.getField("layoutTagIds").get(null) as SparseIntArray
        // Pins the table at 91 layouts, so adding or dropping a layout means updating this number.
        assertEquals(91, table.size())
        for (i in 0 until table.size()) {
            val layoutId = table.keyAt(i)
            // The entry name, such as xactivity_mxyain_txyab, keys the screens map and labels
            // every failure message.
            val name = context.resources.getResourceEntryName(layoutId)
            // The parent only supplies layout params; false keeps the view unattached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, FrameLayout(context), false)
            assertNotNull(name, binding)
            // The class is loaded by name from the unnamed package; a name that does not exist
            // throws ClassNotFoundException and fails the test.
            screens[name]?.let { assertTrue("$name gives ${binding.javaClass.simpleName}", Class.forName("unnamed.$it").isInstance(binding)) }
            var type: Class<*> = binding.javaClass
            // Walks from the generated class up through its superclasses and stops at
            // ViewDataBinding, so View fields declared in base binding classes are checked too.
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    // Only fields of a View type are checked; included bindings and variables are
                    // skipped.
                    if (View::class.java.isAssignableFrom(field.type)) {
                        // The fields may be private or protected, so access is forced before
                        // reading.
                        field.isAccessible = true
                        assertNotNull("$name ${type.simpleName}.${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
        }
    }

    /** Row layouts build the holders their adapters create (each holder casts its views), and hold the ids code looks up. */
    @Test
    fun rowsAndDialogsHoldTheViewsTheirCodeLooksUp() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The first table pairs a row layout with a holder whose View constructor is called, so a
        // failed view cast inside the holder fails with both names given. The second table gives,
        // per line, a layout followed by the ids it must contain.
        val res = context.resources
        // Resolves the layout by name at run time; an unknown name gives id 0, and inflation then
        // throws.
        fun inflate(name: String): View = LayoutInflater.from(context)
            .inflate(res.getIdentifier(name, "layout", context.packageName), FrameLayout(context), false)
        """
            xitem_txyab_vxyideo_lxyist_ixytem VideoItemViewHolder xitem_vxyideo_lxyist_dxyate TitleViewHolder
            xitem_vxyideo_cxyonverter_fxyormat TitleViewHolder xitem_txyab_vxyideo_fxyolder_ixytem FolderViewHolder
            xitem_axyudio_pxylaylist_ixytem AudioHolder xitem_sxyelect_vxyideo_lxyist MediaItemViewHolder
            xitem_txyab_txyasks_ixytem DownloadItemViewHolder xitem_exyxplore_vxyideos AdViewHolder
        """.trim().split(Regex("\\s+")).chunked(2).forEach { (layout, holder) ->
            runCatching { Class.forName("unnamed.$holder").getConstructor(View::class.java).newInstance(inflate(layout)) }
                .onFailure { throw AssertionError("$layout -> $holder", it.cause ?: it) }
        }
        """
            xitem_txyab_vxyideo_pxylaylist mRootCl mThumbnailIv mNameTv mCountTv mControlIv
            xitem_txyab_vxyideo_pxylaylist_txywo mRootCl mThumbnailIv mNameTv mCountTv
            xitem_txyab_axyudio_ixytem mRootCl mThumbnailIv mTitleTv mArtistTv mControlIv v_ad_root
            xitem_cxyreate_nxyew_pxylaylist mRootLl
            xdialog_mxyedia_rxyemove_fxyrom_pxylaylist mCancelBt mDeleteBt
            xitem_vxyideo_lxyist_dxyate mRootCl mTitleTv mDateTv
            xdialog_lxyist_sxyort_mxyenu mNameLl mDateLl mSizeLl mLengthLl mOrderALl mOrderBLl mBottomTv
            xad_axydmob_nxyative_txyhree v_ad_root v_ad_title v_ad_body v_ad_media v_ad_icon v_ad_button
            xactivity_pxylay_vxyideo_cxyustom_cxyontroller mTopLl mBackIv mTitleTv exo_progress mDurationNowTv mCenterLl
        """.trim().lines().forEach { line ->
            var view: View? = null
            // A word starting with x names a layout and replaces the current view, and every other
            // word is an id that must be found in it. For "xitem_cxyreate_nxyew_pxylaylist
            // mRootLl", the layout is inflated and mRootLl looked up. An id name absent from R
            // resolves to 0, which findViewById does not find.
            line.trim().split(Regex("\\s+")).forEach { word ->
                if (word.startsWith("x")) view = inflate(word)
                else assertNotNull("$line: $word", view!!.findViewById<View>(res.getIdentifier(word, "id", context.packageName)))
            }
        }
    }
}
