package com.dorvonix.litetele;

public final class R {

    public static final class color {
        public static final int black = 2131099748;
        public static final int divider = 2131099835;
        public static final int ic_launcher_background = 2131099846;
        public static final int purple_200 = 2131100690;
        public static final int purple_500 = 2131100691;
        public static final int purple_700 = 2131100692;
        public static final int teal_200 = 2131100707;
        public static final int teal_700 = 2131100708;
        public static final int toolbar_color = 2131100722;
        public static final int white = 2131100738;
        public static final int widget_action_text = 2131100739;
        public static final int widget_badge = 2131100740;
        public static final int widget_divider = 2131100741;
        public static final int widget_name = 2131100742;
        public static final int widget_text = 2131100743;
        public static final int widget_time = 2131100744;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int fab_margin = 2131165423;
        public static final int nav_header_height = 2131165887;
        public static final int nav_header_vertical_spacing = 2131165888;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ab_gradient = 2131230741;
        public static final int arrow_left = 2131230961;
        public static final int bg_bottom_sheet = 2131230969;
        public static final int button_round_disable = 2131231007;
        public static final int button_selector_round_blue = 2131231008;
        public static final int header_banner = 2131231044;
        public static final int ic_app_icon = 2131231046;
        public static final int ic_arrow_left_black_18dp = 2131231047;
        public static final int ic_arrow_left_black_24dp = 2131231048;
        public static final int ic_arrow_left_black_36dp = 2131231049;
        public static final int ic_arrow_left_black_48dp = 2131231050;
        public static final int ic_arrow_left_grey600_18dp = 2131231051;
        public static final int ic_arrow_left_grey600_24dp = 2131231052;
        public static final int ic_arrow_left_grey600_36dp = 2131231053;
        public static final int ic_arrow_left_grey600_48dp = 2131231054;
        public static final int ic_arrow_left_white_18dp = 2131231055;
        public static final int ic_arrow_left_white_24dp = 2131231056;
        public static final int ic_arrow_left_white_36dp = 2131231057;
        public static final int ic_arrow_left_white_48dp = 2131231058;
        public static final int ic_cloud_download = 2131231062;
        public static final int ic_cloud_download_white = 2131231063;
        public static final int ic_discovery = 2131231064;
        public static final int ic_favorite_border = 2131231066;
        public static final int ic_homebanner = 2131231072;
        public static final int ic_launcher_foreground = 2131231075;
        public static final int ic_loading_2 = 2131231076;
        public static final int ic_menu_camera = 2131231080;
        public static final int ic_menu_gallery = 2131231081;
        public static final int ic_menu_slideshow = 2131231082;
        public static final int ic_pin_icon = 2131231090;
        public static final int ic_proxy = 2131231094;
        public static final int ic_reload_black_18dp = 2131231096;
        public static final int ic_reload_black_24dp = 2131231097;
        public static final int ic_reload_black_36dp = 2131231098;
        public static final int ic_reload_black_48dp = 2131231099;
        public static final int ic_reload_grey600_18dp = 2131231100;
        public static final int ic_reload_grey600_24dp = 2131231101;
        public static final int ic_reload_grey600_36dp = 2131231102;
        public static final int ic_reload_grey600_48dp = 2131231103;
        public static final int ic_reload_white_18dp = 2131231104;
        public static final int ic_reload_white_24dp = 2131231105;
        public static final int ic_reload_white_36dp = 2131231106;
        public static final int ic_reload_white_48dp = 2131231107;
        public static final int ic_server_security_black_18dp = 2131231108;
        public static final int ic_server_security_black_24dp = 2131231109;
        public static final int ic_server_security_black_36dp = 2131231110;
        public static final int ic_server_security_black_48dp = 2131231111;
        public static final int ic_server_security_grey600_18dp = 2131231112;
        public static final int ic_server_security_grey600_24dp = 2131231113;
        public static final int ic_server_security_grey600_36dp = 2131231114;
        public static final int ic_server_security_grey600_48dp = 2131231115;
        public static final int ic_server_security_white_18dp = 2131231116;
        public static final int ic_server_security_white_24dp = 2131231117;
        public static final int ic_server_security_white_36dp = 2131231118;
        public static final int ic_server_security_white_48dp = 2131231119;
        public static final int ic_signal = 2131231120;
        public static final int ic_sticker = 2131231123;
        public static final int ic_sticker_emoji_black_18dp = 2131231124;
        public static final int ic_sticker_emoji_black_24dp = 2131231125;
        public static final int ic_sticker_emoji_black_36dp = 2131231126;
        public static final int ic_sticker_emoji_black_48dp = 2131231127;
        public static final int ic_sticker_emoji_grey600_18dp = 2131231128;
        public static final int ic_sticker_emoji_grey600_24dp = 2131231129;
        public static final int ic_sticker_emoji_grey600_36dp = 2131231130;
        public static final int ic_sticker_emoji_grey600_48dp = 2131231131;
        public static final int ic_sticker_emoji_white_18dp = 2131231132;
        public static final int ic_sticker_emoji_white_24dp = 2131231133;
        public static final int ic_sticker_emoji_white_36dp = 2131231134;
        public static final int ic_sticker_emoji_white_48dp = 2131231135;
        public static final int ic_store_search_outline_black_18dp = 2131231136;
        public static final int ic_store_search_outline_black_24dp = 2131231137;
        public static final int ic_store_search_outline_black_36dp = 2131231138;
        public static final int ic_store_search_outline_black_48dp = 2131231139;
        public static final int ic_store_search_outline_grey600_18dp = 2131231140;
        public static final int ic_store_search_outline_grey600_24dp = 2131231141;
        public static final int ic_store_search_outline_grey600_36dp = 2131231142;
        public static final int ic_store_search_outline_grey600_48dp = 2131231143;
        public static final int ic_store_search_outline_white_18dp = 2131231144;
        public static final int ic_store_search_outline_white_24dp = 2131231145;
        public static final int ic_store_search_outline_white_36dp = 2131231146;
        public static final int ic_store_search_outline_white_48dp = 2131231147;
        public static final int ic_teleweb = 2131231148;
        public static final int ic_thumb_up_alt = 2131231149;
        public static final int nation_flag_ae = 2131231210;
        public static final int nation_flag_af = 2131231211;
        public static final int nation_flag_ag = 2131231212;
        public static final int nation_flag_ai = 2131231213;
        public static final int nation_flag_al = 2131231214;
        public static final int nation_flag_am = 2131231215;
        public static final int nation_flag_ao = 2131231216;
        public static final int nation_flag_aq = 2131231217;
        public static final int nation_flag_ar = 2131231218;
        public static final int nation_flag_as = 2131231219;
        public static final int nation_flag_at = 2131231220;
        public static final int nation_flag_au = 2131231221;
        public static final int nation_flag_aw = 2131231222;
        public static final int nation_flag_ax = 2131231223;
        public static final int nation_flag_az = 2131231224;
        public static final int nation_flag_ba = 2131231225;
        public static final int nation_flag_bb = 2131231226;
        public static final int nation_flag_bd = 2131231227;
        public static final int nation_flag_be = 2131231228;
        public static final int nation_flag_bf = 2131231229;
        public static final int nation_flag_bg = 2131231230;
        public static final int nation_flag_bh = 2131231231;
        public static final int nation_flag_bi = 2131231232;
        public static final int nation_flag_bj = 2131231233;
        public static final int nation_flag_bl = 2131231234;
        public static final int nation_flag_bm = 2131231235;
        public static final int nation_flag_bn = 2131231236;
        public static final int nation_flag_bo = 2131231237;
        public static final int nation_flag_bq_bo = 2131231238;
        public static final int nation_flag_bq_sa = 2131231239;
        public static final int nation_flag_bq_se = 2131231240;
        public static final int nation_flag_br = 2131231241;
        public static final int nation_flag_bs = 2131231242;
        public static final int nation_flag_bt = 2131231243;
        public static final int nation_flag_bw = 2131231244;
        public static final int nation_flag_by = 2131231245;
        public static final int nation_flag_bz = 2131231246;
        public static final int nation_flag_ca = 2131231247;
        public static final int nation_flag_ca_bc = 2131231248;
        public static final int nation_flag_cc = 2131231249;
        public static final int nation_flag_cd = 2131231250;
        public static final int nation_flag_cf = 2131231251;
        public static final int nation_flag_cg = 2131231252;
        public static final int nation_flag_ch = 2131231253;
        public static final int nation_flag_ci = 2131231254;
        public static final int nation_flag_ck = 2131231255;
        public static final int nation_flag_cl = 2131231256;
        public static final int nation_flag_cm = 2131231257;
        public static final int nation_flag_cn = 2131231258;
        public static final int nation_flag_co = 2131231259;
        public static final int nation_flag_cr = 2131231260;
        public static final int nation_flag_cu = 2131231261;
        public static final int nation_flag_cv = 2131231262;
        public static final int nation_flag_cw = 2131231263;
        public static final int nation_flag_cx = 2131231264;
        public static final int nation_flag_cy = 2131231265;
        public static final int nation_flag_cz = 2131231266;
        public static final int nation_flag_de = 2131231267;
        public static final int nation_flag_dj = 2131231268;
        public static final int nation_flag_dk = 2131231269;
        public static final int nation_flag_dm = 2131231270;
        public static final int nation_flag_do = 2131231271;
        public static final int nation_flag_dz = 2131231272;
        public static final int nation_flag_easter_island = 2131231273;
        public static final int nation_flag_ec = 2131231274;
        public static final int nation_flag_ec_w = 2131231275;
        public static final int nation_flag_ee = 2131231276;
        public static final int nation_flag_eg = 2131231277;
        public static final int nation_flag_eh = 2131231278;
        public static final int nation_flag_er = 2131231279;
        public static final int nation_flag_es = 2131231280;
        public static final int nation_flag_es_ce = 2131231281;
        public static final int nation_flag_es_cn = 2131231282;
        public static final int nation_flag_es_ga = 2131231283;
        public static final int nation_flag_es_ib = 2131231284;
        public static final int nation_flag_es_ml = 2131231285;
        public static final int nation_flag_es_pv = 2131231286;
        public static final int nation_flag_es_variant = 2131231287;
        public static final int nation_flag_esperanto = 2131231288;
        public static final int nation_flag_et = 2131231289;
        public static final int nation_flag_european_union = 2131231290;
        public static final int nation_flag_fi = 2131231291;
        public static final int nation_flag_fj = 2131231292;
        public static final int nation_flag_fk = 2131231293;
        public static final int nation_flag_fm = 2131231294;
        public static final int nation_flag_fo = 2131231295;
        public static final int nation_flag_fr = 2131231296;
        public static final int nation_flag_fr_h = 2131231297;
        public static final int nation_flag_ga = 2131231298;
        public static final int nation_flag_gb = 2131231299;
        public static final int nation_flag_gb_eng = 2131231300;
        public static final int nation_flag_gb_ork = 2131231301;
        public static final int nation_flag_gb_sct = 2131231302;
        public static final int nation_flag_gb_wls = 2131231303;
        public static final int nation_flag_gd = 2131231304;
        public static final int nation_flag_ge = 2131231305;
        public static final int nation_flag_ge_ab = 2131231306;
        public static final int nation_flag_gf = 2131231307;
        public static final int nation_flag_gg = 2131231308;
        public static final int nation_flag_gh = 2131231309;
        public static final int nation_flag_gi = 2131231310;
        public static final int nation_flag_gl = 2131231311;
        public static final int nation_flag_gm = 2131231312;
        public static final int nation_flag_gn = 2131231313;
        public static final int nation_flag_gp = 2131231314;
        public static final int nation_flag_gq = 2131231315;
        public static final int nation_flag_gr = 2131231316;
        public static final int nation_flag_gs = 2131231317;
        public static final int nation_flag_gt = 2131231318;
        public static final int nation_flag_gu = 2131231319;
        public static final int nation_flag_gw = 2131231320;
        public static final int nation_flag_gy = 2131231321;
        public static final int nation_flag_hausa = 2131231322;
        public static final int nation_flag_hk = 2131231323;
        public static final int nation_flag_hmong = 2131231324;
        public static final int nation_flag_hn = 2131231325;
        public static final int nation_flag_hr = 2131231326;
        public static final int nation_flag_ht = 2131231327;
        public static final int nation_flag_hu = 2131231328;
        public static final int nation_flag_id = 2131231329;
        public static final int nation_flag_ie = 2131231330;
        public static final int nation_flag_il = 2131231331;
        public static final int nation_flag_im = 2131231332;
        public static final int nation_flag_in = 2131231333;
        public static final int nation_flag_io = 2131231334;
        public static final int nation_flag_iq = 2131231335;
        public static final int nation_flag_ir = 2131231336;
        public static final int nation_flag_is = 2131231337;
        public static final int nation_flag_it = 2131231338;
        public static final int nation_flag_it_82 = 2131231339;
        public static final int nation_flag_it_88 = 2131231340;
        public static final int nation_flag_je = 2131231341;
        public static final int nation_flag_jm = 2131231342;
        public static final int nation_flag_jo = 2131231343;
        public static final int nation_flag_jp = 2131231344;
        public static final int nation_flag_kannada = 2131231345;
        public static final int nation_flag_ke = 2131231346;
        public static final int nation_flag_kg = 2131231347;
        public static final int nation_flag_kh = 2131231348;
        public static final int nation_flag_ki = 2131231349;
        public static final int nation_flag_km = 2131231350;
        public static final int nation_flag_kn = 2131231351;
        public static final int nation_flag_kp = 2131231352;
        public static final int nation_flag_kr = 2131231353;
        public static final int nation_flag_kurdistan = 2131231354;
        public static final int nation_flag_kw = 2131231355;
        public static final int nation_flag_ky = 2131231356;
        public static final int nation_flag_kz = 2131231357;
        public static final int nation_flag_la = 2131231358;
        public static final int nation_flag_lb = 2131231359;
        public static final int nation_flag_lc = 2131231360;
        public static final int nation_flag_li = 2131231361;
        public static final int nation_flag_lk = 2131231362;
        public static final int nation_flag_lr = 2131231363;
        public static final int nation_flag_ls = 2131231364;
        public static final int nation_flag_lt = 2131231365;
        public static final int nation_flag_lu = 2131231366;
        public static final int nation_flag_lv = 2131231367;
        public static final int nation_flag_ly = 2131231368;
        public static final int nation_flag_ma = 2131231369;
        public static final int nation_flag_malayali = 2131231370;
        public static final int nation_flag_maori = 2131231371;
        public static final int nation_flag_mc = 2131231372;
        public static final int nation_flag_md = 2131231373;
        public static final int nation_flag_me = 2131231374;
        public static final int nation_flag_mf = 2131231375;
        public static final int nation_flag_mg = 2131231376;
        public static final int nation_flag_mh = 2131231377;
        public static final int nation_flag_mk = 2131231378;
        public static final int nation_flag_ml = 2131231379;
        public static final int nation_flag_mm = 2131231380;
        public static final int nation_flag_mn = 2131231381;
        public static final int nation_flag_mo = 2131231382;
        public static final int nation_flag_mp = 2131231383;
        public static final int nation_flag_mq = 2131231384;
        public static final int nation_flag_mr = 2131231385;
        public static final int nation_flag_ms = 2131231386;
        public static final int nation_flag_mt = 2131231387;
        public static final int nation_flag_mu = 2131231388;
        public static final int nation_flag_mv = 2131231389;
        public static final int nation_flag_mw = 2131231390;
        public static final int nation_flag_mx = 2131231391;
        public static final int nation_flag_my = 2131231392;
        public static final int nation_flag_mz = 2131231393;
        public static final int nation_flag_na = 2131231394;
        public static final int nation_flag_nation_flag_ad = 2131231395;
        public static final int nation_flag_nato = 2131231396;
        public static final int nation_flag_nc = 2131231397;
        public static final int nation_flag_ne = 2131231398;
        public static final int nation_flag_nf = 2131231399;
        public static final int nation_flag_ng = 2131231400;
        public static final int nation_flag_ni = 2131231401;
        public static final int nation_flag_nl = 2131231402;
        public static final int nation_flag_no = 2131231403;
        public static final int nation_flag_northern_cyprus = 2131231404;
        public static final int nation_flag_np = 2131231405;
        public static final int nation_flag_nr = 2131231406;
        public static final int nation_flag_nu = 2131231407;
        public static final int nation_flag_nz = 2131231408;
        public static final int nation_flag_om = 2131231409;
        public static final int nation_flag_pa = 2131231410;
        public static final int nation_flag_pe = 2131231411;
        public static final int nation_flag_pf = 2131231412;
        public static final int nation_flag_pg = 2131231413;
        public static final int nation_flag_ph = 2131231414;
        public static final int nation_flag_pk = 2131231415;
        public static final int nation_flag_pl = 2131231416;
        public static final int nation_flag_pm = 2131231417;
        public static final int nation_flag_pn = 2131231418;
        public static final int nation_flag_pr = 2131231419;
        public static final int nation_flag_ps = 2131231420;
        public static final int nation_flag_pt = 2131231421;
        public static final int nation_flag_pt_20 = 2131231422;
        public static final int nation_flag_pt_30 = 2131231423;
        public static final int nation_flag_pw = 2131231424;
        public static final int nation_flag_py = 2131231425;
        public static final int nation_flag_qa = 2131231426;
        public static final int nation_flag_re = 2131231427;
        public static final int nation_flag_ro = 2131231428;
        public static final int nation_flag_rs = 2131231429;
        public static final int nation_flag_ru = 2131231430;
        public static final int nation_flag_rw = 2131231431;
        public static final int nation_flag_sa = 2131231432;
        public static final int nation_flag_sb = 2131231433;
        public static final int nation_flag_sc = 2131231434;
        public static final int nation_flag_sd = 2131231435;
        public static final int nation_flag_se = 2131231436;
        public static final int nation_flag_sg = 2131231437;
        public static final int nation_flag_sh_ac = 2131231438;
        public static final int nation_flag_sh_hl = 2131231439;
        public static final int nation_flag_sh_ta = 2131231440;
        public static final int nation_flag_si = 2131231441;
        public static final int nation_flag_sindh = 2131231442;
        public static final int nation_flag_sk = 2131231443;
        public static final int nation_flag_sl = 2131231444;
        public static final int nation_flag_sm = 2131231445;
        public static final int nation_flag_sn = 2131231446;
        public static final int nation_flag_so = 2131231447;
        public static final int nation_flag_somaliland = 2131231448;
        public static final int nation_flag_south_ossetia = 2131231449;
        public static final int nation_flag_sr = 2131231450;
        public static final int nation_flag_ss = 2131231451;
        public static final int nation_flag_st = 2131231452;
        public static final int nation_flag_sv = 2131231453;
        public static final int nation_flag_sx = 2131231454;
        public static final int nation_flag_sy = 2131231455;
        public static final int nation_flag_sz = 2131231456;
        public static final int nation_flag_tc = 2131231457;
        public static final int nation_flag_td = 2131231458;
        public static final int nation_flag_tf = 2131231459;
        public static final int nation_flag_tg = 2131231460;
        public static final int nation_flag_th = 2131231461;
        public static final int nation_flag_tibet = 2131231462;
        public static final int nation_flag_tj = 2131231463;
        public static final int nation_flag_tk = 2131231464;
        public static final int nation_flag_tl = 2131231465;
        public static final int nation_flag_tm = 2131231466;
        public static final int nation_flag_tn = 2131231467;
        public static final int nation_flag_to = 2131231468;
        public static final int nation_flag_tr = 2131231469;
        public static final int nation_flag_transnistria = 2131231470;
        public static final int nation_flag_tt = 2131231471;
        public static final int nation_flag_tv = 2131231472;
        public static final int nation_flag_tw = 2131231473;
        public static final int nation_flag_tz = 2131231474;
        public static final int nation_flag_ua = 2131231475;
        public static final int nation_flag_ug = 2131231476;
        public static final int nation_flag_united_nations = 2131231477;
        public static final int nation_flag_us = 2131231478;
        public static final int nation_flag_us_hi = 2131231479;
        public static final int nation_flag_uy = 2131231480;
        public static final int nation_flag_uz = 2131231481;
        public static final int nation_flag_va = 2131231482;
        public static final int nation_flag_vc = 2131231483;
        public static final int nation_flag_ve = 2131231484;
        public static final int nation_flag_vg = 2131231485;
        public static final int nation_flag_vi = 2131231486;
        public static final int nation_flag_vn = 2131231487;
        public static final int nation_flag_vu = 2131231488;
        public static final int nation_flag_wf = 2131231489;
        public static final int nation_flag_ws = 2131231490;
        public static final int nation_flag_xk = 2131231491;
        public static final int nation_flag_xx = 2131231492;
        public static final int nation_flag_ye = 2131231493;
        public static final int nation_flag_yiddish = 2131231494;
        public static final int nation_flag_yt = 2131231495;
        public static final int nation_flag_za = 2131231496;
        public static final int nation_flag_zm = 2131231497;
        public static final int nation_flag_zw = 2131231498;
        public static final int reload = 2131231518;
        public static final int server_security = 2131231520;
        public static final int side_nav_bar = 2131231521;
        public static final int sticker_emoji = 2131231523;
        public static final int store_search_outline = 2131231524;

