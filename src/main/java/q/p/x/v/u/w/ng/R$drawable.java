/*
 * Assigns each drawable resource name an int identifier for image and background lookups. The 233
 * values are consecutive, from 2131231292 for the first entry to 2131231524 for the last, and
 * ascend in the same order as the names compare character by character. Entries fall into four
 * runs by leading prefix: xaudio_, xbg_, xicon_ and xselector_.
 */
package q.p.x.v.u.w.ng;

/**
 * Fields are public and not final, so the Java compiler cannot fold them into callers as
 * constants: each use reads the field at run time, and any code may reassign one, which changes
 * every lookup that reads it afterwards.
 */
public final class R$drawable {

    /**
     * The xaudio_ run holds nine identifiers, 2131231292 to 2131231300, one more per line.
     */
    public static int xaudio_bxvdg_pxvdlaying_cxvdover_bxvdorder = 2131231292;

    public static int xaudio_ixvdcon_cxvdontrol_nxvdext = 2131231293;

    public static int xaudio_ixvdcon_cxvdontrol_pxvdause = 2131231294;

    public static int xaudio_ixvdcon_cxvdontrol_pxvdlay = 2131231295;

    public static int xaudio_ixvdcon_cxvdontrol_pxvdlaylist = 2131231296;

    public static int xaudio_ixvdcon_cxvdontrol_pxvdrevious = 2131231297;

    public static int xaudio_ixvdcon_pxvdlay_mxvdode_lxvdoop = 2131231298;

    public static int xaudio_ixvdcon_pxvdlay_mxvdode_sxvdhuffle = 2131231299;

    public static int xaudio_ixvdcon_pxvdlay_mxvdode_sxvdingle = 2131231300;

    /**
     * The xbg_ run spans 2131231301 to 2131231366, sixty-six entries; its first value is exactly
     * one past the last xaudio_ entry, as the runs follow each other without a break.
     */
    public static int xbg_axvdd_lxvdoading_cxvdenter = 2131231301;

    public static int xbg_axvdd_txvdab_bxvdg = 2131231302;

    public static int xbg_axvdudio_pxvdlay_bxvdar_hxvdead = 2131231303;

    public static int xbg_axvdudio_pxvdop_cxvdlose = 2131231304;

    public static int xbg_bxvdrowser_cxvdontinue_ixvdcon = 2131231305;

    public static int xbg_bxvdrowser_pxvdrogress_bxvdar = 2131231306;

    public static int xbg_bxvdrowser_txvdab_cxvdontent_nxvdormal = 2131231307;

    public static int xbg_bxvdrowser_txvdab_cxvdontent_sxvdelect = 2131231308;

    public static int xbg_bxvdrowser_txvdab_cxvdount = 2131231309;

    public static int xbg_bxvdrowser_txvdab_ixvdtem_cxvdontent_wxvdhite = 2131231310;

    public static int xbg_bxvdrowser_txvdop_axvdddress = 2131231311;

    public static int xbg_bxvdrowser_txvdop_mxvdenu_bxvdase = 2131231312;

    public static int xbg_bxvdrowser_txvdop_mxvdenu_txvdop_ixvdtem = 2131231313;

    public static int xbg_bxvdrowser_txvdop_mxvdenu_txvdop_ixvdtem_bxvdottom = 2131231314;

    public static int xbg_bxvdrowser_txvdop_mxvdenu_txvdop_ixvdtem_cxvdircle = 2131231315;

    public static int xbg_bxvdrowser_txvdop_mxvdenu_txvdop_ixvdtem_rxvdectangel = 2131231316;

    public static int xbg_bxvdt_cxvdommon_cxvdircle_gxvdray = 2131231317;

    /**
     * xbg_bxvdt_cxvdommon_cxvdircle_txvdrans (2131231318) precedes
     * xbg_bxvdt_cxvdommon_cxvdircle_txvdrans_2 (2131231319): a name that is a prefix of another
     * takes the lower value.
     */
    public static int xbg_bxvdt_cxvdommon_cxvdircle_txvdrans = 2131231318;

    public static int xbg_bxvdt_cxvdommon_cxvdircle_txvdrans_2 = 2131231319;

