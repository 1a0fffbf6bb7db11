/*
 * Holds two tables of int values as public static fields in the nested classes Strings and
 * Layouts, with no methods and no logic beyond field initialization. Because the fields are not
 * final, they are not compile-time constants: callers read them at run time, they cannot be used
 * as switch case labels, and any class can reassign them. In each table the name suffix counts a
 * to z, then A to Z, then aa, ab and onward. Values rise strictly in that counting order, so no
 * two fields in a class share a value. Every Strings value lies above every Layouts value.
 */
package com.zaltatro.res;

/**
 * The outer class declares no fields or methods of its own, so every value is reached through its
 * nested class, as Resources2.Strings.string_a or Resources2.Layouts.layout_a.
 */
public final class Resources2 {
    /**
     * Has 126 fields, spanning 2131689473 (string_a) to 2131690539 (string_bv), a spread of 1066.
     * So the set has holes, and no formula maps a name to its value. The source sorts names with
     * uppercase before lowercase, which differs from value order. For example, string_A
     * (2131689499) is listed first but is 26 above string_a.
     */
    public static final class Strings {
        /**
         * A continues directly after string_z (2131689498, at the end of this class). B and C
         * follow at 2131689500 and 2131689501, so A, B and C carry on the run that starts at
         * string_a.
         */
        public static int string_A = 2131689499;
        public static int string_B = 2131689500;
        public static int string_C = 2131689501;
        /**
         * The one-letter run breaks here: C is 2131689501 but D is 2131689504, and H later jumps
         * to 2131689554. Adding 1 to one field's value does not in general give the next name's
         * value.
         */
        public static int string_D = 2131689504;
        public static int string_E = 2131689506;
        public static int string_F = 2131689507;
        public static int string_G = 2131689508;
        public static int string_H = 2131689554;
        public static int string_I = 2131689660;
        /**
         * J is 2131689681, and 2131689682 has no field. K through X are fourteen consecutive
         * values, 2131689683 to 2131689696, so within that stretch X equals K plus 13.
         */
        public static int string_J = 2131689681;
        public static int string_K = 2131689683;
        public static int string_L = 2131689684;
        public static int string_M = 2131689685;
        public static int string_N = 2131689686;
        public static int string_O = 2131689687;
        public static int string_P = 2131689688;
        public static int string_Q = 2131689689;
        public static int string_R = 2131689690;
        public static int string_S = 2131689691;
        public static int string_T = 2131689692;
        public static int string_U = 2131689693;
        public static int string_V = 2131689694;
        public static int string_W = 2131689695;
        public static int string_X = 2131689696;
        /**
         * Y (2131689751) and Z (2131689753) are the largest one-letter values. In value order the
         * two-letter names resume with string_aa at 2131689759.
         */
        public static int string_Y = 2131689751;
        public static int string_Z = 2131689753;
        /**
         * Although it sits after string_Z in the source, string_a holds the smallest value in
         * Strings. Each other field's value is larger, so this is the lower bound of the table.
         */
        public static int string_a = 2131689473;
        /**
         * aA is 2131689821, exactly one above string_az (2131689820, listed later). This shows
         * that value order runs aa to az before aA to aZ, the reverse of the source's case order.
         */
        public static int string_aA = 2131689821;
        public static int string_aB = 2131689822;
        /**
         * After aB (2131689822) the uppercase two-letter names spread out: aC is 2131689845, aD
         * 2131689920 and aG 2131690062. The gaps between neighbours range from one to over a
         * hundred.
         */
        public static int string_aC = 2131689845;
        public static int string_aD = 2131689920;
        public static int string_aE = 2131689925;
        public static int string_aF = 2131689957;
        public static int string_aG = 2131690062;
        public static int string_aH = 2131690133;
        /**
         * aI through aM are five consecutive values, 2131690183 to 2131690187. They follow aH at
         * 2131690133, a gap of 50.
         */
        public static int string_aI = 2131690183;
        public static int string_aJ = 2131690184;
        public static int string_aK = 2131690185;
        public static int string_aL = 2131690186;
        public static int string_aM = 2131690187;
        /**
         * aN through aP occupy 2131690342 to 2131690344, then aQ and aR sit at 2131690380 and
         * 2131690381. So the runs here are pairs or triples broken by gaps.
         */
        public static int string_aN = 2131690342;
        public static int string_aO = 2131690343;
        public static int string_aP = 2131690344;
        public static int string_aQ = 2131690380;
        public static int string_aR = 2131690381;
        /**
         * aS through aW are consecutive from 2131690395 to 2131690399. aX (2131690401), aY
         * (2131690403) and aZ (2131690404) then skip single values before the ba names continue.
         */
        public static int string_aS = 2131690395;
        public static int string_aT = 2131690396;
        public static int string_aU = 2131690397;
        public static int string_aV = 2131690398;
        public static int string_aW = 2131690399;
        public static int string_aX = 2131690401;
        public static int string_aY = 2131690403;
        public static int string_aZ = 2131690404;
        /**
         * aa is 2131689759 and ab is 2131689771, twelve apart. From ac onward the 24 names ac to
         * az take the consecutive values 2131689797 to 2131689820.
         */
        public static int string_aa = 2131689759;
        public static int string_ab = 2131689771;
        public static int string_ac = 2131689797;
        public static int string_ad = 2131689798;
        public static int string_ae = 2131689799;
        public static int string_af = 2131689800;
        public static int string_ag = 2131689801;
        public static int string_ah = 2131689802;
        public static int string_ai = 2131689803;
        public static int string_aj = 2131689804;
        public static int string_ak = 2131689805;
        public static int string_al = 2131689806;
        public static int string_am = 2131689807;
        public static int string_an = 2131689808;
        public static int string_ao = 2131689809;
        public static int string_ap = 2131689810;
        public static int string_aq = 2131689811;
        public static int string_ar = 2131689812;
        public static int string_as = 2131689813;
        public static int string_at = 2131689814;
        public static int string_au = 2131689815;
        public static int string_av = 2131689816;
        public static int string_aw = 2131689817;
        public static int string_ax = 2131689818;
        public static int string_ay = 2131689819;
        public static int string_az = 2131689820;
        /**
         * b is 2131689474, one above string_a. It is the second value of the consecutive a to z
         * run.
         */
        public static int string_b = 2131689474;
        /**
         * The ba names continue value order after aZ (2131690404), with ba at 2131690405. The
         * class has 22 names in this group, ba through bv, and none beyond bv.
         */
        public static int string_ba = 2131690405;
        public static int string_bb = 2131690407;
        public static int string_bc = 2131690409;
        public static int string_bd = 2131690410;
        /**
         * be, bf and bg are consecutive at 2131690446 to 2131690448. They are followed by single
         * values at bh (2131690474) and bi (2131690493).
         */
        public static int string_be = 2131690446;
        public static int string_bf = 2131690447;
        public static int string_bg = 2131690448;
        public static int string_bh = 2131690474;
        public static int string_bi = 2131690493;
        /**
         * bj and bk are adjacent at 2131690510 and 2131690511, and bl stands alone at 2131690519.
         */
        public static int string_bj = 2131690510;
        public static int string_bk = 2131690511;
        public static int string_bl = 2131690519;
        /**
         * bm through bv are ten consecutive values, 2131690530 to 2131690539. bv is therefore the
         * largest value in Strings.
         */
        public static int string_bm = 2131690530;
        public static int string_bn = 2131690531;
        public static int string_bo = 2131690532;
        public static int string_bp = 2131690533;
        public static int string_bq = 2131690534;
        public static int string_br = 2131690535;
        public static int string_bs = 2131690536;
        public static int string_bt = 2131690537;
        public static int string_bu = 2131690538;
        public static int string_bv = 2131690539;
        /**
         * c through z take 2131689475 to 2131689498 without a gap. So in the lowercase run a
         * field's value is string_a plus its letter's zero-based position, e.g. z is 2131689473 +
         * 25 = 2131689498.
         */
        public static int string_c = 2131689475;
        public static int string_d = 2131689476;
        public static int string_e = 2131689477;
        public static int string_f = 2131689478;
        public static int string_g = 2131689479;
        public static int string_h = 2131689480;
        public static int string_i = 2131689481;
        public static int string_j = 2131689482;
        public static int string_k = 2131689483;
        public static int string_l = 2131689484;
        public static int string_m = 2131689485;
        public static int string_n = 2131689486;
        public static int string_o = 2131689487;
        public static int string_p = 2131689488;
        public static int string_q = 2131689489;
        public static int string_r = 2131689490;
        public static int string_s = 2131689491;
        public static int string_t = 2131689492;
        public static int string_u = 2131689493;
        public static int string_v = 2131689494;
        public static int string_w = 2131689495;
        public static int string_x = 2131689496;
        public static int string_y = 2131689497;
        public static int string_z = 2131689498;
    }