        private drawable() {
        }
    }

    public static final class id {
        public static final int DownloadImg = 2131361799;
        public static final int FirstFragment = 2131361802;
        public static final int SecondFragment = 2131361814;
        public static final int TitleApp = 2131361817;
        public static final int action_FirstFragment_to_SecondFragment = 2131361856;
        public static final int action_SecondFragment_to_FirstFragment = 2131361857;
        public static final int action_settings = 2131361874;
        public static final int activity_policy = 2131361879;
        public static final int app_bar_main = 2131361950;
        public static final int appbar = 2131361953;
        public static final int bannerAds = 2131361983;
        public static final int bgMenu = 2131361994;
        public static final int btnDiscovery = 2131362010;
        public static final int btnLike = 2131362011;
        public static final int btnOk = 2131362012;
        public static final int btnProxy = 2131362013;
        public static final int btnReload = 2131362014;
        public static final int btnSticker = 2131362015;
        public static final int btn_agree = 2131362016;
        public static final int btn_chat = 2131362017;
        public static final int btn_discovery = 2131362018;
        public static final int btn_proxy = 2131362019;
        public static final int btn_sticker = 2131362020;
        public static final int button_first = 2131362022;
        public static final int button_second = 2131362023;
        public static final int content = 2131362059;
        public static final int description = 2131362083;
        public static final int drawer_layout = 2131362107;
        public static final int fab = 2131362133;
        public static final int icon = 2131362169;
        public static final int imageBack = 2131362177;
        public static final int imageView = 2131362179;
        public static final int imgDetail = 2131362182;
        public static final int item = 2131362201;
        public static final int loading = 2131362224;
        public static final int loveImg = 2131362226;
        public static final int mobile_navigation = 2131362264;
        public static final int myButtonAction = 2131362299;
        public static final int myImageViewIcon = 2131362305;
        public static final int myLayout = 2131362310;
        public static final int myLoadingWidget = 2131362318;
        public static final int myNativeAdsLayout = 2131362319;
        public static final int myProgressBar = 2131362320;
        public static final int myTextViewCategory = 2131362321;
        public static final int nav_discovery = 2131362340;
        public static final int nav_gallery = 2131362341;
        public static final int nav_graph = 2131362342;
        public static final int nav_home = 2131362343;
        public static final int nav_host_fragment_content_home = 2131362345;
        public static final int nav_host_fragment_content_main = 2131362346;
        public static final int nav_slideshow = 2131362347;
        public static final int pager = 2131362379;
        public static final int progressBar = 2131362403;
        public static final int ratingBar = 2131362408;
        public static final int root = 2131362425;
        public static final int serverFlag = 2131362456;
        public static final int tab_layout = 2131362510;
        public static final int terms_of_service = 2131362524;
        public static final int text = 2131362529;
        public static final int textName = 2131362532;
        public static final int textTitle = 2131362536;
        public static final int textView = 2131362538;
        public static final int textView3 = 2131362539;
        public static final int text_gallery = 2131362541;
        public static final int text_slideshow = 2131362545;
        public static final int textview_first = 2131362554;
        public static final int textview_second = 2131362555;
        public static final int title = 2131362560;
        public static final int toolBarID = 2131362570;
        public static final int toolbar = 2131362571;
        public static final int tvDownload = 2131362584;
        public static final int tvLike = 2131362585;
        public static final int tvLove = 2131362586;
        public static final int tvOk = 2131362587;
        public static final int tvTapToFree = 2131362588;
        public static final int tvTitile = 2131362589;
        public static final int webView = 2131362607;
        public static final int webView2 = 2131362608;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_agree_policy = 2131558428;
        public static final int activity_discovery_tab = 2131558429;
        public static final int activity_exit = 2131558430;
        public static final int activity_exp = 2131558431;
        public static final int activity_home = 2131558434;
        public static final int activity_main = 2131558435;
        public static final int activity_policy = 2131558436;
        public static final int activity_proxy = 2131558437;
        public static final int activity_splash = 2131558438;
        public static final int activity_sticker = 2131558439;
        public static final int app_bar_main = 2131558443;
        public static final int content_home = 2131558463;
        public static final int content_main = 2131558464;
        public static final int discovery_main_fragment = 2131558486;
        public static final int fragment_bottom_sheet_watch_ads = 2131558488;
        public static final int fragment_first = 2131558489;
        public static final int fragment_gallery = 2131558491;
        public static final int fragment_home = 2131558492;
        public static final int fragment_second = 2131558493;
        public static final int fragment_slideshow = 2131558495;
        public static final int item_discovery = 2131558498;
        public static final int item_exp_layout = 2131558499;
        public static final int item_load_more = 2131558501;
        public static final int item_more_header_small = 2131558504;
        public static final int item_recomment_more = 2131558505;
        public static final int nav_header_main = 2131558592;
        public static final int proxy_item_layout = 2131558609;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131623936;
        public static final int main = 2131623940;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131755008;
        public static final int nav_graph = 2131755009;

