/*
 * Assigns view identifiers for view lookups such as findViewById and for comparison with
 * View.getId. Values ascend from 2131362082 to 2131362774 and form separate runs: exo_progress,
 * the f-prefixed fields, the k-prefixed fields, a run of 300 m-prefixed fields, masked, four
 * navigation_ fields and eleven v_ad_ fields.
 */
package q.p.x.v.u.w.ng;

/**
 * Because the fields are not final they are not constant expressions, so none can serve as a case
 * label in a switch statement; code that branches on a view's identifier has to compare with if
 * and else instead.
 */
public final class R$id {

    /**
     * exo_progress holds 2131362082, lower than every other field in the class, and is the only
     * entry before the f-prefixed run.
     */
    public static int exo_progress = 2131362082;

    /**
     * The f-prefixed run holds 21 consecutive identifiers, 2131362100 for fBottomGl through
     * 2131362120 for fTitleTv.
     */
    public static int fBottomGl = 2131362100;

    public static int fBottomTv = 2131362101;

    public static int fDurationTv = 2131362102;

    public static int fMiddleGl = 2131362103;

    public static int fModeIv = 2131362104;

    public static int fModeLl = 2131362105;

    public static int fNextIv = 2131362106;

    public static int fNextLl = 2131362107;

    public static int fPauseIv = 2131362108;

    public static int fPauseLl = 2131362109;

    public static int fPlayIv = 2131362110;

    public static int fPlayLl = 2131362111;

    public static int fPlaylistIv = 2131362112;

    public static int fPlaylistLl = 2131362113;

    public static int fPositionTv = 2131362114;

    public static int fPrevIv = 2131362115;

    public static int fPrevLl = 2131362116;

    public static int fRootCl = 2131362117;

    public static int fRv = 2131362118;

    public static int fTimeBar = 2131362119;

    public static int fTitleTv = 2131362120;

    /**
     * Four consecutive k-prefixed values, 2131362175 to 2131362178; kTop2Gl comes before kTopGl
     * because the digit 2 compares below the letter G.
     */
    public static int kDesIv = 2131362175;

    public static int kDesTv = 2131362176;

    public static int kTop2Gl = 2131362177;

    public static int kTopGl = 2131362178;

    /**
     * Start of the 300-entry m-prefixed run, 2131362193 through mWrapperCl at 2131362492, each
     * line one more than the last.
     */
    public static int mAdFl = 2131362193;

    public static int mAdTv = 2131362194;

    /**
     * mAddIv (2131362195) follows mAdTv (2131362194) because, once mAd matches, uppercase T
     * compares below lowercase d.
     */
    public static int mAddIv = 2131362195;

    public static int mAddPlaylistLl = 2131362196;

    public static int mAddTv = 2131362197;

    public static int mAddressEt = 2131362198;

    public static int mAddressTv = 2131362199;

    public static int mAlbumCv = 2131362200;

    public static int mAllowBt = 2131362201;

    public static int mAmbBottomNav = 2131362202;

    public static int mAnimLv = 2131362203;

    public static int mArrowIv = 2131362204;

    public static int mArtistTv = 2131362205;

    public static int mAudioConverterCl = 2131362206;

    public static int mAudioConverterTv = 2131362207;

    public static int mAudiosRv = 2131362208;

    public static int mBackIv = 2131362209;

    public static int mBarCl = 2131362210;

    public static int mBarNextIv = 2131362211;

    public static int mBarPauseIv = 2131362212;

    public static int mBarPb = 2131362213;

    public static int mBarPlayIv = 2131362214;

    public static int mBarPlaylistIv = 2131362215;

    public static int mBarThumbnailIv = 2131362216;

    public static int mBarThumbnailLl = 2131362217;

    public static int mBarTitleTv = 2131362218;

    public static int mBgCl = 2131362219;

    public static int mBgGl = 2131362220;

    public static int mBgGl2 = 2131362221;

    public static int mBgTopIv = 2131362222;

    public static int mBlockAudioLl = 2131362223;

    public static int mBlockImageLl = 2131362224;

    public static int mBlockVideoLl = 2131362225;

    public static int mBookmarkIv = 2131362226;

    /**
     * mBottom1Gl, mBottom2Gl and mBottomBt take 2131362227, 2131362228 and 2131362229: digits
     * order before uppercase letters.
     */
    public static int mBottom1Gl = 2131362227;

    public static int mBottom2Gl = 2131362228;

    public static int mBottomBt = 2131362229;

    public static int mBottomCl = 2131362230;

    public static int mBottomGl = 2131362231;

    public static int mBottomLl = 2131362232;

    public static int mBottomMidSp = 2131362233;

    public static int mBottomTv = 2131362234;

    public static int mBrowserIv = 2131362235;

