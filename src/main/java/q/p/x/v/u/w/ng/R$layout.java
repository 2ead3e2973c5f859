/*
 * Assigns layout resource identifiers, 114 consecutive values from 2131558565 to 2131558678, for
 * layout inflation. The names fall into runs by prefix, xactivity_, xad_, xdialog_, xfragment_,
 * xitem_, xlayout_ and xpopup_, and values ascend in name order across them.
 */
package q.p.x.v.u.w.ng;

/**
 * An inflater or setContentView given one of these ints builds the views that layout describes;
 * passing an identifier from another class such as R$id compiles, because all are plain int, and
 * fails only at run time when no layout has that identifier.
 */
public final class R$layout {

    /**
     * The xactivity_ run holds 24 values, 2131558565 to 2131558588.
     */
    public static int xactivity_axypp_lxyaunch = 2131558565;

    public static int xactivity_axyudio_cxyonvert_fxyormat = 2131558566;

    public static int xactivity_bxyrowser_bxyookmark = 2131558567;

    public static int xactivity_bxyrowser_hxyistory = 2131558568;

    public static int xactivity_bxyrowser_sxyettings = 2131558569;

    public static int xactivity_bxyrowser_sxyimple = 2131558570;

    public static int xactivity_bxyrowser_uxysing = 2131558571;

    public static int xactivity_dxyownload_lxyist = 2131558572;

    public static int xactivity_exyxplore_sxyearch = 2131558573;

    public static int xactivity_mxyain_txyab = 2131558574;

    public static int xactivity_mxyedia_sxyelect = 2131558575;

    public static int xactivity_nxyet_sxytream = 2131558576;

    public static int xactivity_pxyhoto_pxyreview = 2131558577;

    public static int xactivity_pxylay_axyudio = 2131558578;

    public static int xactivity_pxylay_vxyideo = 2131558579;

    public static int xactivity_pxylay_vxyideo_cxyustom_cxyontroller = 2131558580;

    public static int xactivity_sxyettings_axyll = 2131558581;

    public static int xactivity_txyasked_dxyo_rxyesult = 2131558582;

    public static int xactivity_txyips_lxyogin_ixynstagram = 2131558583;

    public static int xactivity_vxyideo_cxyonvert_dxyoing = 2131558584;

    public static int xactivity_vxyideo_cxyonvert_rxyesult = 2131558585;

    public static int xactivity_vxyideo_cxyonverter = 2131558586;

    public static int xactivity_vxyideo_cxyut = 2131558587;

    public static int xactivity_vxyideo_fxyolder_dxyetail = 2131558588;

    /**
     * Six xad_ values follow, 2131558589 to 2131558594; each name ending in _2xy takes the value
     * right after the same name without it, as with xad_axydmob_nxyative_fxyive and
     * xad_axydmob_nxyative_fxyive_2xy at 2131558590 and 2131558591.
     */
    public static int xad_axydmob_nxyative_exyight = 2131558589;

    public static int xad_axydmob_nxyative_fxyive = 2131558590;

    public static int xad_axydmob_nxyative_fxyive_2xy = 2131558591;

    public static int xad_axydmob_nxyative_sxyeven = 2131558592;

    public static int xad_axydmob_nxyative_txyhree = 2131558593;

    public static int xad_axydmob_nxyative_txyhree_2xy = 2131558594;

    /**
     * The xdialog_ run is the longest, 43 values from 2131558595 to 2131558637.
     */
    public static int xdialog_axyd_bxyreak = 2131558595;

    public static int xdialog_axypp_axyge_vxyerification = 2131558596;

    /**
     * xdialog_axypp_exyxit (2131558597) comes just before xdialog_axypp_exyxit_txywo (2131558598),
     * since a name that is a prefix of another orders first.
     */
    public static int xdialog_axypp_exyxit = 2131558597;

    public static int xdialog_axypp_exyxit_txywo = 2131558598;

    public static int xdialog_axypp_lxyimit_cxyountry = 2131558599;

    public static int xdialog_axypp_oxyut_dxyate = 2131558600;

    public static int xdialog_axyudio_cxyontrol_mxyenu = 2131558601;

    public static int xdialog_axyudio_pxylaylist = 2131558602;

    public static int xdialog_bxyrowser_bxyookmark_dxyelete = 2131558603;

    public static int xdialog_bxyrowser_hxyistory_cxylear = 2131558604;

    public static int xdialog_bxyrowser_hxyomepage_ixynput = 2131558605;

    public static int xdialog_bxyrowser_txyab_lxyist = 2131558606;

    public static int xdialog_dxyisclaimer_exyxplore_sxyearch = 2131558607;

    public static int xdialog_dxyisclaimer_txyips = 2131558608;

    public static int xdialog_dxyisclaimer_txyips_exyxplore = 2131558609;

    public static int xdialog_dxyownload_pxyarse_lxyoading = 2131558610;

    public static int xdialog_ixynstagram_lxyogged_ixyn = 2131558611;

    public static int xdialog_lxyist_sxyort_mxyenu = 2131558612;

    public static int xdialog_mxyedia_cxyontrol_mxyenu = 2131558613;

    public static int xdialog_mxyedia_fxyile_dxyelete = 2131558614;

    public static int xdialog_mxyedia_fxyile_pxyroperty = 2131558615;

