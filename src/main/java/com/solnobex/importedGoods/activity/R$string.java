/*
 * Maps each name to a fixed int identifier, so callers can refer to a string resource by name
 * instead of a raw number. Every value has the same high 16 bits, 0x7f08, and differs only in the
 * low 16 bits. Those low bits act as an entry index, running from 0x0000 (app_name) up to 0x0102
 * (totalPric). Nothing here runs or holds mutable state. Entries are listed in name order, not in
 * index order.
 */
package com.solnobex.importedGoods.activity;

/**
 * Each field is static final and set from a constant expression, so each use is inlined as a
 * literal by the Java language rules. A changed value does not reach classes already built against
 * the old one until they are rebuilt. The names can also serve as switch case labels.
 */
public final class R$string {
    /**
     * Names that start with a capital letter sort before all lowercase names because the list
     * follows character codes. I_known still has index 0xba, so its position says nothing about
     * its value.
     */
    public static final int I_known = 0x7f0800ba;
    public static final int MemberMonopoly = 0x7f0800d7;
    /**
     * The two Only_look_at_the entries are out of index order: the b2c one is listed first, yet
     * its index 0xfd is one above the goods one at 0xfc.
     */
    public static final int Only_look_at_the_b2c = 0x7f0800fd;
    public static final int Only_look_at_the_goods = 0x7f0800fc;
    /**
     * The abc_ entries fill indices 0x01 through 0x0d, just after app_name at 0x00. For example,
     * abc_action_mode_done is 0x7f080001, so its index is 0x7f080001 minus 0x7f080000, which is 1.
     */
    public static final int abc_action_bar_home_description = 0x7f080002;
    public static final int abc_action_bar_up_description = 0x7f080003;
    public static final int abc_action_menu_overflow_description = 0x7f080004;
    public static final int abc_action_mode_done = 0x7f080001;
    public static final int abc_activity_chooser_view_see_all = 0x7f08000b;
    /**
     * abc_activitychooserview_choose_application (0x0a) is listed after
     * abc_activity_chooser_view_see_all (0x0b) because an underscore has a lower character code
     * than the letter c.
     */
    public static final int abc_activitychooserview_choose_application = 0x7f08000a;
    public static final int abc_searchview_description_clear = 0x7f080007;
    public static final int abc_searchview_description_query = 0x7f080006;
    public static final int abc_searchview_description_search = 0x7f080005;
    public static final int abc_searchview_description_submit = 0x7f080008;
    public static final int abc_searchview_description_voice = 0x7f080009;
    public static final int abc_shareactionprovider_share_with = 0x7f08000d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f08000c;
    /**
     * account_namenotlogin and account_remindlogin hold the neighbouring indices 0x4e and 0x4f.
     */
    public static final int account_namenotlogin = 0x7f08004e;
    public static final int account_remindlogin = 0x7f08004f;
    public static final int addToCart = 0x7f08004d;
    public static final int addressmanagetext = 0x7f08005f;
    public static final int advInformation = 0x7f080030;
    public static final int all = 0x7f0800eb;
    /**
     * app_name holds the lowest value in the class, 0x7f080000, whose low 16 bits are zero. A
     * value below 0x7f080000, or at or above 0x7f090000, lies outside this class's block.
     */
    public static final int app_name = 0x7f080000;
    public static final int area_text = 0x7f080041;
    public static final int back = 0x7f08001e;
    public static final int barcodeScan = 0x7f0800e2;
    public static final int barcodeScantitile = 0x7f0800e1;
    public static final int bonded_goods = 0x7f0800ce;
    public static final int brand = 0x7f08003e;
    public static final int bt_addAddr = 0x7f08009f;
    public static final int bt_delAddr = 0x7f0800a0;
    public static final int btn_account_quit = 0x7f080061;
    public static final int btn_accounts = 0x7f0800a9;
    public static final int btn_getcheckcode = 0x7f080073;
    /**
     * btn_minus and btn_plus sit at the neighbouring indices 0xb0 and 0xb1, and btn_view follows
     * them at 0xb2.
     */
    public static final int btn_minus = 0x7f0800b0;
    public static final int btn_payment = 0x7f0800a6;
    public static final int btn_plus = 0x7f0800b1;
    public static final int btn_save = 0x7f080081;
    public static final int btn_view = 0x7f0800b2;
    public static final int businessType = 0x7f0800d9;
    public static final int cancel = 0x7f08001d;
    public static final int catalogue = 0x7f0800e0;
    public static final int categoryTitle = 0x7f080074;
    public static final int changepw_et_newpw1 = 0x7f080083;
    public static final int changepw_et_newpw2 = 0x7f080084;
    public static final int changepw_et_oldpw = 0x7f080082;
    public static final int city_location = 0x7f0800a4;
    public static final int city_point = 0x7f0800a2;
    public static final int city_sel_province = 0x7f0800a3;
    /**
     * clean is 0x21 while clean2 is 0xfb, so a numeric suffix on a name does not put the entry
     * next to its base name in value.
     */
    public static final int clean = 0x7f080021;
    public static final int clean2 = 0x7f0800fb;
    public static final int clearHistoryButton = 0x7f080022;
    public static final int click2Refresh = 0x7f080028;
    public static final int codeTs_text = 0x7f0800c1;
    public static final int collection = 0x7f0800b6;
    public static final int collectioned = 0x7f0800b7;
    public static final int commentText = 0x7f0800ca;
    public static final int commodityInfo = 0x7f080043;
    public static final int commodityInformation = 0x7f08002f;
    public static final int commodityList = 0x7f080033;
    public static final int commodityReview = 0x7f080031;
    public static final int complete = 0x7f0800b8;
    public static final int confirm = 0x7f0800fa;
    public static final int consumptionTaxRate_text = 0x7f0800c6;
    public static final int copGNo_text = 0x7f0800c3;
    public static final int createInvitationCode = 0x7f08008c;
    public static final int croppTitle = 0x7f08001a;
    public static final int delete = 0x7f0800b4;
    public static final int edit = 0x7f0800bc;
    public static final int editOrderDetails_title_text = 0x7f080049;
    public static final int empty_shoppingcart_text = 0x7f08004b;
    public static final int et_consignee = 0x7f0800aa;
    public static final int et_detailed_address = 0x7f0800ad;
    public static final int et_detailed_code = 0x7f0800ae;
    public static final int et_email_hint = 0x7f080090;
    public static final int et_nickname_hint = 0x7f08008e;
    public static final int et_phone = 0x7f0800ab;
    public static final int et_qq_hint = 0x7f08008f;
    public static final int et_year_limited = 0x7f080091;
    public static final int exit = 0x7f080017;
    public static final int exitSystem = 0x7f08001b;
    public static final int exposurerecordtext = 0x7f080060;
    public static final int express = 0x7f080097;
    public static final int fastshopping_title_text = 0x7f08004a;
    public static final int forgetPwd = 0x7f08006e;
    public static final int gBrand_text = 0x7f08003d;
    public static final int gPrice_text = 0x7f08003b;
    public static final int gUnit_text = 0x7f08003f;
    public static final int getLike = 0x7f0800d2;
    public static final int getMemberShipInfo = 0x7f08006c;
    public static final int getMembership = 0x7f0800da;
    public static final int getcheckcode = 0x7f0800d1;
    public static final int gmktPrice_text = 0x7f08003a;
    public static final int goodsName = 0x7f080034;
    public static final int iInventoryShortage = 0x7f0800bb;
    public static final int inputIDCardText = 0x7f080066;
    public static final int inputInvitationCodeText = 0x7f080077;
    public static final int inputNicknameText = 0x7f080076;
    /**
     * inputPasswordText and inputPasswordText2 do sit next to each other, at 0x69 and 0x6a, unlike
     * the clean pair.
     */
    public static final int inputPasswordText = 0x7f080069;
    public static final int inputPasswordText2 = 0x7f08006a;
    public static final int inputPhoneText = 0x7f080064;
    public static final int inputPhoneText1 = 0x7f080065;
    public static final int inputRealNameText = 0x7f080067;
    public static final int input_checkcode = 0x7f0800d3;
    public static final int invitationCode = 0x7f08008b;
    public static final int invoce_warnning = 0x7f0800fe;
    public static final int loading = 0x7f08002e;
    public static final int loginText = 0x7f08006b;
    public static final int logistics_fee = 0x7f0800e5;
    /**
     * The five mTextviewArray entries take the consecutive indices 0xdb to 0xdf in suffix order.
     * So mTextviewArray1 plus 4 gives 0x7f0800df, which is the value of mTextviewArray5.
     */
    public static final int mTextviewArray1 = 0x7f0800db;
    public static final int mTextviewArray2 = 0x7f0800dc;
    public static final int mTextviewArray3 = 0x7f0800dd;
    public static final int mTextviewArray4 = 0x7f0800de;
    public static final int mTextviewArray5 = 0x7f0800df;
    public static final int makeTo_default_address = 0x7f0800af;
    public static final int memberPrice = 0x7f0800d6;
    public static final int memberSpecial = 0x7f0800d5;
    public static final int memo_text = 0x7f080042;
    public static final int menuList_receiptAddr = 0x7f0800e6;
    public static final int menuList_takeGoodBySelf = 0x7f0800e7;
    public static final int more = 0x7f08001f;
    public static final int moveUpToView = 0x7f0800ed;
    public static final int myAhateau = 0x7f08005d;
    public static final int myCollection = 0x7f0800b5;
    public static final int myZone = 0x7f0800d4;
    public static final int ncadCode_text = 0x7f0800bd;
    public static final int newCommodityZone = 0x7f0800d8;
    public static final int nextStep = 0x7f080079;
    /**
     * The no-prefixed entries form two separate runs. noHistoryRecord, noSearchResult,
     * noCollection, noFootRecord and noChateau take 0x23 to 0x27. noStore, noReview and
     * noOrderForm take 0xcd, 0xcf and 0xd0.
     */
    public static final int noChateau = 0x7f080027;
    public static final int noCollection = 0x7f080025;
    public static final int noFootRecord = 0x7f080026;
    public static final int noHistoryRecord = 0x7f080023;
    public static final int noOrderForm = 0x7f0800d0;
    public static final int noReview = 0x7f0800cf;
    public static final int noSearchResult = 0x7f080024;
    public static final int noStore = 0x7f0800cd;
    public static final int orderAmount = 0x7f0800f7;
    public static final int orderCreateTime = 0x7f0800f6;
    public static final int orderNo = 0x7f0800b9;
    public static final int orderNo2 = 0x7f0800f9;
    public static final int orderPaymentInfotext = 0x7f08005a;
    public static final int orderPaymenttext = 0x7f080059;
    public static final int orderStatus = 0x7f0800f5;
    public static final int orderTimeText = 0x7f0800c9;
    public static final int orderTracetext = 0x7f08005e;
    public static final int orderdetailtext = 0x7f08005c;
    public static final int ordermanagementtext = 0x7f080058;
    /**
     * payTime, payFlowNo and payStatus take 0xf2 to 0xf4. The run continues through orderStatus,
     * orderCreateTime, orderAmount, supplierName2 and orderNo2 up to 0xf9, even though those names
     * sit far apart in the list.
     */
    public static final int payFlowNo = 0x7f0800f3;
    public static final int payStatus = 0x7f0800f4;
    public static final int payTime = 0x7f0800f2;
    public static final int pdv_text = 0x7f0800c4;
    public static final int picInformation = 0x7f080047;
    public static final int ponitText = 0x7f080063;
    public static final int postTaxNum = 0x7f0800bf;
    public static final int postTaxPrice = 0x7f0800be;
    public static final int postTaxRate_text = 0x7f0800c8;
    public static final int price = 0x7f0800ea;
    /**
     * The pull_to_refresh labels are listed as pull, refreshing, release, but their values run
     * pull, release, refreshing. The top labels are 0x0e, 0x0f and 0x10, and the from_bottom
     * labels are 0x11, 0x12 and 0x13.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080011;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080013;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f080012;
    public static final int pull_to_refresh_pull_label = 0x7f08000e;
    public static final int pull_to_refresh_refreshing_label = 0x7f080010;
    public static final int pull_to_refresh_release_label = 0x7f08000f;
    public static final int qrCodeText = 0x7f08005b;
    public static final int qty = 0x7f0800c0;
    public static final int rL_account_my_foot = 0x7f080056;
    public static final int rL_account_welfare_membercard = 0x7f080055;
    public static final int rb_commodity = 0x7f080098;
    public static final int rb_company = 0x7f080099;
    public static final int rb_female = 0x7f08009a;
    public static final int rb_male = 0x7f080095;
    public static final int registerTitle = 0x7f0800ec;
    /**
     * registerWarning1 to registerWarning3 hold the consecutive indices 0xef, 0xf0 and 0xf1, a
     * little after registerTitle at 0xec.
     */
    public static final int registerWarning1 = 0x7f0800ef;
    public static final int registerWarning2 = 0x7f0800f0;
    public static final int registerWarning3 = 0x7f0800f1;
    public static final int replyCommentText = 0x7f0800cb;
    public static final int review = 0x7f080046;
    public static final int salesVolume = 0x7f0800e9;
    public static final int scan = 0x7f080015;
    public static final int scanBarcode = 0x7f08001c;
    public static final int screen = 0x7f08002c;
    public static final int search = 0x7f080020;
    public static final int searchBarHint = 0x7f080029;
    public static final int searchHint = 0x7f080016;
    public static final int searchResultHint = 0x7f08002b;
    public static final int searchWarnning = 0x7f08002a;
    public static final int selectCity = 0x7f0800e4;
    public static final int selectDeliever = 0x7f08006f;
    public static final int selectDelieverActivity = 0x7f080070;
    public static final int selectProvince = 0x7f0800e3;
    public static final int selfReference = 0x7f080096;
    public static final int shoppingcart_title_text = 0x7f080048;
    public static final int sort = 0x7f08002d;
    public static final int spec_model_text = 0x7f080040;
    public static final int specialModel = 0x7f080044;
    public static final int startup_label_findnew = 0x7f080014;
    public static final int stock = 0x7f080037;
    public static final int stock2 = 0x7f080038;
    public static final int stopSales = 0x7f0800cc;
    public static final int submit_comment_text = 0x7f08007b;
    public static final int submit_text = 0x7f08007a;
    public static final int supplierMain = 0x7f080018;
    public static final int supplierName = 0x7f080035;
    public static final int supplierName2 = 0x7f0800f8;
    public static final int supplier_text = 0x7f08003c;
    public static final int taxRate_text = 0x7f0800c5;
    public static final int taxWarning = 0x7f0800ee;
    public static final int thirdPayCompany = 0x7f080032;
    public static final int title = 0x7f080019;
    public static final int title_changePhone = 0x7f080080;
    public static final int title_changepwd = 0x7f08007f;
    public static final int toRegister = 0x7f08006d;
    public static final int topDefault = 0x7f0800e8;
    /**
     * The total entries show that the index is a full 16-bit field, not a single byte. totalPrice
     * is 0xff, totalTax is 0x100, total is 0x101 and totalPric is 0x102, the highest value in the
     * class. Indices past 0xff carry into the third hex digit without touching the 0x7f08 prefix.
     */
    public static final int total = 0x7f080101;
    public static final int totalPric = 0x7f080102;
    public static final int totalPrice = 0x7f0800ff;
    public static final int totalSales = 0x7f080039;
    public static final int totalTax = 0x7f080100;
    /**
     * The tv_ entries are spread from 0x51 (tv_account_points_title) to 0xc2 (tv_deliveryinfo), so
     * a shared name prefix does not mean a shared block of indices.
     */
    public static final int tv_account = 0x7f080086;
    /**
     * tv_account (0x86) and tv_accountPoints (0x87) are listed before tv_account_goods_title
     * because a capital P has a lower character code than an underscore.
     */
    public static final int tv_accountPoints = 0x7f080087;
    public static final int tv_account_goods_title = 0x7f080052;
    public static final int tv_account_points_title = 0x7f080051;
    public static final int tv_amount = 0x7f0800a7;
    public static final int tv_birthday = 0x7f080092;
    public static final int tv_check_note = 0x7f08007c;
    public static final int tv_cityselect = 0x7f0800a1;
    public static final int tv_collection = 0x7f080057;
    public static final int tv_constellation = 0x7f08009b;
    public static final int tv_default_addr = 0x7f0800a5;
    public static final int tv_deliveryinfo = 0x7f0800c2;
    public static final int tv_editUserInfo = 0x7f080075;
    public static final int tv_email = 0x7f08008a;
    public static final int tv_exchange = 0x7f080053;
    public static final int tv_forgetpwd = 0x7f080071;
    public static final int tv_localCity = 0x7f0800ac;
    public static final int tv_msgCenter = 0x7f080054;
    public static final int tv_nickname = 0x7f080088;
    public static final int tv_orderRefund = 0x7f08009e;
    public static final int tv_phone_note = 0x7f080078;
    public static final int tv_pwd = 0x7f08007d;
    public static final int tv_pwd1 = 0x7f08007e;
    public static final int tv_qq = 0x7f080089;
    public static final int tv_registerWaining = 0x7f080068;
    public static final int tv_selectAll = 0x7f0800a8;
    public static final int tv_sex = 0x7f080093;
    public static final int tv_soldOut = 0x7f0800b3;
    public static final int tv_userAddr = 0x7f08009d;
    public static final int tv_userAddrManager = 0x7f08009c;
    public static final int tv_userLogin = 0x7f080072;
    public static final int tv_yearLimited = 0x7f08008d;
    public static final int typeNum = 0x7f080036;
    public static final int unitPrice = 0x7f080094;
    public static final int upload_head_img = 0x7f080085;
    public static final int user_center = 0x7f08004c;
    public static final int valueAddedTax_text = 0x7f0800c7;
    public static final int viewPic = 0x7f080045;
    public static final int visitor = 0x7f080062;
    /**
     * zero closes the list only because of name order; its index 0x50 is far below the highest,
     * 0x102.
     */
    public static final int zero = 0x7f080050;
}