    public static int xbg_bxvdt_cxvdommon_cxvdircle_wxvdhite = 2131231320;

    public static int xbg_bxvdt_cxvdommon_gxvdray = 2131231321;

    public static int xbg_bxvdt_cxvdommon_gxvdray_2xvd = 2131231322;

    public static int xbg_bxvdt_cxvdommon_oxvdne = 2131231323;

    public static int xbg_bxvdt_cxvdommon_oxvdrange = 2131231324;

    public static int xbg_bxvdt_cxvdommon_oxvdrange_txvdwo = 2131231325;

    public static int xbg_bxvdt_cxvdommon_rxvdectangle_wxvdhite = 2131231326;

    public static int xbg_bxvdt_txvdab_hxvdome_cxvdlear = 2131231327;

    public static int xbg_cxvdreate_nxvdew_pxvdlaylist = 2131231328;

    /**
     * Position within a run follows name order: xbg_dxvdialog_black_rxvdounded (2131231329) comes
     * before xbg_dxvdialog_bxvdottomsheet_bxvdase_wxvdhite (2131231330) because, after the shared
     * text, the letter l precedes x.
     */
    public static int xbg_dxvdialog_black_rxvdounded = 2131231329;

    public static int xbg_dxvdialog_bxvdottomsheet_bxvdase_wxvdhite = 2131231330;

    public static int xbg_dxvdialog_sxvdimple_lxvdoading = 2131231331;

    public static int xbg_dxvdialog_sxvdimple_wxvdhite = 2131231332;

    public static int xbg_dxvdialog_sxvdimplge_lxvdoading_2 = 2131231333;

    public static int xbg_dxvdialog_wxvdhite_rxvdounded = 2131231334;

    public static int xbg_dxvdivider_cxvdommon_txvdrans = 2131231335;

    public static int xbg_exvdxit_axvdpp = 2131231336;

    public static int xbg_exvdxplore_ixvdtem = 2131231337;

    public static int xbg_exvdxplore_vxvdideo_dxvduration = 2131231338;

    public static int xbg_mxvdain_txvdools_bxvdlock = 2131231339;

    /**
     * xbg_photo_preview_page_index (2131231340), xbg_pvdaly_mvdenu_dvdownload (2131231341) and
     * xbg_pxvdlay_vxvdideo_axvduto_nxvdext_rxvdeplay (2131231342) show the same rule: after the
     * shared p, the letters h, v and x follow one another.
     */
    public static int xbg_photo_preview_page_index = 2131231340;

    public static int xbg_pvdaly_mvdenu_dvdownload = 2131231341;

    public static int xbg_pxvdlay_vxvdideo_axvduto_nxvdext_rxvdeplay = 2131231342;

    public static int xbg_pxvdlay_vxvdideo_cxvdontrol_bxvdottom = 2131231343;

    public static int xbg_pxvdlay_vxvdideo_cxvdontrol_txvdop = 2131231344;

    public static int xbg_pxvdrogress_bxvdar_c = 2131231345;

    public static int xbg_rxvded_dxvdot = 2131231346;

    public static int xbg_sxvdelect_ixvdmage_ixvdnfo_sxvdize = 2131231347;

    public static int xbg_sxvdelect_vxvdideo_ixvdnfo_sxvdelect = 2131231348;

    public static int xbg_sxvdelect_vxvdideo_ixvdnfo_uxvdnselect = 2131231349;

    public static int xbg_sxvdelect_vxvdideo_lxvdist_sxvdtatus = 2131231350;

    public static int xbg_sxvdelect_vxvdideo_sxvdize = 2131231351;

    public static int xbg_txvdab_exvdxplore_ixvdnput = 2131231352;

    public static int xbg_txvdab_hxvdome_ixvdnput = 2131231353;

    public static int xbg_txvdab_hxvdome_txvdag = 2131231354;

    public static int xbg_txvdab_lxvdayout_cxvdustom_ixvdndicator = 2131231355;

    public static int xbg_vxvdideo_cxvdache_lxvdoading = 2131231356;

    public static int xbg_vxvdideo_cxvdircle_lxvdoading = 2131231357;

    public static int xbg_vxvdideo_cxvdontrol_bxvdar = 2131231358;

    public static int xbg_vxvdideo_cxvdontrol_bxvdg = 2131231359;