    public static int mCancelBt = 2131362236;

    public static int mCancelLl = 2131362237;

    public static int mCancelTv = 2131362238;

    public static int mCenterLl = 2131362239;

    public static int mCircleIv = 2131362240;

    public static int mCirclePlusIv = 2131362241;

    public static int mClearIv = 2131362242;

    public static int mClearTv = 2131362243;

    public static int mCloseIv = 2131362244;

    public static int mConfirmBt = 2131362245;

    public static int mConfirmTv = 2131362246;

    public static int mContainerCv = 2131362247;

    public static int mContainerFl = 2131362248;

    public static int mContentCl = 2131362249;

    public static int mContentGp = 2131362250;

    public static int mContentIv = 2131362251;

    public static int mContentTv = 2131362252;

    public static int mContinueCv = 2131362253;

    public static int mContinueDeleteIv = 2131362254;

    public static int mContinueIconIv = 2131362255;

    public static int mContinueLl = 2131362256;

    public static int mContinueTitleTv = 2131362257;

    public static int mControlIv = 2131362258;

    public static int mControllerCl = 2131362259;

    public static int mConvertBt = 2131362260;

    public static int mConverterLl = 2131362261;

    public static int mCountTv = 2131362262;

    public static int mCutLl = 2131362263;

    public static int mDateIv = 2131362264;

    public static int mDateLl = 2131362265;

    public static int mDateTv = 2131362266;

    public static int mDeleteBt = 2131362267;

    public static int mDeleteIv = 2131362268;

    public static int mDeleteLl = 2131362269;

    public static int mDeleteTv = 2131362270;

    public static int mDenyBt = 2131362271;

    public static int mDes2Tv = 2131362272;

    public static int mDesErrorTv = 2131362273;

    public static int mDesIv = 2131362274;

    public static int mDesPlayIv = 2131362275;

    public static int mDesSuccTv = 2131362276;

    public static int mDesTv = 2131362277;

    public static int mDirLl = 2131362278;

    public static int mDirTv = 2131362279;

    public static int mDisclaimerLl = 2131362280;

    public static int mDownloadIv = 2131362281;

    public static int mDragRightGl = 2131362282;

    public static int mDragTopGl = 2131362283;

    public static int mDsdView = 2131362284;

    public static int mDurationAllTv = 2131362285;

    public static int mDurationLl = 2131362286;

    public static int mDurationNowTv = 2131362287;

    public static int mDurationTv = 2131362288;

    public static int mEditIv = 2131362289;

    public static int mEmptyIv = 2131362290;

    public static int mEmptyTv = 2131362291;

    public static int mExitIv = 2131362292;

    public static int mFeedbackLl = 2131362293;

    public static int mFloatFv = 2131362294;

    public static int mFloatThumbnailIv = 2131362295;

    public static int mFloatThumbnailLl = 2131362296;

    public static int mFooterRl = 2131362297;

    public static int mForegroundIv = 2131362298;

    public static int mFormatTv = 2131362299;

    public static int mGap1 = 2131362300;

    public static int mGap2 = 2131362301;

    public static int mGap3 = 2131362302;

    public static int mGap4 = 2131362303;

    public static int mGapIv = 2131362304;

    public static int mGapTv = 2131362305;

    public static int mGeLightLl = 2131362306;

    public static int mGeLightPb = 2131362307;

    public static int mGeLightTv = 2131362308;

    public static int mGeVolumeDTv = 2131362309;

    public static int mGeVolumeLl = 2131362310;

    public static int mGeVolumePb = 2131362311;

    public static int mHeaderLl = 2131362312;

    public static int mHeaderRl = 2131362313;

    public static int mHomepageEt = 2131362314;

    public static int mHomepageTv = 2131362315;

    public static int mHowBt = 2131362316;

    public static int mHowLv = 2131362317;

    public static int mIconIv = 2131362318;

    public static int mIconLl = 2131362319;

    public static int mImageIv = 2131362320;

    public static int mImagesRv = 2131362321;

    public static int mInputEt = 2131362322;

    public static int mLaunchPb = 2131362323;

    public static int mLeftGl = 2131362324;

    public static int mLengthIv = 2131362325;

    public static int mLengthLl = 2131362326;

    public static int mLineCl = 2131362327;

    public static int mLineIv = 2131362328;

    public static int mLineTv = 2131362329;

    public static int mLinkIv = 2131362330;

    public static int mLoadingIv = 2131362331;

    public static int mLoadingPb = 2131362332;

    public static int mLogoIv = 2131362333;

    public static int mLogoTv = 2131362334;

    public static int mLogoutInsLl = 2131362335;

    public static int mMenuBookmarksLl = 2131362336;

