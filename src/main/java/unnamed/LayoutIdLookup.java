/*
 * Builds a fixed lookup from string tags to layout resource ids. A static initializer fills it
 * once, when the class is first initialized, and code then reads it through the public map. Each
 * key is a resource folder, a slash, a layout name and a trailing "_0", and its value is the
 * R.layout constant of that same name. Every key but one uses the "layout/" folder. The class is
 * abstract and has no instance members, so it is used only through its static field and never
 * instantiated.
 */
package unnamed;

import java.util.HashMap;

// Maps layout tags to their layout resource ids.
public abstract class LayoutIdLookup {

    /**
     * Holds 91 entries, one per put below, and the requested capacity matches that count. HashMap
     * rounds 91 up to a 128-bucket table whose 0.75 load threshold is 96, so filling it never
     * causes a rehash; six or more added entries would cause one resize. The reference is final
     * but the map's contents are not. A get on a tag that is not listed returns null, so a caller
     * unboxing the result to int would throw a NullPointerException. Values are boxed Integers, so
     * compare them with equals or after unboxing, not with ==.
     */
    public static final HashMap< String, Integer > layoutResources = new HashMap<>( 91 );

    static {

        // Entries are grouped by name prefix: 23 "xactivity_" tags first, then 37 "xdialog_", 15
        // "xfragment_", 14 "xitem_" and 2 "xlayout_". Each group is in alphabetical order of
        // layout name. HashMap ignores insertion order, so this ordering only helps people find
        // entries and place new ones. Example: get("layout/xactivity_axypp_lxyaunch_0") returns
        // the value of R.layout.xactivity_axypp_lxyaunch.
        layoutResources.put( "layout/xactivity_axypp_lxyaunch_0", q.p.x.v.u.w.ng.R.layout.xactivity_axypp_lxyaunch );

        layoutResources.put( "layout/xactivity_axyudio_cxyonvert_fxyormat_0", q.p.x.v.u.w.ng.R.layout.xactivity_axyudio_cxyonvert_fxyormat );

        layoutResources.put( "layout/xactivity_bxyrowser_bxyookmark_0", q.p.x.v.u.w.ng.R.layout.xactivity_bxyrowser_bxyookmark );

        layoutResources.put( "layout/xactivity_bxyrowser_hxyistory_0", q.p.x.v.u.w.ng.R.layout.xactivity_bxyrowser_hxyistory );

        layoutResources.put( "layout/xactivity_bxyrowser_sxyettings_0", q.p.x.v.u.w.ng.R.layout.xactivity_bxyrowser_sxyettings );

        layoutResources.put( "layout/xactivity_bxyrowser_sxyimple_0", q.p.x.v.u.w.ng.R.layout.xactivity_bxyrowser_sxyimple );

        layoutResources.put( "layout/xactivity_bxyrowser_uxysing_0", q.p.x.v.u.w.ng.R.layout.xactivity_bxyrowser_uxysing );

        layoutResources.put( "layout/xactivity_dxyownload_lxyist_0", q.p.x.v.u.w.ng.R.layout.xactivity_dxyownload_lxyist );

        layoutResources.put( "layout/xactivity_exyxplore_sxyearch_0", q.p.x.v.u.w.ng.R.layout.xactivity_exyxplore_sxyearch );

        layoutResources.put( "layout/xactivity_mxyain_txyab_0", q.p.x.v.u.w.ng.R.layout.xactivity_mxyain_txyab );

        layoutResources.put( "layout/xactivity_mxyedia_sxyelect_0", q.p.x.v.u.w.ng.R.layout.xactivity_mxyedia_sxyelect );

        layoutResources.put( "layout/xactivity_nxyet_sxytream_0", q.p.x.v.u.w.ng.R.layout.xactivity_nxyet_sxytream );

        layoutResources.put( "layout/xactivity_pxyhoto_pxyreview_0", q.p.x.v.u.w.ng.R.layout.xactivity_pxyhoto_pxyreview );

        layoutResources.put( "layout/xactivity_pxylay_axyudio_0", q.p.x.v.u.w.ng.R.layout.xactivity_pxylay_axyudio );

        // This is the only key filed under "layout-v24/" rather than "layout/", though its value
        // is still the plain R.layout constant. A lookup that builds this name's tag with the
        // "layout/" folder gets null, so keep the folder part exactly as written when renaming or
        // moving this entry.
        layoutResources.put( "layout-v24/xactivity_pxylay_vxyideo_0", q.p.x.v.u.w.ng.R.layout.xactivity_pxylay_vxyideo );

        layoutResources.put( "layout/xactivity_sxyettings_axyll_0", q.p.x.v.u.w.ng.R.layout.xactivity_sxyettings_axyll );

        layoutResources.put( "layout/xactivity_txyasked_dxyo_rxyesult_0", q.p.x.v.u.w.ng.R.layout.xactivity_txyasked_dxyo_rxyesult );

        layoutResources.put( "layout/xactivity_txyips_lxyogin_ixynstagram_0", q.p.x.v.u.w.ng.R.layout.xactivity_txyips_lxyogin_ixynstagram );

        layoutResources.put( "layout/xactivity_vxyideo_cxyonvert_dxyoing_0", q.p.x.v.u.w.ng.R.layout.xactivity_vxyideo_cxyonvert_dxyoing );

        layoutResources.put( "layout/xactivity_vxyideo_cxyonvert_rxyesult_0", q.p.x.v.u.w.ng.R.layout.xactivity_vxyideo_cxyonvert_rxyesult );

        // This name sorts after the two "xactivity_vxyideo_cxyonvert_" tags above because the
        // ordering compares characters by code. An underscore is lower than any lowercase letter,
        // so "cxyonvert_" comes before "cxyonverter".
        layoutResources.put( "layout/xactivity_vxyideo_cxyonverter_0", q.p.x.v.u.w.ng.R.layout.xactivity_vxyideo_cxyonverter );

        layoutResources.put( "layout/xactivity_vxyideo_cxyut_0", q.p.x.v.u.w.ng.R.layout.xactivity_vxyideo_cxyut );

        layoutResources.put( "layout/xactivity_vxyideo_fxyolder_dxyetail_0", q.p.x.v.u.w.ng.R.layout.xactivity_vxyideo_fxyolder_dxyetail );

        // The 37 "xdialog_" tags start here. As with every entry, the key is the value's constant
        // name with the folder in front and "_0" appended, so adding a layout means writing both
        // forms of the same name.
        layoutResources.put( "layout/xdialog_axyd_bxyreak_0", q.p.x.v.u.w.ng.R.layout.xdialog_axyd_bxyreak );

        layoutResources.put( "layout/xdialog_axypp_axyge_vxyerification_0", q.p.x.v.u.w.ng.R.layout.xdialog_axypp_axyge_vxyerification );

        layoutResources.put( "layout/xdialog_axypp_exyxit_0", q.p.x.v.u.w.ng.R.layout.xdialog_axypp_exyxit );

        // This tag and the previous one share a leading part but are separate keys. HashMap
        // matches whole strings, never prefixes, so each needs its own put.
        layoutResources.put( "layout/xdialog_axypp_exyxit_txywo_0", q.p.x.v.u.w.ng.R.layout.xdialog_axypp_exyxit_txywo );

        layoutResources.put( "layout/xdialog_axypp_lxyimit_cxyountry_0", q.p.x.v.u.w.ng.R.layout.xdialog_axypp_lxyimit_cxyountry );

        layoutResources.put( "layout/xdialog_axypp_oxyut_dxyate_0", q.p.x.v.u.w.ng.R.layout.xdialog_axypp_oxyut_dxyate );

        layoutResources.put( "layout/xdialog_axyudio_cxyontrol_mxyenu_0", q.p.x.v.u.w.ng.R.layout.xdialog_axyudio_cxyontrol_mxyenu );

        layoutResources.put( "layout/xdialog_axyudio_pxylaylist_0", q.p.x.v.u.w.ng.R.layout.xdialog_axyudio_pxylaylist );

        layoutResources.put( "layout/xdialog_bxyrowser_hxyomepage_ixynput_0", q.p.x.v.u.w.ng.R.layout.xdialog_bxyrowser_hxyomepage_ixynput );

        layoutResources.put( "layout/xdialog_dxyisclaimer_exyxplore_sxyearch_0", q.p.x.v.u.w.ng.R.layout.xdialog_dxyisclaimer_exyxplore_sxyearch );

        layoutResources.put( "layout/xdialog_dxyisclaimer_txyips_0", q.p.x.v.u.w.ng.R.layout.xdialog_dxyisclaimer_txyips );

        layoutResources.put( "layout/xdialog_dxyisclaimer_txyips_exyxplore_0", q.p.x.v.u.w.ng.R.layout.xdialog_dxyisclaimer_txyips_exyxplore );

        layoutResources.put( "layout/xdialog_dxyownload_pxyarse_lxyoading_0", q.p.x.v.u.w.ng.R.layout.xdialog_dxyownload_pxyarse_lxyoading );

        layoutResources.put( "layout/xdialog_ixynstagram_lxyogged_ixyn_0", q.p.x.v.u.w.ng.R.layout.xdialog_ixynstagram_lxyogged_ixyn );

        layoutResources.put( "layout/xdialog_lxyist_sxyort_mxyenu_0", q.p.x.v.u.w.ng.R.layout.xdialog_lxyist_sxyort_mxyenu );

        layoutResources.put( "layout/xdialog_mxyedia_cxyontrol_mxyenu_0", q.p.x.v.u.w.ng.R.layout.xdialog_mxyedia_cxyontrol_mxyenu );

        layoutResources.put( "layout/xdialog_mxyedia_fxyile_dxyelete_0", q.p.x.v.u.w.ng.R.layout.xdialog_mxyedia_fxyile_dxyelete );

        layoutResources.put( "layout/xdialog_mxyedia_fxyile_pxyroperty_0", q.p.x.v.u.w.ng.R.layout.xdialog_mxyedia_fxyile_pxyroperty );

        layoutResources.put( "layout/xdialog_mxyedia_rxyemove_fxyrom_pxylaylist_0", q.p.x.v.u.w.ng.R.layout.xdialog_mxyedia_rxyemove_fxyrom_pxylaylist );

        layoutResources.put( "layout/xdialog_pxyarse_fxyailed_0", q.p.x.v.u.w.ng.R.layout.xdialog_pxyarse_fxyailed );

        layoutResources.put( "layout/xdialog_pxyermssion_sxytorage_0", q.p.x.v.u.w.ng.R.layout.xdialog_pxyermssion_sxytorage );

        layoutResources.put( "layout/xdialog_pxylay_vxyideo_exyrror_txyips_0", q.p.x.v.u.w.ng.R.layout.xdialog_pxylay_vxyideo_exyrror_txyips );

        layoutResources.put( "layout/xdialog_pxylay_vxyideos_axyuto_nxyext_0", q.p.x.v.u.w.ng.R.layout.xdialog_pxylay_vxyideos_axyuto_nxyext );

        layoutResources.put( "layout/xdialog_pxylaylist_cxyreate_0", q.p.x.v.u.w.ng.R.layout.xdialog_pxylaylist_cxyreate );

        layoutResources.put( "layout/xdialog_pxylaylist_dxyelete_txyips_0", q.p.x.v.u.w.ng.R.layout.xdialog_pxylaylist_dxyelete_txyips );

        layoutResources.put( "layout/xdialog_pxylaylist_mxyenu_0", q.p.x.v.u.w.ng.R.layout.xdialog_pxylaylist_mxyenu );

        layoutResources.put( "layout/xdialog_qxyuery_fxyailed_0", q.p.x.v.u.w.ng.R.layout.xdialog_qxyuery_fxyailed );

        layoutResources.put( "layout/xdialog_rxyate_uxys_0", q.p.x.v.u.w.ng.R.layout.xdialog_rxyate_uxys );

        layoutResources.put( "layout/xdialog_sxyimple_lxyoading_txywo_0", q.p.x.v.u.w.ng.R.layout.xdialog_sxyimple_lxyoading_txywo );

        layoutResources.put( "layout/xdialog_txyab_rxyecord_dxyelete_0", q.p.x.v.u.w.ng.R.layout.xdialog_txyab_rxyecord_dxyelete );

        layoutResources.put( "layout/xdialog_txyab_rxyecord_pxyroperty_0", q.p.x.v.u.w.ng.R.layout.xdialog_txyab_rxyecord_pxyroperty );

        layoutResources.put( "layout/xdialog_txyab_rxyecord_rxyename_0", q.p.x.v.u.w.ng.R.layout.xdialog_txyab_rxyecord_rxyename );

        layoutResources.put( "layout/xdialog_txyask_dxyelete_0", q.p.x.v.u.w.ng.R.layout.xdialog_txyask_dxyelete );

        layoutResources.put( "layout/xdialog_txyips_lxyogin_ixynstagram_0", q.p.x.v.u.w.ng.R.layout.xdialog_txyips_lxyogin_ixynstagram );

        layoutResources.put( "layout/xdialog_txyips_lxyogout_ixynstagram_0", q.p.x.v.u.w.ng.R.layout.xdialog_txyips_lxyogout_ixynstagram );

        layoutResources.put( "layout/xdialog_vxyideo_axydd_pxylaylist_0", q.p.x.v.u.w.ng.R.layout.xdialog_vxyideo_axydd_pxylaylist );

        layoutResources.put( "layout/xdialog_vxyideo_cxyonvert_cxyancel_txyips_0", q.p.x.v.u.w.ng.R.layout.xdialog_vxyideo_cxyonvert_cxyancel_txyips );

        // The 15 "xfragment_" tags begin here. Like the groups before them, a key's prefix only
        // mirrors the layout name and has no effect on how lookup works.
        layoutResources.put( "layout/xfragment_rxyecord_sxyon_vxyideo_0", q.p.x.v.u.w.ng.R.layout.xfragment_rxyecord_sxyon_vxyideo );

        layoutResources.put( "layout/xfragment_sxyelect_axyudio_bxyrowse_0", q.p.x.v.u.w.ng.R.layout.xfragment_sxyelect_axyudio_bxyrowse );

        layoutResources.put( "layout/xfragment_sxyelect_vxyideo_bxyrowse_0", q.p.x.v.u.w.ng.R.layout.xfragment_sxyelect_vxyideo_bxyrowse );

        layoutResources.put( "layout/xfragment_sxyelect_vxyideo_lxyist_0", q.p.x.v.u.w.ng.R.layout.xfragment_sxyelect_vxyideo_lxyist );

        layoutResources.put( "layout/xfragment_txyab_axyudio_fxyolder_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_axyudio_fxyolder );

        layoutResources.put( "layout/xfragment_txyab_axyudio_lxyist_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_axyudio_lxyist );

        // Sorts after "xfragment_txyab_axyudio_lxyist_0" because, after the shared stem, "_" is
        // compared against "s" and the underscore's code is lower.
        layoutResources.put( "layout/xfragment_txyab_axyudios_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_axyudios );

        layoutResources.put( "layout/xfragment_txyab_hxyome_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_hxyome );

        layoutResources.put( "layout/xfragment_txyab_pxylayer_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_pxylayer );

        layoutResources.put( "layout/xfragment_txyab_rxyecord_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_rxyecord );

        layoutResources.put( "layout/xfragment_txyab_txyasks_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_txyasks );

        layoutResources.put( "layout/xfragment_txyab_txyrending_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_txyrending );

        layoutResources.put( "layout/xfragment_txyab_vxyideo_fxyolder_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_vxyideo_fxyolder );

        layoutResources.put( "layout/xfragment_txyab_vxyideo_lxyist_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_vxyideo_lxyist );

        layoutResources.put( "layout/xfragment_txyab_vxyideo_pxylaylist_0", q.p.x.v.u.w.ng.R.layout.xfragment_txyab_vxyideo_pxylaylist );

        // The 14 "xitem_" tags follow, still in alphabetical order of layout name.
        layoutResources.put( "layout/xitem_axyudio_pxylaylist_ixytem_0", q.p.x.v.u.w.ng.R.layout.xitem_axyudio_pxylaylist_ixytem );

        layoutResources.put( "layout/xitem_cxyreate_nxyew_pxylaylist_0", q.p.x.v.u.w.ng.R.layout.xitem_cxyreate_nxyew_pxylaylist );

        layoutResources.put( "layout/xitem_exyxplore_vxyideos_0", q.p.x.v.u.w.ng.R.layout.xitem_exyxplore_vxyideos );

        layoutResources.put( "layout/xitem_pxyarse_vxyideo_ixynfo_0", q.p.x.v.u.w.ng.R.layout.xitem_pxyarse_vxyideo_ixynfo );

        layoutResources.put( "layout/xitem_pxyhoto_pxyreview_ixytem_0", q.p.x.v.u.w.ng.R.layout.xitem_pxyhoto_pxyreview_ixytem );

        layoutResources.put( "layout/xitem_sxyelect_axyutio_lxyist_0", q.p.x.v.u.w.ng.R.layout.xitem_sxyelect_axyutio_lxyist );

        layoutResources.put( "layout/xitem_sxyelect_vxyideo_lxyist_0", q.p.x.v.u.w.ng.R.layout.xitem_sxyelect_vxyideo_lxyist );

        layoutResources.put( "layout/xitem_txyab_axyudio_ixytem_0", q.p.x.v.u.w.ng.R.layout.xitem_txyab_axyudio_ixytem );

        layoutResources.put( "layout/xitem_txyab_lxyayout_cxyustom_0", q.p.x.v.u.w.ng.R.layout.xitem_txyab_lxyayout_cxyustom );

        layoutResources.put( "layout/xitem_txyab_vxyideo_fxyolder_ixytem_0", q.p.x.v.u.w.ng.R.layout.xitem_txyab_vxyideo_fxyolder_ixytem );

        layoutResources.put( "layout/xitem_txyab_vxyideo_lxyist_ixytem_0", q.p.x.v.u.w.ng.R.layout.xitem_txyab_vxyideo_lxyist_ixytem );

        layoutResources.put( "layout/xitem_txyab_vxyideo_pxylaylist_0", q.p.x.v.u.w.ng.R.layout.xitem_txyab_vxyideo_pxylaylist );

        layoutResources.put( "layout/xitem_txyab_vxyideo_pxylaylist_txywo_0", q.p.x.v.u.w.ng.R.layout.xitem_txyab_vxyideo_pxylaylist_txywo );

        layoutResources.put( "layout/xitem_vxyideo_cxyonverter_fxyormat_0", q.p.x.v.u.w.ng.R.layout.xitem_vxyideo_cxyonverter_fxyormat );

        // The last 2 tags use the prefix "xlayout_". Class initialization finishes before any
        // other code can reach the static field, so readers always see the map with all 91
        // entries.
        layoutResources.put( "layout/xlayout_axyudio_pxyop_cxylose_0", q.p.x.v.u.w.ng.R.layout.xlayout_axyudio_pxyop_cxylose );

        // put replaces the value on an equal key, so repeating a tag would silently drop the
        // earlier id. The 91 tags here are all distinct.
        layoutResources.put( "layout/xlayout_txyab_rxyed_dxyot_0", q.p.x.v.u.w.ng.R.layout.xlayout_txyab_rxyed_dxyot );

    }
}