    public static int xdialog_mxyedia_rxyemove_fxyrom_pxylaylist = 2131558616;

    public static int xdialog_pxyarse_fxyailed = 2131558617;

    public static int xdialog_pxyermssion_sxytorage = 2131558618;

    public static int xdialog_pxylay_vxyideo_exyrror_txyips = 2131558619;

    public static int xdialog_pxylay_vxyideos_axyuto_nxyext = 2131558620;

    public static int xdialog_pxylaylist_cxyreate = 2131558621;

    public static int xdialog_pxylaylist_dxyelete_txyips = 2131558622;

    public static int xdialog_pxylaylist_mxyenu = 2131558623;

    public static int xdialog_qxyuery_fxyailed = 2131558624;

    public static int xdialog_rxyate_uxys = 2131558625;

    public static int xdialog_sxyimple_lxyoading = 2131558626;

    public static int xdialog_sxyimple_lxyoading_txywo = 2131558627;

    public static int xdialog_txyab_hxyome_bxyottom = 2131558628;

    public static int xdialog_txyab_rxyecord_cxyontrol = 2131558629;

    public static int xdialog_txyab_rxyecord_dxyelete = 2131558630;

    public static int xdialog_txyab_rxyecord_pxyroperty = 2131558631;

    public static int xdialog_txyab_rxyecord_rxyename = 2131558632;

    public static int xdialog_txyask_dxyelete = 2131558633;

    public static int xdialog_txyips_lxyogin_ixynstagram = 2131558634;

    public static int xdialog_txyips_lxyogout_ixynstagram = 2131558635;

    public static int xdialog_vxyideo_axydd_pxylaylist = 2131558636;

    public static int xdialog_vxyideo_cxyonvert_cxyancel_txyips = 2131558637;

    /**
     * The xfragment_ run holds 15 values, 2131558638 to 2131558652.
     */
    public static int xfragment_rxyecord_sxyon_vxyideo = 2131558638;

    public static int xfragment_sxyelect_axyudio_bxyrowse = 2131558639;

    public static int xfragment_sxyelect_vxyideo_bxyrowse = 2131558640;

    public static int xfragment_sxyelect_vxyideo_lxyist = 2131558641;

    public static int xfragment_txyab_axyudio_fxyolder = 2131558642;

    public static int xfragment_txyab_axyudio_lxyist = 2131558643;

    public static int xfragment_txyab_axyudios = 2131558644;

    public static int xfragment_txyab_hxyome = 2131558645;

    public static int xfragment_txyab_pxylayer = 2131558646;

    public static int xfragment_txyab_rxyecord = 2131558647;

    public static int xfragment_txyab_txyasks = 2131558648;

    public static int xfragment_txyab_txyrending = 2131558649;

    public static int xfragment_txyab_vxyideo_fxyolder = 2131558650;

    public static int xfragment_txyab_vxyideo_lxyist = 2131558651;

    public static int xfragment_txyab_vxyideo_pxylaylist = 2131558652;

    /**
     * The xitem_ run holds 23 values, 2131558653 to 2131558675.
     */
    public static int xitem_axyudio_pxylaylist_ixytem = 2131558653;

    public static int xitem_bxyrowser_bxyookmark_wxyeb = 2131558654;

    public static int xitem_bxyrowser_hxyistory_wxyeb = 2131558655;

    public static int xitem_bxyrowser_txyab_lxyist = 2131558656;

    public static int xitem_cxyreate_nxyew_pxylaylist = 2131558657;

    public static int xitem_exyxplore_vxyideos = 2131558658;

    public static int xitem_pxyarse_vxyideo_ixynfo = 2131558659;

    public static int xitem_pxyhoto_pxyreview_ixytem = 2131558660;

    public static int xitem_sxyelect_axyutio_lxyist = 2131558661;

    public static int xitem_sxyelect_ixymage_ixynfo = 2131558662;

    public static int xitem_sxyelect_vxyideo_ixynfo = 2131558663;

    public static int xitem_sxyelect_vxyideo_lxyist = 2131558664;

    public static int xitem_txyab_axyudio_ixytem = 2131558665;

    public static int xitem_txyab_hxyome_txyag = 2131558666;

    public static int xitem_txyab_lxyayout_cxyustom = 2131558667;

    public static int xitem_txyab_rxyecord_ixytem = 2131558668;

    public static int xitem_txyab_txyasks_ixytem = 2131558669;

    public static int xitem_txyab_vxyideo_fxyolder_ixytem = 2131558670;

    public static int xitem_txyab_vxyideo_lxyist_ixytem = 2131558671;

    public static int xitem_txyab_vxyideo_pxylaylist = 2131558672;

    public static int xitem_txyab_vxyideo_pxylaylist_txywo = 2131558673;

    public static int xitem_vxyideo_cxyonverter_fxyormat = 2131558674;

    public static int xitem_vxyideo_lxyist_dxyate = 2131558675;

    /**
     * xlayout_ takes 2131558676 and 2131558677, and the single xpopup_ entry closes the class at
     * 2131558678.
     */
    public static int xlayout_axyudio_pxyop_cxylose = 2131558676;

    public static int xlayout_txyab_rxyed_dxyot = 2131558677;

    public static int xpopup_bxyrowser_txyop_mxyenu = 2131558678;

    private R$layout() {}
}