    /**
     * mMenuDisplay2Iv (2131362337) comes before mMenuDisplayIv (2131362338), so the numbered twin
     * holds the lower value; the same holds for the Lock, Mute, Rotate and Screenshot pairs, and
     * mMenuUnLock2Iv precedes both mMenuUnLockCl and mMenuUnLockIv.
     */
    public static int mMenuDisplay2Iv = 2131362337;

    public static int mMenuDisplayIv = 2131362338;

    public static int mMenuDownload2Cl = 2131362339;

    public static int mMenuDownloadCl = 2131362340;

    public static int mMenuExitLl = 2131362341;

    public static int mMenuHistoryLl = 2131362342;

    public static int mMenuIv = 2131362343;

    public static int mMenuLock2Iv = 2131362344;

    public static int mMenuLockIv = 2131362345;

    public static int mMenuMute2Iv = 2131362346;

    public static int mMenuMuteIv = 2131362347;

    public static int mMenuNewTabLl = 2131362348;

    public static int mMenuRotate2Iv = 2131362349;

    public static int mMenuRotateIv = 2131362350;

    public static int mMenuScreenshot2Iv = 2131362351;

    public static int mMenuScreenshotIv = 2131362352;

    public static int mMenuSettingsLl = 2131362353;

    public static int mMenuUnLock2Iv = 2131362354;

    public static int mMenuUnLockCl = 2131362355;

    public static int mMenuUnLockIv = 2131362356;

    public static int mMidSp = 2131362357;

    public static int mMiddleGl = 2131362358;

    public static int mMiniIv = 2131362359;

    public static int mMoreIv = 2131362360;

    public static int mNameIv = 2131362361;

    public static int mNameLl = 2131362362;

    public static int mNameTv = 2131362363;

    public static int mNextBt = 2131362364;

    public static int mOrderAIv = 2131362365;

    public static int mOrderALl = 2131362366;

    public static int mOrderATv = 2131362367;

    public static int mOrderBIv = 2131362368;

    public static int mOrderBLl = 2131362369;

    public static int mOrderBTv = 2131362370;

    public static int mPageAllTv = 2131362371;

    public static int mPageDesLl = 2131362372;

    public static int mPageNextIv = 2131362373;

    public static int mPageNowTv = 2131362374;

    public static int mPagePreviousIv = 2131362375;

    public static int mParseBt = 2131362376;

    public static int mPasteTv = 2131362377;

    public static int mPathTv = 2131362378;

    public static int mPb = 2131362379;

    public static int mPerDesIv = 2131362380;

    public static int mPerDesTv = 2131362381;

    public static int mPerGp = 2131362382;

    public static int mPerGrantBt = 2131362383;

    public static int mPercentTv = 2131362384;

    public static int mPhotoIv = 2131362385;

    public static int mPlayBt = 2131362386;

    public static int mPlayLl = 2131362387;

    public static int mPlayerView = 2131362388;

    public static int mPlayingBgIv = 2131362389;

    public static int mPreviewIv = 2131362390;

    public static int mPrivacyLl = 2131362391;

    public static int mPrivacyTv = 2131362392;

    public static int mProgressPb = 2131362393;

    public static int mProgressTv = 2131362394;

    public static int mPropertyLl = 2131362395;

    public static int mRateUsLl = 2131362396;

    public static int mRedDotIv = 2131362397;

    public static int mRedIv = 2131362398;

    public static int mRefreshIv = 2131362399;

    public static int mRemoveFromPlaylistLl = 2131362400;

    public static int mRenameLl = 2131362401;

    public static int mReplayBt = 2131362402;

    public static int mRepostLl = 2131362403;

    public static int mResolutionLl = 2131362404;

    public static int mResolutionTv = 2131362405;

    public static int mRetryBt = 2131362406;

    public static int mRightGl = 2131362407;

    public static int mRingPb = 2131362408;

    /**
     * One identifier can mark views in more than one layout; a lookup searches only beneath the
     * view it is called on and returns the first match there, so call it on the root that holds
     * the intended view.
     */
    public static int mRootCl = 2131362409;

    public static int mRootDateLl = 2131362410;

    public static int mRootItemCl = 2131362411;

    public static int mRootLl = 2131362412;

    public static int mRv = 2131362413;

    /**
     * mSRv (2131362414) lies between mRv and mSearchIv because uppercase R compares below
     * lowercase e.
     */
    public static int mSRv = 2131362414;

    public static int mSearchIv = 2131362415;

    public static int mSeekDownTv = 2131362416;

    public static int mSeekLl = 2131362417;

    public static int mSeekUpTv = 2131362418;

    public static int mSelectIv = 2131362419;

    public static int mSettingsIv = 2131362420;

    public static int mSettingsPlusIv = 2131362421;