    public static int xbg_vxvdideo_cxvdonverter_fxvdormat_fxvdocus = 2131231360;

    public static int xbg_vxvdideo_cxvdonverter_fxvdormat_gxvdray = 2131231361;

    public static int xbg_vxvdideo_cxvdonverter_txvdhumbnail_bxvdottom = 2131231362;

    public static int xbg_vxvdideo_cxvdonverter_txvdhumbnail_txvdop = 2131231363;

    public static int xbg_vxvdideo_dxvduration_txvdrans = 2131231364;

    public static int xbg_vxvdideo_dxvduration_txvdrans_txvdwo = 2131231365;

    public static int xbg_vxvdideo_pxvdlay_lxvdist_gxvdap = 2131231366;

    /**
     * The xicon_ run is the largest, 142 identifiers from 2131231367 to 2131231508. Since the type
     * is a plain int, a method that takes a drawable identifier also accepts an R$color or
     * R$string value without a compile error; the mismatch only shows when the lookup runs.
     */
    public static int xicon_axvdrrow_rxvdight_gxvdray = 2131231367;

    public static int xicon_axvdudio_bxvdar_nxvdext = 2131231368;

    public static int xicon_axvdudio_bxvdar_pxvdause = 2131231369;

    public static int xicon_axvdudio_bxvdar_pxvdlay = 2131231370;

    public static int xicon_axvdudio_bxvdar_pxvdlaylist = 2131231371;

    public static int xicon_axvdudio_bxvdg_pxvdlaying_dxvdisc = 2131231372;

    public static int xicon_axvdudio_ixvdcon_pxvdlaying_dxvdefault_cxvdover = 2131231373;

    public static int xicon_axvdudio_ixvdcon_pxvdlaying_nxvdeedle = 2131231374;

    public static int xicon_axvdudio_pxvdop_axvdrrow_dxvdown = 2131231375;

    public static int xicon_axvdudio_txvdhumbnail_dxvdefault = 2131231376;

    public static int xicon_axvdudio_txvdhumbnail_dxvdefault2 = 2131231377;

    public static int xicon_axvdudio_txvdhumbnail_dxvdefault3 = 2131231378;

    public static int xicon_axvdudio_txvdhumbnail_dxvdefault4 = 2131231379;

    public static int xicon_axvdudio_txvdop_mxvdore = 2131231380;

    public static int xicon_bxvdack_bxvdlack = 2131231381;

    public static int xicon_bxvdack_wxvdhite = 2131231382;

    public static int xicon_bxvdrowser_axvdddress_sxvdafe = 2131231383;

    public static int xicon_bxvdrowser_bxvdookmark_exvddit = 2131231384;

    public static int xicon_bxvdrowser_bxvdookmark_exvdmpty = 2131231385;

    public static int xicon_bxvdrowser_bxvdookmark_nxvdormal = 2131231386;

    public static int xicon_bxvdrowser_bxvdookmark_sxvdelected = 2131231387;

    public static int xicon_bxvdrowser_dxvdefault_wxvdeb = 2131231388;

    public static int xicon_bxvdrowser_dxvdownload_fxvdloat_fxvdocus = 2131231389;

    public static int xicon_bxvdrowser_dxvdownload_fxvdloat_gxvdray = 2131231390;

    public static int xicon_bxvdrowser_mxvdenu_axvddd_txvdab = 2131231391;

    public static int xicon_bxvdrowser_mxvdenu_bxvdookmark_fxvdocus = 2131231392;

    public static int xicon_bxvdrowser_mxvdenu_bxvdookmark_nxvdormal = 2131231393;

    public static int xicon_bxvdrowser_mxvdenu_bxvdookmarks = 2131231394;

    public static int xicon_bxvdrowser_mxvdenu_exvdxit = 2131231395;

    public static int xicon_bxvdrowser_mxvdenu_hxvdistory = 2131231396;

    public static int xicon_bxvdrowser_mxvdenu_rxvdefresh = 2131231397;

    public static int xicon_bxvdrowser_mxvdenu_sxvdettings = 2131231398;

    public static int xicon_bxvdrowser_pxvdage_nxvdext_fxvdocus = 2131231399;

