/*
 * Turns a view inflated from one of 91 data-binding layouts into that layout's binding object.
 * getDataBinder maps the R.layout id through layoutTagIds to a private id, requires the view to
 * have a tag, and sends ids 1 to 50 to bindLayout and ids 51 to 91 to internalGetViewDataBinding1.
 * Most cases check the tag string, collect views into an indexed array with
 * MapperSupport.mapBindings, pass chosen entries to the binding constructor, clear the checked
 * tag, attach the binding to the root and invalidate it. The static block fills layoutTagIds at
 * class load. The other overrides answer lookups through LayoutIdLookup, BindingKeys and the base
 * adapters mapper.
 */
package q.p.x.v.u.w.ng;

import app.widget.CircleProgressView;
import app.widget.DraggableLayout;
import app.widget.ExtraLayoutBinding;
import app.widget.FlashLightingView;
import app.widget.InnerLayoutBinding;
import app.widget.TabHostLayout;
import app.widget.TitleTabLayout;
import app.widget.TouchInterceptRefreshLayout;

import animation.LoadingIndicatorView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.MapperSupport;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import thumbnail.ThumbnailView;

import timeline.TimelineView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BreakCountdownBinding;
import unnamed.AdConfirmDialogBinding;
import unnamed.AgeVerificationBinding;
import unnamed.AppExitTwoDialogBinding;
import unnamed.ArrowItemBinding;
import unnamed.AudioPlaylistItemBinding;
import unnamed.AudioPopCloseLayoutBinding;
import unnamed.BindingKeys;
import unnamed.ActivityBookmarkBinding;
import unnamed.CreateNewPlaylistItemBinding;
import unnamed.DialogBinding2;
import unnamed.DisclaimerTipsDialogBinding;
import unnamed.DisclaimerTipsExploreDialogBinding;
import unnamed.DownloadListActivityBinding;
import unnamed.DownloadProgressBinding;
import unnamed.FolderListBinding;
import unnamed.HistoryBinding;
import unnamed.HowListLayoutBinding;
import unnamed.InputDialogBinding;
import unnamed.InputDialogBinding2;
import unnamed.InputDialogBinding3;
import unnamed.SheetBinding;
import unnamed.InstagramLoginActivityBinding;
import unnamed.LaunchActivityBinding;
import unnamed.LayoutIdLookup;
import unnamed.CountryLimitBinding;
import unnamed.ListSortMenuDialogBinding;
import unnamed.MainPagerBinding;
import unnamed.MainTabsBinding;
import unnamed.XdialogMediaControlMenuBinding;
import unnamed.MediaFileDeleteDialogBinding;
import unnamed.MediaRemoveFromPlaylistDialogBinding;
import unnamed.ActivityBinding;
import unnamed.ActivityNetStreamBinding;
import unnamed.PageLoadingBinding;
import unnamed.PanelBinding;
import unnamed.ParseFailedDialogBinding;
import unnamed.ParseVideoInfoItemBinding;
import unnamed.DialogPermissionBinding;
import unnamed.PermissionTabBinding;
import unnamed.PhotoReviewBinding;
import unnamed.ReviewItemBinding;
import unnamed.PlayVideoErrorTipsDialogBinding;
import unnamed.PlayVideosAutoNextDialogBinding;
import unnamed.PlayerBinding2;
import unnamed.PlayerMenuBinding;
import unnamed.PlayerPageBinding;
import unnamed.QueryFailedDialogBinding;
import unnamed.RatingDialogBinding;
import unnamed.LayoutBindingImpl;
import unnamed.ListItemBindingImpl;
import unnamed.SearchListBinding;
import unnamed.AudioBrowseBinding;
import unnamed.SelectAudioListItemBinding;
import unnamed.VideoBrowseBinding;
import unnamed.SelectVideoListFragmentBinding;
import unnamed.SelectVideoListItemBinding;
import unnamed.BrowserSettingsBinding;
import unnamed.SettingsBinding;
import unnamed.ShareStopBinding;
import unnamed.BrowserBinding;
import unnamed.SimpleLoadingTwoDialogBinding;
import unnamed.SplashBinding;
import unnamed.FragmentFolderListBinding;
import unnamed.TabAudioItemBinding;
import unnamed.TabAudioListFragmentBinding;
import unnamed.FragmentBinding;
import unnamed.FragmentTabHomeBinding;
import unnamed.TabLayoutCustomItemBinding;
import unnamed.DeleteRecordDialogBinding;
import unnamed.RecordPropertyBinding;
import unnamed.FragmentVideoFolderBinding;
import unnamed.TabVideoFolderItemBinding;
import unnamed.PageBinding;
import unnamed.TabVideoListItemBinding;
import unnamed.TabVideoPlaylistFragmentBinding;
import unnamed.TabVideoPlaylistTwoItemBinding;
import unnamed.ActionSheetBinding;
import unnamed.TaskDoResultActivityBinding;
import unnamed.HowListLayoutBaseBindingImpl;
import unnamed.TimelineBinding;
import unnamed.TipsLogoutInstagramDialogBinding;
import unnamed.TopGuideBottomButtonBinding;
import unnamed.UsingActivityBinding;
import unnamed.VideoAddPlaylistDialogBinding;
import unnamed.DialogBinding;
import unnamed.ActivityResultBindingImpl;
import unnamed.VideoConverterFormatItemBinding;
import unnamed.VideoDetailBinding;
import unnamed.VideoDetailBinding2;
import unnamed.VideoItemBinding;
import unnamed.VideoItemBinding2;
import unnamed.VideoThumbnailItemBinding;