    public static int mShareLl = 2131362422;

    public static int mSizeIv = 2131362423;

    public static int mSizeLl = 2131362424;

    public static int mSizeTv = 2131362425;

    public static int mSloganTv = 2131362426;

    public static int mSortIv = 2131362427;

    public static int mStar1Iv = 2131362428;

    public static int mStar2Iv = 2131362429;

    public static int mStar3Iv = 2131362430;

    public static int mStar4Iv = 2131362431;

    public static int mStar5Iv = 2131362432;

    public static int mStatusIv = 2131362433;

    public static int mStatusTv = 2131362434;

    public static int mStopLl = 2131362435;

    public static int mSv = 2131362436;

    public static int mSviSizeTv = 2131362437;

    public static int mSviTopIv = 2131362438;

    public static int mSviTypeTv = 2131362439;

    public static int mTabCountLl = 2131362440;

    public static int mTabCountTv = 2131362441;

    public static int mTabTl = 2131362442;

    public static int mTabTv = 2131362443;

    public static int mTagIv = 2131362444;

    public static int mTagTv = 2131362445;

    public static int mTermsLl = 2131362446;

    public static int mTermsTv = 2131362447;

    public static int mThbBottomBt = 2131362448;

    public static int mThbCloseIv = 2131362449;

    public static int mThbDesIv = 2131362450;

    public static int mThbRv = 2131362451;

    public static int mThbTitleLl = 2131362452;

    public static int mThbTitleTv = 2131362453;

    public static int mThumbnailGapSp = 2131362454;

    public static int mThumbnailIv = 2131362455;

    public static int mThumbnailRightIv = 2131362456;

    public static int mThumbnailSp = 2131362457;

    public static int mTimeLv = 2131362458;

    public static int mTimeTv = 2131362459;

    public static int mTipsTv = 2131362460;

    public static int mTitle2Tv = 2131362461;

    public static int mTitleLl = 2131362462;

    public static int mTitleTv = 2131362463;

    public static int mToolsSp = 2131362464;

    public static int mToolsSp2 = 2131362465;

    public static int mToolsSp3 = 2131362466;

    public static int mTopCl = 2131362467;

    public static int mTopDesTv = 2131362468;

    public static int mTopGapIv = 2131362469;

    public static int mTopGl = 2131362470;

    public static int mTopIv = 2131362471;

    public static int mTopLl = 2131362472;

    public static int mTopSelectIv = 2131362473;

    public static int mTopTitleTv = 2131362474;

    public static int mTopTv = 2131362475;

    public static int mTypeIv = 2131362476;

    public static int mUrlTv = 2131362477;

    public static int mVersionNameTv = 2131362478;

    public static int mVideoConverterCl = 2131362479;

    public static int mVideoConverterTv = 2131362480;

    public static int mVideoSpeedCl = 2131362481;

    public static int mVideoSpeedTv = 2131362482;

    public static int mVideoToAudioCl = 2131362483;

    public static int mVideoToAudioLl = 2131362484;

    public static int mVideoToAudioTv = 2131362485;

    public static int mViewPager = 2131362486;

    public static int mViewsTv = 2131362487;

    public static int mWaveIv = 2131362488;

    public static int mWebIv = 2131362489;

    public static int mWebLl = 2131362490;

    public static int mWebTv = 2131362491;

    public static int mWrapperCl = 2131362492;

    /**
     * masked (2131362494) comes after mWrapperCl because its lowercase a compares above the
     * uppercase W, placing it outside the m-prefixed run.
     */
    public static int masked = 2131362494;

    /**
     * The navigation_ values ascend in name order: audio, explore, tools, video.
     */
    public static int navigation_audio = 2131362561;

    public static int navigation_explore = 2131362568;

    public static int navigation_tools = 2131362570;

    public static int navigation_video = 2131362571;

    /**
     * The v_ad_ run closes the class with eleven consecutive values, 2131362764 to 2131362774;
     * v_ad_bottom_gl precedes v_ad_button since o precedes u, and v_ad_icon precedes v_ad_icon_cl
     * as its prefix.
     */
    public static int v_ad_body = 2131362764;

    public static int v_ad_bottom_gl = 2131362765;

    public static int v_ad_button = 2131362766;

    public static int v_ad_icon = 2131362767;

    public static int v_ad_icon_cl = 2131362768;

    public static int v_ad_media = 2131362769;

    public static int v_ad_root = 2131362770;

    public static int v_ad_tag = 2131362771;

    public static int v_ad_title = 2131362772;

    public static int v_ad_top = 2131362773;

    public static int v_ad_top_cl = 2131362774;

    /**
     * Private so the class is never instantiated from outside; only its static fields are meant to
     * be read.
     */
    private R$id() {}
}