    public static int xicon_bxvdrowser_pxvdage_nxvdext_nxvdormal = 2131231400;

    public static int xicon_bxvdrowser_pxvdage_pxvdrevious_fxvdocus = 2131231401;

    public static int xicon_bxvdrowser_pxvdage_pxvdrevious_nxvdormal = 2131231402;

    public static int xicon_bxvdrowser_sxvdmall_rxvdun = 2131231403;

    public static int xicon_bxvdrowser_txvdab_axvddd = 2131231404;

    public static int xicon_bxvdrowser_txvdab_cxvdlose_bxvdlack = 2131231405;

    public static int xicon_bxvdrowser_txvdab_cxvdlose_wxvdhite = 2131231406;

    public static int xicon_bxvdrowser_txvdab_dxvdelete = 2131231407;

    public static int xicon_bxvdrowser_txvdop_mxvdore = 2131231408;

    public static int xicon_cxvdlose = 2131231409;

    public static int xicon_cxvdommon_mxvdenu_sxvdort = 2131231410;

    public static int xicon_cxvdommon_pxvdermission_txvdips = 2131231411;

    public static int xicon_cxvdontrol_axvddd_pxvdlaylist = 2131231412;

    public static int xicon_cxvdontrol_cxvdancel = 2131231413;

    public static int xicon_cxvdontrol_cxvdonverter = 2131231414;

    public static int xicon_cxvdontrol_cxvdut = 2131231415;

    public static int xicon_cxvdontrol_dxvdelete = 2131231416;

    public static int xicon_cxvdontrol_pxvdroperty = 2131231417;

    public static int xicon_cxvdontrol_rxvdename = 2131231418;

    public static int xicon_cxvdontrol_rxvdepost = 2131231419;

    public static int xicon_cxvdontrol_sxvdhare = 2131231420;

    public static int xicon_cxvdontrol_sxvdtop = 2131231421;

    public static int xicon_dxvdownload_lxvdist = 2131231422;

    public static int xicon_dxvdt_txvdop = 2131231423;

    public static int xicon_exvdmpty_rxvdecord = 2131231424;

    public static int xicon_exvdmpty_txvdask = 2131231425;

    public static int xicon_exvdxplore_sxvdearch = 2131231426;

    public static int xicon_exvdxplore_sxvdearch2 = 2131231427;

    public static int xicon_exvdxplore_sxvdearch2_fxvdocus = 2131231428;

    public static int xicon_gxvdoto_wxvdeb_sxvdite = 2131231429;

    public static int xicon_ixvdg_lxvdogin_rxvdefresh = 2131231430;

    public static int xicon_ixvdmage_dxvdefault_2xvd = 2131231431;

    public static int xicon_ixvdmage_lxvdoading = 2131231432;

    public static int xicon_ixvdmg_dxvdefault = 2131231433;

    public static int xicon_ixvdnput_cxvdlear = 2131231434;

    public static int xicon_lxvdaunch_cxvdircle_sxvdelect = 2131231435;

    public static int xicon_lxvdaunch_cxvdircle_uxvdnselect = 2131231436;

    public static int xicon_lxvdogo_axvdpp_lxvdaunch = 2131231437;

    public static int xicon_mxvdain_nxvdav_txvdools = 2131231438;

    public static int xicon_mxvdain_txvdab_axvdudio = 2131231439;

    public static int xicon_mxvdain_txvdab_exvdxplore = 2131231440;

    public static int xicon_mxvdain_txvdab_vxvdideo = 2131231441;

    public static int xicon_mxvdedia_sxvdelect_axvdudio_nxvdormal = 2131231442;

    public static int xicon_mxvdedia_sxvdelect_vxvdideo_fxvdocus = 2131231443;

    public static int xicon_mxvdedia_sxvdelect_vxvdideo_nxvdormal = 2131231444;

    public static int xicon_mxvdenu_sxvdort_sxvdelect = 2131231445;

    public static int xicon_mxvdenu_sxvdort_uxvdnselect = 2131231446;

    public static int xicon_mxvdenu_vxvdideo_txvdo_axvdudio = 2131231447;

    public static int xicon_pxvdarse_fxvdailed_exvdrror = 2131231448;