/**
 * All lookup state lives in the static layoutTagIds table, so every instance dispatches the same
 * way. The overrides at the end are how the data binding runtime reaches this class. bindLayout is
 * also public and static, so code can call it directly without an instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private ids run from 1 to 91 with no gaps, one per layout. 0 is left unused because
     * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any value
     * not above 0 as an unknown layout. The value also picks the switch: (id - 1) / 50 sends 1 to
     * 50 to bindLayout and the rest to internalGetViewDataBinding1. Renumbering a constant
     * therefore moves its case to the other method, and the case must be moved with it.
     */
    private static final int LAYOUT_XACTIVITY_AXYPP_LXYAUNCH = 1;
    private static final int LAYOUT_XACTIVITY_AXYUDIO_CXYONVERT_FXYORMAT = 2;
    private static final int LAYOUT_XACTIVITY_BXYROWSER_BXYOOKMARK = 3;
    private static final int LAYOUT_XACTIVITY_BXYROWSER_HXYISTORY = 4;
    private static final int LAYOUT_XACTIVITY_BXYROWSER_SXYETTINGS = 5;
    private static final int LAYOUT_XACTIVITY_BXYROWSER_SXYIMPLE = 6;
    private static final int LAYOUT_XACTIVITY_BXYROWSER_UXYSING = 7;
    private static final int LAYOUT_XACTIVITY_DXYOWNLOAD_LXYIST = 8;
    private static final int LAYOUT_XACTIVITY_EXYXPLORE_SXYEARCH = 9;
    private static final int LAYOUT_XACTIVITY_MXYAIN_TXYAB = 10;
    private static final int LAYOUT_XACTIVITY_MXYEDIA_SXYELECT = 11;
    private static final int LAYOUT_XACTIVITY_NXYET_SXYTREAM = 12;
    private static final int LAYOUT_XACTIVITY_PXYHOTO_PXYREVIEW = 13;
    private static final int LAYOUT_XACTIVITY_PXYLAY_AXYUDIO = 14;
    private static final int LAYOUT_XACTIVITY_PXYLAY_VXYIDEO = 15;
    private static final int LAYOUT_XACTIVITY_SXYETTINGS_AXYLL = 16;
    private static final int LAYOUT_XACTIVITY_TXYASKED_DXYO_RXYESULT = 17;
    private static final int LAYOUT_XACTIVITY_TXYIPS_LXYOGIN_IXYNSTAGRAM = 18;
    private static final int LAYOUT_XACTIVITY_VXYIDEO_CXYONVERT_DXYOING = 19;
    private static final int LAYOUT_XACTIVITY_VXYIDEO_CXYONVERT_RXYESULT = 20;
    private static final int LAYOUT_XACTIVITY_VXYIDEO_CXYONVERTER = 21;
    private static final int LAYOUT_XACTIVITY_VXYIDEO_CXYUT = 22;
    private static final int LAYOUT_XACTIVITY_VXYIDEO_FXYOLDER_DXYETAIL = 23;
    /**
     * The xdialog_ constants take 24 to 60. They cross the split between the two switches, so
     * their cases are divided between both methods.
     */
    private static final int LAYOUT_XDIALOG_AXYD_BXYREAK = 24;
    private static final int LAYOUT_XDIALOG_AXYPP_AXYGE_VXYERIFICATION = 25;
    private static final int LAYOUT_XDIALOG_AXYPP_EXYXIT = 26;
    private static final int LAYOUT_XDIALOG_AXYPP_EXYXIT_TXYWO = 27;
    private static final int LAYOUT_XDIALOG_AXYPP_LXYIMIT_CXYOUNTRY = 28;
    private static final int LAYOUT_XDIALOG_AXYPP_OXYUT_DXYATE = 29;
    private static final int LAYOUT_XDIALOG_AXYUDIO_CXYONTROL_MXYENU = 30;
    private static final int LAYOUT_XDIALOG_AXYUDIO_PXYLAYLIST = 31;
    private static final int LAYOUT_XDIALOG_BXYROWSER_HXYOMEPAGE_IXYNPUT = 32;
    private static final int LAYOUT_XDIALOG_DXYISCLAIMER_EXYXPLORE_SXYEARCH = 33;
    private static final int LAYOUT_XDIALOG_DXYISCLAIMER_TXYIPS = 34;
    private static final int LAYOUT_XDIALOG_DXYISCLAIMER_TXYIPS_EXYXPLORE = 35;
    private static final int LAYOUT_XDIALOG_DXYOWNLOAD_PXYARSE_LXYOADING = 36;
    private static final int LAYOUT_XDIALOG_IXYNSTAGRAM_LXYOGGED_IXYN = 37;
    private static final int LAYOUT_XDIALOG_LXYIST_SXYORT_MXYENU = 38;
    private static final int LAYOUT_XDIALOG_MXYEDIA_CXYONTROL_MXYENU = 39;
    private static final int LAYOUT_XDIALOG_MXYEDIA_FXYILE_DXYELETE = 40;
    private static final int LAYOUT_XDIALOG_MXYEDIA_FXYILE_PXYROPERTY = 41;
    private static final int LAYOUT_XDIALOG_MXYEDIA_RXYEMOVE_FXYROM_PXYLAYLIST = 42;
    private static final int LAYOUT_XDIALOG_PXYARSE_FXYAILED = 43;
    private static final int LAYOUT_XDIALOG_PXYERMSSION_SXYTORAGE = 44;
    private static final int LAYOUT_XDIALOG_PXYLAY_VXYIDEO_EXYRROR_TXYIPS = 45;
    private static final int LAYOUT_XDIALOG_PXYLAY_VXYIDEOS_AXYUTO_NXYEXT = 46;
    private static final int LAYOUT_XDIALOG_PXYLAYLIST_CXYREATE = 47;
    private static final int LAYOUT_XDIALOG_PXYLAYLIST_DXYELETE_TXYIPS = 48;
    private static final int LAYOUT_XDIALOG_PXYLAYLIST_MXYENU = 49;
    /**
     * 50 is the last id of the first group. (50 - 1) / 50 = 0, so its case lives in bindLayout.
     */
    private static final int LAYOUT_XDIALOG_QXYUERY_FXYAILED = 50;
    /**
     * 51 starts the second group. (51 - 1) / 50 = 1, so this case and every later one live in
     * internalGetViewDataBinding1.
     */
    private static final int LAYOUT_XDIALOG_RXYATE_UXYS = 51;
    private static final int LAYOUT_XDIALOG_SXYIMPLE_LXYOADING_TXYWO = 52;
    private static final int LAYOUT_XDIALOG_TXYAB_RXYECORD_DXYELETE = 53;
    private static final int LAYOUT_XDIALOG_TXYAB_RXYECORD_PXYROPERTY = 54;
    private static final int LAYOUT_XDIALOG_TXYAB_RXYECORD_RXYENAME = 55;
    private static final int LAYOUT_XDIALOG_TXYASK_DXYELETE = 56;
    private static final int LAYOUT_XDIALOG_TXYIPS_LXYOGIN_IXYNSTAGRAM = 57;
    private static final int LAYOUT_XDIALOG_TXYIPS_LXYOGOUT_IXYNSTAGRAM = 58;
    private static final int LAYOUT_XDIALOG_VXYIDEO_AXYDD_PXYLAYLIST = 59;
    private static final int LAYOUT_XDIALOG_VXYIDEO_CXYONVERT_CXYANCEL_TXYIPS = 60;
    /**
     * The xfragment_ constants take 61 to 75 and the xitem_ constants 76 to 89. All of them fall
     * in the second group.
     */
    private static final int LAYOUT_XFRAGMENT_RXYECORD_SXYON_VXYIDEO = 61;
    private static final int LAYOUT_XFRAGMENT_SXYELECT_AXYUDIO_BXYROWSE = 62;
    private static final int LAYOUT_XFRAGMENT_SXYELECT_VXYIDEO_BXYROWSE = 63;
    private static final int LAYOUT_XFRAGMENT_SXYELECT_VXYIDEO_LXYIST = 64;
    private static final int LAYOUT_XFRAGMENT_TXYAB_AXYUDIO_FXYOLDER = 65;
    private static final int LAYOUT_XFRAGMENT_TXYAB_AXYUDIO_LXYIST = 66;
    private static final int LAYOUT_XFRAGMENT_TXYAB_AXYUDIOS = 67;
    private static final int LAYOUT_XFRAGMENT_TXYAB_HXYOME = 68;
    private static final int LAYOUT_XFRAGMENT_TXYAB_PXYLAYER = 69;
    private static final int LAYOUT_XFRAGMENT_TXYAB_RXYECORD = 70;
    private static final int LAYOUT_XFRAGMENT_TXYAB_TXYASKS = 71;
    private static final int LAYOUT_XFRAGMENT_TXYAB_TXYRENDING = 72;
    private static final int LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_FXYOLDER = 73;
    private static final int LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_LXYIST = 74;
    private static final int LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_PXYLAYLIST = 75;
    private static final int LAYOUT_XITEM_AXYUDIO_PXYLAYLIST_IXYTEM = 76;
    private static final int LAYOUT_XITEM_CXYREATE_NXYEW_PXYLAYLIST = 77;
    private static final int LAYOUT_XITEM_EXYXPLORE_VXYIDEOS = 78;
    private static final int LAYOUT_XITEM_PXYARSE_VXYIDEO_IXYNFO = 79;
    private static final int LAYOUT_XITEM_PXYHOTO_PXYREVIEW_IXYTEM = 80;
    private static final int LAYOUT_XITEM_SXYELECT_AXYUTIO_LXYIST = 81;
    private static final int LAYOUT_XITEM_SXYELECT_VXYIDEO_LXYIST = 82;
    private static final int LAYOUT_XITEM_TXYAB_AXYUDIO_IXYTEM = 83;
    private static final int LAYOUT_XITEM_TXYAB_LXYAYOUT_CXYUSTOM = 84;
    private static final int LAYOUT_XITEM_TXYAB_VXYIDEO_FXYOLDER_IXYTEM = 85;
    private static final int LAYOUT_XITEM_TXYAB_VXYIDEO_LXYIST_IXYTEM = 86;
    private static final int LAYOUT_XITEM_TXYAB_VXYIDEO_PXYLAYLIST = 87;
    private static final int LAYOUT_XITEM_TXYAB_VXYIDEO_PXYLAYLIST_TXYWO = 88;
    private static final int LAYOUT_XITEM_VXYIDEO_CXYONVERTER_FXYORMAT = 89;
    private static final int LAYOUT_XLAYOUT_AXYUDIO_PXYOP_CXYLOSE = 90;
    /**
     * 91 is the highest id. A new constant of 92 to 100 would still land in the second switch. A
     * constant of 101 would give (101 - 1) / 50 = 2, a group for which getDataBinder has no case,
     * so it would return null for that layout.
     */
    private static final int LAYOUT_XLAYOUT_TXYAB_RXYED_DXYOT = 91;

    /**
     * Maps each R.layout resource id to one of the private ids above. The initial capacity of 91
     * matches the 91 puts in the static block. The table is public, static and mutable, so a later
     * put from anywhere changes dispatch for every instance of this class.
     */
    public static final SparseIntArray layoutTagIds = new SparseIntArray(91);

  static {
      // Runs once during class initialization, so the table is complete before any getDataBinder
      // call can read it. Each put pairs one resource id with one private id. A second put with
      // the same resource id would overwrite the first. A layout left out of this block makes
      // getDataBinder return null for it, even if a case exists.
      layoutTagIds.put(R.layout.xactivity_axypp_lxyaunch, LAYOUT_XACTIVITY_AXYPP_LXYAUNCH);
      layoutTagIds.put(R.layout.xactivity_axyudio_cxyonvert_fxyormat, LAYOUT_XACTIVITY_AXYUDIO_CXYONVERT_FXYORMAT);
      layoutTagIds.put(R.layout.xactivity_bxyrowser_bxyookmark, LAYOUT_XACTIVITY_BXYROWSER_BXYOOKMARK);
      layoutTagIds.put(R.layout.xactivity_bxyrowser_hxyistory, LAYOUT_XACTIVITY_BXYROWSER_HXYISTORY);
      layoutTagIds.put(R.layout.xactivity_bxyrowser_sxyettings, LAYOUT_XACTIVITY_BXYROWSER_SXYETTINGS);
      layoutTagIds.put(R.layout.xactivity_bxyrowser_sxyimple, LAYOUT_XACTIVITY_BXYROWSER_SXYIMPLE);
      layoutTagIds.put(R.layout.xactivity_bxyrowser_uxysing, LAYOUT_XACTIVITY_BXYROWSER_UXYSING);
      layoutTagIds.put(R.layout.xactivity_dxyownload_lxyist, LAYOUT_XACTIVITY_DXYOWNLOAD_LXYIST);
      layoutTagIds.put(R.layout.xactivity_exyxplore_sxyearch, LAYOUT_XACTIVITY_EXYXPLORE_SXYEARCH);
      layoutTagIds.put(R.layout.xactivity_mxyain_txyab, LAYOUT_XACTIVITY_MXYAIN_TXYAB);
      layoutTagIds.put(R.layout.xactivity_mxyedia_sxyelect, LAYOUT_XACTIVITY_MXYEDIA_SXYELECT);
      layoutTagIds.put(R.layout.xactivity_nxyet_sxytream, LAYOUT_XACTIVITY_NXYET_SXYTREAM);
      layoutTagIds.put(R.layout.xactivity_pxyhoto_pxyreview, LAYOUT_XACTIVITY_PXYHOTO_PXYREVIEW);
      layoutTagIds.put(R.layout.xactivity_pxylay_axyudio, LAYOUT_XACTIVITY_PXYLAY_AXYUDIO);
      layoutTagIds.put(R.layout.xactivity_pxylay_vxyideo, LAYOUT_XACTIVITY_PXYLAY_VXYIDEO);
      layoutTagIds.put(R.layout.xactivity_sxyettings_axyll, LAYOUT_XACTIVITY_SXYETTINGS_AXYLL);
      layoutTagIds.put(R.layout.xactivity_txyasked_dxyo_rxyesult, LAYOUT_XACTIVITY_TXYASKED_DXYO_RXYESULT);
      layoutTagIds.put(R.layout.xactivity_txyips_lxyogin_ixynstagram, LAYOUT_XACTIVITY_TXYIPS_LXYOGIN_IXYNSTAGRAM);
      layoutTagIds.put(R.layout.xactivity_vxyideo_cxyonvert_dxyoing, LAYOUT_XACTIVITY_VXYIDEO_CXYONVERT_DXYOING);
      layoutTagIds.put(R.layout.xactivity_vxyideo_cxyonvert_rxyesult, LAYOUT_XACTIVITY_VXYIDEO_CXYONVERT_RXYESULT);
      layoutTagIds.put(R.layout.xactivity_vxyideo_cxyonverter, LAYOUT_XACTIVITY_VXYIDEO_CXYONVERTER);
      layoutTagIds.put(R.layout.xactivity_vxyideo_cxyut, LAYOUT_XACTIVITY_VXYIDEO_CXYUT);
      layoutTagIds.put(R.layout.xactivity_vxyideo_fxyolder_dxyetail, LAYOUT_XACTIVITY_VXYIDEO_FXYOLDER_DXYETAIL);
      // The xdialog_ entries follow in the same order as their constants. Order inside this block
      // does not affect lookups, because SparseIntArray keeps its keys sorted itself.
      layoutTagIds.put(R.layout.xdialog_axyd_bxyreak, LAYOUT_XDIALOG_AXYD_BXYREAK);
      layoutTagIds.put(R.layout.xdialog_axypp_axyge_vxyerification, LAYOUT_XDIALOG_AXYPP_AXYGE_VXYERIFICATION);
      layoutTagIds.put(R.layout.xdialog_axypp_exyxit, LAYOUT_XDIALOG_AXYPP_EXYXIT);
      layoutTagIds.put(R.layout.xdialog_axypp_exyxit_txywo, LAYOUT_XDIALOG_AXYPP_EXYXIT_TXYWO);
      layoutTagIds.put(R.layout.xdialog_axypp_lxyimit_cxyountry, LAYOUT_XDIALOG_AXYPP_LXYIMIT_CXYOUNTRY);
      layoutTagIds.put(R.layout.xdialog_axypp_oxyut_dxyate, LAYOUT_XDIALOG_AXYPP_OXYUT_DXYATE);
      layoutTagIds.put(R.layout.xdialog_axyudio_cxyontrol_mxyenu, LAYOUT_XDIALOG_AXYUDIO_CXYONTROL_MXYENU);
      layoutTagIds.put(R.layout.xdialog_axyudio_pxylaylist, LAYOUT_XDIALOG_AXYUDIO_PXYLAYLIST);
      layoutTagIds.put(R.layout.xdialog_bxyrowser_hxyomepage_ixynput, LAYOUT_XDIALOG_BXYROWSER_HXYOMEPAGE_IXYNPUT);
      layoutTagIds.put(R.layout.xdialog_dxyisclaimer_exyxplore_sxyearch, LAYOUT_XDIALOG_DXYISCLAIMER_EXYXPLORE_SXYEARCH);
      layoutTagIds.put(R.layout.xdialog_dxyisclaimer_txyips, LAYOUT_XDIALOG_DXYISCLAIMER_TXYIPS);
      layoutTagIds.put(R.layout.xdialog_dxyisclaimer_txyips_exyxplore, LAYOUT_XDIALOG_DXYISCLAIMER_TXYIPS_EXYXPLORE);
      layoutTagIds.put(R.layout.xdialog_dxyownload_pxyarse_lxyoading, LAYOUT_XDIALOG_DXYOWNLOAD_PXYARSE_LXYOADING);
      layoutTagIds.put(R.layout.xdialog_ixynstagram_lxyogged_ixyn, LAYOUT_XDIALOG_IXYNSTAGRAM_LXYOGGED_IXYN);
      layoutTagIds.put(R.layout.xdialog_lxyist_sxyort_mxyenu, LAYOUT_XDIALOG_LXYIST_SXYORT_MXYENU);
      layoutTagIds.put(R.layout.xdialog_mxyedia_cxyontrol_mxyenu, LAYOUT_XDIALOG_MXYEDIA_CXYONTROL_MXYENU);
      layoutTagIds.put(R.layout.xdialog_mxyedia_fxyile_dxyelete, LAYOUT_XDIALOG_MXYEDIA_FXYILE_DXYELETE);
      layoutTagIds.put(R.layout.xdialog_mxyedia_fxyile_pxyroperty, LAYOUT_XDIALOG_MXYEDIA_FXYILE_PXYROPERTY);
      layoutTagIds.put(R.layout.xdialog_mxyedia_rxyemove_fxyrom_pxylaylist, LAYOUT_XDIALOG_MXYEDIA_RXYEMOVE_FXYROM_PXYLAYLIST);
      layoutTagIds.put(R.layout.xdialog_pxyarse_fxyailed, LAYOUT_XDIALOG_PXYARSE_FXYAILED);
      layoutTagIds.put(R.layout.xdialog_pxyermssion_sxytorage, LAYOUT_XDIALOG_PXYERMSSION_SXYTORAGE);
      layoutTagIds.put(R.layout.xdialog_pxylay_vxyideo_exyrror_txyips, LAYOUT_XDIALOG_PXYLAY_VXYIDEO_EXYRROR_TXYIPS);
      layoutTagIds.put(R.layout.xdialog_pxylay_vxyideos_axyuto_nxyext, LAYOUT_XDIALOG_PXYLAY_VXYIDEOS_AXYUTO_NXYEXT);
      layoutTagIds.put(R.layout.xdialog_pxylaylist_cxyreate, LAYOUT_XDIALOG_PXYLAYLIST_CXYREATE);
      layoutTagIds.put(R.layout.xdialog_pxylaylist_dxyelete_txyips, LAYOUT_XDIALOG_PXYLAYLIST_DXYELETE_TXYIPS);
      layoutTagIds.put(R.layout.xdialog_pxylaylist_mxyenu, LAYOUT_XDIALOG_PXYLAYLIST_MXYENU);
      layoutTagIds.put(R.layout.xdialog_qxyuery_fxyailed, LAYOUT_XDIALOG_QXYUERY_FXYAILED);
      layoutTagIds.put(R.layout.xdialog_rxyate_uxys, LAYOUT_XDIALOG_RXYATE_UXYS);
      layoutTagIds.put(R.layout.xdialog_sxyimple_lxyoading_txywo, LAYOUT_XDIALOG_SXYIMPLE_LXYOADING_TXYWO);
      layoutTagIds.put(R.layout.xdialog_txyab_rxyecord_dxyelete, LAYOUT_XDIALOG_TXYAB_RXYECORD_DXYELETE);
      layoutTagIds.put(R.layout.xdialog_txyab_rxyecord_pxyroperty, LAYOUT_XDIALOG_TXYAB_RXYECORD_PXYROPERTY);
      layoutTagIds.put(R.layout.xdialog_txyab_rxyecord_rxyename, LAYOUT_XDIALOG_TXYAB_RXYECORD_RXYENAME);
      layoutTagIds.put(R.layout.xdialog_txyask_dxyelete, LAYOUT_XDIALOG_TXYASK_DXYELETE);
      layoutTagIds.put(R.layout.xdialog_txyips_lxyogin_ixynstagram, LAYOUT_XDIALOG_TXYIPS_LXYOGIN_IXYNSTAGRAM);
      layoutTagIds.put(R.layout.xdialog_txyips_lxyogout_ixynstagram, LAYOUT_XDIALOG_TXYIPS_LXYOGOUT_IXYNSTAGRAM);
      layoutTagIds.put(R.layout.xdialog_vxyideo_axydd_pxylaylist, LAYOUT_XDIALOG_VXYIDEO_AXYDD_PXYLAYLIST);
      layoutTagIds.put(R.layout.xdialog_vxyideo_cxyonvert_cxyancel_txyips, LAYOUT_XDIALOG_VXYIDEO_CXYONVERT_CXYANCEL_TXYIPS);
      // The xfragment_ and xitem_ entries from here on all map to ids above 50, so they are
      // handled by the second switch.
      layoutTagIds.put(R.layout.xfragment_rxyecord_sxyon_vxyideo, LAYOUT_XFRAGMENT_RXYECORD_SXYON_VXYIDEO);
      layoutTagIds.put(R.layout.xfragment_sxyelect_axyudio_bxyrowse, LAYOUT_XFRAGMENT_SXYELECT_AXYUDIO_BXYROWSE);
      layoutTagIds.put(R.layout.xfragment_sxyelect_vxyideo_bxyrowse, LAYOUT_XFRAGMENT_SXYELECT_VXYIDEO_BXYROWSE);
      layoutTagIds.put(R.layout.xfragment_sxyelect_vxyideo_lxyist, LAYOUT_XFRAGMENT_SXYELECT_VXYIDEO_LXYIST);
      layoutTagIds.put(R.layout.xfragment_txyab_axyudio_fxyolder, LAYOUT_XFRAGMENT_TXYAB_AXYUDIO_FXYOLDER);
      layoutTagIds.put(R.layout.xfragment_txyab_axyudio_lxyist, LAYOUT_XFRAGMENT_TXYAB_AXYUDIO_LXYIST);
      layoutTagIds.put(R.layout.xfragment_txyab_axyudios, LAYOUT_XFRAGMENT_TXYAB_AXYUDIOS);
      layoutTagIds.put(R.layout.xfragment_txyab_hxyome, LAYOUT_XFRAGMENT_TXYAB_HXYOME);
      layoutTagIds.put(R.layout.xfragment_txyab_pxylayer, LAYOUT_XFRAGMENT_TXYAB_PXYLAYER);
      layoutTagIds.put(R.layout.xfragment_txyab_rxyecord, LAYOUT_XFRAGMENT_TXYAB_RXYECORD);
      layoutTagIds.put(R.layout.xfragment_txyab_txyasks, LAYOUT_XFRAGMENT_TXYAB_TXYASKS);
      layoutTagIds.put(R.layout.xfragment_txyab_txyrending, LAYOUT_XFRAGMENT_TXYAB_TXYRENDING);
      layoutTagIds.put(R.layout.xfragment_txyab_vxyideo_fxyolder, LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_FXYOLDER);
      layoutTagIds.put(R.layout.xfragment_txyab_vxyideo_lxyist, LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_LXYIST);
      layoutTagIds.put(R.layout.xfragment_txyab_vxyideo_pxylaylist, LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_PXYLAYLIST);
      layoutTagIds.put(R.layout.xitem_axyudio_pxylaylist_ixytem, LAYOUT_XITEM_AXYUDIO_PXYLAYLIST_IXYTEM);
      layoutTagIds.put(R.layout.xitem_cxyreate_nxyew_pxylaylist, LAYOUT_XITEM_CXYREATE_NXYEW_PXYLAYLIST);
      layoutTagIds.put(R.layout.xitem_exyxplore_vxyideos, LAYOUT_XITEM_EXYXPLORE_VXYIDEOS);
      layoutTagIds.put(R.layout.xitem_pxyarse_vxyideo_ixynfo, LAYOUT_XITEM_PXYARSE_VXYIDEO_IXYNFO);
      layoutTagIds.put(R.layout.xitem_pxyhoto_pxyreview_ixytem, LAYOUT_XITEM_PXYHOTO_PXYREVIEW_IXYTEM);
      layoutTagIds.put(R.layout.xitem_sxyelect_axyutio_lxyist, LAYOUT_XITEM_SXYELECT_AXYUTIO_LXYIST);
      layoutTagIds.put(R.layout.xitem_sxyelect_vxyideo_lxyist, LAYOUT_XITEM_SXYELECT_VXYIDEO_LXYIST);
      layoutTagIds.put(R.layout.xitem_txyab_axyudio_ixytem, LAYOUT_XITEM_TXYAB_AXYUDIO_IXYTEM);
      layoutTagIds.put(R.layout.xitem_txyab_lxyayout_cxyustom, LAYOUT_XITEM_TXYAB_LXYAYOUT_CXYUSTOM);
      layoutTagIds.put(R.layout.xitem_txyab_vxyideo_fxyolder_ixytem, LAYOUT_XITEM_TXYAB_VXYIDEO_FXYOLDER_IXYTEM);
      layoutTagIds.put(R.layout.xitem_txyab_vxyideo_lxyist_ixytem, LAYOUT_XITEM_TXYAB_VXYIDEO_LXYIST_IXYTEM);
      layoutTagIds.put(R.layout.xitem_txyab_vxyideo_pxylaylist, LAYOUT_XITEM_TXYAB_VXYIDEO_PXYLAYLIST);
      layoutTagIds.put(R.layout.xitem_txyab_vxyideo_pxylaylist_txywo, LAYOUT_XITEM_TXYAB_VXYIDEO_PXYLAYLIST_TXYWO);
      layoutTagIds.put(R.layout.xitem_vxyideo_cxyonverter_fxyormat, LAYOUT_XITEM_VXYIDEO_CXYONVERTER_FXYORMAT);
      // The two xlayout_ entries map to 90 and 91, the last private ids in use.
      layoutTagIds.put(R.layout.xlayout_axyudio_pxyop_cxylose, LAYOUT_XLAYOUT_AXYUDIO_PXYOP_CXYLOSE);
      layoutTagIds.put(R.layout.xlayout_txyab_rxyed_dxyot, LAYOUT_XLAYOUT_TXYAB_RXYED_DXYOT);
  }

  /**
   * Builds the binding for private ids 1 to 50. Every case first compares tag with the one string
   * its layout must carry. On a mismatch it throws IllegalArgumentException naming the layout and
   * the value received, so a view from another layout is rejected before any cast. Because the
   * method is public and static, a direct caller skips the null-tag check in getDataBinder. A null
   * tag then fails the equals test and throws with "Received: null".
   */
  public static ViewDataBinding bindLayout(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // layoutId here is the private id from layoutTagIds, not an R.layout value. App resource ids
    // are far above 50, so passing one by mistake matches no case and falls through to return
    // null.
    switch(layoutId) {
      case  LAYOUT_XACTIVITY_AXYPP_LXYAUNCH: {
        // The literal is the receiver of equals, so a null tag is an ordinary mismatch rather than
        // a NullPointerException. Only the "_0" form of the tag is accepted.
        if ("layout/xactivity_axypp_lxyaunch_0".equals(tag)) {
          // Ids 1 to 9 and 11 to 13 use this short form. The binding's own constructor receives
          // the view first and the component second. For these ids this method sets no dirty
          // flags, clears no tag, and calls neither setRootTag nor invalidateAll.
          return new LaunchActivityBinding(view, component);
        }
        // Reached for any other tag, for example one ending in "_1" instead of "_0", or null.
        throw new IllegalArgumentException("The tag for xactivity_axypp_lxyaunch is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_AXYUDIO_CXYONVERT_FXYORMAT: {
        if ("layout/xactivity_axyudio_cxyonvert_fxyormat_0".equals(tag)) {
          // Id 2 is paired with VideoItemBinding only by this case. The layout name in the tag
          // does not choose the class, so renumbering constants or moving cases changes which
          // binding a layout gets.
          return new VideoItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_axyudio_cxyonvert_fxyormat is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_BXYROWSER_BXYOOKMARK: {
        if ("layout/xactivity_bxyrowser_bxyookmark_0".equals(tag)) {
          return new ActivityBookmarkBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_bxyrowser_bxyookmark is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_BXYROWSER_HXYISTORY: {
        if ("layout/xactivity_bxyrowser_hxyistory_0".equals(tag)) {
          return new HistoryBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_bxyrowser_hxyistory is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_BXYROWSER_SXYETTINGS: {
        if ("layout/xactivity_bxyrowser_sxyettings_0".equals(tag)) {
          return new BrowserSettingsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_bxyrowser_sxyettings is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_BXYROWSER_SXYIMPLE: {
        if ("layout/xactivity_bxyrowser_sxyimple_0".equals(tag)) {
          return new BrowserBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_bxyrowser_sxyimple is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_BXYROWSER_UXYSING: {
        if ("layout/xactivity_bxyrowser_uxysing_0".equals(tag)) {
          return new UsingActivityBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_bxyrowser_uxysing is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_DXYOWNLOAD_LXYIST: {
        if ("layout/xactivity_dxyownload_lxyist_0".equals(tag)) {
          return new DownloadListActivityBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_dxyownload_lxyist is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_EXYXPLORE_SXYEARCH: {
        if ("layout/xactivity_exyxplore_sxyearch_0".equals(tag)) {
          // Same short form as the cases above. The class built is chosen purely by the private id
          // 9.
          return new ListItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_exyxplore_sxyearch is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_MXYAIN_TXYAB: {
        // From id 10 on, the test is inverted so the method throws early and the wiring follows
        // inline.
        if (!"layout/xactivity_mxyain_txyab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_mxyain_txyab is invalid. Received: " + tag);
        }
        // Requests 3 slots, one for each of indices 0 to 2 read below. The null argument and
        // MainPagerBinding.sViewsWithIds are passed straight to mapBindings, so the binding class
        // supplies the id table that decides which slot each view fills.
        Object[] bindings = MapperSupport.mapBindings(component, view, 3, null, MainPagerBinding.sViewsWithIds);
        // Each cast checks its element at run time. If the inflated layout has a different class
        // at an index, a ClassCastException stops the method before any binding is created.
        BottomNavigationView bottomNavigationView2 = (BottomNavigationView) bindings[2];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        ViewPager2 viewPager1 = (ViewPager2) bindings[1];
        // The root LinearLayout from index 0 is a constructor argument here. It sits between the
        // navigation view from index 2 and the ViewPager2 from index 1.
        MainPagerBinding binding = new MainPagerBinding(component, view, bottomNavigationView2, linearLayout0,
            viewPager1);
        // -1L has all 64 bits set, so every dirty bit is marked before invalidateAll runs at the
        // end of this case. Every mapped case in both switches assigns this same value right after
        // the constructor.
        binding.mDirtyFlags = -1L;
        // The checked tag is cleared through a field of the new binding instead of by casting
        // bindings[0]. Every case here that clears through a field has passed its index 0 element
        // to the constructor.
        binding.mActivityOneLayout.setTag(null);
        // setRootTag comes after the tag is cleared and before invalidateAll. Every mapped case in
        // both switches keeps this order.
        MapperSupport.setRootTag(binding, view);
        // Called last, after the constructor has run, the flags are set and the root tag is in
        // place.
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_MXYEDIA_SXYELECT: {
        if ("layout/xactivity_mxyedia_sxyelect_0".equals(tag)) {
          return new ActivityBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_mxyedia_sxyelect is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_NXYET_SXYTREAM: {
        if ("layout/xactivity_nxyet_sxytream_0".equals(tag)) {
          return new ActivityNetStreamBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_nxyet_sxytream is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_PXYHOTO_PXYREVIEW: {
        if ("layout/xactivity_pxyhoto_pxyreview_0".equals(tag)) {
          return new PhotoReviewBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for xactivity_pxyhoto_pxyreview is invalid. Received: " + tag);
      }
      case  LAYOUT_XACTIVITY_PXYLAY_AXYUDIO: {
        if (!"layout/xactivity_pxylay_axyudio_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_pxylay_axyudio is invalid. Received: " + tag);
        }
        // 26 slots cover indices 0 to 25. Not every slot holds a view: index 7 is cast to
        // InnerLayoutBinding and index 25 to ExtraLayoutBinding. The array therefore mixes plain
        // views with nested binding objects, and each index must be cast to the matching kind.
        Object[] bindings = MapperSupport.mapBindings(component, view, 26, null, PlayerBinding2.sViewsWithIds);
        Guideline guideline8 = (Guideline) bindings[8];
        TextView textView24 = (TextView) bindings[24];
        Guideline guideline10 = (Guideline) bindings[10];
        ImageView imageView20 = (ImageView) bindings[20];
        LinearLayout linearLayout19 = (LinearLayout) bindings[19];
        ImageView imageView18 = (ImageView) bindings[18];
        LinearLayout linearLayout17 = (LinearLayout) bindings[17];
        ImageView imageView14 = (ImageView) bindings[14];
        LinearLayout linearLayout13 = (LinearLayout) bindings[13];
        ImageView imageView12 = (ImageView) bindings[12];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        ImageView imageView22 = (ImageView) bindings[22];
        LinearLayout linearLayout21 = (LinearLayout) bindings[21];
        TextView textView23 = (TextView) bindings[23];
        ImageView imageView16 = (ImageView) bindings[16];
        LinearLayout linearLayout15 = (LinearLayout) bindings[15];
        ExtraLayoutBinding extraLayout25 = (ExtraLayoutBinding) bindings[25];
        InnerLayoutBinding innerLayout7 = (InnerLayoutBinding) bindings[7];
        TextView textView5 = (TextView) bindings[5];
        ImageView imageView3 = (ImageView) bindings[3];
        ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
        ImageView imageView6 = (ImageView) bindings[6];
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView4 = (TextView) bindings[4];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        // Arguments follow the constructor's parameter list, not the index order. For example,
        // linearLayout11 comes before linearLayout17 and linearLayout13. Several arguments share a
        // type, so swapping two of them would still compile and hand the wrong views to the
        // binding.
        PlayerBinding2 binding = new PlayerBinding2(component, view, textView24, imageView20, linearLayout19,
            imageView18, linearLayout11, linearLayout17, linearLayout13, linearLayout21, textView23, imageView16,
            linearLayout15, extraLayout25, innerLayout7, textView5, imageView3, imageView6, imageView1, textView4,
            constraintLayout2);
        // The root is not a constructor argument here, so after these flags are set, index 0 is
        // cast to ConstraintLayout only to clear its tag. A root of any other class would throw
        // ClassCastException at that step.
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_PXYLAY_VXYIDEO: {
        // This is the only case that expects a "layout-v24/" prefix, so only the v24 resource
        // variant of this layout passes. A view tagged "layout/xactivity_pxylay_vxyideo_0" is
        // rejected with IllegalArgumentException.
        if (!"layout-v24/xactivity_pxylay_vxyideo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_pxylay_vxyideo is invalid. Received: " + tag);
        }
        // 16 slots cover indices 0 to 15. Index 1 is a media3 PlayerView, and index 0 is used only
        // when its tag is cleared.
        Object[] bindings = MapperSupport.mapBindings(component, view, 16, null, PlayerPageBinding.sViewsWithIds);
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        ProgressBar progressBar7 = (ProgressBar) bindings[7];
        TextView textView6 = (TextView) bindings[6];
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        ProgressBar progressBar4 = (ProgressBar) bindings[4];
        ProgressBar progressBar11 = (ProgressBar) bindings[11];
        ImageView imageView15 = (ImageView) bindings[15];
        ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[12];
        ImageView imageView14 = (ImageView) bindings[14];
        PlayerView playerView1 = (PlayerView) bindings[1];
        // MaterialTextView is a subclass of TextView. A layout with a plain TextView at index 10
        // or 9 would fail these casts.
        MaterialTextView textView10 = (MaterialTextView) bindings[10];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        MaterialTextView textView9 = (MaterialTextView) bindings[9];
        Guideline guideline13 = (Guideline) bindings[13];
        // The MaterialTextView from index 10 comes before the one from index 9. The two share a
        // type, so only the parameter order keeps them apart.
        PlayerPageBinding binding = new PlayerPageBinding(component, view, linearLayout5, progressBar7, textView6,
            textView3, linearLayout2, progressBar4, progressBar11, imageView15, constraintLayout12, imageView14,
            playerView1, textView10, linearLayout8, textView9);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_SXYETTINGS_AXYLL: {
        if (!"layout/xactivity_sxyettings_axyll_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_sxyettings_axyll is invalid. Received: " + tag);
        }
        // 14 slots cover indices 0 to 13. Most entries are LinearLayout rows, at 1, 4 and 6
        // through 12.
        Object[] bindings = MapperSupport.mapBindings(component, view, 14, null,
            SettingsBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        TextView textView13 = (TextView) bindings[13];
        // Eight arguments are LinearLayouts, taken from indices 4, 10, 7, 6, 8, 11, 12 and 9 in
        // that order. Because they share one type, a swap here would compile without complaint.
        SettingsBinding binding = new SettingsBinding(component, view, imageView2,
            linearLayout4, textView5, linearLayout10, linearLayout7, linearLayout6, linearLayout8, linearLayout11,
            linearLayout12, linearLayout9, textView3, textView13);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_TXYASKED_DXYO_RXYESULT: {
        if (!"layout/xactivity_txyasked_dxyo_rxyesult_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_txyasked_dxyo_rxyesult is invalid. Received: " + tag);
        }
        // 10 slots cover indices 0 to 9, with a FrameLayout at 7 and a Guideline at 8.
        Object[] bindings = MapperSupport.mapBindings(component, view, 10, null,
            TaskDoResultActivityBinding.sViewsWithIds);
        FrameLayout frameLayout7 = (FrameLayout) bindings[7];
        ImageView imageView2 = (ImageView) bindings[2];
        // The cast is to android.widget.Button. It also accepts an AppCompatButton, since that
        // class extends Button, so this case is less strict than those that cast to
        // AppCompatButton.
        Button button9 = (Button) bindings[9];
        Guideline guideline8 = (Guideline) bindings[8];
        TextView textView6 = (TextView) bindings[6];
        TextView textView5 = (TextView) bindings[5];
        ImageView imageView4 = (ImageView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        TaskDoResultActivityBinding binding = new TaskDoResultActivityBinding(component, view, frameLayout7,
            imageView2, button9, textView6, textView5, imageView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_TXYIPS_LXYOGIN_IXYNSTAGRAM: {
        if (!"layout/xactivity_txyips_lxyogin_ixynstagram_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_txyips_lxyogin_ixynstagram is invalid. Received: " + tag);
        }
        // 7 slots cover indices 0 to 6, with a ProgressBar at 6.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            InstagramLoginActivityBinding.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        FrameLayout frameLayout5 = (FrameLayout) bindings[5];
        ImageView imageView4 = (ImageView) bindings[4];
        ProgressBar progressBar6 = (ProgressBar) bindings[6];
        ImageView imageView3 = (ImageView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        // This constructor takes the view first and the component last, with the collected views
        // in between. The neighbouring cases put the component first.
        InstagramLoginActivityBinding binding = new InstagramLoginActivityBinding(view, frameLayout5, imageView3,
            progressBar6, textView2, component);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_VXYIDEO_CXYONVERT_DXYOING: {
        if (!"layout/xactivity_vxyideo_cxyonvert_dxyoing_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_vxyideo_cxyonvert_dxyoing is invalid. Received: " + tag);
        }
        // 8 slots cover indices 0 to 7. Index 4 is a Lottie animation view and index 3 a
        // NestedScrollView.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null, SplashBinding.sViewsWithIds);
        FrameLayout frameLayout7 = (FrameLayout) bindings[7];
        LottieAnimationView animationView4 = (LottieAnimationView) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        NestedScrollView scrollView3 = (NestedScrollView) bindings[3];
        TextView textView6 = (TextView) bindings[6];
        TextView textView2 = (TextView) bindings[2];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        SplashBinding binding = new SplashBinding(component, view, frameLayout7, animationView4, textView5,
            textView6, textView2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_VXYIDEO_CXYONVERT_RXYESULT: {
        if (!"layout/xactivity_vxyideo_cxyonvert_rxyesult_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_vxyideo_cxyonvert_rxyesult is invalid. Received: " + tag);
        }
        // 10 slots cover indices 0 to 9. The button at 9 is cast to AppCompatButton, unlike the
        // plain Button cast in the id 17 case.
        Object[] bindings = MapperSupport.mapBindings(component, view, 10, null,
            ActivityResultBindingImpl.sViewsWithIds);
        FrameLayout frameLayout8 = (FrameLayout) bindings[8];
        ImageView imageView2 = (ImageView) bindings[2];
        AppCompatButton button9 = (AppCompatButton) bindings[9];
        TextView textView7 = (TextView) bindings[7];
        ImageView imageView5 = (ImageView) bindings[5];
        TextView textView6 = (TextView) bindings[6];
        NestedScrollView scrollView4 = (NestedScrollView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        ActivityResultBindingImpl binding = new ActivityResultBindingImpl(component, view, frameLayout8,
            imageView2, button9, textView7, imageView5, textView6, textView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_VXYIDEO_CXYONVERTER: {
        if (!"layout/xactivity_vxyideo_cxyonverter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_vxyideo_cxyonverter is invalid. Received: " + tag);
        }
        // 15 slots cover indices 0 to 14, with a ThumbnailView at 1 and a RecyclerView at 9.
        Object[] bindings = MapperSupport.mapBindings(component, view, 15, null,
            VideoDetailBinding2.sViewsWithIds);
        FrameLayout frameLayout10 = (FrameLayout) bindings[10];
        ImageView imageView12 = (ImageView) bindings[12];
        AppCompatButton button14 = (AppCompatButton) bindings[14];
        TextView textView2 = (TextView) bindings[2];
        TextView textView8 = (TextView) bindings[8];
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView5 = (ImageView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        RecyclerView recyclerView9 = (RecyclerView) bindings[9];
        TextView textView6 = (TextView) bindings[6];
        ThumbnailView thumbnailView1 = (ThumbnailView) bindings[1];
        TextView textView7 = (TextView) bindings[7];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        TextView textView13 = (TextView) bindings[13];
        VideoDetailBinding2 binding = new VideoDetailBinding2(component, view, frameLayout10, imageView12,
            button14, textView2, textView4, recyclerView9, textView6, thumbnailView1, textView7, textView13);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_VXYIDEO_CXYUT: {
        if (!"layout/xactivity_vxyideo_cxyut_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_vxyideo_cxyut is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4. The constructor takes only the TimelineView from index 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null, TimelineBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        TimelineView timelineView4 = (TimelineView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        TimelineBinding binding = new TimelineBinding(component, view, timelineView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XACTIVITY_VXYIDEO_FXYOLDER_DXYETAIL: {
        if (!"layout/xactivity_vxyideo_fxyolder_dxyetail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xactivity_vxyideo_fxyolder_dxyetail is invalid. Received: " + tag);
        }
        // 6 slots cover indices 0 to 5.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null, PageLoadingBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        FrameLayout frameLayout4 = (FrameLayout) bindings[4];
        ImageView imageView5 = (ImageView) bindings[5];
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        PageLoadingBinding binding = new PageLoadingBinding(component, view, imageView2, frameLayout4, imageView5,
            textView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYD_BXYREAK: {
        if (!"layout/xdialog_axyd_bxyreak_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axyd_bxyreak is invalid. Received: " + tag);
        }
        // 3 slots cover indices 0 to 2.
        Object[] bindings = MapperSupport.mapBindings(component, view, 3, null, BreakCountdownBinding.sViewsWithIds);
        LottieAnimationView animationView2 = (LottieAnimationView) bindings[2];
        Guideline guideline1 = (Guideline) bindings[1];
        // The constructor receives the literal 0 in place of collected views. The same
        // three-argument form appears in the cases for ids 28, 84 and 91.
        BreakCountdownBinding binding = new BreakCountdownBinding(component, view, 0);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYPP_AXYGE_VXYERIFICATION: {
        if (!"layout/xdialog_axypp_axyge_vxyerification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axypp_axyge_vxyerification is invalid. Received: " + tag);
        }
        // 6 slots cover indices 0 to 5. Indices 1 to 3 are Guidelines.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null,
            AgeVerificationBinding.sViewsWithIds);
        TextView textView5 = (TextView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        AgeVerificationBinding binding = new AgeVerificationBinding(component, view, textView5,
            textView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYPP_EXYXIT: {
        if (!"layout/xdialog_axypp_exyxit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axypp_exyxit is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4. This time the root ConstraintLayout at index 0 goes into
        // the constructor, and its tag is cleared through rootLayout below.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            AdConfirmDialogBinding.sViewsWithIds);
        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
        AppCompatButton button4 = (AppCompatButton) bindings[4];
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        Space space2 = (Space) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        AdConfirmDialogBinding binding = new AdConfirmDialogBinding(component, view, frameLayout1, button4,
            button3, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYPP_EXYXIT_TXYWO: {
        if (!"layout/xdialog_axypp_exyxit_txywo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axypp_exyxit_txywo is invalid. Received: " + tag);
        }
        // 3 slots cover indices 0 to 2. Again the root at 0 is passed to the constructor.
        Object[] bindings = MapperSupport.mapBindings(component, view, 3, null,
            AppExitTwoDialogBinding.sViewsWithIds);
        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
        AppCompatButton button2 = (AppCompatButton) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        AppExitTwoDialogBinding binding = new AppExitTwoDialogBinding(component, view, frameLayout1, button2,
            constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYPP_LXYIMIT_CXYOUNTRY: {
        if (!"layout/xdialog_axypp_lxyimit_cxyountry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axypp_lxyimit_cxyountry is invalid. Received: " + tag);
        }
        // 4 slots cover indices 0 to 3. Every entry after the root is a Guideline.
        Object[] bindings = MapperSupport.mapBindings(component, view, 4, null,
            CountryLimitBinding.sViewsWithIds);
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        CountryLimitBinding binding = new CountryLimitBinding(component, view, 0);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYPP_OXYUT_DXYATE: {
        if (!"layout/xdialog_axypp_oxyut_dxyate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axypp_oxyut_dxyate is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4. The button at 4 is cast to android.widget.Button.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            TopGuideBottomButtonBinding.sViewsWithIds);
        Button button4 = (Button) bindings[4];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        TopGuideBottomButtonBinding binding = new TopGuideBottomButtonBinding(component, view, button4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYUDIO_CXYONTROL_MXYENU: {
        if (!"layout/xdialog_axyudio_cxyontrol_mxyenu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axyudio_cxyontrol_mxyenu is invalid. Received: " + tag);
        }
        // 3 slots, all LinearLayout, including the root at 0.
        Object[] bindings = MapperSupport.mapBindings(component, view, 3, null, ShareStopBinding.sViewsWithIds);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        ShareStopBinding binding = new ShareStopBinding(component, view, linearLayout0, linearLayout1,
            linearLayout2);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_AXYUDIO_PXYLAYLIST: {
        if (!"layout/xdialog_axyudio_pxylaylist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_axyudio_pxylaylist is invalid. Received: " + tag);
        }
        // 4 slots cover indices 0 to 3, with a RecyclerView at 2.
        Object[] bindings = MapperSupport.mapBindings(component, view, 4, null, FolderListBinding.sViewsWithIds);
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        FolderListBinding binding = new FolderListBinding(component, view, button3, constraintLayout0,
            recyclerView2, textView1);
        binding.mDirtyFlags = -1L;
        // Here the tag is cleared through the binding's field named layout rather than rootLayout.
        binding.layout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_BXYROWSER_HXYOMEPAGE_IXYNPUT: {
        if (!"layout/xdialog_bxyrowser_hxyomepage_ixynput_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_bxyrowser_hxyomepage_ixynput is invalid. Received: " + tag);
        }
        // 7 slots cover indices 0 to 6, with an EditText at 4 and Guidelines at 1 to 3.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            InputDialogBinding3.sViewsWithIds);
        TextView textView5 = (TextView) bindings[5];
        TextView textView6 = (TextView) bindings[6];
        EditText editText4 = (EditText) bindings[4];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        InputDialogBinding3 binding = new InputDialogBinding3(component, view, textView5, textView6, editText4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_DXYISCLAIMER_EXYXPLORE_SXYEARCH: {
        if (!"layout/xdialog_dxyisclaimer_exyxplore_sxyearch_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_dxyisclaimer_exyxplore_sxyearch is invalid. Received: " + tag);
        }
        // 8 slots cover indices 0 to 7. Index 6 is cast to NestedScrollView.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null, PanelBinding.sViewsWithIds);
        Button button7 = (Button) bindings[7];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        NestedScrollView scrollView6 = (NestedScrollView) bindings[6];
        Guideline guideline1 = (Guideline) bindings[1];
        ImageView imageView4 = (ImageView) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        PanelBinding binding = new PanelBinding(component, view, button7);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_DXYISCLAIMER_TXYIPS: {
        if (!"layout/xdialog_dxyisclaimer_txyips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_dxyisclaimer_txyips is invalid. Received: " + tag);
        }
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            DisclaimerTipsDialogBinding.sViewsWithIds);
        Button button4 = (Button) bindings[4];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        DisclaimerTipsDialogBinding binding = new DisclaimerTipsDialogBinding(component, view, button4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_DXYISCLAIMER_TXYIPS_EXYXPLORE: {
        if (!"layout/xdialog_dxyisclaimer_txyips_exyxplore_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_dxyisclaimer_txyips_exyxplore is invalid. Received: " + tag);
        }
        // Same index shape as the previous case, except that index 6 is cast to ScrollView.
        // NestedScrollView extends FrameLayout, not ScrollView, so the two casts are not
        // interchangeable and each must match its own layout.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null,
            DisclaimerTipsExploreDialogBinding.sViewsWithIds);
        Button button7 = (Button) bindings[7];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        ScrollView scrollView6 = (ScrollView) bindings[6];
        Guideline guideline1 = (Guideline) bindings[1];
        ImageView imageView4 = (ImageView) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        DisclaimerTipsExploreDialogBinding binding = new DisclaimerTipsExploreDialogBinding(component, view,
            button7);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_DXYOWNLOAD_PXYARSE_LXYOADING: {
        if (!"layout/xdialog_dxyownload_pxyarse_lxyoading_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_dxyownload_pxyarse_lxyoading is invalid. Received: " + tag);
        }
        // 4 slots cover indices 0 to 3.
        Object[] bindings = MapperSupport.mapBindings(component, view, 4, null,
            DownloadProgressBinding.sViewsWithIds);
        ProgressBar progressBar2 = (ProgressBar) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        DownloadProgressBinding binding = new DownloadProgressBinding(component, view,
            textView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_IXYNSTAGRAM_LXYOGGED_IXYN: {
        if (!"layout/xdialog_ixynstagram_lxyogged_ixyn_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_ixynstagram_lxyogged_ixyn is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4, with a FrameLayout at 3 and an AppCompatButton at 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            SheetBinding.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        FrameLayout frameLayout3 = (FrameLayout) bindings[3];
        AppCompatButton button4 = (AppCompatButton) bindings[4];
        SheetBinding binding = new SheetBinding(component, view, frameLayout3,
            button4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_LXYIST_SXYORT_MXYENU: {
        if (!"layout/xdialog_lxyist_sxyort_mxyenu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_lxyist_sxyort_mxyenu is invalid. Received: " + tag);
        }
        // 18 slots cover indices 0 to 17. Most are ImageView and LinearLayout rows, with a button
        // at 17.
        Object[] bindings = MapperSupport.mapBindings(component, view, 18, null,
            ListSortMenuDialogBinding.sViewsWithIds);
        AppCompatButton button17 = (AppCompatButton) bindings[17];
        ImageView imageView5 = (ImageView) bindings[5];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        ImageView imageView10 = (ImageView) bindings[10];
        ImageView imageView9 = (ImageView) bindings[9];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        ImageView imageView3 = (ImageView) bindings[3];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        ImageView imageView12 = (ImageView) bindings[12];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        TextView textView13 = (TextView) bindings[13];
        ImageView imageView15 = (ImageView) bindings[15];
        LinearLayout linearLayout14 = (LinearLayout) bindings[14];
        TextView textView16 = (TextView) bindings[16];
        ImageView imageView7 = (ImageView) bindings[7];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        TextView textView1 = (TextView) bindings[1];
        ListSortMenuDialogBinding binding = new ListSortMenuDialogBinding(component, view, button17, imageView5,
            linearLayout4, imageView9, linearLayout8, imageView3, linearLayout2, imageView12, linearLayout11,
            textView13, imageView15, linearLayout14, textView16, imageView7, linearLayout6);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_MXYEDIA_CXYONTROL_MXYENU: {
        if (!"layout/xdialog_mxyedia_cxyontrol_mxyenu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_mxyedia_cxyontrol_mxyenu is invalid. Received: " + tag);
        }
        // 11 slots cover indices 0 to 10. All are LinearLayout except the TextView at 1, and the
        // root at 0 goes to the constructor.
        Object[] bindings = MapperSupport.mapBindings(component, view, 11, null,
            XdialogMediaControlMenuBinding.sViewsWithIds);
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        XdialogMediaControlMenuBinding binding = new XdialogMediaControlMenuBinding(component, view, linearLayout9,
            linearLayout7, linearLayout5, linearLayout6, linearLayout10, linearLayout4, linearLayout3,
            linearLayout0, linearLayout2, textView1, linearLayout8);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_MXYEDIA_FXYILE_DXYELETE: {
        if (!"layout/xdialog_mxyedia_fxyile_dxyelete_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_mxyedia_fxyile_dxyelete is invalid. Received: " + tag);
        }
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            MediaFileDeleteDialogBinding.sViewsWithIds);
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        AppCompatButton button4 = (AppCompatButton) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        MediaFileDeleteDialogBinding binding = new MediaFileDeleteDialogBinding(component, view, button3, button4,
            textView2, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_MXYEDIA_FXYILE_PXYROPERTY: {
        if (!"layout/xdialog_mxyedia_fxyile_pxyroperty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_mxyedia_fxyile_pxyroperty is invalid. Received: " + tag);
        }
        // 13 slots cover indices 0 to 12.
        Object[] bindings = MapperSupport.mapBindings(component, view, 13, null, VideoDetailBinding.sViewsWithIds);
        AppCompatButton button12 = (AppCompatButton) bindings[12];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        TextView textView10 = (TextView) bindings[10];
        TextView textView11 = (TextView) bindings[11];
        TextView textView3 = (TextView) bindings[3];
        TextView textView4 = (TextView) bindings[4];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        TextView textView7 = (TextView) bindings[7];
        TextView textView8 = (TextView) bindings[8];
        TextView textView5 = (TextView) bindings[5];
        TextView textView1 = (TextView) bindings[1];
        VideoDetailBinding binding = new VideoDetailBinding(component, view, button12, textView10, textView11,
            textView3, textView4, linearLayout6, textView7, textView8, textView5);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_MXYEDIA_RXYEMOVE_FXYROM_PXYLAYLIST: {
        if (!"layout/xdialog_mxyedia_rxyemove_fxyrom_pxylaylist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_mxyedia_rxyemove_fxyrom_pxylaylist is invalid. Received: " + tag);
        }
        // 6 slots cover indices 0 to 5, with a Space at 4 between the buttons at 3 and 5.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null,
            MediaRemoveFromPlaylistDialogBinding.sViewsWithIds);
        Space space4 = (Space) bindings[4];
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        AppCompatButton button5 = (AppCompatButton) bindings[5];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        MediaRemoveFromPlaylistDialogBinding binding = new MediaRemoveFromPlaylistDialogBinding(component, view,
            button3, button5, textView2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_PXYARSE_FXYAILED: {
        if (!"layout/xdialog_pxyarse_fxyailed_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_pxyarse_fxyailed is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            ParseFailedDialogBinding.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        FrameLayout frameLayout3 = (FrameLayout) bindings[3];
        AppCompatButton button4 = (AppCompatButton) bindings[4];
        ParseFailedDialogBinding binding = new ParseFailedDialogBinding(component, view, textView2, frameLayout3,
            button4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_PXYERMSSION_SXYTORAGE: {
        if (!"layout/xdialog_pxyermssion_sxytorage_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_pxyermssion_sxytorage is invalid. Received: " + tag);
        }
        // 7 slots cover indices 0 to 6.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            DialogPermissionBinding.sViewsWithIds);
        TextView textView5 = (TextView) bindings[5];
        TextView textView6 = (TextView) bindings[6];
        TextView textView4 = (TextView) bindings[4];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        DialogPermissionBinding binding = new DialogPermissionBinding(component, view, textView5,
            textView6, textView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_PXYLAY_VXYIDEO_EXYRROR_TXYIPS: {
        if (!"layout/xdialog_pxylay_vxyideo_exyrror_txyips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_pxylay_vxyideo_exyrror_txyips is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4. This layout's root is a LinearLayout, so its tag is
        // cleared through a LinearLayout cast rather than the ConstraintLayout cast most cases
        // use. Each case must cast index 0 to its own root's class.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            PlayVideoErrorTipsDialogBinding.sViewsWithIds);
        AppCompatButton button4 = (AppCompatButton) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        ImageView imageView1 = (ImageView) bindings[1];
        PlayVideoErrorTipsDialogBinding binding = new PlayVideoErrorTipsDialogBinding(component, view, button4,
            textView3);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_PXYLAY_VXYIDEOS_AXYUTO_NXYEXT: {
        if (!"layout/xdialog_pxylay_vxyideos_axyuto_nxyext_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_pxylay_vxyideos_axyuto_nxyext is invalid. Received: " + tag);
        }
        // 13 slots cover indices 0 to 12. Unlike most cases, the Guidelines at 3, 4 and 5 are
        // passed to the constructor along with the root at 0.
        Object[] bindings = MapperSupport.mapBindings(component, view, 13, null,
            PlayVideosAutoNextDialogBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView8 = (ImageView) bindings[8];
        Guideline guideline4 = (Guideline) bindings[4];
        TextView textView10 = (TextView) bindings[10];
        TextView textView12 = (TextView) bindings[12];
        TextView textView11 = (TextView) bindings[11];
        Guideline guideline5 = (Guideline) bindings[5];
        // CircleProgressView comes from app.widget, so this cast relies on the layout declaring
        // that exact class at index 9.
        CircleProgressView progressView9 = (CircleProgressView) bindings[9];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ShapeableImageView imageView7 = (ShapeableImageView) bindings[7];
        TextView textView6 = (TextView) bindings[6];
        Guideline guideline3 = (Guideline) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        PlayVideosAutoNextDialogBinding binding = new PlayVideosAutoNextDialogBinding(component, view, imageView2,
            imageView8, guideline4, textView10, textView12, textView11, guideline5, progressView9,
            constraintLayout0, imageView7, guideline3, linearLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_PXYLAYLIST_CXYREATE: {
        if (!"layout/xdialog_pxylaylist_cxyreate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_pxylaylist_cxyreate is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4, with an EditText at 2.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null, InputDialogBinding.sViewsWithIds);
        TextView textView3 = (TextView) bindings[3];
        TextView textView4 = (TextView) bindings[4];
        EditText editText2 = (EditText) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        InputDialogBinding binding = new InputDialogBinding(component, view, textView3, textView4, editText2,
            textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_PXYLAYLIST_DXYELETE_TXYIPS: {
        if (!"layout/xdialog_pxylaylist_dxyelete_txyips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_pxylaylist_dxyelete_txyips is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null, DialogBinding2.sViewsWithIds);
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        AppCompatButton button4 = (AppCompatButton) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        DialogBinding2 binding = new DialogBinding2(component, view, button3, button4, textView2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_PXYLAYLIST_MXYENU: {
        if (!"layout/xdialog_pxylaylist_mxyenu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_pxylaylist_mxyenu is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4. The root LinearLayout at 0 goes to the constructor.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null, PlayerMenuBinding.sViewsWithIds);
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        TextView textView1 = (TextView) bindings[1];
        PlayerMenuBinding binding = new PlayerMenuBinding(component, view, linearLayout4, linearLayout2,
            linearLayout3, linearLayout0, textView1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_QXYUERY_FXYAILED: {
        if (!"layout/xdialog_qxyuery_fxyailed_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_qxyuery_fxyailed is invalid. Received: " + tag);
        }
        // 7 slots cover indices 0 to 6. Two buttons at 5 and 6 sit around a Space at 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            QueryFailedDialogBinding.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        FrameLayout frameLayout3 = (FrameLayout) bindings[3];
        AppCompatButton button5 = (AppCompatButton) bindings[5];
        Space space4 = (Space) bindings[4];
        AppCompatButton button6 = (AppCompatButton) bindings[6];
        QueryFailedDialogBinding binding = new QueryFailedDialogBinding(component, view, frameLayout3, button5,
            button6);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
    }
    // Reached for any id without a case here: 0, anything above 50, or a negative value.
    // getDataBinder never sends those ids, but a direct caller of this public method can.
    return null;
  }

  /**
   * Second switch, for private ids 51 to 91. It is reached from getDataBinder when (id - 1) / 50
   * equals 1. It is private and non-static, so only getDataBinder on an instance can reach it. Its
   * cases follow the same order as in bindLayout: check the tag, map views, construct, set flags,
   * clear the tag, attach and invalidate.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the private id, never an R.layout value. Ids outside 51 to 91 fall through to
    // return null.
    switch(internalId) {
      case  LAYOUT_XDIALOG_RXYATE_UXYS: {
        if (!"layout/xdialog_rxyate_uxys_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_rxyate_uxys is invalid. Received: " + tag);
        }
        // 16 slots cover indices 0 to 15. ImageViews at 4, 6, 8, 10 and 12 alternate with Spaces
        // at 5, 7, 9, 11 and 13.
        Object[] bindings = MapperSupport.mapBindings(component, view, 16, null, RatingDialogBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        AppCompatButton button14 = (AppCompatButton) bindings[14];
        Space space5 = (Space) bindings[5];
        Space space7 = (Space) bindings[7];
        Space space9 = (Space) bindings[9];
        Space space11 = (Space) bindings[11];
        Space space13 = (Space) bindings[13];
        AppCompatButton button15 = (AppCompatButton) bindings[15];
        ImageView imageView12 = (ImageView) bindings[12];
        ImageView imageView10 = (ImageView) bindings[10];
        ImageView imageView4 = (ImageView) bindings[4];
        ImageView imageView6 = (ImageView) bindings[6];
        ImageView imageView8 = (ImageView) bindings[8];
        Guideline guideline1 = (Guideline) bindings[1];
        // The five ImageViews are passed from indices 12, 10, 4, 6 and 8 in that order. They share
        // one type, so only the parameter order keeps them apart.
        RatingDialogBinding binding = new RatingDialogBinding(component, view, button14, button15, imageView12,
            imageView10, imageView4, imageView6, imageView8);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_SXYIMPLE_LXYOADING_TXYWO: {
        if (!"layout/xdialog_sxyimple_lxyoading_txywo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_sxyimple_lxyoading_txywo is invalid. Received: " + tag);
        }
        // 4 slots cover indices 0 to 3, including a nested ConstraintLayout at 2.
        Object[] bindings = MapperSupport.mapBindings(component, view, 4, null,
            SimpleLoadingTwoDialogBinding.sViewsWithIds);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        ImageView imageView3 = (ImageView) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        SimpleLoadingTwoDialogBinding binding = new SimpleLoadingTwoDialogBinding(component, view, imageView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_TXYAB_RXYECORD_DXYELETE: {
        if (!"layout/xdialog_txyab_rxyecord_dxyelete_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_txyab_rxyecord_dxyelete is invalid. Received: " + tag);
        }
        // 8 slots cover indices 0 to 7.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null,
            DeleteRecordDialogBinding.sViewsWithIds);
        TextView textView7 = (TextView) bindings[7];
        TextView textView6 = (TextView) bindings[6];
        Guideline guideline2 = (Guideline) bindings[2];
        ImageView imageView5 = (ImageView) bindings[5];
        Guideline guideline3 = (Guideline) bindings[3];
        TextView textView4 = (TextView) bindings[4];
        Guideline guideline1 = (Guideline) bindings[1];
        DeleteRecordDialogBinding binding = new DeleteRecordDialogBinding(component, view, textView7,
            textView6, imageView5, textView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_TXYAB_RXYECORD_PXYROPERTY: {
        if (!"layout/xdialog_txyab_rxyecord_pxyroperty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_txyab_rxyecord_pxyroperty is invalid. Received: " + tag);
        }
        // 17 slots cover indices 0 to 16, with a ShapeableImageView at 14.
        Object[] bindings = MapperSupport.mapBindings(component, view, 17, null,
            RecordPropertyBinding.sViewsWithIds);
        TextView textView16 = (TextView) bindings[16];
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        TextView textView11 = (TextView) bindings[11];
        TextView textView12 = (TextView) bindings[12];
        Guideline guideline2 = (Guideline) bindings[2];
        TextView textView4 = (TextView) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        TextView textView8 = (TextView) bindings[8];
        Guideline guideline3 = (Guideline) bindings[3];
        TextView textView9 = (TextView) bindings[9];
        TextView textView6 = (TextView) bindings[6];
        Guideline guideline1 = (Guideline) bindings[1];
        ShapeableImageView imageView14 = (ShapeableImageView) bindings[14];
        LinearLayout linearLayout13 = (LinearLayout) bindings[13];
        TextView textView15 = (TextView) bindings[15];
        RecordPropertyBinding binding = new RecordPropertyBinding(component, view, textView16,
            linearLayout10, textView11, textView12, textView4, textView5, linearLayout7, textView8, textView9,
            textView6, imageView14, linearLayout13, textView15);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_TXYAB_RXYECORD_RXYENAME: {
        if (!"layout/xdialog_txyab_rxyecord_rxyename_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_txyab_rxyecord_rxyename is invalid. Received: " + tag);
        }
        // 5 slots with the same index shape as the id 47 case: an EditText at 2 and TextViews at
        // 1, 3 and 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null, InputDialogBinding2.sViewsWithIds);
        TextView textView3 = (TextView) bindings[3];
        TextView textView4 = (TextView) bindings[4];
        EditText editText2 = (EditText) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        InputDialogBinding2 binding = new InputDialogBinding2(component, view, textView3, textView4, editText2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_TXYASK_DXYELETE: {
        if (!"layout/xdialog_txyask_dxyelete_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_txyask_dxyelete is invalid. Received: " + tag);
        }
        // 6 slots cover indices 0 to 5.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null,
            ActionSheetBinding.sViewsWithIds);
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        ImageView imageView2 = (ImageView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        ActionSheetBinding binding = new ActionSheetBinding(component, view, linearLayout4,
            linearLayout5, linearLayout3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_TXYIPS_LXYOGIN_IXYNSTAGRAM: {
        if (!"layout/xdialog_txyips_lxyogin_ixynstagram_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_txyips_lxyogin_ixynstagram is invalid. Received: " + tag);
        }
        // 9 slots cover indices 0 to 8, with Guidelines at 1 and 2.
        Object[] bindings = MapperSupport.mapBindings(component, view, 9, null, ArrowItemBinding.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        AppCompatButton button6 = (AppCompatButton) bindings[6];
        TextView textView8 = (TextView) bindings[8];
        TextView textView5 = (TextView) bindings[5];
        Guideline guideline1 = (Guideline) bindings[1];
        Guideline guideline2 = (Guideline) bindings[2];
        TextView textView7 = (TextView) bindings[7];
        TextView textView4 = (TextView) bindings[4];
        ArrowItemBinding binding = new ArrowItemBinding(component, view, imageView3, button6, textView8,
            textView7);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_TXYIPS_LXYOGOUT_IXYNSTAGRAM: {
        if (!"layout/xdialog_txyips_lxyogout_ixynstagram_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_txyips_lxyogout_ixynstagram is invalid. Received: " + tag);
        }
        // 9 slots cover indices 0 to 8, with Guidelines at 1, 2 and 6.
        Object[] bindings = MapperSupport.mapBindings(component, view, 9, null,
            TipsLogoutInstagramDialogBinding.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        AppCompatButton button8 = (AppCompatButton) bindings[8];
        AppCompatButton button7 = (AppCompatButton) bindings[7];
        TextView textView5 = (TextView) bindings[5];
        Guideline guideline1 = (Guideline) bindings[1];
        Guideline guideline6 = (Guideline) bindings[6];
        Guideline guideline2 = (Guideline) bindings[2];
        TextView textView4 = (TextView) bindings[4];
        TipsLogoutInstagramDialogBinding binding = new TipsLogoutInstagramDialogBinding(component, view,
            imageView3, button8, button7);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_VXYIDEO_AXYDD_PXYLAYLIST: {
        if (!"layout/xdialog_vxyideo_axydd_pxylaylist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_vxyideo_axydd_pxylaylist is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4. A nested ConstraintLayout sits at 1 under the root.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            VideoAddPlaylistDialogBinding.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        RecyclerView recyclerView4 = (RecyclerView) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        VideoAddPlaylistDialogBinding binding = new VideoAddPlaylistDialogBinding(component, view, imageView3,
            recyclerView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XDIALOG_VXYIDEO_CXYONVERT_CXYANCEL_TXYIPS: {
        if (!"layout/xdialog_vxyideo_cxyonvert_cxyancel_txyips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xdialog_vxyideo_cxyonvert_cxyancel_txyips is invalid. Received: " + tag);
        }
        // 7 slots with the same index shape as the id 50 case: two buttons at 5 and 6 around a
        // Space at 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            DialogBinding.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        FrameLayout frameLayout3 = (FrameLayout) bindings[3];
        AppCompatButton button6 = (AppCompatButton) bindings[6];
        AppCompatButton button5 = (AppCompatButton) bindings[5];
        Space space4 = (Space) bindings[4];
        DialogBinding binding = new DialogBinding(component, view,
            frameLayout3, button6, button5);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_RXYECORD_SXYON_VXYIDEO: {
        if (!"layout/xfragment_rxyecord_sxyon_vxyideo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_rxyecord_sxyon_vxyideo is invalid. Received: " + tag);
        }
        // 8 slots cover indices 0 to 7, with a refresh layout at 5, its ClassicsHeader at 6 and a
        // RecyclerView at 7. The id 71 case collects exactly the same indices and types.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null,
            HowListLayoutBinding.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        ClassicsHeader header6 = (ClassicsHeader) bindings[6];
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        FlashLightingView lightingView4 = (FlashLightingView) bindings[4];
        RecyclerView recyclerView7 = (RecyclerView) bindings[7];
        TouchInterceptRefreshLayout refreshLayout5 = (TouchInterceptRefreshLayout) bindings[5];
        Guideline guideline1 = (Guideline) bindings[1];
        HowListLayoutBinding binding = new HowListLayoutBinding(component, view, textView2, header6, button3,
            lightingView4, recyclerView7, refreshLayout5);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_SXYELECT_AXYUDIO_BXYROWSE: {
        if (!"layout/xfragment_sxyelect_axyudio_bxyrowse_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_sxyelect_axyudio_bxyrowse is invalid. Received: " + tag);
        }
        // Only one slot is requested, and null takes the place of an sViewsWithIds table. The
        // returned array is indexed directly, and only element 0 is read, as the root
        // ConstraintLayout.
        ConstraintLayout constraintLayout0 = (ConstraintLayout) MapperSupport.mapBindings(component, view, 1,
            null, null)[0];
        AudioBrowseBinding binding = new AudioBrowseBinding(component, view,
            constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_SXYELECT_VXYIDEO_BXYROWSE: {
        if (!"layout/xfragment_sxyelect_vxyideo_bxyrowse_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_sxyelect_vxyideo_bxyrowse is invalid. Received: " + tag);
        }
        // Same one-slot form as the id 62 case, here for VideoBrowseBinding.
        ConstraintLayout constraintLayout0 = (ConstraintLayout) MapperSupport.mapBindings(component, view, 1,
            null, null)[0];
        VideoBrowseBinding binding = new VideoBrowseBinding(component, view,
            constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_SXYELECT_VXYIDEO_LXYIST: {
        if (!"layout/xfragment_sxyelect_vxyideo_lxyist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_sxyelect_vxyideo_lxyist is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4: refresh layout at 1, header at 2, list at 3 and footer at
        // 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            SelectVideoListFragmentBinding.sViewsWithIds);
        ClassicsFooter footer4 = (ClassicsFooter) bindings[4];
        ClassicsHeader header2 = (ClassicsHeader) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TouchInterceptRefreshLayout refreshLayout1 = (TouchInterceptRefreshLayout) bindings[1];
        SelectVideoListFragmentBinding binding = new SelectVideoListFragmentBinding(component, view,
            constraintLayout0, recyclerView3, refreshLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_AXYUDIO_FXYOLDER: {
        if (!"layout/xfragment_txyab_axyudio_fxyolder_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_axyudio_fxyolder is invalid. Received: " + tag);
        }
        // 7 slots. The refresh, header, list and footer indices match the previous case, with a
        // TextView at 6 and a Guideline at 5 added.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            FragmentFolderListBinding.sViewsWithIds);
        TextView textView6 = (TextView) bindings[6];
        ClassicsFooter footer4 = (ClassicsFooter) bindings[4];
        ClassicsHeader header2 = (ClassicsHeader) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TouchInterceptRefreshLayout refreshLayout1 = (TouchInterceptRefreshLayout) bindings[1];
        Guideline guideline5 = (Guideline) bindings[5];
        FragmentFolderListBinding binding = new FragmentFolderListBinding(component, view, textView6,
            constraintLayout0, recyclerView3, refreshLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_AXYUDIO_LXYIST: {
        if (!"layout/xfragment_txyab_axyudio_lxyist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_axyudio_lxyist is invalid. Received: " + tag);
        }
        // 8 slots: the same as the previous case plus an ImageView at 7.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null,
            TabAudioListFragmentBinding.sViewsWithIds);
        TextView textView6 = (TextView) bindings[6];
        ClassicsFooter footer4 = (ClassicsFooter) bindings[4];
        ClassicsHeader header2 = (ClassicsHeader) bindings[2];
        ImageView imageView7 = (ImageView) bindings[7];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TouchInterceptRefreshLayout refreshLayout1 = (TouchInterceptRefreshLayout) bindings[1];
        Guideline guideline5 = (Guideline) bindings[5];
        TabAudioListFragmentBinding binding = new TabAudioListFragmentBinding(component, view, textView6,
            imageView7, constraintLayout0, recyclerView3, refreshLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_AXYUDIOS: {
        if (!"layout/xfragment_txyab_axyudios_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_axyudios is invalid. Received: " + tag);
        }
        // 21 slots cover indices 0 to 20, with Groups at 14 and 19.
        Object[] bindings = MapperSupport.mapBindings(component, view, 21, null,
            FragmentBinding.sViewsWithIds);
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
        ImageView imageView9 = (ImageView) bindings[9];
        ImageView imageView12 = (ImageView) bindings[12];
        CircularProgressIndicator progressIndicator10 = (CircularProgressIndicator) bindings[10];
        ImageView imageView11 = (ImageView) bindings[11];
        ImageView imageView8 = (ImageView) bindings[8];
        ShapeableImageView imageView7 = (ShapeableImageView) bindings[7];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        TextView textView13 = (TextView) bindings[13];
        Group group14 = (Group) bindings[14];
        ImageView imageView20 = (ImageView) bindings[20];
        ImageView imageView16 = (ImageView) bindings[16];
        TextView textView17 = (TextView) bindings[17];
        Group group19 = (Group) bindings[19];
        Button button18 = (Button) bindings[18];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        ImageView imageView3 = (ImageView) bindings[3];
        TitleTabLayout tabLayout2 = (TitleTabLayout) bindings[2];
        Guideline guideline15 = (Guideline) bindings[15];
        ViewPager2 viewPager4 = (ViewPager2) bindings[4];
        FragmentBinding binding = new FragmentBinding(component, view, constraintLayout5,
            imageView9, imageView12, progressIndicator10, imageView11, imageView8, imageView7, linearLayout6,
            textView13, imageView20, textView17, group19, button18, constraintLayout1, imageView3, tabLayout2,
            viewPager4);
        // After these flags, index 0 is cast to TabHostLayout from app.widget to clear its tag.
        // The id 69 and 70 cases use the same root class.
        binding.mDirtyFlags = -1L;
        ((TabHostLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_HXYOME: {
        if (!"layout/xfragment_txyab_hxyome_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_hxyome is invalid. Received: " + tag);
        }
        // 34 slots cover indices 0 to 33, the largest array in this file. The root at 0 is a
        // LinearLayout and is passed to the constructor.
        Object[] bindings = MapperSupport.mapBindings(component, view, 34, null,
            FragmentTabHomeBinding.sViewsWithIds);
        FrameLayout frameLayout8 = (FrameLayout) bindings[8];
        ConstraintLayout constraintLayout19 = (ConstraintLayout) bindings[19];
        TextView textView20 = (TextView) bindings[20];
        ImageView imageView4 = (ImageView) bindings[4];
        TextView textView10 = (TextView) bindings[10];
        CardView cardView28 = (CardView) bindings[28];
        ImageView imageView33 = (ImageView) bindings[33];
        ImageView imageView31 = (ImageView) bindings[31];
        LinearLayout linearLayout29 = (LinearLayout) bindings[29];
        TextView textView32 = (TextView) bindings[32];
        ImageView imageView2 = (ImageView) bindings[2];
        AppCompatButton button13 = (AppCompatButton) bindings[13];
        FlashLightingView lightingView14 = (FlashLightingView) bindings[14];
        LinearLayout linearLayout30 = (LinearLayout) bindings[30];
        EditText editText9 = (EditText) bindings[9];
        ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[15];
        TextView textView16 = (TextView) bindings[16];
        ImageView imageView3 = (ImageView) bindings[3];
        Button button12 = (Button) bindings[12];
        TextView textView11 = (TextView) bindings[11];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        ImageView imageView5 = (ImageView) bindings[5];
        Space space6 = (Space) bindings[6];
        ScrollView scrollView7 = (ScrollView) bindings[7];
        Space space25 = (Space) bindings[25];
        Space space26 = (Space) bindings[26];
        Space space27 = (Space) bindings[27];
        TextView textView1 = (TextView) bindings[1];
        ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
        TextView textView18 = (TextView) bindings[18];
        ConstraintLayout constraintLayout23 = (ConstraintLayout) bindings[23];
        TextView textView24 = (TextView) bindings[24];
        ConstraintLayout constraintLayout21 = (ConstraintLayout) bindings[21];
        TextView textView22 = (TextView) bindings[22];
        // More than twenty arguments are passed in an order that does not follow the indices,
        // including CardView, FlashLightingView and ScrollView entries. Check the constructor's
        // parameter list whenever this changes, because swapping same-typed arguments still
        // compiles.
        FragmentTabHomeBinding binding = new FragmentTabHomeBinding(component, view, frameLayout8,
            constraintLayout19, textView20, imageView4, textView10, cardView28, imageView33, imageView31,
            linearLayout29, textView32, imageView2, button13, lightingView14, editText9, imageView3, button12,
            textView11, linearLayout0, imageView5, space6, scrollView7, textView1, constraintLayout17, textView18,
            constraintLayout21, textView22);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_PXYLAYER: {
        if (!"layout/xfragment_txyab_pxylayer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_pxylayer is invalid. Received: " + tag);
        }
        // 12 slots cover indices 0 to 11. The tab layout at 2 and the ViewPager2 at 4 sit at the
        // same indices as in the id 67 case.
        Object[] bindings = MapperSupport.mapBindings(component, view, 12, null,
            PermissionTabBinding.sViewsWithIds);
        Group group5 = (Group) bindings[5];
        ImageView imageView11 = (ImageView) bindings[11];
        ImageView imageView7 = (ImageView) bindings[7];
        TextView textView8 = (TextView) bindings[8];
        Group group10 = (Group) bindings[10];
        Button button9 = (Button) bindings[9];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        ImageView imageView3 = (ImageView) bindings[3];
        TitleTabLayout tabLayout2 = (TitleTabLayout) bindings[2];
        Guideline guideline6 = (Guideline) bindings[6];
        ViewPager2 viewPager4 = (ViewPager2) bindings[4];
        PermissionTabBinding binding = new PermissionTabBinding(component, view, imageView11, textView8, group10,
            button9, constraintLayout1, imageView3, tabLayout2, viewPager4);
        binding.mDirtyFlags = -1L;
        ((TabHostLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_RXYECORD: {
        if (!"layout/xfragment_txyab_rxyecord_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_rxyecord is invalid. Received: " + tag);
        }
        // 8 slots cover indices 0 to 7. Here the tab layout is at 3 rather than 2, with a
        // Guideline at 2 and a DraggableLayout at 5.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null, MainTabsBinding.sViewsWithIds);
        DraggableLayout draggableLayout5 = (DraggableLayout) bindings[5];
        ShapeableImageView imageView7 = (ShapeableImageView) bindings[7];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        TitleTabLayout tabLayout3 = (TitleTabLayout) bindings[3];
        Guideline guideline2 = (Guideline) bindings[2];
        ViewPager2 viewPager4 = (ViewPager2) bindings[4];
        MainTabsBinding binding = new MainTabsBinding(component, view, draggableLayout5, imageView7,
            linearLayout6, tabLayout3, viewPager4);
        binding.mDirtyFlags = -1L;
        ((TabHostLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_TXYASKS: {
        if (!"layout/xfragment_txyab_txyasks_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_txyasks is invalid. Received: " + tag);
        }
        // Same index shape as the id 61 case, but built with HowListLayoutBaseBindingImpl and that
        // class's own sViewsWithIds table.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null,
            HowListLayoutBaseBindingImpl.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        ClassicsHeader header6 = (ClassicsHeader) bindings[6];
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        FlashLightingView lightingView4 = (FlashLightingView) bindings[4];
        RecyclerView recyclerView7 = (RecyclerView) bindings[7];
        TouchInterceptRefreshLayout refreshLayout5 = (TouchInterceptRefreshLayout) bindings[5];
        Guideline guideline1 = (Guideline) bindings[1];
        HowListLayoutBaseBindingImpl binding = new HowListLayoutBaseBindingImpl(component, view, textView2, header6, button3,
            lightingView4, recyclerView7, refreshLayout5);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_TXYRENDING: {
        if (!"layout/xfragment_txyab_txyrending_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_txyrending is invalid. Received: " + tag);
        }
        // 9 slots cover indices 0 to 8. The refresh layout is at 5 here, with the header at 6, the
        // list at 7 and the footer at 8.
        Object[] bindings = MapperSupport.mapBindings(component, view, 9, null, SearchListBinding.sViewsWithIds);
        ClassicsFooter footer8 = (ClassicsFooter) bindings[8];
        ClassicsHeader header6 = (ClassicsHeader) bindings[6];
        ImageView imageView4 = (ImageView) bindings[4];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView7 = (RecyclerView) bindings[7];
        TouchInterceptRefreshLayout refreshLayout5 = (TouchInterceptRefreshLayout) bindings[5];
        ImageView imageView3 = (ImageView) bindings[3];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        SearchListBinding binding = new SearchListBinding(component, view, imageView4, constraintLayout0,
            recyclerView7, refreshLayout5, imageView3);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_FXYOLDER: {
        if (!"layout/xfragment_txyab_vxyideo_fxyolder_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_vxyideo_fxyolder is invalid. Received: " + tag);
        }
        // 7 slots with the same indices and types as the id 65 case.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            FragmentVideoFolderBinding.sViewsWithIds);
        TextView textView6 = (TextView) bindings[6];
        ClassicsFooter footer4 = (ClassicsFooter) bindings[4];
        ClassicsHeader header2 = (ClassicsHeader) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TouchInterceptRefreshLayout refreshLayout1 = (TouchInterceptRefreshLayout) bindings[1];
        Guideline guideline5 = (Guideline) bindings[5];
        FragmentVideoFolderBinding binding = new FragmentVideoFolderBinding(component, view, textView6,
            constraintLayout0, recyclerView3, refreshLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_LXYIST: {
        if (!"layout/xfragment_txyab_vxyideo_lxyist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_vxyideo_lxyist is invalid. Received: " + tag);
        }
        // 8 slots with the same indices and types as the id 66 case.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null,
            PageBinding.sViewsWithIds);
        TextView textView6 = (TextView) bindings[6];
        ClassicsFooter footer4 = (ClassicsFooter) bindings[4];
        ClassicsHeader header2 = (ClassicsHeader) bindings[2];
        ImageView imageView7 = (ImageView) bindings[7];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TouchInterceptRefreshLayout refreshLayout1 = (TouchInterceptRefreshLayout) bindings[1];
        Guideline guideline5 = (Guideline) bindings[5];
        PageBinding binding = new PageBinding(component, view, textView6,
            imageView7, constraintLayout0, recyclerView3, refreshLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XFRAGMENT_TXYAB_VXYIDEO_PXYLAYLIST: {
        if (!"layout/xfragment_txyab_vxyideo_pxylaylist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xfragment_txyab_vxyideo_pxylaylist is invalid. Received: " + tag);
        }
        // 6 slots. An ImageView at 5 takes the place of the TextView and Guideline seen in the
        // folder cases.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null,
            TabVideoPlaylistFragmentBinding.sViewsWithIds);
        ClassicsFooter footer4 = (ClassicsFooter) bindings[4];
        ClassicsHeader header2 = (ClassicsHeader) bindings[2];
        ImageView imageView5 = (ImageView) bindings[5];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TouchInterceptRefreshLayout refreshLayout1 = (TouchInterceptRefreshLayout) bindings[1];
        TabVideoPlaylistFragmentBinding binding = new TabVideoPlaylistFragmentBinding(component, view,
            constraintLayout0, recyclerView3, refreshLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_AXYUDIO_PXYLAYLIST_IXYTEM: {
        if (!"layout/xitem_axyudio_pxylaylist_ixytem_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_axyudio_pxylaylist_ixytem is invalid. Received: " + tag);
        }
        // 7 slots cover indices 0 to 6, with a LoadingIndicatorView from the animation package at
        // 4. Only the root at 0 goes to the constructor.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            AudioPlaylistItemBinding.sViewsWithIds);
        TextView textView6 = (TextView) bindings[6];
        ImageView imageView3 = (ImageView) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ShapeableImageView imageView2 = (ShapeableImageView) bindings[2];
        TextView textView5 = (TextView) bindings[5];
        LoadingIndicatorView loadingView4 = (LoadingIndicatorView) bindings[4];
        AudioPlaylistItemBinding binding = new AudioPlaylistItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_CXYREATE_NXYEW_PXYLAYLIST: {
        if (!"layout/xitem_cxyreate_nxyew_pxylaylist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_cxyreate_nxyew_pxylaylist is invalid. Received: " + tag);
        }
        // 2 slots: the root and a LinearLayout at 1.
        Object[] bindings = MapperSupport.mapBindings(component, view, 2, null,
            CreateNewPlaylistItemBinding.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        CreateNewPlaylistItemBinding binding = new CreateNewPlaylistItemBinding(component, view,
            constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_EXYXPLORE_VXYIDEOS: {
        if (!"layout/xitem_exyxplore_vxyideos_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_exyxplore_vxyideos is invalid. Received: " + tag);
        }
        // 5 slots cover indices 0 to 4, with a ShapeableImageView at 1.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null, VideoItemBinding2.sViewsWithIds);
        TextView textView4 = (TextView) bindings[4];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        VideoItemBinding2 binding = new VideoItemBinding2(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        // Cleared through mRootCl, the field name this binding and the id 87 binding use instead
        // of rootLayout.
        binding.mRootCl.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_PXYARSE_VXYIDEO_IXYNFO: {
        if (!"layout/xitem_pxyarse_vxyideo_ixynfo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_pxyarse_vxyideo_ixynfo is invalid. Received: " + tag);
        }
        // 5 slots, with a nested RecyclerView at 4 inside the item.
        Object[] bindings = MapperSupport.mapBindings(component, view, 5, null,
            ParseVideoInfoItemBinding.sViewsWithIds);
        ShapeableImageView imageView2 = (ShapeableImageView) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView4 = (RecyclerView) bindings[4];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        TextView textView3 = (TextView) bindings[3];
        ParseVideoInfoItemBinding binding = new ParseVideoInfoItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_PXYHOTO_PXYREVIEW_IXYTEM: {
        if (!"layout/xitem_pxyhoto_pxyreview_ixytem_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_pxyhoto_pxyreview_ixytem is invalid. Received: " + tag);
        }
        // 2 slots. Only the ThumbnailView at 1 reaches the constructor; the root at 0 is cast only
        // when its tag is cleared.
        Object[] bindings = MapperSupport.mapBindings(component, view, 2, null,
            ReviewItemBinding.sViewsWithIds);
        ThumbnailView thumbnailView1 = (ThumbnailView) bindings[1];
        ReviewItemBinding binding = new ReviewItemBinding(component, view, thumbnailView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_SXYELECT_AXYUTIO_LXYIST: {
        if (!"layout/xitem_sxyelect_axyutio_lxyist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_sxyelect_axyutio_lxyist is invalid. Received: " + tag);
        }
        // 6 slots cover indices 0 to 5. The id 83 case collects the same indices and types.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null,
            SelectAudioListItemBinding.sViewsWithIds);
        TextView textView5 = (TextView) bindings[5];
        ImageView imageView3 = (ImageView) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ShapeableImageView imageView2 = (ShapeableImageView) bindings[2];
        TextView textView4 = (TextView) bindings[4];
        SelectAudioListItemBinding binding = new SelectAudioListItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_SXYELECT_VXYIDEO_LXYIST: {
        if (!"layout/xitem_sxyelect_vxyideo_lxyist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_sxyelect_vxyideo_lxyist is invalid. Received: " + tag);
        }
        // 6 slots. The ShapeableImageView is at 1 here, not at 2 as in the previous case.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null,
            SelectVideoListItemBinding.sViewsWithIds);
        ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
        TextView textView4 = (TextView) bindings[4];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ImageView imageView5 = (ImageView) bindings[5];
        TextView textView3 = (TextView) bindings[3];
        ImageView imageView2 = (ImageView) bindings[2];
        SelectVideoListItemBinding binding = new SelectVideoListItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_TXYAB_AXYUDIO_IXYTEM: {
        if (!"layout/xitem_txyab_axyudio_ixytem_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_txyab_axyudio_ixytem is invalid. Received: " + tag);
        }
        // Same indices and types as the id 81 case.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null, TabAudioItemBinding.sViewsWithIds);
        TextView textView5 = (TextView) bindings[5];
        ImageView imageView3 = (ImageView) bindings[3];
        Guideline guideline1 = (Guideline) bindings[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ShapeableImageView imageView2 = (ShapeableImageView) bindings[2];
        TextView textView4 = (TextView) bindings[4];
        TabAudioItemBinding binding = new TabAudioItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_TXYAB_LXYAYOUT_CXYUSTOM: {
        if (!"layout/xitem_txyab_lxyayout_cxyustom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_txyab_lxyayout_cxyustom is invalid. Received: " + tag);
        }
        // 2 slots. The TextView at 1 is cast, while the constructor takes the literal 0 instead.
        Object[] bindings = MapperSupport.mapBindings(component, view, 2, null,
            TabLayoutCustomItemBinding.sViewsWithIds);
        TextView textView1 = (TextView) bindings[1];
        TabLayoutCustomItemBinding binding = new TabLayoutCustomItemBinding(component, view, 0);
        // This root is a LinearLayout, so after these flags its tag is cleared through a
        // LinearLayout cast of index 0.
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_TXYAB_VXYIDEO_FXYOLDER_IXYTEM: {
        if (!"layout/xitem_txyab_vxyideo_fxyolder_ixytem_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_txyab_vxyideo_fxyolder_ixytem is invalid. Received: " + tag);
        }
        // 7 slots, with a nested ConstraintLayout at 3 and a Guideline at 2.
        Object[] bindings = MapperSupport.mapBindings(component, view, 7, null,
            TabVideoFolderItemBinding.sViewsWithIds);
        TextView textView6 = (TextView) bindings[6];
        Guideline guideline2 = (Guideline) bindings[2];
        TextView textView4 = (TextView) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ImageView imageView1 = (ImageView) bindings[1];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
        TabVideoFolderItemBinding binding = new TabVideoFolderItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_TXYAB_VXYIDEO_LXYIST_IXYTEM: {
        if (!"layout/xitem_txyab_vxyideo_lxyist_ixytem_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_txyab_vxyideo_lxyist_ixytem is invalid. Received: " + tag);
        }
        // 6 slots cover indices 0 to 5.
        Object[] bindings = MapperSupport.mapBindings(component, view, 6, null,
            TabVideoListItemBinding.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
        TextView textView5 = (TextView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        TabVideoListItemBinding binding = new TabVideoListItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_TXYAB_VXYIDEO_PXYLAYLIST: {
        if (!"layout/xitem_txyab_vxyideo_pxylaylist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_txyab_vxyideo_pxylaylist is invalid. Received: " + tag);
        }
        // 9 slots cover indices 0 to 8, with Spaces at 3 and 4.
        Object[] bindings = MapperSupport.mapBindings(component, view, 9, null,
            VideoThumbnailItemBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        TextView textView8 = (TextView) bindings[8];
        Guideline guideline1 = (Guideline) bindings[1];
        TextView textView7 = (TextView) bindings[7];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        Space space4 = (Space) bindings[4];
        ShapeableImageView imageView6 = (ShapeableImageView) bindings[6];
        ImageView imageView5 = (ImageView) bindings[5];
        Space space3 = (Space) bindings[3];
        VideoThumbnailItemBinding binding = new VideoThumbnailItemBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        // Cleared through mRootCl, as in the id 78 case.
        binding.mRootCl.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_TXYAB_VXYIDEO_PXYLAYLIST_TXYWO: {
        if (!"layout/xitem_txyab_vxyideo_pxylaylist_txywo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_txyab_vxyideo_pxylaylist_txywo is invalid. Received: " + tag);
        }
        // 8 slots. There is no ImageView at 2 as in the id 87 case, so the Spaces sit at 2 and 3
        // and each later entry is one index lower.
        Object[] bindings = MapperSupport.mapBindings(component, view, 8, null,
            TabVideoPlaylistTwoItemBinding.sViewsWithIds);
        TextView textView7 = (TextView) bindings[7];
        Guideline guideline1 = (Guideline) bindings[1];
        TextView textView6 = (TextView) bindings[6];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        Space space3 = (Space) bindings[3];
        ShapeableImageView imageView5 = (ShapeableImageView) bindings[5];
        ImageView imageView4 = (ImageView) bindings[4];
        Space space2 = (Space) bindings[2];
        TabVideoPlaylistTwoItemBinding binding = new TabVideoPlaylistTwoItemBinding(component, view,
            constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XITEM_VXYIDEO_CXYONVERTER_FXYORMAT: {
        if (!"layout/xitem_vxyideo_cxyonverter_fxyormat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xitem_vxyideo_cxyonverter_fxyormat is invalid. Received: " + tag);
        }
        // 2 slots: the root and a TextView at 1.
        Object[] bindings = MapperSupport.mapBindings(component, view, 2, null,
            VideoConverterFormatItemBinding.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        TextView textView1 = (TextView) bindings[1];
        VideoConverterFormatItemBinding binding = new VideoConverterFormatItemBinding(component, view,
            constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XLAYOUT_AXYUDIO_PXYOP_CXYLOSE: {
        if (!"layout/xlayout_axyudio_pxyop_cxylose_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xlayout_axyudio_pxyop_cxylose is invalid. Received: " + tag);
        }
        // Same two-slot shape as the previous case.
        Object[] bindings = MapperSupport.mapBindings(component, view, 2, null,
            AudioPopCloseLayoutBinding.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        TextView textView1 = (TextView) bindings[1];
        AudioPopCloseLayoutBinding binding = new AudioPopCloseLayoutBinding(component, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_XLAYOUT_TXYAB_RXYED_DXYOT: {
        if (!"layout/xlayout_txyab_rxyed_dxyot_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for xlayout_txyab_rxyed_dxyot is invalid. Received: " + tag);
        }
        // 3 slots, with ImageViews at 1 and 2. The constructor takes the literal 0.
        Object[] bindings = MapperSupport.mapBindings(component, view, 3, null, LayoutBindingImpl.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView1 = (ImageView) bindings[1];
        LayoutBindingImpl binding = new LayoutBindingImpl(component, view, 0);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
    }
    // Reached for ids outside 51 to 91. getDataBinder calls this method only when (id - 1) / 50 is
    // 1, which with ids up to 91 means 51 to 91.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. For an unknown layout it returns null
   * without reading the view. For a known one the view must have a non-null tag, or a
   * RuntimeException is thrown before any case runs.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a key it does not hold, so any R.layout id missing from the
    // static block fails the test below.
    int tmpVal = layoutTagIds.get(layoutId);
    if (tmpVal > 0) {
      // The tag is read only after the layout is known, so untagged views of other layouts are
      // never checked.
      final Object tag = view.getTag();
      if (tag == null) {
        // This is a plain RuntimeException, unlike the IllegalArgumentException the cases throw
        // for a wrong tag. A null tag never reaches a case.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in groups of 50
      int code = (tmpVal - 1) / 50;
      // Worked examples: id 50 gives 49 / 50 = 0 and goes to bindLayout; 51 gives 50 / 50 = 1; 91
      // gives 90 / 50 = 1. Subtracting 1 first keeps 50 in the first group, since 50 / 50 alone
      // would have moved it to the second.
      switch(code) {
        case 0:
          // Passes tmpVal, the private id, not layoutId, because the cases switch on private ids.
          return bindLayout(component, view, tmpVal, tag);
        case 1:
          // Instance method, called on this mapper.
          return internalGetViewDataBinding1(component, view, tmpVal, tag);
      }
    }
    // Returned for an unknown layout, and also for any group value without a case.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. It never builds a binding. It returns
   * null in every case except a known layout whose first view has no tag, which throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length tests come first, so views[0] is read only when it exists. Only the
    // first view's tag is checked, and only for layouts in layoutTagIds.
    if (views != null && views.length != 0 && layoutTagIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps a layout tag string to a layout id. Both a null tag and a tag missing from
   * LayoutIdLookup give 0, so a caller cannot tell them apart.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup is keyed by the full tag string. The cast assumes Integer values, so a value of
    // any other type would throw ClassCastException here.
    Integer tmpVal = (Integer) LayoutIdLookup.layoutResources.get(tag);
    // The null test guards the unboxing, which would otherwise throw NullPointerException for an
    // unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Looks localId up in BindingKeys.keysByLayoutId and returns the result unchanged, with no
    // fallback. The cast assumes String values.
    String tmpVal = (String) BindingKeys.keysByLayoutId.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added. A new list and a new mapper instance are created
    // on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