    /**
     * Has 540 fields, from layout_a (2131492866) up to layout_jt (2131496839). The suffix counts
     * through the one-letter names and the two-letter groups a to i in full, then stops at jt.
     * Every value here is below string_a's 2131689473, so the tables do not overlap.
     */
    public static final class Layouts {
        /**
         * A through Y are 25 consecutive values, 2131492906 to 2131492930, continuing from
         * layout_z (2131492905). Z then skips to 2131492932, so no field in this class holds
         * 2131492931.
         */
        public static int layout_A = 2131492906;
        public static int layout_B = 2131492907;
        public static int layout_C = 2131492908;
        public static int layout_D = 2131492909;
        public static int layout_E = 2131492910;
        public static int layout_F = 2131492911;
        public static int layout_G = 2131492912;
        public static int layout_H = 2131492913;
        public static int layout_I = 2131492914;
        public static int layout_J = 2131492915;
        public static int layout_K = 2131492916;
        public static int layout_L = 2131492917;
        public static int layout_M = 2131492918;
        public static int layout_N = 2131492919;
        public static int layout_O = 2131492920;
        public static int layout_P = 2131492921;
        public static int layout_Q = 2131492922;
        public static int layout_R = 2131492923;
        public static int layout_S = 2131492924;
        public static int layout_T = 2131492925;
        public static int layout_U = 2131492926;
        public static int layout_V = 2131492927;
        public static int layout_W = 2131492928;
        public static int layout_X = 2131492929;
        public static int layout_Y = 2131492930;
        public static int layout_Z = 2131492932;
        /**
         * Smallest value in Layouts. The first three lowercase fields are spaced irregularly: a is
         * 2131492866, b is 2131492872 and c is 2131492882. From d onward the lowercase run becomes
         * consecutive.
         */
        public static int layout_a = 2131492866;
        /**
         * aA is 2131493011, fifteen above az (2131492996). aB is 2131493015, and aC to aV are then
         * twenty consecutive values ending at 2131493035.
         */
        public static int layout_aA = 2131493011;
        public static int layout_aB = 2131493015;
        public static int layout_aC = 2131493016;
        public static int layout_aD = 2131493017;
        public static int layout_aE = 2131493018;
        public static int layout_aF = 2131493019;
        public static int layout_aG = 2131493020;
        public static int layout_aH = 2131493021;
        public static int layout_aI = 2131493022;
        public static int layout_aJ = 2131493023;
        public static int layout_aK = 2131493024;
        public static int layout_aL = 2131493025;
        public static int layout_aM = 2131493026;
        public static int layout_aN = 2131493027;
        public static int layout_aO = 2131493028;
        public static int layout_aP = 2131493029;
        public static int layout_aQ = 2131493030;
        public static int layout_aR = 2131493031;
        public static int layout_aS = 2131493032;
        public static int layout_aT = 2131493033;
        public static int layout_aU = 2131493034;
        public static int layout_aV = 2131493035;
        /**
         * From aW the spacing widens again: aW is 2131493102, 67 above aV, and aX, aY and aZ are
         * 2131493106, 2131493113 and 2131493114.
         */
        public static int layout_aW = 2131493102;
        public static int layout_aX = 2131493106;
        public static int layout_aY = 2131493113;
        public static int layout_aZ = 2131493114;
        /**
         * aa through at are twenty consecutive values, 2131492933 to 2131492952, directly after Z
         * (2131492932). au skips one to 2131492954, and av jumps to 2131492976.
         */
        public static int layout_aa = 2131492933;
        public static int layout_ab = 2131492934;
        public static int layout_ac = 2131492935;
        public static int layout_ad = 2131492936;
        public static int layout_ae = 2131492937;
        public static int layout_af = 2131492938;
        public static int layout_ag = 2131492939;
        public static int layout_ah = 2131492940;
        public static int layout_ai = 2131492941;
        public static int layout_aj = 2131492942;
        public static int layout_ak = 2131492943;
        public static int layout_al = 2131492944;
        public static int layout_am = 2131492945;
        public static int layout_an = 2131492946;
        public static int layout_ao = 2131492947;
        public static int layout_ap = 2131492948;
        public static int layout_aq = 2131492949;
        public static int layout_ar = 2131492950;
        public static int layout_as = 2131492951;
        public static int layout_at = 2131492952;
        public static int layout_au = 2131492954;
        public static int layout_av = 2131492976;
        public static int layout_aw = 2131492978;
        public static int layout_ax = 2131492983;
        public static int layout_ay = 2131492995;
        public static int layout_az = 2131492996;
        public static int layout_b = 2131492872;
        /**
         * bA (2131493563) comes two above bz (2131493561). In the uppercase b group, bF through bL
         * form the longest run: seven consecutive values, 2131493595 to 2131493601.
         */
        public static int layout_bA = 2131493563;
        public static int layout_bB = 2131493572;
        public static int layout_bC = 2131493583;
        public static int layout_bD = 2131493585;
        public static int layout_bE = 2131493593;
        public static int layout_bF = 2131493595;
        public static int layout_bG = 2131493596;
        public static int layout_bH = 2131493597;
        public static int layout_bI = 2131493598;
        public static int layout_bJ = 2131493599;
        public static int layout_bK = 2131493600;
        public static int layout_bL = 2131493601;
        public static int layout_bM = 2131493608;
        public static int layout_bN = 2131493636;
        public static int layout_bO = 2131493651;
        public static int layout_bP = 2131493666;
        public static int layout_bQ = 2131493680;
        public static int layout_bR = 2131493692;
        public static int layout_bS = 2131493710;
        public static int layout_bT = 2131493711;
        public static int layout_bU = 2131493712;
        public static int layout_bV = 2131493717;
        public static int layout_bW = 2131493718;
        public static int layout_bX = 2131493719;
        public static int layout_bY = 2131493721;
        public static int layout_bZ = 2131493731;
        /**
         * ba begins at 2131493117, three above aZ. The lowercase b group is sparse, with gaps as
         * large as bs minus br = 127.
         */
        public static int layout_ba = 2131493117;
        public static int layout_bb = 2131493120;
        public static int layout_bc = 2131493130;
        public static int layout_bd = 2131493179;
        public static int layout_be = 2131493186;
        public static int layout_bf = 2131493221;
        public static int layout_bg = 2131493225;
        public static int layout_bh = 2131493226;
        public static int layout_bi = 2131493227;
        public static int layout_bj = 2131493228;
        public static int layout_bk = 2131493229;
        public static int layout_bl = 2131493231;
        public static int layout_bm = 2131493236;
        public static int layout_bn = 2131493258;
        public static int layout_bo = 2131493262;
        public static int layout_bp = 2131493264;
        public static int layout_bq = 2131493265;
        public static int layout_br = 2131493279;
        public static int layout_bs = 2131493406;
        public static int layout_bt = 2131493412;
        public static int layout_bu = 2131493413;
        public static int layout_bv = 2131493553;
        public static int layout_bw = 2131493556;
        public static int layout_bx = 2131493557;
        public static int layout_by = 2131493560;
        public static int layout_bz = 2131493561;
        public static int layout_c = 2131492882;
        /**
         * cA (2131493962) is one above cz (2131493961). From cl (2131493947) through cQ
         * (2131493978) all 32 values are consecutive, and cR then starts after a gap of two.
         */
        public static int layout_cA = 2131493962;
        public static int layout_cB = 2131493963;
        public static int layout_cC = 2131493964;
        public static int layout_cD = 2131493965;
        public static int layout_cE = 2131493966;
        public static int layout_cF = 2131493967;
        public static int layout_cG = 2131493968;
        public static int layout_cH = 2131493969;
        public static int layout_cI = 2131493970;
        public static int layout_cJ = 2131493971;
        public static int layout_cK = 2131493972;
        public static int layout_cL = 2131493973;
        public static int layout_cM = 2131493974;
        public static int layout_cN = 2131493975;
        public static int layout_cO = 2131493976;
        public static int layout_cP = 2131493977;
        public static int layout_cQ = 2131493978;
        /**
         * cR through dZ form one unbroken block of 61 values, 2131493981 to 2131494041. That
         * covers the nine names cR to cZ, the 26 names da to dz and the 26 names dA to dZ.
         */
        public static int layout_cR = 2131493981;
        public static int layout_cS = 2131493982;
        public static int layout_cT = 2131493983;
        public static int layout_cU = 2131493984;
        public static int layout_cV = 2131493985;
        public static int layout_cW = 2131493986;
        public static int layout_cX = 2131493987;
        public static int layout_cY = 2131493988;
        public static int layout_cZ = 2131493989;
        public static int layout_ca = 2131493732;
        public static int layout_cb = 2131493734;
        public static int layout_cc = 2131493739;
        public static int layout_cd = 2131493742;
        public static int layout_ce = 2131493744;
        public static int layout_cf = 2131493745;
        public static int layout_cg = 2131493747;
        public static int layout_ch = 2131493752;
        public static int layout_ci = 2131493753;
        public static int layout_cj = 2131493795;
        public static int layout_ck = 2131493814;
        /**
         * cl starts a consecutive run at 2131493947, 133 above ck (2131493814). This is the
         * largest gap within the c group.
         */
        public static int layout_cl = 2131493947;
        public static int layout_cm = 2131493948;
        public static int layout_cn = 2131493949;
        public static int layout_co = 2131493950;
        public static int layout_cp = 2131493951;
        public static int layout_cq = 2131493952;
        public static int layout_cr = 2131493953;
        public static int layout_cs = 2131493954;
        public static int layout_ct = 2131493955;
        public static int layout_cu = 2131493956;
        public static int layout_cv = 2131493957;
        public static int layout_cw = 2131493958;
        public static int layout_cx = 2131493959;
        public static int layout_cy = 2131493960;
        public static int layout_cz = 2131493961;
        /**
         * d through z are 23 consecutive values, 2131492883 to 2131492905. So in that stretch a
         * field's value is layout_d plus its letter's distance from d.
         */
        public static int layout_d = 2131492883;
        public static int layout_dA = 2131494016;
        public static int layout_dB = 2131494017;
        public static int layout_dC = 2131494018;
        public static int layout_dD = 2131494019;
        public static int layout_dE = 2131494020;
        public static int layout_dF = 2131494021;
        public static int layout_dG = 2131494022;
        public static int layout_dH = 2131494023;
        public static int layout_dI = 2131494024;
        public static int layout_dJ = 2131494025;
        public static int layout_dK = 2131494026;
        public static int layout_dL = 2131494027;
        public static int layout_dM = 2131494028;
        public static int layout_dN = 2131494029;
        public static int layout_dO = 2131494030;
        public static int layout_dP = 2131494031;
        public static int layout_dQ = 2131494032;
        public static int layout_dR = 2131494033;
        public static int layout_dS = 2131494034;
        public static int layout_dT = 2131494035;
        public static int layout_dU = 2131494036;
        public static int layout_dV = 2131494037;
        public static int layout_dW = 2131494038;
        public static int layout_dX = 2131494039;
        public static int layout_dY = 2131494040;
        public static int layout_dZ = 2131494041;
        public static int layout_da = 2131493990;
        public static int layout_db = 2131493991;
        public static int layout_dc = 2131493992;
        public static int layout_dd = 2131493993;
        public static int layout_de = 2131493994;
        public static int layout_df = 2131493995;
        public static int layout_dg = 2131493996;
        public static int layout_dh = 2131493997;
        public static int layout_di = 2131493998;
        public static int layout_dj = 2131493999;
        public static int layout_dk = 2131494000;
        public static int layout_dl = 2131494001;
        public static int layout_dm = 2131494002;
        public static int layout_dn = 2131494003;
        public static int layout_do = 2131494004;
        public static int layout_dp = 2131494005;
        public static int layout_dq = 2131494006;
        public static int layout_dr = 2131494007;
        public static int layout_ds = 2131494008;
        public static int layout_dt = 2131494009;
        public static int layout_du = 2131494010;
        public static int layout_dv = 2131494011;
        public static int layout_dw = 2131494012;
        public static int layout_dx = 2131494013;
        public static int layout_dy = 2131494014;
        public static int layout_dz = 2131494015;
        public static int layout_e = 2131492884;
        /**
         * eA and eB are adjacent (2131494559, 2131494560), and eC to eE run 2131494566 to
         * 2131494568. eF is 2131494570.
         */
        public static int layout_eA = 2131494559;
        public static int layout_eB = 2131494560;
        public static int layout_eC = 2131494566;
        public static int layout_eD = 2131494567;
        public static int layout_eE = 2131494568;
        public static int layout_eF = 2131494570;
        /**
         * eG is 2131494879, and eH jumps to 2131495615, a gap of 736. This is the widest step
         * between neighbouring names in either table.
         */
        public static int layout_eG = 2131494879;
        public static int layout_eH = 2131495615;
        public static int layout_eI = 2131495617;
        public static int layout_eJ = 2131495634;
        public static int layout_eK = 2131495640;
        public static int layout_eL = 2131495642;
        public static int layout_eM = 2131495651;
        public static int layout_eN = 2131495660;
        public static int layout_eO = 2131495675;
        public static int layout_eP = 2131495676;
        public static int layout_eQ = 2131495677;
        public static int layout_eR = 2131495689;
        public static int layout_eS = 2131495695;
        public static int layout_eT = 2131495712;
        public static int layout_eU = 2131495713;
        public static int layout_eV = 2131495714;
        public static int layout_eW = 2131495718;
        public static int layout_eX = 2131495720;
        public static int layout_eY = 2131495773;
        public static int layout_eZ = 2131495792;
        /**
         * ea is 2131494055, fourteen above dZ (2131494041). So the block that ends at dZ does not
         * continue into the e group.
         */
        public static int layout_ea = 2131494055;
        public static int layout_eb = 2131494058;
        public static int layout_ec = 2131494077;
        public static int layout_ed = 2131494078;
        public static int layout_ee = 2131494122;
        public static int layout_ef = 2131494186;
        public static int layout_eg = 2131494288;
        public static int layout_eh = 2131494289;
        public static int layout_ei = 2131494290;
        public static int layout_ej = 2131494389;
        public static int layout_ek = 2131494395;
        public static int layout_el = 2131494402;
        public static int layout_em = 2131494425;
        public static int layout_en = 2131494426;
        public static int layout_eo = 2131494427;
        public static int layout_ep = 2131494428;
        public static int layout_eq = 2131494429;
        public static int layout_er = 2131494442;
        public static int layout_es = 2131494445;
        public static int layout_et = 2131494448;
        public static int layout_eu = 2131494449;
        public static int layout_ev = 2131494493;
        public static int layout_ew = 2131494527;
        public static int layout_ex = 2131494529;
        public static int layout_ey = 2131494543;
        public static int layout_ez = 2131494546;
        public static int layout_f = 2131492885;
        /**
         * fA (2131495913) is one above fz (2131495912). fC through fG then run 2131495925 to
         * 2131495929.
         */
        public static int layout_fA = 2131495913;
        public static int layout_fB = 2131495920;
        public static int layout_fC = 2131495925;
        public static int layout_fD = 2131495926;
        public static int layout_fE = 2131495927;
        public static int layout_fF = 2131495928;
        public static int layout_fG = 2131495929;
        public static int layout_fH = 2131495960;
        public static int layout_fI = 2131495961;
        public static int layout_fJ = 2131495962;
        public static int layout_fK = 2131495976;
        public static int layout_fL = 2131495977;
        /**
         * fM jumps to 2131496118, 141 above fL (2131495977). After it, fU through fX form a run of
         * four at 2131496161 to 2131496164.
         */
        public static int layout_fM = 2131496118;
        public static int layout_fN = 2131496121;
        public static int layout_fO = 2131496125;
        public static int layout_fP = 2131496126;
        public static int layout_fQ = 2131496128;
        public static int layout_fR = 2131496129;
        public static int layout_fS = 2131496132;
        public static int layout_fT = 2131496150;
        public static int layout_fU = 2131496161;
        public static int layout_fV = 2131496162;
        public static int layout_fW = 2131496163;
        public static int layout_fX = 2131496164;
        public static int layout_fY = 2131496197;
        public static int layout_fZ = 2131496208;
        /**
         * fa is 2131495794, two above eZ (2131495792), so the f group begins just after the e
         * group ends.
         */
        public static int layout_fa = 2131495794;
        public static int layout_fb = 2131495807;
        public static int layout_fc = 2131495811;
        public static int layout_fd = 2131495812;
        public static int layout_fe = 2131495813;
        public static int layout_ff = 2131495814;
        public static int layout_fg = 2131495816;
        public static int layout_fh = 2131495824;
        public static int layout_fi = 2131495834;
        public static int layout_fj = 2131495835;
        public static int layout_fk = 2131495838;
        public static int layout_fl = 2131495852;
        public static int layout_fm = 2131495855;
        public static int layout_fn = 2131495858;
        public static int layout_fo = 2131495863;
        public static int layout_fp = 2131495880;
        public static int layout_fq = 2131495882;
        public static int layout_fr = 2131495887;
        public static int layout_fs = 2131495888;
        public static int layout_ft = 2131495893;
        public static int layout_fu = 2131495894;
        public static int layout_fv = 2131495895;
        public static int layout_fw = 2131495900;
        public static int layout_fx = 2131495902;
        public static int layout_fy = 2131495911;
        public static int layout_fz = 2131495912;
        public static int layout_g = 2131492886;
        /**
         * gA through gC step by two (2131496284, 2131496286, 2131496288). gG through gJ then run
         * consecutively from 2131496356 to 2131496359.
         */
        public static int layout_gA = 2131496284;
        public static int layout_gB = 2131496286;
        public static int layout_gC = 2131496288;
        public static int layout_gD = 2131496293;
        public static int layout_gE = 2131496299;
        public static int layout_gF = 2131496306;
        public static int layout_gG = 2131496356;
        public static int layout_gH = 2131496357;
        public static int layout_gI = 2131496358;
        public static int layout_gJ = 2131496359;
        public static int layout_gK = 2131496364;
        public static int layout_gL = 2131496366;
        public static int layout_gM = 2131496368;
        public static int layout_gN = 2131496369;
        public static int layout_gO = 2131496370;
        public static int layout_gP = 2131496376;
        public static int layout_gQ = 2131496381;
        public static int layout_gR = 2131496392;
        public static int layout_gS = 2131496393;
        public static int layout_gT = 2131496419;
        public static int layout_gU = 2131496421;
        public static int layout_gV = 2131496422;
        public static int layout_gW = 2131496423;
        public static int layout_gX = 2131496425;
        public static int layout_gY = 2131496426;
        public static int layout_gZ = 2131496427;
        /**
         * ga is 2131496213, five above fZ (2131496208). The lowercase g group has several short
         * runs, e.g. go through gs at 2131496265 to 2131496269.
         */
        public static int layout_ga = 2131496213;
        public static int layout_gb = 2131496215;
        public static int layout_gc = 2131496219;
        public static int layout_gd = 2131496221;
        public static int layout_ge = 2131496235;
        public static int layout_gf = 2131496242;
        public static int layout_gg = 2131496243;
        public static int layout_gh = 2131496244;
        public static int layout_gi = 2131496253;
        public static int layout_gj = 2131496254;
        public static int layout_gk = 2131496258;
        public static int layout_gl = 2131496261;
        public static int layout_gm = 2131496262;
        public static int layout_gn = 2131496263;
        public static int layout_go = 2131496265;
        public static int layout_gp = 2131496266;
        public static int layout_gq = 2131496267;
        public static int layout_gr = 2131496268;
        public static int layout_gs = 2131496269;
        public static int layout_gt = 2131496271;
        public static int layout_gu = 2131496272;
        public static int layout_gv = 2131496273;
        public static int layout_gw = 2131496274;
        public static int layout_gx = 2131496276;
        public static int layout_gy = 2131496279;
        public static int layout_gz = 2131496282;
        public static int layout_h = 2131492887;
        /**
         * hA is 2131496517, three above hz (2131496514). hU through hZ close the group with six
         * consecutive values, 2131496629 to 2131496634.
         */
        public static int layout_hA = 2131496517;
        public static int layout_hB = 2131496520;
        public static int layout_hC = 2131496521;
        public static int layout_hD = 2131496539;
        public static int layout_hE = 2131496561;
        public static int layout_hF = 2131496562;
        public static int layout_hG = 2131496563;
        public static int layout_hH = 2131496569;
        public static int layout_hI = 2131496570;
        public static int layout_hJ = 2131496571;
        public static int layout_hK = 2131496576;
        public static int layout_hL = 2131496581;
        public static int layout_hM = 2131496587;
        public static int layout_hN = 2131496590;
        public static int layout_hO = 2131496594;
        public static int layout_hP = 2131496603;
        public static int layout_hQ = 2131496614;
        public static int layout_hR = 2131496615;
        public static int layout_hS = 2131496616;
        public static int layout_hT = 2131496626;
        public static int layout_hU = 2131496629;
        public static int layout_hV = 2131496630;
        public static int layout_hW = 2131496631;
        public static int layout_hX = 2131496632;
        public static int layout_hY = 2131496633;
        public static int layout_hZ = 2131496634;
        /**
         * ha (2131496428) is one above gZ (2131496427), and hs through hz are eight consecutive
         * values from 2131496507 to 2131496514.
         */
        public static int layout_ha = 2131496428;
        public static int layout_hb = 2131496430;
        public static int layout_hc = 2131496431;
        public static int layout_hd = 2131496435;
        public static int layout_he = 2131496439;
        public static int layout_hf = 2131496441;
        public static int layout_hg = 2131496471;
        public static int layout_hh = 2131496473;
        public static int layout_hi = 2131496474;
        public static int layout_hj = 2131496478;
        public static int layout_hk = 2131496482;
        public static int layout_hl = 2131496485;
        public static int layout_hm = 2131496486;
        public static int layout_hn = 2131496487;
        public static int layout_ho = 2131496494;
        public static int layout_hp = 2131496495;
        public static int layout_hq = 2131496496;
        public static int layout_hr = 2131496497;
        public static int layout_hs = 2131496507;
        public static int layout_ht = 2131496508;
        public static int layout_hu = 2131496509;
        public static int layout_hv = 2131496510;
        public static int layout_hw = 2131496511;
        public static int layout_hx = 2131496512;
        public static int layout_hy = 2131496513;
        public static int layout_hz = 2131496514;
        public static int layout_i = 2131492888;
        /**
         * iA through iC (2131496760 to 2131496762) continue directly from iz (2131496759). iD
         * (2131496776) and iE (2131496783) follow after gaps.
         */
        public static int layout_iA = 2131496760;
        public static int layout_iB = 2131496761;
        public static int layout_iC = 2131496762;
        public static int layout_iD = 2131496776;
        public static int layout_iE = 2131496783;
        /**
         * From iF through jq the values form one unbroken block of 38, 2131496796 to 2131496833.
         * That covers the 21 names iF to iZ and the 17 names ja to jq.
         */
        public static int layout_iF = 2131496796;
        public static int layout_iG = 2131496797;
        public static int layout_iH = 2131496798;
        public static int layout_iI = 2131496799;
        public static int layout_iJ = 2131496800;
        public static int layout_iK = 2131496801;
        public static int layout_iL = 2131496802;
        public static int layout_iM = 2131496803;
        public static int layout_iN = 2131496804;
        public static int layout_iO = 2131496805;
        public static int layout_iP = 2131496806;
        public static int layout_iQ = 2131496807;
        public static int layout_iR = 2131496808;
        public static int layout_iS = 2131496809;
        public static int layout_iT = 2131496810;
        public static int layout_iU = 2131496811;
        public static int layout_iV = 2131496812;
        public static int layout_iW = 2131496813;
        public static int layout_iX = 2131496814;
        public static int layout_iY = 2131496815;
        public static int layout_iZ = 2131496816;
        /**
         * ia is 2131496635, one above hZ (2131496634), so the h and i groups meet without a gap.
         */
        public static int layout_ia = 2131496635;
        public static int layout_ib = 2131496645;
        public static int layout_ic = 2131496646;
        public static int layout_id = 2131496649;
        public static int layout_ie = 2131496651;
        public static int layout_if = 2131496652;
        public static int layout_ig = 2131496660;
        public static int layout_ih = 2131496663;
        public static int layout_ii = 2131496670;
        public static int layout_ij = 2131496683;
        public static int layout_ik = 2131496686;
        public static int layout_il = 2131496687;
        public static int layout_im = 2131496688;
        public static int layout_in = 2131496696;
        public static int layout_io = 2131496698;
        public static int layout_ip = 2131496699;
        public static int layout_iq = 2131496700;
        public static int layout_ir = 2131496701;
        public static int layout_is = 2131496702;
        public static int layout_it = 2131496706;
        public static int layout_iu = 2131496739;
        public static int layout_iv = 2131496741;
        public static int layout_iw = 2131496742;
        public static int layout_ix = 2131496745;
        public static int layout_iy = 2131496746;
        public static int layout_iz = 2131496759;
        public static int layout_j = 2131492889;
        /**
         * ja (2131496817) is one above iZ (2131496816). Layouts has no uppercase j names: the
         * suffix count ends inside the lowercase j group.
         */
        public static int layout_ja = 2131496817;
        public static int layout_jb = 2131496818;
        public static int layout_jc = 2131496819;
        public static int layout_jd = 2131496820;
        public static int layout_je = 2131496821;
        public static int layout_jf = 2131496822;
        public static int layout_jg = 2131496823;
        public static int layout_jh = 2131496824;
        public static int layout_ji = 2131496825;
        public static int layout_jj = 2131496826;
        public static int layout_jk = 2131496827;
        public static int layout_jl = 2131496828;
        public static int layout_jm = 2131496829;
        public static int layout_jn = 2131496830;
        public static int layout_jo = 2131496831;
        public static int layout_jp = 2131496832;
        public static int layout_jq = 2131496833;
        /**
         * jr, js and jt take 2131496836, 2131496838 and 2131496839. jt holds the largest value in
         * Layouts.
         */
        public static int layout_jr = 2131496836;
        public static int layout_js = 2131496838;
        public static int layout_jt = 2131496839;
        /**
         * k through z are sixteen consecutive values, 2131492890 to 2131492905. Together with d to
         * j above, they form the run that A continues from at 2131492906.
         */
        public static int layout_k = 2131492890;
        public static int layout_l = 2131492891;
        public static int layout_m = 2131492892;
        public static int layout_n = 2131492893;
        public static int layout_o = 2131492894;
        public static int layout_p = 2131492895;
        public static int layout_q = 2131492896;
        public static int layout_r = 2131492897;
        public static int layout_s = 2131492898;
        public static int layout_t = 2131492899;
        public static int layout_u = 2131492900;
        public static int layout_v = 2131492901;
        public static int layout_w = 2131492902;
        public static int layout_x = 2131492903;
        public static int layout_y = 2131492904;
        public static int layout_z = 2131492905;
    }
}