    public static int xicon_pxvdarse_mxvdenu_axvdrrow = 2131231449;

    public static int xicon_pxvdlay_exvdrror_txvdips = 2131231450;

    public static int xicon_pxvdlaylist_pxvdlay = 2131231451;

    /**
     * xicon_pxylay_vxyideo_nxyext_txyips (2131231452) sits between xicon_pxvdlaylist_pxvdlay
     * (2131231451) and xicon_rxvdate_sxvdtar_fxvdocus (2131231453): where pxv and pxy differ, v
     * precedes y, and p precedes r.
     */
    public static int xicon_pxylay_vxyideo_nxyext_txyips = 2131231452;

    public static int xicon_rxvdate_sxvdtar_fxvdocus = 2131231453;

    public static int xicon_rxvdate_sxvdtar_nxvdormal = 2131231454;

    public static int xicon_rxvdate_uxvds_sxvdmile = 2131231455;

    public static int xicon_rxvdemove_fxvdrom_pxvdlaylist = 2131231456;

    public static int xicon_sxvdearch_exvdmpty = 2131231457;

    public static int xicon_sxvdelect_vxvdideo_ixvdnfo_rxvdight = 2131231458;

    public static int xicon_sxvdettings_dxvdisclaimer = 2131231459;

    public static int xicon_sxvdettings_fxvdeedback = 2131231460;

    public static int xicon_sxvdettings_lxvdogout = 2131231461;

    public static int xicon_sxvdettings_pxvdrivacy = 2131231462;

    public static int xicon_sxvdettings_rxvdate_uxvds = 2131231463;

    public static int xicon_sxvdettings_sxvdhare = 2131231464;

    public static int xicon_sxvdettings_txvderms = 2131231465;

    public static int xicon_txvdab_hxvdome_sxvdettings = 2131231466;

    public static int xicon_txvdab_hxvdome_txvdop_lxvdink = 2131231467;

    public static int xicon_txvdab_rxvdecord_mxvdore = 2131231468;

    public static int xicon_txvdab_txvdasks_axvdudio = 2131231469;

    public static int xicon_txvdab_txvdasks_dxvdelete = 2131231470;

    public static int xicon_txvdab_txvdasks_pxvdause = 2131231471;

    public static int xicon_txvdab_txvdasks_pxvdlay = 2131231472;

    public static int xicon_txvdab_txvdasks_rxvdetry = 2131231473;

    public static int xicon_txvdab_txvdasks_sxvdpeed = 2131231474;

    public static int xicon_txvdab_txvdasks_sxvdtart = 2131231475;

    public static int xicon_txvdab_txvdasks_sxvduccess = 2131231476;

    public static int xicon_txvdab_txvdasks_uxvdnknown = 2131231477;

    public static int xicon_txvdab_txvdasks_wxvdait = 2131231478;

    public static int xicon_txvdab_vxvdideo_fxvdolder = 2131231479;

    public static int xicon_txvdask_rxvdesult_exvdrror = 2131231480;

    public static int xicon_txvdask_rxvdesult_sxvduccess = 2131231481;

    public static int xicon_txvdask_rxvdesult_uxvdnknown = 2131231482;

    public static int xicon_txvdask_rxvdesult_wxvdarn = 2131231483;

    public static int xicon_txvdips_axvdrrow_dxvdown = 2131231484;

    public static int xicon_txvdools_axvdudio_cxvdonverter = 2131231485;

    public static int xicon_txvdools_vxvdideo_cxvdonverter = 2131231486;

    public static int xicon_txvdop_bxvdrowser = 2131231487;

    /**
     * xicon_txvvdab_txvdasks_ixvdmage (2131231488) follows every xicon_txvd entry and precedes the
     * xicon_vxvd entries, because txvv compares above txvd at its fourth character after xicon_.
     */
    public static int xicon_txvvdab_txvdasks_ixvdmage = 2131231488;

    public static int xicon_vxvdideo_cxvdontrol_bxvdar_bxvdrightness = 2131231489;

    public static int xicon_vxvdideo_cxvdontrol_bxvdar_vxvdolume = 2131231490;

    public static int xicon_vxvdideo_mxvdenu_lxvdock_uxvdn = 2131231491;

    public static int xicon_vxvdideo_mxvdenu_lxvdock_yxvdes = 2131231492;