        private navigation() {
        }
    }

    public static final class string {
        public static final int accept_agreement = 2131951657;
        public static final int action_helps = 2131951658;
        public static final int action_settings = 2131951660;
        public static final int app_name = 2131951717;
        public static final int cancel = 2131951754;
        public static final int exit = 2131951788;
        public static final int exit_app = 2131951789;
        public static final int exit_message = 2131951791;
        public static final int first_fragment_label = 2131951798;
        public static final int hello_first_fragment = 2131951804;
        public static final int hello_second_fragment = 2131951805;
        public static final int intro_1 = 2131951808;
        public static final int intro_2 = 2131951809;
        public static final int intro_3 = 2131951810;
        public static final int menu_discovery = 2131951890;
        public static final int menu_gallery = 2131951891;
        public static final int menu_home = 2131951892;
        public static final int menu_slideshow = 2131951893;
        public static final int nav_header_desc = 2131951938;
        public static final int nav_header_subtitle = 2131951939;
        public static final int nav_header_title = 2131951940;
        public static final int navigation_drawer_close = 2131951941;
        public static final int navigation_drawer_open = 2131951942;
        public static final int next = 2131951944;
        public static final int previous = 2131951964;
        public static final int rate_me_1 = 2131951966;
        public static final int rate_me_2 = 2131951967;
        public static final int rate_now = 2131951968;
        public static final int rate_this_app = 2131951969;
        public static final int second_fragment_label = 2131951980;
        public static final int terms_of_service1 = 2131952000;
        public static final int terms_of_service2 = 2131952001;
        public static final int title_activity_home = 2131952002;

        private string() {
        }
    }

    public static final class style {
        public static final int MainAppTheme = 2132017476;
        public static final int TabStyle = 2132017596;
        public static final int Theme_LiteTele = 2132017744;
        public static final int Theme_LiteTele_AppBarOverlay = 2132017745;
        public static final int Theme_LiteTele_NoActionBar = 2132017746;
        public static final int Theme_LiteTele_PopupOverlay = 2132017747;
        public static final int customTabLayout = 2132018298;

        private style() {
        }
    }

    private R() {
    }
}