    public static int xicon_vxvdideo_mxvdenu_mxvdute_nxvdo = 2131231493;

    public static int xicon_vxvdideo_mxvdenu_mxvdute_yxvdes = 2131231494;

    public static int xicon_vxvdideo_mxvdenu_rxvdotate = 2131231495;

    public static int xicon_vxvdideo_mxvdenu_sxvdcreen_fxvdit = 2131231496;

    public static int xicon_vxvdideo_mxvdenu_sxvdcreenshot = 2131231497;

    public static int xicon_vxvdideo_pxvdlay_txvdips = 2131231498;

    /**
     * xicon_vxvdideo_sxvdize_1xvd6_9xvd (2131231499) precedes xicon_vxvdideo_sxvdize_4xvd_3xvd
     * (2131231500) and the lettered sxvdize entries, since digits compare below letters and 1
     * below 4.
     */
    public static int xicon_vxvdideo_sxvdize_1xvd6_9xvd = 2131231499;

    public static int xicon_vxvdideo_sxvdize_4xvd_3xvd = 2131231500;

    public static int xicon_vxvdideo_sxvdize_fxvdill = 2131231501;

    public static int xicon_vxvdideo_sxvdize_oxvdrigin = 2131231502;

    public static int xicon_vxvdideo_sxvdize_sxvdtretch = 2131231503;

    public static int xicon_vxvdideo_txvdhumbnail_dxvdefault = 2131231504;

    public static int xicon_vxvdideo_txvdo_axvdudio = 2131231505;

    public static int xicon_vxvdideo_txvdo_axvdudio_axvd = 2131231506;

    public static int xicon_vxvdideo_txvdo_axvdudio_bxvd = 2131231507;

    public static int xicon_wxvdifi = 2131231508;

    /**
     * The xselector_ run closes the list with sixteen identifiers, 2131231509 to 2131231524. Many
     * end with the same text as an xbg_ entry, such as xselector_bxvdg_bxvdt_cxvdommon_gxvdray
     * (2131231516) and xbg_bxvdt_cxvdommon_gxvdray (2131231321), but each is its own field, so
     * changing one value never moves the other.
     */
    public static int xselector_bxvdg_bxvdrowser_txvdop_mxvdenu_txvdop_ixvdtem_bxvdottom = 2131231509;

    public static int xselector_bxvdg_bxvdrowser_txvdop_mxvdenu_txvdop_ixvdtem_cxvdircle = 2131231510;

    public static int xselector_bxvdg_bxvdrowser_txvdop_mxvdenu_txvdop_ixvdtem_rxvdectangle = 2131231511;

    public static int xselector_bxvdg_bxvdt_cxvdommon_cxvdircle_gxvdray = 2131231512;

    public static int xselector_bxvdg_bxvdt_cxvdommon_cxvdircle_txvdrans = 2131231513;

    public static int xselector_bxvdg_bxvdt_cxvdommon_cxvdircle_txvdrans_2 = 2131231514;

    public static int xselector_bxvdg_bxvdt_cxvdommon_cxvdircle_wxvdhite = 2131231515;

    public static int xselector_bxvdg_bxvdt_cxvdommon_gxvdray = 2131231516;

    public static int xselector_bxvdg_bxvdt_cxvdommon_gxvdray_2xvd = 2131231517;

    public static int xselector_bxvdg_bxvdt_cxvdommon_oxvdne = 2131231518;

    public static int xselector_bxvdg_bxvdt_cxvdommon_oxvdrange = 2131231519;

    public static int xselector_bxvdg_bxvdt_cxvdommon_oxvdrange_txvdwo = 2131231520;

    public static int xselector_bxvdg_bxvdt_cxvdommon_rxvdectangle_wxvdhite = 2131231521;

    public static int xselector_bxvdg_bxvdt_txvdab_hxvdome_cxvdlear = 2131231522;

    public static int xselector_bxvdg_cxvdreate_nxvdew_pxvdlaylist = 2131231523;

    public static int xselector_mxvdain_txvdab_cxvdolor = 2131231524;

    /**
     * Keeps the class from being instantiated elsewhere; it only carries static fields.
     */
    private R$drawable() {}
}
