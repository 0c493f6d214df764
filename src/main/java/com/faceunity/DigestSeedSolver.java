package com.faceunity;

import java.security.MessageDigest;

/**
 * Rebuilds a fixed 1263-byte array from nothing but per-byte value ranges and 32-bit SHA-1
 * prefixes, so the bytes themselves never appear as literals.
 */
public class DigestSeedSolver {

	/**
	 * Builds the 1263-byte array one byte at a time: each position is set to the first
	 * value in its range for which the SHA-1 prefix of the whole array matches the expected value.
	 */
	public static byte[] solvePreimageBytes() {
		// The array starts all zero, and every step hashes the whole array. When byte k is tried,
		// bytes above k are still zero, so each expected prefix holds only for that exact state.
		// Reordering, merging or skipping steps, or changing the length, makes every later check
		// fail.
		byte[] seed = new byte[1263];
		// Each step tries the values from the lower bound up to one below the upper bound and
		// keeps the first one whose hash prefix matches. If none matches, the loop ends with the
		// last value tried still stored (here -72), so a failed step gives a wrong byte instead of
		// an error.
		for (int i = -78; i < -71; i++) {
			seed[0] = (byte) i;
			// Only 32 bits of the digest are compared. A false match is unlikely but possible, and
			// it would be kept because the loop stops at the first hit.
			if (sha1PrefixInt(seed) == 450160928) {
				break;
			}
		}
		for (int i = -21; i < 2; i++) {
			seed[1] = (byte) i;
			if (sha1PrefixInt(seed) == 789081777) {
				break;
			}
		}
		for (int i = -128; i < -116; i++) {
			seed[2] = (byte) i;
			if (sha1PrefixInt(seed) == 1813735031) {
				break;
			}
		}
		for (int i = -50; i < -40; i++) {
			seed[3] = (byte) i;
			if (sha1PrefixInt(seed) == 182453466) {
				break;
			}
		}
		for (int i = 53; i < 61; i++) {
			seed[4] = (byte) i;
			if (sha1PrefixInt(seed) == -1359367916) {
				break;
			}
		}
		for (int i = 80; i < 98; i++) {
			seed[5] = (byte) i;
			if (sha1PrefixInt(seed) == 343413091) {
				break;
			}
		}
		for (int i = 24; i < 44; i++) {
			seed[6] = (byte) i;
			if (sha1PrefixInt(seed) == 1681006395) {
				break;
			}
		}
		for (int i = -110; i < -88; i++) {
			seed[7] = (byte) i;
			if (sha1PrefixInt(seed) == -48878380) {
				break;
			}
		}
		for (int i = -24; i < -2; i++) {
			seed[8] = (byte) i;
			if (sha1PrefixInt(seed) == 1898590721) {
				break;
			}
		}
		// This range holds a single value (-24), so the byte is always -24 whether or not the
		// prefix matches.
		for (int i = -24; i < -23; i++) {
			seed[9] = (byte) i;
			if (sha1PrefixInt(seed) == 1328354797) {
				break;
			}
		}
		for (int i = -15; i < 0; i++) {
			seed[10] = (byte) i;
			if (sha1PrefixInt(seed) == -1662710493) {
				break;
			}
		}
		for (int i = 92; i < 111; i++) {
			seed[11] = (byte) i;
			if (sha1PrefixInt(seed) == -513875106) {
				break;
			}
		}
		for (int i = 92; i < 121; i++) {
			seed[12] = (byte) i;
			if (sha1PrefixInt(seed) == -1838792366) {
				break;
			}
		}
		for (int i = -60; i < -48; i++) {
			seed[13] = (byte) i;
			if (sha1PrefixInt(seed) == 217909442) {
				break;
			}
		}
		for (int i = -93; i < -69; i++) {
			seed[14] = (byte) i;
			if (sha1PrefixInt(seed) == 181733079) {
				break;
			}
		}
		for (int i = -2; i < 10; i++) {
			seed[15] = (byte) i;
			if (sha1PrefixInt(seed) == -310394932) {
				break;
			}
		}
		for (int i = 16; i < 41; i++) {
			seed[16] = (byte) i;
			if (sha1PrefixInt(seed) == 269210785) {
				break;
			}
		}
		for (int i = 115; i < 128; i++) {
			seed[17] = (byte) i;
			if (sha1PrefixInt(seed) == 125504292) {
				break;
			}
		}
		for (int i = 105; i < 128; i++) {
			seed[18] = (byte) i;
			if (sha1PrefixInt(seed) == 1550560193) {
				break;
			}
		}
		for (int i = -1; i < 14; i++) {
			seed[19] = (byte) i;
			if (sha1PrefixInt(seed) == 1724164576) {
				break;
			}
		}
		for (int i = -91; i < -66; i++) {
			seed[20] = (byte) i;
			if (sha1PrefixInt(seed) == 1590126688) {
				break;
			}
		}
		for (int i = 24; i < 51; i++) {
			seed[21] = (byte) i;
			if (sha1PrefixInt(seed) == 1388480014) {
				break;
			}
		}
		for (int i = -32; i < -3; i++) {
			seed[22] = (byte) i;
			if (sha1PrefixInt(seed) == 1950972549) {
				break;
			}
		}
		for (int i = -125; i < -101; i++) {
			seed[23] = (byte) i;
			if (sha1PrefixInt(seed) == 215668537) {
				break;
			}
		}
		for (int i = -56; i < -44; i++) {
			seed[24] = (byte) i;
			if (sha1PrefixInt(seed) == -864854136) {
				break;
			}
		}
		for (int i = -101; i < -78; i++) {
			seed[25] = (byte) i;
			if (sha1PrefixInt(seed) == -1872433847) {
				break;
			}
		}
		for (int i = 5; i < 21; i++) {
			seed[26] = (byte) i;
			if (sha1PrefixInt(seed) == -938511094) {
				break;
			}
		}
		for (int i = -60; i < -49; i++) {
			seed[27] = (byte) i;
			if (sha1PrefixInt(seed) == 261340297) {
				break;
			}
		}
		for (int i = -111; i < -101; i++) {
			seed[28] = (byte) i;
			if (sha1PrefixInt(seed) == -1361681171) {
				break;
			}
		}
		for (int i = 25; i < 45; i++) {
			seed[29] = (byte) i;
			if (sha1PrefixInt(seed) == -726538888) {
				break;
			}
		}
		for (int i = -45; i < -29; i++) {
			seed[30] = (byte) i;
			if (sha1PrefixInt(seed) == 1761981039) {
				break;
			}
		}
		for (int i = -26; i < -11; i++) {
			seed[31] = (byte) i;
			if (sha1PrefixInt(seed) == -1311233926) {
				break;
			}
		}
		for (int i = 32; i < 46; i++) {
			seed[32] = (byte) i;
			if (sha1PrefixInt(seed) == 2024176685) {
				break;
			}
		}
		for (int i = -68; i < -44; i++) {
			seed[33] = (byte) i;
			if (sha1PrefixInt(seed) == -1874832091) {
				break;
			}
		}
		for (int i = 120; i < 128; i++) {
			seed[34] = (byte) i;
			if (sha1PrefixInt(seed) == 1022347519) {
				break;
			}
		}
		for (int i = 111; i < 128; i++) {
			seed[35] = (byte) i;
			if (sha1PrefixInt(seed) == -491238931) {
				break;
			}
		}
		for (int i = -96; i < -85; i++) {
			seed[36] = (byte) i;
			if (sha1PrefixInt(seed) == -1737527505) {
				break;
			}
		}
		for (int i = 49; i < 64; i++) {
			seed[37] = (byte) i;
			if (sha1PrefixInt(seed) == 1664748807) {
				break;
			}
		}
		for (int i = -111; i < -95; i++) {
			seed[38] = (byte) i;
			if (sha1PrefixInt(seed) == -1585999327) {
				break;
			}
		}
		for (int i = -14; i < 5; i++) {
			seed[39] = (byte) i;
			if (sha1PrefixInt(seed) == 308271279) {
				break;
			}
		}
		for (int i = -115; i < -103; i++) {
			seed[40] = (byte) i;
			if (sha1PrefixInt(seed) == 824798428) {
				break;
			}
		}
		for (int i = 63; i < 87; i++) {
			seed[41] = (byte) i;
			if (sha1PrefixInt(seed) == -742354644) {
				break;
			}
		}
		for (int i = -122; i < -97; i++) {
			seed[42] = (byte) i;
			if (sha1PrefixInt(seed) == 57844902) {
				break;
			}
		}
		for (int i = -123; i < -103; i++) {
			seed[43] = (byte) i;
			if (sha1PrefixInt(seed) == -1500039714) {
				break;
			}
		}
		for (int i = -36; i < -17; i++) {
			seed[44] = (byte) i;
			if (sha1PrefixInt(seed) == -660572904) {
				break;
			}
		}
		for (int i = -87; i < -80; i++) {
			seed[45] = (byte) i;
			if (sha1PrefixInt(seed) == 1281067054) {
				break;
			}
		}
		for (int i = -128; i < -112; i++) {
			seed[46] = (byte) i;
			if (sha1PrefixInt(seed) == 778453168) {
				break;
			}
		}
		for (int i = 41; i < 57; i++) {
			seed[47] = (byte) i;
			if (sha1PrefixInt(seed) == -963740992) {
				break;
			}
		}
		for (int i = 105; i < 108; i++) {
			seed[48] = (byte) i;
			if (sha1PrefixInt(seed) == -991965033) {
				break;
			}
		}
		for (int i = 81; i < 102; i++) {
			seed[49] = (byte) i;
			if (sha1PrefixInt(seed) == -386703521) {
				break;
			}
		}
		for (int i = -71; i < -60; i++) {
			seed[50] = (byte) i;
			if (sha1PrefixInt(seed) == -646999243) {
				break;
			}
		}
		for (int i = 118; i < 128; i++) {
			seed[51] = (byte) i;
			if (sha1PrefixInt(seed) == -1639322283) {
				break;
			}
		}
		for (int i = -11; i < 13; i++) {
			seed[52] = (byte) i;
			if (sha1PrefixInt(seed) == 150947063) {
				break;
			}
		}
		for (int i = 0; i < 6; i++) {
			seed[53] = (byte) i;
			if (sha1PrefixInt(seed) == -261386984) {
				break;
			}
		}
		for (int i = 93; i < 107; i++) {
			seed[54] = (byte) i;
			if (sha1PrefixInt(seed) == 986236550) {
				break;
			}
		}
		for (int i = -128; i < -117; i++) {
			seed[55] = (byte) i;
			if (sha1PrefixInt(seed) == -667779124) {
				break;
			}
		}
		for (int i = -66; i < -48; i++) {
			seed[56] = (byte) i;
			if (sha1PrefixInt(seed) == -2128983145) {
				break;
			}
		}
		for (int i = 45; i < 63; i++) {
			seed[57] = (byte) i;
			if (sha1PrefixInt(seed) == 1083573224) {
				break;
			}
		}
		for (int i = 42; i < 58; i++) {
			seed[58] = (byte) i;
			if (sha1PrefixInt(seed) == -282188131) {
				break;
			}
		}
		for (int i = -124; i < -109; i++) {
			seed[59] = (byte) i;
			if (sha1PrefixInt(seed) == 520770877) {
				break;
			}
		}
		for (int i = -74; i < -65; i++) {
			seed[60] = (byte) i;
			if (sha1PrefixInt(seed) == 930217333) {
				break;
			}
		}
		for (int i = -128; i < -117; i++) {
			seed[61] = (byte) i;
			if (sha1PrefixInt(seed) == 1715047371) {
				break;
			}
		}
		for (int i = 41; i < 65; i++) {
			seed[62] = (byte) i;
			if (sha1PrefixInt(seed) == 938583780) {
				break;
			}
		}
		for (int i = -104; i < -78; i++) {
			seed[63] = (byte) i;
			if (sha1PrefixInt(seed) == 172665926) {
				break;
			}
		}
		for (int i = -14; i < 14; i++) {
			seed[64] = (byte) i;
			if (sha1PrefixInt(seed) == 369250047) {
				break;
			}
		}
		for (int i = 59; i < 79; i++) {
			seed[65] = (byte) i;
			if (sha1PrefixInt(seed) == 627061017) {
				break;
			}
		}
		for (int i = -108; i < -91; i++) {
			seed[66] = (byte) i;
			if (sha1PrefixInt(seed) == 1412721252) {
				break;
			}
		}
		for (int i = 10; i < 29; i++) {
			seed[67] = (byte) i;
			if (sha1PrefixInt(seed) == 519766881) {
				break;
			}
		}
		for (int i = 78; i < 92; i++) {
			seed[68] = (byte) i;
			if (sha1PrefixInt(seed) == 1695864680) {
				break;
			}
		}
		for (int i = 101; i < 114; i++) {
			seed[69] = (byte) i;
			if (sha1PrefixInt(seed) == -629286277) {
				break;
			}
		}
		for (int i = 10; i < 30; i++) {
			seed[70] = (byte) i;
			if (sha1PrefixInt(seed) == 447903098) {
				break;
			}
		}
		for (int i = 21; i < 36; i++) {
			seed[71] = (byte) i;
			if (sha1PrefixInt(seed) == -1166200261) {
				break;
			}
		}
		for (int i = -46; i < -32; i++) {
			seed[72] = (byte) i;
			if (sha1PrefixInt(seed) == 812019340) {
				break;
			}
		}
		for (int i = -6; i < 18; i++) {
			seed[73] = (byte) i;
			if (sha1PrefixInt(seed) == -425251129) {
				break;
			}
		}
		for (int i = -85; i < -63; i++) {
			seed[74] = (byte) i;
			if (sha1PrefixInt(seed) == 334727306) {
				break;
			}
		}
		for (int i = -112; i < -95; i++) {
			seed[75] = (byte) i;
			if (sha1PrefixInt(seed) == -1893293445) {
				break;
			}
		}
		for (int i = -25; i < -8; i++) {
			seed[76] = (byte) i;
			if (sha1PrefixInt(seed) == -503095424) {
				break;
			}
		}
		for (int i = 112; i < 128; i++) {
			seed[77] = (byte) i;
			if (sha1PrefixInt(seed) == -991099209) {
				break;
			}
		}
		for (int i = 75; i < 92; i++) {
			seed[78] = (byte) i;
			if (sha1PrefixInt(seed) == -504748449) {
				break;
			}
		}
		for (int i = -128; i < -120; i++) {
			seed[79] = (byte) i;
			if (sha1PrefixInt(seed) == 1654128043) {
				break;
			}
		}
		for (int i = 18; i < 42; i++) {
			seed[80] = (byte) i;
			if (sha1PrefixInt(seed) == -47761211) {
				break;
			}
		}
		for (int i = 69; i < 89; i++) {
			seed[81] = (byte) i;
			if (sha1PrefixInt(seed) == -427623486) {
				break;
			}
		}
		for (int i = 70; i < 87; i++) {
			seed[82] = (byte) i;
			if (sha1PrefixInt(seed) == -1546075277) {
				break;
			}
		}
		for (int i = 30; i < 49; i++) {
			seed[83] = (byte) i;
			if (sha1PrefixInt(seed) == -1342158265) {
				break;
			}
		}
		for (int i = -37; i < -9; i++) {
			seed[84] = (byte) i;
			if (sha1PrefixInt(seed) == -1750257743) {
				break;
			}
		}
		for (int i = 49; i < 61; i++) {
			seed[85] = (byte) i;
			if (sha1PrefixInt(seed) == 8540069) {
				break;
			}
		}
		for (int i = -15; i < -11; i++) {
			seed[86] = (byte) i;
			if (sha1PrefixInt(seed) == 1295053958) {
				break;
			}
		}
		for (int i = 48; i < 60; i++) {
			seed[87] = (byte) i;
			if (sha1PrefixInt(seed) == 1613765433) {
				break;
			}
		}
		for (int i = 8; i < 27; i++) {
			seed[88] = (byte) i;
			if (sha1PrefixInt(seed) == -1768181015) {
				break;
			}
		}
		for (int i = 111; i < 128; i++) {
			seed[89] = (byte) i;
			if (sha1PrefixInt(seed) == -1683212782) {
				break;
			}
		}
		for (int i = -81; i < -54; i++) {
			seed[90] = (byte) i;
			if (sha1PrefixInt(seed) == 1238084158) {
				break;
			}
		}
		for (int i = 61; i < 83; i++) {
			seed[91] = (byte) i;
			if (sha1PrefixInt(seed) == 1280090484) {
				break;
			}
		}
		for (int i = -39; i < -27; i++) {
			seed[92] = (byte) i;
			if (sha1PrefixInt(seed) == -443169097) {
				break;
			}
		}
		for (int i = 93; i < 119; i++) {
			seed[93] = (byte) i;
			if (sha1PrefixInt(seed) == 13081852) {
				break;
			}
		}
		for (int i = 47; i < 57; i++) {
			seed[94] = (byte) i;
			if (sha1PrefixInt(seed) == 1658620736) {
				break;
			}
		}
		for (int i = -108; i < -99; i++) {
			seed[95] = (byte) i;
			if (sha1PrefixInt(seed) == -570659079) {
				break;
			}
		}
		for (int i = -17; i < 11; i++) {
			seed[96] = (byte) i;
			if (sha1PrefixInt(seed) == 350436803) {
				break;
			}
		}
		for (int i = -11; i < -4; i++) {
			seed[97] = (byte) i;
			if (sha1PrefixInt(seed) == 339938356) {
				break;
			}
		}
		for (int i = -107; i < -88; i++) {
			seed[98] = (byte) i;
			if (sha1PrefixInt(seed) == 1933394439) {
				break;
			}
		}
		for (int i = 110; i < 128; i++) {
			seed[99] = (byte) i;
			if (sha1PrefixInt(seed) == -112863990) {
				break;
			}
		}
		for (int i = 49; i < 64; i++) {
			seed[100] = (byte) i;
			if (sha1PrefixInt(seed) == 65535631) {
				break;
			}
		}
		for (int i = 77; i < 97; i++) {
			seed[101] = (byte) i;
			if (sha1PrefixInt(seed) == -1833804820) {
				break;
			}
		}
		for (int i = -91; i < -81; i++) {
			seed[102] = (byte) i;
			if (sha1PrefixInt(seed) == -2066877552) {
				break;
			}
		}
		for (int i = -110; i < -86; i++) {
			seed[103] = (byte) i;
			if (sha1PrefixInt(seed) == -1039912906) {
				break;
			}
		}
		for (int i = -88; i < -71; i++) {
			seed[104] = (byte) i;
			if (sha1PrefixInt(seed) == -266783846) {
				break;
			}
		}
		for (int i = 49; i < 58; i++) {
			seed[105] = (byte) i;
			if (sha1PrefixInt(seed) == -1803504824) {
				break;
			}
		}
		for (int i = -93; i < -82; i++) {
			seed[106] = (byte) i;
			if (sha1PrefixInt(seed) == -1535972902) {
				break;
			}
		}
		for (int i = 29; i < 33; i++) {
			seed[107] = (byte) i;
			if (sha1PrefixInt(seed) == 419275784) {
				break;
			}
		}
		for (int i = -69; i < -62; i++) {
			seed[108] = (byte) i;
			if (sha1PrefixInt(seed) == -179154456) {
				break;
			}
		}
		for (int i = -99; i < -72; i++) {
			seed[109] = (byte) i;
			if (sha1PrefixInt(seed) == -1470876110) {
				break;
			}
		}
		for (int i = 36; i < 65; i++) {
			seed[110] = (byte) i;
			if (sha1PrefixInt(seed) == -107510389) {
				break;
			}
		}
		for (int i = 53; i < 66; i++) {
			seed[111] = (byte) i;
			if (sha1PrefixInt(seed) == -790856846) {
				break;
			}
		}
		for (int i = 1; i < 19; i++) {
			seed[112] = (byte) i;
			if (sha1PrefixInt(seed) == -1492515642) {
				break;
			}
		}
		for (int i = -53; i < -43; i++) {
			seed[113] = (byte) i;
			if (sha1PrefixInt(seed) == -1035367588) {
				break;
			}
		}
		for (int i = -88; i < -67; i++) {
			seed[114] = (byte) i;
			if (sha1PrefixInt(seed) == 1100141793) {
				break;
			}
		}
		for (int i = 62; i < 71; i++) {
			seed[115] = (byte) i;
			if (sha1PrefixInt(seed) == 1759863367) {
				break;
			}
		}
		for (int i = 30; i < 38; i++) {
			seed[116] = (byte) i;
			if (sha1PrefixInt(seed) == -167851761) {
				break;
			}
		}
		for (int i = 49; i < 62; i++) {
			seed[117] = (byte) i;
			if (sha1PrefixInt(seed) == 1498859826) {
				break;
			}
		}
		for (int i = -44; i < -33; i++) {
			seed[118] = (byte) i;
			if (sha1PrefixInt(seed) == -2097633734) {
				break;
			}
		}
		for (int i = 67; i < 73; i++) {
			seed[119] = (byte) i;
			if (sha1PrefixInt(seed) == 2134113197) {
				break;
			}
		}
		for (int i = 83; i < 96; i++) {
			seed[120] = (byte) i;
			if (sha1PrefixInt(seed) == 340510996) {
				break;
			}
		}
		for (int i = 91; i < 107; i++) {
			seed[121] = (byte) i;
			if (sha1PrefixInt(seed) == 1763658348) {
				break;
			}
		}
		for (int i = 101; i < 122; i++) {
			seed[122] = (byte) i;
			if (sha1PrefixInt(seed) == 53239951) {
				break;
			}
		}
		for (int i = -106; i < -96; i++) {
			seed[123] = (byte) i;
			if (sha1PrefixInt(seed) == 1210448363) {
				break;
			}
		}
		for (int i = -93; i < -75; i++) {
			seed[124] = (byte) i;
			if (sha1PrefixInt(seed) == -1384258379) {
				break;
			}
		}
		for (int i = 1; i < 20; i++) {
			seed[125] = (byte) i;
			if (sha1PrefixInt(seed) == 524362758) {
				break;
			}
		}
		for (int i = 49; i < 66; i++) {
			seed[126] = (byte) i;
			if (sha1PrefixInt(seed) == -508118809) {
				break;
			}
		}
		for (int i = 42; i < 58; i++) {
			seed[127] = (byte) i;
			if (sha1PrefixInt(seed) == 207834375) {
				break;
			}
		}
		for (int i = 29; i < 39; i++) {
			seed[128] = (byte) i;
			if (sha1PrefixInt(seed) == -1565763057) {
				break;
			}
		}
		for (int i = -103; i < -92; i++) {
			seed[129] = (byte) i;
			if (sha1PrefixInt(seed) == 1408551321) {
				break;
			}
		}
		for (int i = -79; i < -58; i++) {
			seed[130] = (byte) i;
			if (sha1PrefixInt(seed) == -933930358) {
				break;
			}
		}
		for (int i = 73; i < 102; i++) {
			seed[131] = (byte) i;
			if (sha1PrefixInt(seed) == -118235115) {
				break;
			}
		}
		for (int i = -107; i < -97; i++) {
			seed[132] = (byte) i;
			if (sha1PrefixInt(seed) == -426299305) {
				break;
			}
		}
		for (int i = 110; i < 112; i++) {
			seed[133] = (byte) i;
			if (sha1PrefixInt(seed) == -1149061671) {
				break;
			}
		}
		for (int i = 47; i < 74; i++) {
			seed[134] = (byte) i;
			if (sha1PrefixInt(seed) == -1019613332) {
				break;
			}
		}
		for (int i = -35; i < -21; i++) {
			seed[135] = (byte) i;
			if (sha1PrefixInt(seed) == -1311758086) {
				break;
			}
		}
		for (int i = 37; i < 49; i++) {
			seed[136] = (byte) i;
			if (sha1PrefixInt(seed) == -542662807) {
				break;
			}
		}
		for (int i = 67; i < 83; i++) {
			seed[137] = (byte) i;
			if (sha1PrefixInt(seed) == 753309879) {
				break;
			}
		}
		for (int i = -23; i < 2; i++) {
			seed[138] = (byte) i;
			if (sha1PrefixInt(seed) == 1476788163) {
				break;
			}
		}
		for (int i = -101; i < -79; i++) {
			seed[139] = (byte) i;
			if (sha1PrefixInt(seed) == -499695740) {
				break;
			}
		}
		for (int i = -105; i < -82; i++) {
			seed[140] = (byte) i;
			if (sha1PrefixInt(seed) == -1234657751) {
				break;
			}
		}
		for (int i = 114; i < 127; i++) {
			seed[141] = (byte) i;
			if (sha1PrefixInt(seed) == 1559393897) {
				break;
			}
		}
		for (int i = -69; i < -60; i++) {
			seed[142] = (byte) i;
			if (sha1PrefixInt(seed) == 1703394694) {
				break;
			}
		}
		for (int i = -25; i < -12; i++) {
			seed[143] = (byte) i;
			if (sha1PrefixInt(seed) == -108546658) {
				break;
			}
		}
		for (int i = -84; i < -63; i++) {
			seed[144] = (byte) i;
			if (sha1PrefixInt(seed) == -568546349) {
				break;
			}
		}
		for (int i = 98; i < 110; i++) {
			seed[145] = (byte) i;
			if (sha1PrefixInt(seed) == 1019116454) {
				break;
			}
		}
		for (int i = -49; i < -25; i++) {
			seed[146] = (byte) i;
			if (sha1PrefixInt(seed) == -47952492) {
				break;
			}
		}
		for (int i = -126; i < -105; i++) {
			seed[147] = (byte) i;
			if (sha1PrefixInt(seed) == 454612636) {
				break;
			}
		}
		for (int i = -111; i < -98; i++) {
			seed[148] = (byte) i;
			if (sha1PrefixInt(seed) == 931956275) {
				break;
			}
		}
		for (int i = 72; i < 84; i++) {
			seed[149] = (byte) i;
			if (sha1PrefixInt(seed) == -1109447210) {
				break;
			}
		}
		for (int i = -27; i < -7; i++) {
			seed[150] = (byte) i;
			if (sha1PrefixInt(seed) == 1132601059) {
				break;
			}
		}
		for (int i = 57; i < 78; i++) {
			seed[151] = (byte) i;
			if (sha1PrefixInt(seed) == 1877983542) {
				break;
			}
		}
		for (int i = -120; i < -95; i++) {
			seed[152] = (byte) i;
			if (sha1PrefixInt(seed) == -1005925774) {
				break;
			}
		}
		for (int i = -30; i < -17; i++) {
			seed[153] = (byte) i;
			if (sha1PrefixInt(seed) == 1913131690) {
				break;
			}
		}
		for (int i = -128; i < -115; i++) {
			seed[154] = (byte) i;
			if (sha1PrefixInt(seed) == 1493899362) {
				break;
			}
		}
		for (int i = -1; i < 8; i++) {
			seed[155] = (byte) i;
			if (sha1PrefixInt(seed) == -1796322372) {
				break;
			}
		}
		for (int i = 79; i < 94; i++) {
			seed[156] = (byte) i;
			if (sha1PrefixInt(seed) == -752193561) {
				break;
			}
		}
		for (int i = -93; i < -74; i++) {
			seed[157] = (byte) i;
			if (sha1PrefixInt(seed) == 1497785300) {
				break;
			}
		}
		for (int i = -9; i < 18; i++) {
			seed[158] = (byte) i;
			if (sha1PrefixInt(seed) == 310020069) {
				break;
			}
		}
		for (int i = 92; i < 103; i++) {
			seed[159] = (byte) i;
			if (sha1PrefixInt(seed) == -211617779) {
				break;
			}
		}
		for (int i = -8; i < 11; i++) {
			seed[160] = (byte) i;
			if (sha1PrefixInt(seed) == -1896519487) {
				break;
			}
		}
		for (int i = -74; i < -62; i++) {
			seed[161] = (byte) i;
			if (sha1PrefixInt(seed) == 363040195) {
				break;
			}
		}
		for (int i = 111; i < 128; i++) {
			seed[162] = (byte) i;
			if (sha1PrefixInt(seed) == -695219690) {
				break;
			}
		}
		for (int i = -128; i < -110; i++) {
			seed[163] = (byte) i;
			if (sha1PrefixInt(seed) == -1516975708) {
				break;
			}
		}
		for (int i = -42; i < -37; i++) {
			seed[164] = (byte) i;
			if (sha1PrefixInt(seed) == 2107515363) {
				break;
			}
		}
		for (int i = 106; i < 111; i++) {
			seed[165] = (byte) i;
			if (sha1PrefixInt(seed) == -1219986346) {
				break;
			}
		}
		for (int i = 11; i < 30; i++) {
			seed[166] = (byte) i;
			if (sha1PrefixInt(seed) == 1739249311) {
				break;
			}
		}
		for (int i = 81; i < 91; i++) {
			seed[167] = (byte) i;
			if (sha1PrefixInt(seed) == 1278754556) {
				break;
			}
		}
		for (int i = -93; i < -78; i++) {
			seed[168] = (byte) i;
			if (sha1PrefixInt(seed) == -1542076426) {
				break;
			}
		}
		for (int i = 69; i < 84; i++) {
			seed[169] = (byte) i;
			if (sha1PrefixInt(seed) == -1123226232) {
				break;
			}
		}
		for (int i = 19; i < 33; i++) {
			seed[170] = (byte) i;
			if (sha1PrefixInt(seed) == 838787144) {
				break;
			}
		}
		for (int i = 85; i < 107; i++) {
			seed[171] = (byte) i;
			if (sha1PrefixInt(seed) == 520078562) {
				break;
			}
		}
		for (int i = -128; i < -120; i++) {
			seed[172] = (byte) i;
			if (sha1PrefixInt(seed) == 1253411375) {
				break;
			}
		}
		for (int i = -68; i < -48; i++) {
			seed[173] = (byte) i;
			if (sha1PrefixInt(seed) == -2061425539) {
				break;
			}
		}
		for (int i = -116; i < -91; i++) {
			seed[174] = (byte) i;
			if (sha1PrefixInt(seed) == -1917732737) {
				break;
			}
		}
		for (int i = -74; i < -59; i++) {
			seed[175] = (byte) i;
			if (sha1PrefixInt(seed) == 1954544172) {
				break;
			}
		}
		for (int i = 77; i < 96; i++) {
			seed[176] = (byte) i;
			if (sha1PrefixInt(seed) == -737661049) {
				break;
			}
		}
		for (int i = 56; i < 64; i++) {
			seed[177] = (byte) i;
			if (sha1PrefixInt(seed) == 1611658287) {
				break;
			}
		}
		for (int i = 84; i < 89; i++) {
			seed[178] = (byte) i;
			if (sha1PrefixInt(seed) == -1367835853) {
				break;
			}
		}
		for (int i = 96; i < 99; i++) {
			seed[179] = (byte) i;
			if (sha1PrefixInt(seed) == -1610366899) {
				break;
			}
		}
		for (int i = 40; i < 54; i++) {
			seed[180] = (byte) i;
			if (sha1PrefixInt(seed) == -17027100) {
				break;
			}
		}
		for (int i = -25; i < 0; i++) {
			seed[181] = (byte) i;
			if (sha1PrefixInt(seed) == 104185897) {
				break;
			}
		}
		for (int i = 45; i < 59; i++) {
			seed[182] = (byte) i;
			if (sha1PrefixInt(seed) == 1095379721) {
				break;
			}
		}
		for (int i = 71; i < 90; i++) {
			seed[183] = (byte) i;
			if (sha1PrefixInt(seed) == 1448649602) {
				break;
			}
		}
		for (int i = 25; i < 54; i++) {
			seed[184] = (byte) i;
			if (sha1PrefixInt(seed) == -1663402766) {
				break;
			}
		}
		for (int i = 66; i < 72; i++) {
			seed[185] = (byte) i;
			if (sha1PrefixInt(seed) == 1482526800) {
				break;
			}
		}
		for (int i = 50; i < 74; i++) {
			seed[186] = (byte) i;
			if (sha1PrefixInt(seed) == 1795209399) {
				break;
			}
		}
		for (int i = 11; i < 22; i++) {
			seed[187] = (byte) i;
			if (sha1PrefixInt(seed) == -671901141) {
				break;
			}
		}
		for (int i = -82; i < -58; i++) {
			seed[188] = (byte) i;
			if (sha1PrefixInt(seed) == -1478949660) {
				break;
			}
		}
		for (int i = 75; i < 96; i++) {
			seed[189] = (byte) i;
			if (sha1PrefixInt(seed) == 16564865) {
				break;
			}
		}
		for (int i = -58; i < -45; i++) {
			seed[190] = (byte) i;
			if (sha1PrefixInt(seed) == -1654992421) {
				break;
			}
		}
		for (int i = -7; i < 12; i++) {
			seed[191] = (byte) i;
			if (sha1PrefixInt(seed) == 1532597448) {
				break;
			}
		}
		for (int i = 91; i < 114; i++) {
			seed[192] = (byte) i;
			if (sha1PrefixInt(seed) == -634507531) {
				break;
			}
		}
		for (int i = -9; i < 5; i++) {
			seed[193] = (byte) i;
			if (sha1PrefixInt(seed) == 224182470) {
				break;
			}
		}
		for (int i = 14; i < 26; i++) {
			seed[194] = (byte) i;
			if (sha1PrefixInt(seed) == -2015112747) {
				break;
			}
		}
		for (int i = 12; i < 24; i++) {
			seed[195] = (byte) i;
			if (sha1PrefixInt(seed) == 1457319016) {
				break;
			}
		}
		for (int i = 42; i < 56; i++) {
			seed[196] = (byte) i;
			if (sha1PrefixInt(seed) == 1892597633) {
				break;
			}
		}
		for (int i = -83; i < -75; i++) {
			seed[197] = (byte) i;
			if (sha1PrefixInt(seed) == 1701151982) {
				break;
			}
		}
		for (int i = -104; i < -89; i++) {
			seed[198] = (byte) i;
			if (sha1PrefixInt(seed) == -2030464086) {
				break;
			}
		}
		for (int i = -115; i < -90; i++) {
			seed[199] = (byte) i;
			if (sha1PrefixInt(seed) == 1160302037) {
				break;
			}
		}
		for (int i = -128; i < -119; i++) {
			seed[200] = (byte) i;
			if (sha1PrefixInt(seed) == -1828911724) {
				break;
			}
		}
		for (int i = -55; i < -46; i++) {
			seed[201] = (byte) i;
			if (sha1PrefixInt(seed) == 2039156379) {
				break;
			}
		}
		for (int i = -23; i < -7; i++) {
			seed[202] = (byte) i;
			if (sha1PrefixInt(seed) == 1093265686) {
				break;
			}
		}
		for (int i = -76; i < -50; i++) {
			seed[203] = (byte) i;
			if (sha1PrefixInt(seed) == 221098190) {
				break;
			}
		}
		for (int i = -25; i < -6; i++) {
			seed[204] = (byte) i;
			if (sha1PrefixInt(seed) == -432845608) {
				break;
			}
		}
		for (int i = 105; i < 121; i++) {
			seed[205] = (byte) i;
			if (sha1PrefixInt(seed) == 1668556492) {
				break;
			}
		}
		for (int i = 94; i < 101; i++) {
			seed[206] = (byte) i;
			if (sha1PrefixInt(seed) == 409722066) {
				break;
			}
		}
		for (int i = 33; i < 57; i++) {
			seed[207] = (byte) i;
			if (sha1PrefixInt(seed) == -763998095) {
				break;
			}
		}
		for (int i = -41; i < -19; i++) {
			seed[208] = (byte) i;
			if (sha1PrefixInt(seed) == 1491978802) {
				break;
			}
		}
		for (int i = -7; i < 6; i++) {
			seed[209] = (byte) i;
			if (sha1PrefixInt(seed) == -1023688718) {
				break;
			}
		}
		for (int i = -99; i < -81; i++) {
			seed[210] = (byte) i;
			if (sha1PrefixInt(seed) == -128350281) {
				break;
			}
		}
		for (int i = -82; i < -69; i++) {
			seed[211] = (byte) i;
			if (sha1PrefixInt(seed) == -353822259) {
				break;
			}
		}
		for (int i = 31; i < 51; i++) {
			seed[212] = (byte) i;
			if (sha1PrefixInt(seed) == 695506363) {
				break;
			}
		}
		for (int i = -41; i < -26; i++) {
			seed[213] = (byte) i;
			if (sha1PrefixInt(seed) == 1852690228) {
				break;
			}
		}
		for (int i = 50; i < 62; i++) {
			seed[214] = (byte) i;
			if (sha1PrefixInt(seed) == -913244025) {
				break;
			}
		}
		for (int i = -40; i < -27; i++) {
			seed[215] = (byte) i;
			if (sha1PrefixInt(seed) == 787924481) {
				break;
			}
		}
		for (int i = -58; i < -38; i++) {
			seed[216] = (byte) i;
			if (sha1PrefixInt(seed) == -2004892753) {
				break;
			}
		}
		for (int i = 110; i < 126; i++) {
			seed[217] = (byte) i;
			if (sha1PrefixInt(seed) == -1764575536) {
				break;
			}
		}
		for (int i = 49; i < 64; i++) {
			seed[218] = (byte) i;
			if (sha1PrefixInt(seed) == 663612271) {
				break;
			}
		}
		for (int i = -123; i < -110; i++) {
			seed[219] = (byte) i;
			if (sha1PrefixInt(seed) == -284548106) {
				break;
			}
		}
		for (int i = 91; i < 120; i++) {
			seed[220] = (byte) i;
			if (sha1PrefixInt(seed) == 1824904013) {
				break;
			}
		}
		for (int i = -35; i < -26; i++) {
			seed[221] = (byte) i;
			if (sha1PrefixInt(seed) == -601869586) {
				break;
			}
		}
		for (int i = 112; i < 126; i++) {
			seed[222] = (byte) i;
			if (sha1PrefixInt(seed) == 1504428571) {
				break;
			}
		}
		for (int i = -31; i < -13; i++) {
			seed[223] = (byte) i;
			if (sha1PrefixInt(seed) == 577309520) {
				break;
			}
		}
		for (int i = -128; i < -110; i++) {
			seed[224] = (byte) i;
			if (sha1PrefixInt(seed) == 1256424992) {
				break;
			}
		}
		for (int i = 57; i < 67; i++) {
			seed[225] = (byte) i;
			if (sha1PrefixInt(seed) == 894043725) {
				break;
			}
		}
		for (int i = -92; i < -82; i++) {
			seed[226] = (byte) i;
			if (sha1PrefixInt(seed) == -208312395) {
				break;
			}
		}
		for (int i = -122; i < -109; i++) {
			seed[227] = (byte) i;
			if (sha1PrefixInt(seed) == 1340554208) {
				break;
			}
		}
		for (int i = 10; i < 20; i++) {
			seed[228] = (byte) i;
			if (sha1PrefixInt(seed) == -1986811842) {
				break;
			}
		}
		for (int i = 19; i < 33; i++) {
			seed[229] = (byte) i;
			if (sha1PrefixInt(seed) == -1333285266) {
				break;
			}
		}
		for (int i = -22; i < 1; i++) {
			seed[230] = (byte) i;
			if (sha1PrefixInt(seed) == -111377758) {
				break;
			}
		}
		for (int i = -20; i < 0; i++) {
			seed[231] = (byte) i;
			if (sha1PrefixInt(seed) == -1339455791) {
				break;
			}
		}
		for (int i = -128; i < -104; i++) {
			seed[232] = (byte) i;
			if (sha1PrefixInt(seed) == 514433723) {
				break;
			}
		}
		for (int i = -120; i < -98; i++) {
			seed[233] = (byte) i;
			if (sha1PrefixInt(seed) == 566097258) {
				break;
			}
		}
		for (int i = 96; i < 118; i++) {
			seed[234] = (byte) i;
			if (sha1PrefixInt(seed) == -1722260719) {
				break;
			}
		}
		for (int i = -94; i < -73; i++) {
			seed[235] = (byte) i;
			if (sha1PrefixInt(seed) == 1903370771) {
				break;
			}
		}
		for (int i = -49; i < -33; i++) {
			seed[236] = (byte) i;
			if (sha1PrefixInt(seed) == 2106089448) {
				break;
			}
		}
		for (int i = -22; i < 2; i++) {
			seed[237] = (byte) i;
			if (sha1PrefixInt(seed) == -1585373343) {
				break;
			}
		}
		// This target equals the one checked for byte 239, so the two steps depend on each other.
		for (int i = -13; i < -3; i++) {
			seed[238] = (byte) i;
			if (sha1PrefixInt(seed) == 192041414) {
				break;
			}
		}
		// Byte 239 is still zero when this runs, and the expected prefix is the same as in the
		// step before. Trying 0 reproduces that hash, so the loop stops at 0 unless a negative
		// value collides first. The byte therefore ends up 0.
		for (int i = -9; i < 8; i++) {
			seed[239] = (byte) i;
			if (sha1PrefixInt(seed) == 192041414) {
				break;
			}
		}
		for (int i = -105; i < -96; i++) {
			seed[240] = (byte) i;
			if (sha1PrefixInt(seed) == -1558991888) {
				break;
			}
		}
		for (int i = 113; i < 128; i++) {
			seed[241] = (byte) i;
			if (sha1PrefixInt(seed) == 497137323) {
				break;
			}
		}
		for (int i = 85; i < 110; i++) {
			seed[242] = (byte) i;
			if (sha1PrefixInt(seed) == -675915031) {
				break;
			}
		}
		for (int i = 22; i < 27; i++) {
			seed[243] = (byte) i;
			if (sha1PrefixInt(seed) == 532430991) {
				break;
			}
		}
		for (int i = 64; i < 77; i++) {
			seed[244] = (byte) i;
			if (sha1PrefixInt(seed) == 1169983201) {
				break;
			}
		}
		for (int i = -76; i < -56; i++) {
			seed[245] = (byte) i;
			if (sha1PrefixInt(seed) == 1599227476) {
				break;
			}
		}
		for (int i = 26; i < 31; i++) {
			seed[246] = (byte) i;
			if (sha1PrefixInt(seed) == 1346825979) {
				break;
			}
		}
		for (int i = -44; i < -35; i++) {
			seed[247] = (byte) i;
			if (sha1PrefixInt(seed) == 1728583796) {
				break;
			}
		}
		for (int i = 7; i < 20; i++) {
			seed[248] = (byte) i;
			if (sha1PrefixInt(seed) == 2131034697) {
				break;
			}
		}
		for (int i = -10; i < 5; i++) {
			seed[249] = (byte) i;
			if (sha1PrefixInt(seed) == 2050297814) {
				break;
			}
		}
		for (int i = 8; i < 24; i++) {
			seed[250] = (byte) i;
			if (sha1PrefixInt(seed) == -1073950708) {
				break;
			}
		}
		for (int i = -39; i < -21; i++) {
			seed[251] = (byte) i;
			if (sha1PrefixInt(seed) == 231343198) {
				break;
			}
		}
		for (int i = 74; i < 87; i++) {
			seed[252] = (byte) i;
			if (sha1PrefixInt(seed) == 1918865670) {
				break;
			}
		}
		for (int i = -54; i < -45; i++) {
			seed[253] = (byte) i;
			if (sha1PrefixInt(seed) == 1502918342) {
				break;
			}
		}
		for (int i = 42; i < 54; i++) {
			seed[254] = (byte) i;
			if (sha1PrefixInt(seed) == -2072670232) {
				break;
			}
		}
		for (int i = 102; i < 117; i++) {
			seed[255] = (byte) i;
			if (sha1PrefixInt(seed) == -1670589245) {
				break;
			}
		}
		for (int i = 104; i < 125; i++) {
			seed[256] = (byte) i;
			if (sha1PrefixInt(seed) == 374301951) {
				break;
			}
		}
		for (int i = 108; i < 128; i++) {
			seed[257] = (byte) i;
			if (sha1PrefixInt(seed) == -386425588) {
				break;
			}
		}
		for (int i = 26; i < 50; i++) {
			seed[258] = (byte) i;
			if (sha1PrefixInt(seed) == 368402517) {
				break;
			}
		}
		for (int i = -125; i < -101; i++) {
			seed[259] = (byte) i;
			if (sha1PrefixInt(seed) == -883959815) {
				break;
			}
		}
		for (int i = 43; i < 57; i++) {
			seed[260] = (byte) i;
			if (sha1PrefixInt(seed) == -253685915) {
				break;
			}
		}
		for (int i = -109; i < -82; i++) {
			seed[261] = (byte) i;
			if (sha1PrefixInt(seed) == -749039503) {
				break;
			}
		}
		for (int i = 113; i < 125; i++) {
			seed[262] = (byte) i;
			if (sha1PrefixInt(seed) == 165356593) {
				break;
			}
		}
		for (int i = -12; i < -3; i++) {
			seed[263] = (byte) i;
			if (sha1PrefixInt(seed) == 1803168354) {
				break;
			}
		}
		for (int i = 103; i < 127; i++) {
			seed[264] = (byte) i;
			if (sha1PrefixInt(seed) == -921522803) {
				break;
			}
		}
		for (int i = -62; i < -57; i++) {
			seed[265] = (byte) i;
			if (sha1PrefixInt(seed) == -519329621) {
				break;
			}
		}
		for (int i = -75; i < -62; i++) {
			seed[266] = (byte) i;
			if (sha1PrefixInt(seed) == -2088286274) {
				break;
			}
		}
		for (int i = -43; i < -36; i++) {
			seed[267] = (byte) i;
			if (sha1PrefixInt(seed) == -523104865) {
				break;
			}
		}
		// Same pattern as byte 239: the target repeats the one for byte 267, and 0 lies in the
		// range, so this byte settles on 0.
		for (int i = -10; i < 16; i++) {
			seed[268] = (byte) i;
			if (sha1PrefixInt(seed) == -523104865) {
				break;
			}
		}
		for (int i = 51; i < 64; i++) {
			seed[269] = (byte) i;
			if (sha1PrefixInt(seed) == -398385498) {
				break;
			}
		}
		for (int i = 7; i < 15; i++) {
			seed[270] = (byte) i;
			if (sha1PrefixInt(seed) == 1614098069) {
				break;
			}
		}
		for (int i = -91; i < -84; i++) {
			seed[271] = (byte) i;
			if (sha1PrefixInt(seed) == 283235196) {
				break;
			}
		}
		for (int i = 69; i < 89; i++) {
			seed[272] = (byte) i;
			if (sha1PrefixInt(seed) == -884957717) {
				break;
			}
		}
		for (int i = 82; i < 91; i++) {
			seed[273] = (byte) i;
			if (sha1PrefixInt(seed) == 1590320772) {
				break;
			}
		}
		for (int i = -84; i < -66; i++) {
			seed[274] = (byte) i;
			if (sha1PrefixInt(seed) == 1480555929) {
				break;
			}
		}
		for (int i = 40; i < 62; i++) {
			seed[275] = (byte) i;
			if (sha1PrefixInt(seed) == -1581829545) {
				break;
			}
		}
		for (int i = -128; i < -118; i++) {
			seed[276] = (byte) i;
			if (sha1PrefixInt(seed) == 1194795644) {
				break;
			}
		}
		for (int i = 32; i < 34; i++) {
			seed[277] = (byte) i;
			if (sha1PrefixInt(seed) == 1953815119) {
				break;
			}
		}
		for (int i = -108; i < -88; i++) {
			seed[278] = (byte) i;
			if (sha1PrefixInt(seed) == 399781845) {
				break;
			}
		}
		for (int i = -128; i < -114; i++) {
			seed[279] = (byte) i;
			if (sha1PrefixInt(seed) == 675547747) {
				break;
			}
		}
		for (int i = -73; i < -56; i++) {
			seed[280] = (byte) i;
			if (sha1PrefixInt(seed) == -1549547797) {
				break;
			}
		}
		for (int i = 37; i < 39; i++) {
			seed[281] = (byte) i;
			if (sha1PrefixInt(seed) == 642570064) {
				break;
			}
		}
		for (int i = 59; i < 76; i++) {
			seed[282] = (byte) i;
			if (sha1PrefixInt(seed) == -2086198149) {
				break;
			}
		}
		for (int i = -31; i < -14; i++) {
			seed[283] = (byte) i;
			if (sha1PrefixInt(seed) == 1414941469) {
				break;
			}
		}
		for (int i = -128; i < -120; i++) {
			seed[284] = (byte) i;
			if (sha1PrefixInt(seed) == 1433463049) {
				break;
			}
		}
		for (int i = -57; i < -40; i++) {
			seed[285] = (byte) i;
			if (sha1PrefixInt(seed) == 640953563) {
				break;
			}
		}
		for (int i = -32; i < -23; i++) {
			seed[286] = (byte) i;
			if (sha1PrefixInt(seed) == -579420489) {
				break;
			}
		}
		for (int i = 8; i < 26; i++) {
			seed[287] = (byte) i;
			if (sha1PrefixInt(seed) == -472514421) {
				break;
			}
		}
		for (int i = 86; i < 92; i++) {
			seed[288] = (byte) i;
			if (sha1PrefixInt(seed) == -742523511) {
				break;
			}
		}
		for (int i = -128; i < -116; i++) {
			seed[289] = (byte) i;
			if (sha1PrefixInt(seed) == -832549685) {
				break;
			}
		}
		for (int i = 32; i < 56; i++) {
			seed[290] = (byte) i;
			if (sha1PrefixInt(seed) == -1484030646) {
				break;
			}
		}
		for (int i = -113; i < -92; i++) {
			seed[291] = (byte) i;
			if (sha1PrefixInt(seed) == 1103519756) {
				break;
			}
		}
		for (int i = 72; i < 92; i++) {
			seed[292] = (byte) i;
			if (sha1PrefixInt(seed) == -939106170) {
				break;
			}
		}
		for (int i = 57; i < 86; i++) {
			seed[293] = (byte) i;
			if (sha1PrefixInt(seed) == 1923954930) {
				break;
			}
		}
		for (int i = -38; i < -19; i++) {
			seed[294] = (byte) i;
			if (sha1PrefixInt(seed) == -254318740) {
				break;
			}
		}
		for (int i = 66; i < 87; i++) {
			seed[295] = (byte) i;
			if (sha1PrefixInt(seed) == -1585945298) {
				break;
			}
		}
		for (int i = 76; i < 87; i++) {
			seed[296] = (byte) i;
			if (sha1PrefixInt(seed) == 1660507755) {
				break;
			}
		}
		for (int i = -45; i < -38; i++) {
			seed[297] = (byte) i;
			if (sha1PrefixInt(seed) == 428073025) {
				break;
			}
		}
		for (int i = 117; i < 128; i++) {
			seed[298] = (byte) i;
			if (sha1PrefixInt(seed) == 706161725) {
				break;
			}
		}
		for (int i = -105; i < -100; i++) {
			seed[299] = (byte) i;
			if (sha1PrefixInt(seed) == 178604379) {
				break;
			}
		}
		for (int i = -7; i < 4; i++) {
			seed[300] = (byte) i;
			if (sha1PrefixInt(seed) == -1347150391) {
				break;
			}
		}
		for (int i = 22; i < 34; i++) {
			seed[301] = (byte) i;
			if (sha1PrefixInt(seed) == 1490678144) {
				break;
			}
		}
		for (int i = 112; i < 128; i++) {
			seed[302] = (byte) i;
			if (sha1PrefixInt(seed) == 938841720) {
				break;
			}
		}
		for (int i = 115; i < 128; i++) {
			seed[303] = (byte) i;
			if (sha1PrefixInt(seed) == 731073989) {
				break;
			}
		}
		for (int i = 45; i < 56; i++) {
			seed[304] = (byte) i;
			if (sha1PrefixInt(seed) == 517468842) {
				break;
			}
		}
		for (int i = -93; i < -74; i++) {
			seed[305] = (byte) i;
			if (sha1PrefixInt(seed) == -1177041711) {
				break;
			}
		}
		for (int i = 108; i < 128; i++) {
			seed[306] = (byte) i;
			if (sha1PrefixInt(seed) == 1096590157) {
				break;
			}
		}
		for (int i = -54; i < -48; i++) {
			seed[307] = (byte) i;
			if (sha1PrefixInt(seed) == -415370287) {
				break;
			}
		}
		for (int i = -18; i < 6; i++) {
			seed[308] = (byte) i;
			if (sha1PrefixInt(seed) == -1236160438) {
				break;
			}
		}
		for (int i = -128; i < -120; i++) {
			seed[309] = (byte) i;
			if (sha1PrefixInt(seed) == -742276134) {
				break;
			}
		}
		for (int i = -2; i < 14; i++) {
			seed[310] = (byte) i;
			if (sha1PrefixInt(seed) == -1496447398) {
				break;
			}
		}
		for (int i = 92; i < 110; i++) {
			seed[311] = (byte) i;
			if (sha1PrefixInt(seed) == -1684240626) {
				break;
			}
		}
		for (int i = -124; i < -117; i++) {
			seed[312] = (byte) i;
			if (sha1PrefixInt(seed) == 953006730) {
				break;
			}
		}
		for (int i = -22; i < -11; i++) {
			seed[313] = (byte) i;
			if (sha1PrefixInt(seed) == -1599532978) {
				break;
			}
		}
		for (int i = -27; i < 1; i++) {
			seed[314] = (byte) i;
			if (sha1PrefixInt(seed) == -625835042) {
				break;
			}
		}
		for (int i = -89; i < -66; i++) {
			seed[315] = (byte) i;
			if (sha1PrefixInt(seed) == 1994320848) {
				break;
			}
		}
		for (int i = -127; i < -107; i++) {
			seed[316] = (byte) i;
			if (sha1PrefixInt(seed) == -1944837497) {
				break;
			}
		}
		for (int i = -124; i < -108; i++) {
			seed[317] = (byte) i;
			if (sha1PrefixInt(seed) == -1111148127) {
				break;
			}
		}
		for (int i = -21; i < -11; i++) {
			seed[318] = (byte) i;
			if (sha1PrefixInt(seed) == 359331254) {
				break;
			}
		}
		for (int i = -96; i < -74; i++) {
			seed[319] = (byte) i;
			if (sha1PrefixInt(seed) == -1580889539) {
				break;
			}
		}
		for (int i = -94; i < -70; i++) {
			seed[320] = (byte) i;
			if (sha1PrefixInt(seed) == -1294180239) {
				break;
			}
		}
		for (int i = -110; i < -88; i++) {
			seed[321] = (byte) i;
			if (sha1PrefixInt(seed) == 1233802468) {
				break;
			}
		}
		for (int i = -16; i < -13; i++) {
			seed[322] = (byte) i;
			if (sha1PrefixInt(seed) == -552435113) {
				break;
			}
		}
		for (int i = -28; i < -18; i++) {
			seed[323] = (byte) i;
			if (sha1PrefixInt(seed) == -235357059) {
				break;
			}
		}
		for (int i = -27; i < -6; i++) {
			seed[324] = (byte) i;
			if (sha1PrefixInt(seed) == 1910946662) {
				break;
			}
		}
		for (int i = 75; i < 85; i++) {
			seed[325] = (byte) i;
			if (sha1PrefixInt(seed) == -1233463376) {
				break;
			}
		}
		for (int i = 50; i < 71; i++) {
			seed[326] = (byte) i;
			if (sha1PrefixInt(seed) == 843533359) {
				break;
			}
		}
		for (int i = -54; i < -44; i++) {
			seed[327] = (byte) i;
			if (sha1PrefixInt(seed) == -2137722313) {
				break;
			}
		}
		for (int i = -112; i < -86; i++) {
			seed[328] = (byte) i;
			if (sha1PrefixInt(seed) == 773004787) {
				break;
			}
		}
		for (int i = -110; i < -101; i++) {
			seed[329] = (byte) i;
			if (sha1PrefixInt(seed) == 487534236) {
				break;
			}
		}
		for (int i = -35; i < -15; i++) {
			seed[330] = (byte) i;
			if (sha1PrefixInt(seed) == 884010206) {
				break;
			}
		}
		for (int i = -41; i < -23; i++) {
			seed[331] = (byte) i;
			if (sha1PrefixInt(seed) == -256592739) {
				break;
			}
		}
		for (int i = -49; i < -23; i++) {
			seed[332] = (byte) i;
			if (sha1PrefixInt(seed) == 1571282169) {
				break;
			}
		}
		// The target repeats the one for byte 332, and 0 lies in -7..4, so this byte settles on 0.
		for (int i = -7; i < 5; i++) {
			seed[333] = (byte) i;
			if (sha1PrefixInt(seed) == 1571282169) {
				break;
			}
		}
		for (int i = 118; i < 128; i++) {
			seed[334] = (byte) i;
			if (sha1PrefixInt(seed) == -1203665407) {
				break;
			}
		}
		for (int i = -87; i < -79; i++) {
			seed[335] = (byte) i;
			if (sha1PrefixInt(seed) == -1866801578) {
				break;
			}
		}
		for (int i = 87; i < 104; i++) {
			seed[336] = (byte) i;
			if (sha1PrefixInt(seed) == 943422883) {
				break;
			}
		}
		for (int i = 25; i < 34; i++) {
			seed[337] = (byte) i;
			if (sha1PrefixInt(seed) == -1011444081) {
				break;
			}
		}
		for (int i = 37; i < 42; i++) {
			seed[338] = (byte) i;
			if (sha1PrefixInt(seed) == 627585285) {
				break;
			}
		}
		for (int i = -7; i < 6; i++) {
			seed[339] = (byte) i;
			if (sha1PrefixInt(seed) == 674899935) {
				break;
			}
		}
		for (int i = -128; i < -112; i++) {
			seed[340] = (byte) i;
			if (sha1PrefixInt(seed) == 232722711) {
				break;
			}
		}
		for (int i = -4; i < 16; i++) {
			seed[341] = (byte) i;
			if (sha1PrefixInt(seed) == -68315025) {
				break;
			}
		}
		for (int i = 28; i < 46; i++) {
			seed[342] = (byte) i;
			if (sha1PrefixInt(seed) == -1574035722) {
				break;
			}
		}
		for (int i = -11; i < 3; i++) {
			seed[343] = (byte) i;
			if (sha1PrefixInt(seed) == 1090964529) {
				break;
			}
		}
		for (int i = -43; i < -26; i++) {
			seed[344] = (byte) i;
			if (sha1PrefixInt(seed) == -595102483) {
				break;
			}
		}
		for (int i = 17; i < 21; i++) {
			seed[345] = (byte) i;
			if (sha1PrefixInt(seed) == 266191039) {
				break;
			}
		}
		for (int i = 104; i < 115; i++) {
			seed[346] = (byte) i;
			if (sha1PrefixInt(seed) == -359526676) {
				break;
			}
		}
		for (int i = -96; i < -90; i++) {
			seed[347] = (byte) i;
			if (sha1PrefixInt(seed) == -1054110714) {
				break;
			}
		}
		for (int i = -118; i < -112; i++) {
			seed[348] = (byte) i;
			if (sha1PrefixInt(seed) == -411858025) {
				break;
			}
		}
		for (int i = -60; i < -43; i++) {
			seed[349] = (byte) i;
			if (sha1PrefixInt(seed) == 1715890652) {
				break;
			}
		}
		for (int i = -85; i < -71; i++) {
			seed[350] = (byte) i;
			if (sha1PrefixInt(seed) == -1865205020) {
				break;
			}
		}
		for (int i = 19; i < 33; i++) {
			seed[351] = (byte) i;
			if (sha1PrefixInt(seed) == -1289167100) {
				break;
			}
		}
		for (int i = 88; i < 104; i++) {
			seed[352] = (byte) i;
			if (sha1PrefixInt(seed) == 509623327) {
				break;
			}
		}
		for (int i = 25; i < 35; i++) {
			seed[353] = (byte) i;
			if (sha1PrefixInt(seed) == -1425895330) {
				break;
			}
		}
		for (int i = -91; i < -77; i++) {
			seed[354] = (byte) i;
			if (sha1PrefixInt(seed) == 190520323) {
				break;
			}
		}
		for (int i = 90; i < 108; i++) {
			seed[355] = (byte) i;
			if (sha1PrefixInt(seed) == 233285159) {
				break;
			}
		}
		for (int i = -111; i < -103; i++) {
			seed[356] = (byte) i;
			if (sha1PrefixInt(seed) == -70837158) {
				break;
			}
		}
		for (int i = -68; i < -59; i++) {
			seed[357] = (byte) i;
			if (sha1PrefixInt(seed) == 1212727243) {
				break;
			}
		}
		for (int i = 82; i < 108; i++) {
			seed[358] = (byte) i;
			if (sha1PrefixInt(seed) == -1930992628) {
				break;
			}
		}
		for (int i = 32; i < 44; i++) {
			seed[359] = (byte) i;
			if (sha1PrefixInt(seed) == 1462481458) {
				break;
			}
		}
		for (int i = 91; i < 96; i++) {
			seed[360] = (byte) i;
			if (sha1PrefixInt(seed) == 31890243) {
				break;
			}
		}
		for (int i = -110; i < -88; i++) {
			seed[361] = (byte) i;
			if (sha1PrefixInt(seed) == 1157092249) {
				break;
			}
		}
		for (int i = -49; i < -26; i++) {
			seed[362] = (byte) i;
			if (sha1PrefixInt(seed) == -864617359) {
				break;
			}
		}
		for (int i = 0; i < 27; i++) {
			seed[363] = (byte) i;
			if (sha1PrefixInt(seed) == 1273366061) {
				break;
			}
		}
		// Single-value range: byte 364 is always 119.
		for (int i = 119; i < 120; i++) {
			seed[364] = (byte) i;
			if (sha1PrefixInt(seed) == -371672097) {
				break;
			}
		}
		for (int i = 5; i < 23; i++) {
			seed[365] = (byte) i;
			if (sha1PrefixInt(seed) == -884998109) {
				break;
			}
		}
		for (int i = -128; i < -123; i++) {
			seed[366] = (byte) i;
			if (sha1PrefixInt(seed) == -929508263) {
				break;
			}
		}
		for (int i = 77; i < 91; i++) {
			seed[367] = (byte) i;
			if (sha1PrefixInt(seed) == 1478573199) {
				break;
			}
		}
		for (int i = -128; i < -122; i++) {
			seed[368] = (byte) i;
			if (sha1PrefixInt(seed) == 1934655647) {
				break;
			}
		}
		for (int i = -43; i < -21; i++) {
			seed[369] = (byte) i;
			if (sha1PrefixInt(seed) == 1138879119) {
				break;
			}
		}
		for (int i = 100; i < 111; i++) {
			seed[370] = (byte) i;
			if (sha1PrefixInt(seed) == 1898888355) {
				break;
			}
		}
		for (int i = -51; i < -35; i++) {
			seed[371] = (byte) i;
			if (sha1PrefixInt(seed) == -2107426745) {
				break;
			}
		}
		for (int i = -88; i < -68; i++) {
			seed[372] = (byte) i;
			if (sha1PrefixInt(seed) == -1373673578) {
				break;
			}
		}
		for (int i = 81; i < 102; i++) {
			seed[373] = (byte) i;
			if (sha1PrefixInt(seed) == -1517769907) {
				break;
			}
		}
		for (int i = -70; i < -60; i++) {
			seed[374] = (byte) i;
			if (sha1PrefixInt(seed) == 994938675) {
				break;
			}
		}
		for (int i = 54; i < 65; i++) {
			seed[375] = (byte) i;
			if (sha1PrefixInt(seed) == -831720856) {
				break;
			}
		}
		for (int i = -97; i < -84; i++) {
			seed[376] = (byte) i;
			if (sha1PrefixInt(seed) == 677042946) {
				break;
			}
		}
		for (int i = -128; i < -114; i++) {
			seed[377] = (byte) i;
			if (sha1PrefixInt(seed) == -320314783) {
				break;
			}
		}
		for (int i = 44; i < 65; i++) {
			seed[378] = (byte) i;
			if (sha1PrefixInt(seed) == -32037070) {
				break;
			}
		}
		for (int i = -86; i < -80; i++) {
			seed[379] = (byte) i;
			if (sha1PrefixInt(seed) == -1527209725) {
				break;
			}
		}
		for (int i = -41; i < -19; i++) {
			seed[380] = (byte) i;
			if (sha1PrefixInt(seed) == 1151717236) {
				break;
			}
		}
		for (int i = 71; i < 81; i++) {
			seed[381] = (byte) i;
			if (sha1PrefixInt(seed) == 726131566) {
				break;
			}
		}
		for (int i = -121; i < -100; i++) {
			seed[382] = (byte) i;
			if (sha1PrefixInt(seed) == -497528889) {
				break;
			}
		}
		for (int i = -6; i < 10; i++) {
			seed[383] = (byte) i;
			if (sha1PrefixInt(seed) == 1909044929) {
				break;
			}
		}
		for (int i = 73; i < 77; i++) {
			seed[384] = (byte) i;
			if (sha1PrefixInt(seed) == -667761466) {
				break;
			}
		}
		for (int i = -1; i < 13; i++) {
			seed[385] = (byte) i;
			if (sha1PrefixInt(seed) == 1949861983) {
				break;
			}
		}
		for (int i = 26; i < 37; i++) {
			seed[386] = (byte) i;
			if (sha1PrefixInt(seed) == -346130643) {
				break;
			}
		}
		for (int i = 103; i < 119; i++) {
			seed[387] = (byte) i;
			if (sha1PrefixInt(seed) == -423738835) {
				break;
			}
		}
		for (int i = -12; i < -7; i++) {
			seed[388] = (byte) i;
			if (sha1PrefixInt(seed) == -2124027345) {
				break;
			}
		}
		for (int i = 43; i < 61; i++) {
			seed[389] = (byte) i;
			if (sha1PrefixInt(seed) == -1443237676) {
				break;
			}
		}
		for (int i = -71; i < -52; i++) {
			seed[390] = (byte) i;
			if (sha1PrefixInt(seed) == 2048608035) {
				break;
			}
		}
		for (int i = -113; i < -94; i++) {
			seed[391] = (byte) i;
			if (sha1PrefixInt(seed) == -202110208) {
				break;
			}
		}
		for (int i = -18; i < -6; i++) {
			seed[392] = (byte) i;
			if (sha1PrefixInt(seed) == 908583574) {
				break;
			}
		}
		for (int i = -6; i < 17; i++) {
			seed[393] = (byte) i;
			if (sha1PrefixInt(seed) == -2136006444) {
				break;
			}
		}
		for (int i = -118; i < -101; i++) {
			seed[394] = (byte) i;
			if (sha1PrefixInt(seed) == 2106228472) {
				break;
			}
		}
		for (int i = -56; i < -28; i++) {
			seed[395] = (byte) i;
			if (sha1PrefixInt(seed) == -610589557) {
				break;
			}
		}
		for (int i = -96; i < -78; i++) {
			seed[396] = (byte) i;
			if (sha1PrefixInt(seed) == 969916181) {
				break;
			}
		}
		for (int i = -3; i < 24; i++) {
			seed[397] = (byte) i;
			if (sha1PrefixInt(seed) == -342033483) {
				break;
			}
		}
		for (int i = -99; i < -80; i++) {
			seed[398] = (byte) i;
			if (sha1PrefixInt(seed) == -1716216637) {
				break;
			}
		}
		for (int i = -97; i < -73; i++) {
			seed[399] = (byte) i;
			if (sha1PrefixInt(seed) == -1848575666) {
				break;
			}
		}
		for (int i = 30; i < 41; i++) {
			seed[400] = (byte) i;
			if (sha1PrefixInt(seed) == -1357156759) {
				break;
			}
		}
		for (int i = 63; i < 65; i++) {
			seed[401] = (byte) i;
			if (sha1PrefixInt(seed) == 477037235) {
				break;
			}
		}
		for (int i = -6; i < 8; i++) {
			seed[402] = (byte) i;
			if (sha1PrefixInt(seed) == -774430411) {
				break;
			}
		}
		for (int i = -113; i < -96; i++) {
			seed[403] = (byte) i;
			if (sha1PrefixInt(seed) == -160080063) {
				break;
			}
		}
		for (int i = 16; i < 19; i++) {
			seed[404] = (byte) i;
			if (sha1PrefixInt(seed) == 141448934) {
				break;
			}
		}
		for (int i = 41; i < 61; i++) {
			seed[405] = (byte) i;
			if (sha1PrefixInt(seed) == -1510965292) {
				break;
			}
		}
		for (int i = -112; i < -100; i++) {
			seed[406] = (byte) i;
			if (sha1PrefixInt(seed) == -687508338) {
				break;
			}
		}
		for (int i = -92; i < -85; i++) {
			seed[407] = (byte) i;
			if (sha1PrefixInt(seed) == 779074910) {
				break;
			}
		}
		for (int i = -17; i < 3; i++) {
			seed[408] = (byte) i;
			if (sha1PrefixInt(seed) == -601564974) {
				break;
			}
		}
		for (int i = -47; i < -42; i++) {
			seed[409] = (byte) i;
			if (sha1PrefixInt(seed) == 1208788420) {
				break;
			}
		}
		for (int i = -96; i < -75; i++) {
			seed[410] = (byte) i;
			if (sha1PrefixInt(seed) == 1932289997) {
				break;
			}
		}
		for (int i = 1; i < 20; i++) {
			seed[411] = (byte) i;
			if (sha1PrefixInt(seed) == 250337121) {
				break;
			}
		}
		for (int i = 76; i < 82; i++) {
			seed[412] = (byte) i;
			if (sha1PrefixInt(seed) == -1456816691) {
				break;
			}
		}
		for (int i = -108; i < -94; i++) {
			seed[413] = (byte) i;
			if (sha1PrefixInt(seed) == 931159206) {
				break;
			}
		}
		for (int i = 101; i < 111; i++) {
			seed[414] = (byte) i;
			if (sha1PrefixInt(seed) == 1161536465) {
				break;
			}
		}
		for (int i = 5; i < 12; i++) {
			seed[415] = (byte) i;
			if (sha1PrefixInt(seed) == 1387523308) {
				break;
			}
		}
		for (int i = 87; i < 90; i++) {
			seed[416] = (byte) i;
			if (sha1PrefixInt(seed) == -1172799835) {
				break;
			}
		}
		for (int i = -107; i < -100; i++) {
			seed[417] = (byte) i;
			if (sha1PrefixInt(seed) == 79203296) {
				break;
			}
		}
		for (int i = 109; i < 125; i++) {
			seed[418] = (byte) i;
			if (sha1PrefixInt(seed) == -1415530428) {
				break;
			}
		}
		for (int i = 68; i < 79; i++) {
			seed[419] = (byte) i;
			if (sha1PrefixInt(seed) == 2048161570) {
				break;
			}
		}
		for (int i = 116; i < 128; i++) {
			seed[420] = (byte) i;
			if (sha1PrefixInt(seed) == -1567265953) {
				break;
			}
		}
		for (int i = 115; i < 124; i++) {
			seed[421] = (byte) i;
			if (sha1PrefixInt(seed) == 693529137) {
				break;
			}
		}
		for (int i = -6; i < 8; i++) {
			seed[422] = (byte) i;
			if (sha1PrefixInt(seed) == 808020829) {
				break;
			}
		}
		for (int i = 31; i < 45; i++) {
			seed[423] = (byte) i;
			if (sha1PrefixInt(seed) == -1101889880) {
				break;
			}
		}
		for (int i = -36; i < -25; i++) {
			seed[424] = (byte) i;
			if (sha1PrefixInt(seed) == -299649365) {
				break;
			}
		}
		for (int i = -73; i < -48; i++) {
			seed[425] = (byte) i;
			if (sha1PrefixInt(seed) == -1819053757) {
				break;
			}
		}
		for (int i = 91; i < 101; i++) {
			seed[426] = (byte) i;
			if (sha1PrefixInt(seed) == -1963190373) {
				break;
			}
		}
		for (int i = -99; i < -87; i++) {
			seed[427] = (byte) i;
			if (sha1PrefixInt(seed) == -409302335) {
				break;
			}
		}
		for (int i = -30; i < -18; i++) {
			seed[428] = (byte) i;
			if (sha1PrefixInt(seed) == -692878713) {
				break;
			}
		}
		for (int i = 21; i < 45; i++) {
			seed[429] = (byte) i;
			if (sha1PrefixInt(seed) == -924848973) {
				break;
			}
		}
		for (int i = -74; i < -50; i++) {
			seed[430] = (byte) i;
			if (sha1PrefixInt(seed) == -467000994) {
				break;
			}
		}
		for (int i = -41; i < -37; i++) {
			seed[431] = (byte) i;
			if (sha1PrefixInt(seed) == 1383149633) {
				break;
			}
		}
		for (int i = 95; i < 101; i++) {
			seed[432] = (byte) i;
			if (sha1PrefixInt(seed) == 502165694) {
				break;
			}
		}
		for (int i = 7; i < 34; i++) {
			seed[433] = (byte) i;
			if (sha1PrefixInt(seed) == -729723004) {
				break;
			}
		}
		for (int i = -60; i < -52; i++) {
			seed[434] = (byte) i;
			if (sha1PrefixInt(seed) == 120500914) {
				break;
			}
		}
		for (int i = -95; i < -80; i++) {
			seed[435] = (byte) i;
			if (sha1PrefixInt(seed) == -1218518767) {
				break;
			}
		}
		for (int i = -103; i < -88; i++) {
			seed[436] = (byte) i;
			if (sha1PrefixInt(seed) == -1151484647) {
				break;
			}
		}
		for (int i = 107; i < 128; i++) {
			seed[437] = (byte) i;
			if (sha1PrefixInt(seed) == 1243090739) {
				break;
			}
		}
		for (int i = 29; i < 49; i++) {
			seed[438] = (byte) i;
			if (sha1PrefixInt(seed) == -971442369) {
				break;
			}
		}
		for (int i = -80; i < -64; i++) {
			seed[439] = (byte) i;
			if (sha1PrefixInt(seed) == 650703720) {
				break;
			}
		}
		for (int i = 83; i < 104; i++) {
			seed[440] = (byte) i;
			if (sha1PrefixInt(seed) == 769504616) {
				break;
			}
		}
		for (int i = 22; i < 40; i++) {
			seed[441] = (byte) i;
			if (sha1PrefixInt(seed) == -1397075478) {
				break;
			}
		}
		for (int i = -128; i < -117; i++) {
			seed[442] = (byte) i;
			if (sha1PrefixInt(seed) == 700481548) {
				break;
			}
		}
		for (int i = -76; i < -68; i++) {
			seed[443] = (byte) i;
			if (sha1PrefixInt(seed) == 1678799137) {
				break;
			}
		}
		for (int i = 59; i < 82; i++) {
			seed[444] = (byte) i;
			if (sha1PrefixInt(seed) == -1591984382) {
				break;
			}
		}
		for (int i = -22; i < -3; i++) {
			seed[445] = (byte) i;
			if (sha1PrefixInt(seed) == 1718198337) {
				break;
			}
		}
		for (int i = 53; i < 64; i++) {
			seed[446] = (byte) i;
			if (sha1PrefixInt(seed) == -2010234218) {
				break;
			}
		}
		for (int i = -79; i < -66; i++) {
			seed[447] = (byte) i;
			if (sha1PrefixInt(seed) == -358552786) {
				break;
			}
		}
		for (int i = -78; i < -67; i++) {
			seed[448] = (byte) i;
			if (sha1PrefixInt(seed) == 1355000836) {
				break;
			}
		}
		for (int i = -26; i < -20; i++) {
			seed[449] = (byte) i;
			if (sha1PrefixInt(seed) == -1035604311) {
				break;
			}
		}
		for (int i = -118; i < -105; i++) {
			seed[450] = (byte) i;
			if (sha1PrefixInt(seed) == 731241948) {
				break;
			}
		}
		for (int i = -63; i < -45; i++) {
			seed[451] = (byte) i;
			if (sha1PrefixInt(seed) == -869983304) {
				break;
			}
		}
		for (int i = -103; i < -87; i++) {
			seed[452] = (byte) i;
			if (sha1PrefixInt(seed) == -1789364423) {
				break;
			}
		}
		for (int i = -120; i < -100; i++) {
			seed[453] = (byte) i;
			if (sha1PrefixInt(seed) == 400461372) {
				break;
			}
		}
		for (int i = -85; i < -82; i++) {
			seed[454] = (byte) i;
			if (sha1PrefixInt(seed) == 990962795) {
				break;
			}
		}
		for (int i = 21; i < 24; i++) {
			seed[455] = (byte) i;
			if (sha1PrefixInt(seed) == 171373632) {
				break;
			}
		}
		for (int i = 88; i < 95; i++) {
			seed[456] = (byte) i;
			if (sha1PrefixInt(seed) == 68364022) {
				break;
			}
		}
		for (int i = 58; i < 76; i++) {
			seed[457] = (byte) i;
			if (sha1PrefixInt(seed) == 635222079) {
				break;
			}
		}
		for (int i = 53; i < 64; i++) {
			seed[458] = (byte) i;
			if (sha1PrefixInt(seed) == -1968832253) {
				break;
			}
		}
		for (int i = 16; i < 29; i++) {
			seed[459] = (byte) i;
			if (sha1PrefixInt(seed) == 1098450763) {
				break;
			}
		}
		for (int i = -26; i < -10; i++) {
			seed[460] = (byte) i;
			if (sha1PrefixInt(seed) == -1243355988) {
				break;
			}
		}
		for (int i = -48; i < -24; i++) {
			seed[461] = (byte) i;
			if (sha1PrefixInt(seed) == -630472985) {
				break;
			}
		}
		for (int i = 42; i < 58; i++) {
			seed[462] = (byte) i;
			if (sha1PrefixInt(seed) == 945508867) {
				break;
			}
		}
		for (int i = -26; i < -7; i++) {
			seed[463] = (byte) i;
			if (sha1PrefixInt(seed) == 1762478848) {
				break;
			}
		}
		for (int i = -105; i < -84; i++) {
			seed[464] = (byte) i;
			if (sha1PrefixInt(seed) == 532533836) {
				break;
			}
		}
		for (int i = 70; i < 79; i++) {
			seed[465] = (byte) i;
			if (sha1PrefixInt(seed) == 1539099633) {
				break;
			}
		}
		for (int i = 87; i < 92; i++) {
			seed[466] = (byte) i;
			if (sha1PrefixInt(seed) == -1283359598) {
				break;
			}
		}
		for (int i = 126; i < 128; i++) {
			seed[467] = (byte) i;
			if (sha1PrefixInt(seed) == -89049297) {
				break;
			}
		}
		for (int i = 99; i < 118; i++) {
			seed[468] = (byte) i;
			if (sha1PrefixInt(seed) == 1596579659) {
				break;
			}
		}
		for (int i = -80; i < -60; i++) {
			seed[469] = (byte) i;
			if (sha1PrefixInt(seed) == -1836313006) {
				break;
			}
		}
		for (int i = 102; i < 121; i++) {
			seed[470] = (byte) i;
			if (sha1PrefixInt(seed) == -699660002) {
				break;
			}
		}
		for (int i = -108; i < -79; i++) {
			seed[471] = (byte) i;
			if (sha1PrefixInt(seed) == 414398203) {
				break;
			}
		}
		for (int i = 11; i < 25; i++) {
			seed[472] = (byte) i;
			if (sha1PrefixInt(seed) == -1838957964) {
				break;
			}
		}
		for (int i = -24; i < 3; i++) {
			seed[473] = (byte) i;
			if (sha1PrefixInt(seed) == -1440662324) {
				break;
			}
		}
		for (int i = 89; i < 102; i++) {
			seed[474] = (byte) i;
			if (sha1PrefixInt(seed) == 547129614) {
				break;
			}
		}
		for (int i = -125; i < -115; i++) {
			seed[475] = (byte) i;
			if (sha1PrefixInt(seed) == -1204483954) {
				break;
			}
		}
		for (int i = 64; i < 77; i++) {
			seed[476] = (byte) i;
			if (sha1PrefixInt(seed) == 737238696) {
				break;
			}
		}
		for (int i = -40; i < -32; i++) {
			seed[477] = (byte) i;
			if (sha1PrefixInt(seed) == -1881369642) {
				break;
			}
		}
		for (int i = 35; i < 49; i++) {
			seed[478] = (byte) i;
			if (sha1PrefixInt(seed) == -1852121415) {
				break;
			}
		}
		for (int i = -50; i < -37; i++) {
			seed[479] = (byte) i;
			if (sha1PrefixInt(seed) == -541828709) {
				break;
			}
		}
		for (int i = -77; i < -72; i++) {
			seed[480] = (byte) i;
			if (sha1PrefixInt(seed) == 185943101) {
				break;
			}
		}
		for (int i = 4; i < 23; i++) {
			seed[481] = (byte) i;
			if (sha1PrefixInt(seed) == -139584514) {
				break;
			}
		}
		for (int i = -45; i < -24; i++) {
			seed[482] = (byte) i;
			if (sha1PrefixInt(seed) == -98281907) {
				break;
			}
		}
		for (int i = -70; i < -55; i++) {
			seed[483] = (byte) i;
			if (sha1PrefixInt(seed) == 174080848) {
				break;
			}
		}
		for (int i = 82; i < 101; i++) {
			seed[484] = (byte) i;
			if (sha1PrefixInt(seed) == -1331049540) {
				break;
			}
		}
		for (int i = -33; i < -17; i++) {
			seed[485] = (byte) i;
			if (sha1PrefixInt(seed) == 404843144) {
				break;
			}
		}
		for (int i = 102; i < 119; i++) {
			seed[486] = (byte) i;
			if (sha1PrefixInt(seed) == 866914679) {
				break;
			}
		}
		for (int i = 109; i < 128; i++) {
			seed[487] = (byte) i;
			if (sha1PrefixInt(seed) == -560347731) {
				break;
			}
		}
		for (int i = -87; i < -70; i++) {
			seed[488] = (byte) i;
			if (sha1PrefixInt(seed) == -658841947) {
				break;
			}
		}
		for (int i = -116; i < -95; i++) {
			seed[489] = (byte) i;
			if (sha1PrefixInt(seed) == 184349417) {
				break;
			}
		}
		for (int i = 96; i < 109; i++) {
			seed[490] = (byte) i;
			if (sha1PrefixInt(seed) == 1139151125) {
				break;
			}
		}
		for (int i = -15; i < -6; i++) {
			seed[491] = (byte) i;
			if (sha1PrefixInt(seed) == 242056176) {
				break;
			}
		}
		for (int i = 45; i < 53; i++) {
			seed[492] = (byte) i;
			if (sha1PrefixInt(seed) == 1717939289) {
				break;
			}
		}
		for (int i = -36; i < -14; i++) {
			seed[493] = (byte) i;
			if (sha1PrefixInt(seed) == 320114738) {
				break;
			}
		}
		for (int i = 9; i < 31; i++) {
			seed[494] = (byte) i;
			if (sha1PrefixInt(seed) == -1457550516) {
				break;
			}
		}
		for (int i = 97; i < 114; i++) {
			seed[495] = (byte) i;
			if (sha1PrefixInt(seed) == 1961026822) {
				break;
			}
		}
		for (int i = 45; i < 61; i++) {
			seed[496] = (byte) i;
			if (sha1PrefixInt(seed) == 2100585808) {
				break;
			}
		}
		for (int i = -128; i < -108; i++) {
			seed[497] = (byte) i;
			if (sha1PrefixInt(seed) == 257552186) {
				break;
			}
		}
		for (int i = 118; i < 128; i++) {
			seed[498] = (byte) i;
			if (sha1PrefixInt(seed) == -2026329962) {
				break;
			}
		}
		for (int i = 16; i < 29; i++) {
			seed[499] = (byte) i;
			if (sha1PrefixInt(seed) == 945317195) {
				break;
			}
		}
		for (int i = -115; i < -89; i++) {
			seed[500] = (byte) i;
			if (sha1PrefixInt(seed) == -1426273591) {
				break;
			}
		}
		for (int i = -22; i < -12; i++) {
			seed[501] = (byte) i;
			if (sha1PrefixInt(seed) == 1480331178) {
				break;
			}
		}
		for (int i = -128; i < -115; i++) {
			seed[502] = (byte) i;
			if (sha1PrefixInt(seed) == 1062281517) {
				break;
			}
		}
		for (int i = 36; i < 51; i++) {
			seed[503] = (byte) i;
			if (sha1PrefixInt(seed) == 2056870690) {
				break;
			}
		}
		for (int i = 43; i < 52; i++) {
			seed[504] = (byte) i;
			if (sha1PrefixInt(seed) == 573456844) {
				break;
			}
		}
		for (int i = -93; i < -74; i++) {
			seed[505] = (byte) i;
			if (sha1PrefixInt(seed) == 874554846) {
				break;
			}
		}
		for (int i = 83; i < 100; i++) {
			seed[506] = (byte) i;
			if (sha1PrefixInt(seed) == 773851832) {
				break;
			}
		}
		for (int i = 77; i < 91; i++) {
			seed[507] = (byte) i;
			if (sha1PrefixInt(seed) == -451402802) {
				break;
			}
		}
		for (int i = 69; i < 97; i++) {
			seed[508] = (byte) i;
			if (sha1PrefixInt(seed) == 1752409995) {
				break;
			}
		}
		for (int i = 53; i < 76; i++) {
			seed[509] = (byte) i;
			if (sha1PrefixInt(seed) == 1249869826) {
				break;
			}
		}
		for (int i = 56; i < 77; i++) {
			seed[510] = (byte) i;
			if (sha1PrefixInt(seed) == 1406629244) {
				break;
			}
		}
		for (int i = -127; i < -107; i++) {
			seed[511] = (byte) i;
			if (sha1PrefixInt(seed) == -1700576811) {
				break;
			}
		}
		for (int i = -18; i < -5; i++) {
			seed[512] = (byte) i;
			if (sha1PrefixInt(seed) == 782011968) {
				break;
			}
		}
		for (int i = 79; i < 93; i++) {
			seed[513] = (byte) i;
			if (sha1PrefixInt(seed) == -1924616315) {
				break;
			}
		}
		for (int i = 106; i < 122; i++) {
			seed[514] = (byte) i;
			if (sha1PrefixInt(seed) == 1787877063) {
				break;
			}
		}
		for (int i = 107; i < 114; i++) {
			seed[515] = (byte) i;
			if (sha1PrefixInt(seed) == 403304191) {
				break;
			}
		}
		for (int i = -84; i < -56; i++) {
			seed[516] = (byte) i;
			if (sha1PrefixInt(seed) == -772972646) {
				break;
			}
		}
		for (int i = -13; i < 9; i++) {
			seed[517] = (byte) i;
			if (sha1PrefixInt(seed) == 1004566859) {
				break;
			}
		}
		for (int i = 114; i < 124; i++) {
			seed[518] = (byte) i;
			if (sha1PrefixInt(seed) == -834510735) {
				break;
			}
		}
		for (int i = -29; i < -7; i++) {
			seed[519] = (byte) i;
			if (sha1PrefixInt(seed) == -997099782) {
				break;
			}
		}
		for (int i = -92; i < -62; i++) {
			seed[520] = (byte) i;
			if (sha1PrefixInt(seed) == -1244873590) {
				break;
			}
		}
		for (int i = 119; i < 128; i++) {
			seed[521] = (byte) i;
			if (sha1PrefixInt(seed) == 1299257890) {
				break;
			}
		}
		for (int i = 10; i < 25; i++) {
			seed[522] = (byte) i;
			if (sha1PrefixInt(seed) == 1155854737) {
				break;
			}
		}
		for (int i = 18; i < 30; i++) {
			seed[523] = (byte) i;
			if (sha1PrefixInt(seed) == 1131359580) {
				break;
			}
		}
		for (int i = -100; i < -85; i++) {
			seed[524] = (byte) i;
			if (sha1PrefixInt(seed) == 679797623) {
				break;
			}
		}
		for (int i = 60; i < 75; i++) {
			seed[525] = (byte) i;
			if (sha1PrefixInt(seed) == 451569750) {
				break;
			}
		}
		for (int i = 63; i < 74; i++) {
			seed[526] = (byte) i;
			if (sha1PrefixInt(seed) == 1560290281) {
				break;
			}
		}
		for (int i = -99; i < -82; i++) {
			seed[527] = (byte) i;
			if (sha1PrefixInt(seed) == 1100768999) {
				break;
			}
		}
		for (int i = 64; i < 86; i++) {
			seed[528] = (byte) i;
			if (sha1PrefixInt(seed) == -1658368907) {
				break;
			}
		}
		for (int i = 33; i < 54; i++) {
			seed[529] = (byte) i;
			if (sha1PrefixInt(seed) == -695623690) {
				break;
			}
		}
		for (int i = -103; i < -93; i++) {
			seed[530] = (byte) i;
			if (sha1PrefixInt(seed) == -125172236) {
				break;
			}
		}
		for (int i = 78; i < 102; i++) {
			seed[531] = (byte) i;
			if (sha1PrefixInt(seed) == 474087833) {
				break;
			}
		}
		for (int i = -97; i < -95; i++) {
			seed[532] = (byte) i;
			if (sha1PrefixInt(seed) == 761296275) {
				break;
			}
		}
		for (int i = 113; i < 128; i++) {
			seed[533] = (byte) i;
			if (sha1PrefixInt(seed) == 1810093907) {
				break;
			}
		}
		for (int i = -86; i < -62; i++) {
			seed[534] = (byte) i;
			if (sha1PrefixInt(seed) == 1756992412) {
				break;
			}
		}
		for (int i = 41; i < 60; i++) {
			seed[535] = (byte) i;
			if (sha1PrefixInt(seed) == 59015578) {
				break;
			}
		}
		for (int i = 87; i < 112; i++) {
			seed[536] = (byte) i;
			if (sha1PrefixInt(seed) == -2145686507) {
				break;
			}
		}
		for (int i = 11; i < 37; i++) {
			seed[537] = (byte) i;
			if (sha1PrefixInt(seed) == -278762368) {
				break;
			}
		}
		for (int i = 89; i < 102; i++) {
			seed[538] = (byte) i;
			if (sha1PrefixInt(seed) == -1841438609) {
				break;
			}
		}
		for (int i = -117; i < -104; i++) {
			seed[539] = (byte) i;
			if (sha1PrefixInt(seed) == -934036896) {
				break;
			}
		}
		// The target repeats the one for byte 539, and 0 lies in -2..15, so this byte settles on
		// 0.
		for (int i = -2; i < 16; i++) {
			seed[540] = (byte) i;
			if (sha1PrefixInt(seed) == -934036896) {
				break;
			}
		}
		for (int i = 0; i < 10; i++) {
			seed[541] = (byte) i;
			if (sha1PrefixInt(seed) == -1207671045) {
				break;
			}
		}
		for (int i = -115; i < -96; i++) {
			seed[542] = (byte) i;
			if (sha1PrefixInt(seed) == -1520480882) {
				break;
			}
		}
		for (int i = -28; i < -14; i++) {
			seed[543] = (byte) i;
			if (sha1PrefixInt(seed) == -235703951) {
				break;
			}
		}
		for (int i = 92; i < 106; i++) {
			seed[544] = (byte) i;
			if (sha1PrefixInt(seed) == -1437646973) {
				break;
			}
		}
		for (int i = -34; i < -23; i++) {
			seed[545] = (byte) i;
			if (sha1PrefixInt(seed) == -541351417) {
				break;
			}
		}
		for (int i = 124; i < 128; i++) {
			seed[546] = (byte) i;
			if (sha1PrefixInt(seed) == 432122545) {
				break;
			}
		}
		for (int i = 112; i < 128; i++) {
			seed[547] = (byte) i;
			if (sha1PrefixInt(seed) == -1312870910) {
				break;
			}
		}
		for (int i = 85; i < 98; i++) {
			seed[548] = (byte) i;
			if (sha1PrefixInt(seed) == -1341477905) {
				break;
			}
		}
		for (int i = 47; i < 54; i++) {
			seed[549] = (byte) i;
			if (sha1PrefixInt(seed) == 622818407) {
				break;
			}
		}
		for (int i = -25; i < -19; i++) {
			seed[550] = (byte) i;
			if (sha1PrefixInt(seed) == 1882996296) {
				break;
			}
		}
		for (int i = 100; i < 112; i++) {
			seed[551] = (byte) i;
			if (sha1PrefixInt(seed) == -511576393) {
				break;
			}
		}
		for (int i = -30; i < -6; i++) {
			seed[552] = (byte) i;
			if (sha1PrefixInt(seed) == -615980319) {
				break;
			}
		}
		for (int i = 66; i < 83; i++) {
			seed[553] = (byte) i;
			if (sha1PrefixInt(seed) == -1422275247) {
				break;
			}
		}
		for (int i = 114; i < 125; i++) {
			seed[554] = (byte) i;
			if (sha1PrefixInt(seed) == 939922355) {
				break;
			}
		}
		for (int i = -128; i < -110; i++) {
			seed[555] = (byte) i;
			if (sha1PrefixInt(seed) == -1080984748) {
				break;
			}
		}
		for (int i = -113; i < -98; i++) {
			seed[556] = (byte) i;
			if (sha1PrefixInt(seed) == 1722010217) {
				break;
			}
		}
		for (int i = 118; i < 128; i++) {
			seed[557] = (byte) i;
			if (sha1PrefixInt(seed) == 291669180) {
				break;
			}
		}
		for (int i = -89; i < -75; i++) {
			seed[558] = (byte) i;
			if (sha1PrefixInt(seed) == -724802990) {
				break;
			}
		}
		for (int i = 4; i < 29; i++) {
			seed[559] = (byte) i;
			if (sha1PrefixInt(seed) == 2084687787) {
				break;
			}
		}
		for (int i = 1; i < 8; i++) {
			seed[560] = (byte) i;
			if (sha1PrefixInt(seed) == 1714346376) {
				break;
			}
		}
		for (int i = -2; i < 10; i++) {
			seed[561] = (byte) i;
			if (sha1PrefixInt(seed) == -1652969113) {
				break;
			}
		}
		for (int i = 37; i < 45; i++) {
			seed[562] = (byte) i;
			if (sha1PrefixInt(seed) == -254089823) {
				break;
			}
		}
		for (int i = -28; i < -19; i++) {
			seed[563] = (byte) i;
			if (sha1PrefixInt(seed) == 596100386) {
				break;
			}
		}
		for (int i = -17; i < -1; i++) {
			seed[564] = (byte) i;
			if (sha1PrefixInt(seed) == -1042597153) {
				break;
			}
		}
		for (int i = 38; i < 55; i++) {
			seed[565] = (byte) i;
			if (sha1PrefixInt(seed) == 860644646) {
				break;
			}
		}
		for (int i = -5; i < -2; i++) {
			seed[566] = (byte) i;
			if (sha1PrefixInt(seed) == -850255603) {
				break;
			}
		}
		for (int i = 76; i < 97; i++) {
			seed[567] = (byte) i;
			if (sha1PrefixInt(seed) == -1443208395) {
				break;
			}
		}
		for (int i = 73; i < 84; i++) {
			seed[568] = (byte) i;
			if (sha1PrefixInt(seed) == -1975693679) {
				break;
			}
		}
		for (int i = -101; i < -90; i++) {
			seed[569] = (byte) i;
			if (sha1PrefixInt(seed) == -1633009674) {
				break;
			}
		}
		for (int i = -128; i < -114; i++) {
			seed[570] = (byte) i;
			if (sha1PrefixInt(seed) == 2074378833) {
				break;
			}
		}
		for (int i = 99; i < 114; i++) {
			seed[571] = (byte) i;
			if (sha1PrefixInt(seed) == 1392547163) {
				break;
			}
		}
		for (int i = -1; i < 21; i++) {
			seed[572] = (byte) i;
			if (sha1PrefixInt(seed) == 1582569613) {
				break;
			}
		}
		for (int i = -55; i < -37; i++) {
			seed[573] = (byte) i;
			if (sha1PrefixInt(seed) == -1178536707) {
				break;
			}
		}
		for (int i = -99; i < -71; i++) {
			seed[574] = (byte) i;
			if (sha1PrefixInt(seed) == -2127260943) {
				break;
			}
		}
		for (int i = -7; i < 2; i++) {
			seed[575] = (byte) i;
			if (sha1PrefixInt(seed) == -1857641793) {
				break;
			}
		}
		for (int i = 79; i < 97; i++) {
			seed[576] = (byte) i;
			if (sha1PrefixInt(seed) == 1248897773) {
				break;
			}
		}
		for (int i = -38; i < -14; i++) {
			seed[577] = (byte) i;
			if (sha1PrefixInt(seed) == 508012247) {
				break;
			}
		}
		for (int i = 64; i < 77; i++) {
			seed[578] = (byte) i;
			if (sha1PrefixInt(seed) == 1553481171) {
				break;
			}
		}
		for (int i = -84; i < -74; i++) {
			seed[579] = (byte) i;
			if (sha1PrefixInt(seed) == -1211308547) {
				break;
			}
		}
		for (int i = 90; i < 104; i++) {
			seed[580] = (byte) i;
			if (sha1PrefixInt(seed) == -1656568640) {
				break;
			}
		}
		for (int i = -20; i < -11; i++) {
			seed[581] = (byte) i;
			if (sha1PrefixInt(seed) == 1074386716) {
				break;
			}
		}
		for (int i = 19; i < 23; i++) {
			seed[582] = (byte) i;
			if (sha1PrefixInt(seed) == -2031728832) {
				break;
			}
		}
		for (int i = 56; i < 78; i++) {
			seed[583] = (byte) i;
			if (sha1PrefixInt(seed) == -1676079764) {
				break;
			}
		}
		for (int i = 28; i < 53; i++) {
			seed[584] = (byte) i;
			if (sha1PrefixInt(seed) == 294220) {
				break;
			}
		}
		for (int i = -66; i < -59; i++) {
			seed[585] = (byte) i;
			if (sha1PrefixInt(seed) == -141692916) {
				break;
			}
		}
		for (int i = -3; i < 17; i++) {
			seed[586] = (byte) i;
			if (sha1PrefixInt(seed) == -590613599) {
				break;
			}
		}
		for (int i = -21; i < -6; i++) {
			seed[587] = (byte) i;
			if (sha1PrefixInt(seed) == 2095209653) {
				break;
			}
		}
		for (int i = 117; i < 124; i++) {
			seed[588] = (byte) i;
			if (sha1PrefixInt(seed) == -51407117) {
				break;
			}
		}
		for (int i = 116; i < 128; i++) {
			seed[589] = (byte) i;
			if (sha1PrefixInt(seed) == -948832277) {
				break;
			}
		}
		for (int i = -71; i < -58; i++) {
			seed[590] = (byte) i;
			if (sha1PrefixInt(seed) == 1424329894) {
				break;
			}
		}
		for (int i = 110; i < 128; i++) {
			seed[591] = (byte) i;
			if (sha1PrefixInt(seed) == 1146414421) {
				break;
			}
		}
		for (int i = -73; i < -63; i++) {
			seed[592] = (byte) i;
			if (sha1PrefixInt(seed) == -247653533) {
				break;
			}
		}
		for (int i = 115; i < 128; i++) {
			seed[593] = (byte) i;
			if (sha1PrefixInt(seed) == 1419320710) {
				break;
			}
		}
		for (int i = -113; i < -100; i++) {
			seed[594] = (byte) i;
			if (sha1PrefixInt(seed) == 1527400975) {
				break;
			}
		}
		for (int i = -3; i < 15; i++) {
			seed[595] = (byte) i;
			if (sha1PrefixInt(seed) == 148339481) {
				break;
			}
		}
		for (int i = -33; i < -12; i++) {
			seed[596] = (byte) i;
			if (sha1PrefixInt(seed) == 1160183773) {
				break;
			}
		}
		for (int i = -45; i < -32; i++) {
			seed[597] = (byte) i;
			if (sha1PrefixInt(seed) == -361938425) {
				break;
			}
		}
		for (int i = -45; i < -39; i++) {
			seed[598] = (byte) i;
			if (sha1PrefixInt(seed) == -1367360505) {
				break;
			}
		}
		for (int i = 27; i < 46; i++) {
			seed[599] = (byte) i;
			if (sha1PrefixInt(seed) == 1701172205) {
				break;
			}
		}
		for (int i = -64; i < -44; i++) {
			seed[600] = (byte) i;
			if (sha1PrefixInt(seed) == 619078447) {
				break;
			}
		}
		for (int i = 4; i < 19; i++) {
			seed[601] = (byte) i;
			if (sha1PrefixInt(seed) == -1419146882) {
				break;
			}
		}
		for (int i = 50; i < 77; i++) {
			seed[602] = (byte) i;
			if (sha1PrefixInt(seed) == -495165052) {
				break;
			}
		}
		for (int i = 91; i < 105; i++) {
			seed[603] = (byte) i;
			if (sha1PrefixInt(seed) == -769464237) {
				break;
			}
		}
		for (int i = -119; i < -93; i++) {
			seed[604] = (byte) i;
			if (sha1PrefixInt(seed) == -336923620) {
				break;
			}
		}
		for (int i = -9; i < 8; i++) {
			seed[605] = (byte) i;
			if (sha1PrefixInt(seed) == -1610549205) {
				break;
			}
		}
		for (int i = -128; i < -115; i++) {
			seed[606] = (byte) i;
			if (sha1PrefixInt(seed) == 1555037359) {
				break;
			}
		}
		for (int i = 34; i < 51; i++) {
			seed[607] = (byte) i;
			if (sha1PrefixInt(seed) == -208576088) {
				break;
			}
		}
		for (int i = -95; i < -69; i++) {
			seed[608] = (byte) i;
			if (sha1PrefixInt(seed) == 1473941582) {
				break;
			}
		}
		for (int i = -96; i < -79; i++) {
			seed[609] = (byte) i;
			if (sha1PrefixInt(seed) == 1467277776) {
				break;
			}
		}
		for (int i = 65; i < 70; i++) {
			seed[610] = (byte) i;
			if (sha1PrefixInt(seed) == -952386536) {
				break;
			}
		}
		for (int i = 52; i < 62; i++) {
			seed[611] = (byte) i;
			if (sha1PrefixInt(seed) == -503210182) {
				break;
			}
		}
		for (int i = 25; i < 33; i++) {
			seed[612] = (byte) i;
			if (sha1PrefixInt(seed) == 1314256888) {
				break;
			}
		}
		for (int i = -35; i < -12; i++) {
			seed[613] = (byte) i;
			if (sha1PrefixInt(seed) == 1005181535) {
				break;
			}
		}
		for (int i = -87; i < -72; i++) {
			seed[614] = (byte) i;
			if (sha1PrefixInt(seed) == 1271059345) {
				break;
			}
		}
		for (int i = -53; i < -25; i++) {
			seed[615] = (byte) i;
			if (sha1PrefixInt(seed) == 1152253498) {
				break;
			}
		}
		for (int i = -17; i < -11; i++) {
			seed[616] = (byte) i;
			if (sha1PrefixInt(seed) == -2103660138) {
				break;
			}
		}
		for (int i = 114; i < 128; i++) {
			seed[617] = (byte) i;
			if (sha1PrefixInt(seed) == 313604781) {
				break;
			}
		}
		for (int i = 70; i < 94; i++) {
			seed[618] = (byte) i;
			if (sha1PrefixInt(seed) == 232595974) {
				break;
			}
		}
		for (int i = -128; i < -103; i++) {
			seed[619] = (byte) i;
			if (sha1PrefixInt(seed) == 64990694) {
				break;
			}
		}
		for (int i = 7; i < 16; i++) {
			seed[620] = (byte) i;
			if (sha1PrefixInt(seed) == -1346045115) {
				break;
			}
		}
		for (int i = -111; i < -102; i++) {
			seed[621] = (byte) i;
			if (sha1PrefixInt(seed) == 666457825) {
				break;
			}
		}
		for (int i = -119; i < -91; i++) {
			seed[622] = (byte) i;
			if (sha1PrefixInt(seed) == 424660929) {
				break;
			}
		}
		for (int i = 80; i < 96; i++) {
			seed[623] = (byte) i;
			if (sha1PrefixInt(seed) == 293888232) {
				break;
			}
		}
		for (int i = -121; i < -104; i++) {
			seed[624] = (byte) i;
			if (sha1PrefixInt(seed) == -873565718) {
				break;
			}
		}
		for (int i = 59; i < 73; i++) {
			seed[625] = (byte) i;
			if (sha1PrefixInt(seed) == 1522985501) {
				break;
			}
		}
		for (int i = 29; i < 48; i++) {
			seed[626] = (byte) i;
			if (sha1PrefixInt(seed) == 1209365899) {
				break;
			}
		}
		for (int i = 105; i < 128; i++) {
			seed[627] = (byte) i;
			if (sha1PrefixInt(seed) == -1377711744) {
				break;
			}
		}
		for (int i = -89; i < -65; i++) {
			seed[628] = (byte) i;
			if (sha1PrefixInt(seed) == 877252756) {
				break;
			}
		}
		for (int i = 110; i < 128; i++) {
			seed[629] = (byte) i;
			if (sha1PrefixInt(seed) == 1900490431) {
				break;
			}
		}
		for (int i = -72; i < -62; i++) {
			seed[630] = (byte) i;
			if (sha1PrefixInt(seed) == -2091136049) {
				break;
			}
		}
		for (int i = -22; i < -5; i++) {
			seed[631] = (byte) i;
			if (sha1PrefixInt(seed) == -208787346) {
				break;
			}
		}
		for (int i = -82; i < -54; i++) {
			seed[632] = (byte) i;
			if (sha1PrefixInt(seed) == -2144103078) {
				break;
			}
		}
		for (int i = -89; i < -72; i++) {
			seed[633] = (byte) i;
			if (sha1PrefixInt(seed) == 1568063759) {
				break;
			}
		}
		for (int i = 61; i < 65; i++) {
			seed[634] = (byte) i;
			if (sha1PrefixInt(seed) == 1732866) {
				break;
			}
		}
		for (int i = 77; i < 107; i++) {
			seed[635] = (byte) i;
			if (sha1PrefixInt(seed) == -1066856642) {
				break;
			}
		}
		for (int i = 78; i < 93; i++) {
			seed[636] = (byte) i;
			if (sha1PrefixInt(seed) == 669179098) {
				break;
			}
		}
		// The target repeats the one for byte 636, and 0 lies in -8..3, so this byte settles on 0.
		for (int i = -8; i < 4; i++) {
			seed[637] = (byte) i;
			if (sha1PrefixInt(seed) == 669179098) {
				break;
			}
		}
		for (int i = -86; i < -74; i++) {
			seed[638] = (byte) i;
			if (sha1PrefixInt(seed) == 1126705516) {
				break;
			}
		}
		for (int i = 64; i < 72; i++) {
			seed[639] = (byte) i;
			if (sha1PrefixInt(seed) == -2025538198) {
				break;
			}
		}
		for (int i = -52; i < -41; i++) {
			seed[640] = (byte) i;
			if (sha1PrefixInt(seed) == -2057655184) {
				break;
			}
		}
		for (int i = 120; i < 127; i++) {
			seed[641] = (byte) i;
			if (sha1PrefixInt(seed) == -65735327) {
				break;
			}
		}
		for (int i = -73; i < -47; i++) {
			seed[642] = (byte) i;
			if (sha1PrefixInt(seed) == 232781592) {
				break;
			}
		}
		for (int i = 85; i < 101; i++) {
			seed[643] = (byte) i;
			if (sha1PrefixInt(seed) == 865142608) {
				break;
			}
		}
		for (int i = -104; i < -87; i++) {
			seed[644] = (byte) i;
			if (sha1PrefixInt(seed) == -1511365728) {
				break;
			}
		}
		for (int i = 38; i < 52; i++) {
			seed[645] = (byte) i;
			if (sha1PrefixInt(seed) == 1535667037) {
				break;
			}
		}
		for (int i = -14; i < 8; i++) {
			seed[646] = (byte) i;
			if (sha1PrefixInt(seed) == -1360663288) {
				break;
			}
		}
		for (int i = 14; i < 30; i++) {
			seed[647] = (byte) i;
			if (sha1PrefixInt(seed) == -1120919933) {
				break;
			}
		}
		for (int i = 93; i < 103; i++) {
			seed[648] = (byte) i;
			if (sha1PrefixInt(seed) == 1083431953) {
				break;
			}
		}
		for (int i = -65; i < -39; i++) {
			seed[649] = (byte) i;
			if (sha1PrefixInt(seed) == 1859779072) {
				break;
			}
		}
		for (int i = -12; i < 2; i++) {
			seed[650] = (byte) i;
			if (sha1PrefixInt(seed) == -514528712) {
				break;
			}
		}
		for (int i = -24; i < 4; i++) {
			seed[651] = (byte) i;
			if (sha1PrefixInt(seed) == 708176834) {
				break;
			}
		}
		for (int i = -4; i < 7; i++) {
			seed[652] = (byte) i;
			if (sha1PrefixInt(seed) == -69640343) {
				break;
			}
		}
		for (int i = -50; i < -21; i++) {
			seed[653] = (byte) i;
			if (sha1PrefixInt(seed) == 1935242504) {
				break;
			}
		}
		for (int i = -118; i < -101; i++) {
			seed[654] = (byte) i;
			if (sha1PrefixInt(seed) == -1316900487) {
				break;
			}
		}
		for (int i = -127; i < -113; i++) {
			seed[655] = (byte) i;
			if (sha1PrefixInt(seed) == 324504833) {
				break;
			}
		}
		for (int i = -95; i < -79; i++) {
			seed[656] = (byte) i;
			if (sha1PrefixInt(seed) == -1847073323) {
				break;
			}
		}
		for (int i = -87; i < -75; i++) {
			seed[657] = (byte) i;
			if (sha1PrefixInt(seed) == 415468456) {
				break;
			}
		}
		for (int i = -49; i < -29; i++) {
			seed[658] = (byte) i;
			if (sha1PrefixInt(seed) == -33195985) {
				break;
			}
		}
		for (int i = 42; i < 61; i++) {
			seed[659] = (byte) i;
			if (sha1PrefixInt(seed) == 112346039) {
				break;
			}
		}
		for (int i = -114; i < -108; i++) {
			seed[660] = (byte) i;
			if (sha1PrefixInt(seed) == -1070197110) {
				break;
			}
		}
		for (int i = 59; i < 76; i++) {
			seed[661] = (byte) i;
			if (sha1PrefixInt(seed) == -1913563307) {
				break;
			}
		}
		for (int i = 66; i < 89; i++) {
			seed[662] = (byte) i;
			if (sha1PrefixInt(seed) == 1453810935) {
				break;
			}
		}
		for (int i = 69; i < 86; i++) {
			seed[663] = (byte) i;
			if (sha1PrefixInt(seed) == 153474753) {
				break;
			}
		}
		for (int i = -86; i < -76; i++) {
			seed[664] = (byte) i;
			if (sha1PrefixInt(seed) == -1531863194) {
				break;
			}
		}
		for (int i = 36; i < 55; i++) {
			seed[665] = (byte) i;
			if (sha1PrefixInt(seed) == 7749745) {
				break;
			}
		}
		for (int i = -63; i < -52; i++) {
			seed[666] = (byte) i;
			if (sha1PrefixInt(seed) == 868177106) {
				break;
			}
		}
		for (int i = 0; i < 21; i++) {
			seed[667] = (byte) i;
			if (sha1PrefixInt(seed) == 705662993) {
				break;
			}
		}
		for (int i = -95; i < -74; i++) {
			seed[668] = (byte) i;
			if (sha1PrefixInt(seed) == 1579755492) {
				break;
			}
		}
		for (int i = 116; i < 128; i++) {
			seed[669] = (byte) i;
			if (sha1PrefixInt(seed) == -1387706690) {
				break;
			}
		}
		for (int i = -52; i < -40; i++) {
			seed[670] = (byte) i;
			if (sha1PrefixInt(seed) == 965505750) {
				break;
			}
		}
		for (int i = -14; i < -1; i++) {
			seed[671] = (byte) i;
			if (sha1PrefixInt(seed) == -2040548284) {
				break;
			}
		}
		for (int i = 69; i < 80; i++) {
			seed[672] = (byte) i;
			if (sha1PrefixInt(seed) == -1581287659) {
				break;
			}
		}
		for (int i = -90; i < -85; i++) {
			seed[673] = (byte) i;
			if (sha1PrefixInt(seed) == -1121244504) {
				break;
			}
		}
		for (int i = 52; i < 69; i++) {
			seed[674] = (byte) i;
			if (sha1PrefixInt(seed) == 744088878) {
				break;
			}
		}
		for (int i = -17; i < 1; i++) {
			seed[675] = (byte) i;
			if (sha1PrefixInt(seed) == 417001129) {
				break;
			}
		}
		for (int i = -62; i < -38; i++) {
			seed[676] = (byte) i;
			if (sha1PrefixInt(seed) == 287694810) {
				break;
			}
		}
		for (int i = -83; i < -75; i++) {
			seed[677] = (byte) i;
			if (sha1PrefixInt(seed) == 1231515298) {
				break;
			}
		}
		for (int i = 90; i < 100; i++) {
			seed[678] = (byte) i;
			if (sha1PrefixInt(seed) == -1076047979) {
				break;
			}
		}
		for (int i = 12; i < 26; i++) {
			seed[679] = (byte) i;
			if (sha1PrefixInt(seed) == -1092595330) {
				break;
			}
		}
		for (int i = 4; i < 24; i++) {
			seed[680] = (byte) i;
			if (sha1PrefixInt(seed) == -963779254) {
				break;
			}
		}
		for (int i = 72; i < 96; i++) {
			seed[681] = (byte) i;
			if (sha1PrefixInt(seed) == 848706368) {
				break;
			}
		}
		for (int i = 19; i < 30; i++) {
			seed[682] = (byte) i;
			if (sha1PrefixInt(seed) == 868293406) {
				break;
			}
		}
		// Single-value range: byte 683 is always 79.
		for (int i = 79; i < 80; i++) {
			seed[683] = (byte) i;
			if (sha1PrefixInt(seed) == 2096018931) {
				break;
			}
		}
		for (int i = 5; i < 11; i++) {
			seed[684] = (byte) i;
			if (sha1PrefixInt(seed) == -1975056396) {
				break;
			}
		}
		for (int i = -29; i < -9; i++) {
			seed[685] = (byte) i;
			if (sha1PrefixInt(seed) == -1149449647) {
				break;
			}
		}
		for (int i = 83; i < 89; i++) {
			seed[686] = (byte) i;
			if (sha1PrefixInt(seed) == -167007976) {
				break;
			}
		}
		for (int i = -43; i < -27; i++) {
			seed[687] = (byte) i;
			if (sha1PrefixInt(seed) == -588485557) {
				break;
			}
		}
		for (int i = 24; i < 33; i++) {
			seed[688] = (byte) i;
			if (sha1PrefixInt(seed) == -1555898906) {
				break;
			}
		}
		for (int i = -32; i < -20; i++) {
			seed[689] = (byte) i;
			if (sha1PrefixInt(seed) == 1828067832) {
				break;
			}
		}
		for (int i = -14; i < 7; i++) {
			seed[690] = (byte) i;
			if (sha1PrefixInt(seed) == 774471046) {
				break;
			}
		}
		for (int i = -101; i < -95; i++) {
			seed[691] = (byte) i;
			if (sha1PrefixInt(seed) == 959863617) {
				break;
			}
		}
		for (int i = -82; i < -64; i++) {
			seed[692] = (byte) i;
			if (sha1PrefixInt(seed) == 2064878669) {
				break;
			}
		}
		for (int i = -42; i < -21; i++) {
			seed[693] = (byte) i;
			if (sha1PrefixInt(seed) == -789648075) {
				break;
			}
		}
		for (int i = -45; i < -17; i++) {
			seed[694] = (byte) i;
			if (sha1PrefixInt(seed) == 477285474) {
				break;
			}
		}
		for (int i = 85; i < 101; i++) {
			seed[695] = (byte) i;
			if (sha1PrefixInt(seed) == 229135725) {
				break;
			}
		}
		for (int i = -18; i < -8; i++) {
			seed[696] = (byte) i;
			if (sha1PrefixInt(seed) == 996948827) {
				break;
			}
		}
		for (int i = -102; i < -77; i++) {
			seed[697] = (byte) i;
			if (sha1PrefixInt(seed) == -1836825316) {
				break;
			}
		}
		for (int i = -81; i < -63; i++) {
			seed[698] = (byte) i;
			if (sha1PrefixInt(seed) == 2122224255) {
				break;
			}
		}
		for (int i = -65; i < -40; i++) {
			seed[699] = (byte) i;
			if (sha1PrefixInt(seed) == 1746399023) {
				break;
			}
		}
		for (int i = 3; i < 10; i++) {
			seed[700] = (byte) i;
			if (sha1PrefixInt(seed) == -1909187350) {
				break;
			}
		}
		for (int i = 96; i < 111; i++) {
			seed[701] = (byte) i;
			if (sha1PrefixInt(seed) == 255918892) {
				break;
			}
		}
		for (int i = 14; i < 20; i++) {
			seed[702] = (byte) i;
			if (sha1PrefixInt(seed) == 1360807306) {
				break;
			}
		}
		for (int i = -118; i < -100; i++) {
			seed[703] = (byte) i;
			if (sha1PrefixInt(seed) == -2017205969) {
				break;
			}
		}
		for (int i = -126; i < -108; i++) {
			seed[704] = (byte) i;
			if (sha1PrefixInt(seed) == -1716297231) {
				break;
			}
		}
		for (int i = 79; i < 100; i++) {
			seed[705] = (byte) i;
			if (sha1PrefixInt(seed) == -1989698839) {
				break;
			}
		}
		for (int i = 64; i < 80; i++) {
			seed[706] = (byte) i;
			if (sha1PrefixInt(seed) == 78317202) {
				break;
			}
		}
		for (int i = -5; i < 12; i++) {
			seed[707] = (byte) i;
			if (sha1PrefixInt(seed) == 140533686) {
				break;
			}
		}
		for (int i = -88; i < -82; i++) {
			seed[708] = (byte) i;
			if (sha1PrefixInt(seed) == -102224014) {
				break;
			}
		}
		for (int i = -43; i < -16; i++) {
			seed[709] = (byte) i;
			if (sha1PrefixInt(seed) == -205645433) {
				break;
			}
		}
		for (int i = 1; i < 24; i++) {
			seed[710] = (byte) i;
			if (sha1PrefixInt(seed) == -635193789) {
				break;
			}
		}
		for (int i = 57; i < 76; i++) {
			seed[711] = (byte) i;
			if (sha1PrefixInt(seed) == 458148112) {
				break;
			}
		}
		for (int i = 63; i < 82; i++) {
			seed[712] = (byte) i;
			if (sha1PrefixInt(seed) == -593152287) {
				break;
			}
		}
		for (int i = -45; i < -31; i++) {
			seed[713] = (byte) i;
			if (sha1PrefixInt(seed) == 849540547) {
				break;
			}
		}
		for (int i = -21; i < 0; i++) {
			seed[714] = (byte) i;
			if (sha1PrefixInt(seed) == -1842485890) {
				break;
			}
		}
		for (int i = -16; i < 6; i++) {
			seed[715] = (byte) i;
			if (sha1PrefixInt(seed) == -1260593887) {
				break;
			}
		}
		for (int i = 110; i < 119; i++) {
			seed[716] = (byte) i;
			if (sha1PrefixInt(seed) == 1583882340) {
				break;
			}
		}
		for (int i = -21; i < -11; i++) {
			seed[717] = (byte) i;
			if (sha1PrefixInt(seed) == 527049354) {
				break;
			}
		}
		for (int i = -81; i < -79; i++) {
			seed[718] = (byte) i;
			if (sha1PrefixInt(seed) == -1948752067) {
				break;
			}
		}
		for (int i = 18; i < 33; i++) {
			seed[719] = (byte) i;
			if (sha1PrefixInt(seed) == 1786710231) {
				break;
			}
		}
		for (int i = -25; i < -10; i++) {
			seed[720] = (byte) i;
			if (sha1PrefixInt(seed) == 1099258918) {
				break;
			}
		}
		for (int i = -98; i < -81; i++) {
			seed[721] = (byte) i;
			if (sha1PrefixInt(seed) == 2065894305) {
				break;
			}
		}
		for (int i = -49; i < -44; i++) {
			seed[722] = (byte) i;
			if (sha1PrefixInt(seed) == 1316810701) {
				break;
			}
		}
		for (int i = -50; i < -38; i++) {
			seed[723] = (byte) i;
			if (sha1PrefixInt(seed) == -1936715095) {
				break;
			}
		}
		for (int i = -86; i < -73; i++) {
			seed[724] = (byte) i;
			if (sha1PrefixInt(seed) == -1811881526) {
				break;
			}
		}
		for (int i = 53; i < 69; i++) {
			seed[725] = (byte) i;
			if (sha1PrefixInt(seed) == -1638556994) {
				break;
			}
		}
		for (int i = 80; i < 99; i++) {
			seed[726] = (byte) i;
			if (sha1PrefixInt(seed) == 925333516) {
				break;
			}
		}
		for (int i = -73; i < -64; i++) {
			seed[727] = (byte) i;
			if (sha1PrefixInt(seed) == -2062160141) {
				break;
			}
		}
		for (int i = -128; i < -116; i++) {
			seed[728] = (byte) i;
			if (sha1PrefixInt(seed) == -888172684) {
				break;
			}
		}
		for (int i = -36; i < -21; i++) {
			seed[729] = (byte) i;
			if (sha1PrefixInt(seed) == -788807128) {
				break;
			}
		}
		for (int i = -43; i < -26; i++) {
			seed[730] = (byte) i;
			if (sha1PrefixInt(seed) == 85296020) {
				break;
			}
		}
		for (int i = 0; i < 8; i++) {
			seed[731] = (byte) i;
			if (sha1PrefixInt(seed) == 1189904762) {
				break;
			}
		}
		for (int i = 75; i < 91; i++) {
			seed[732] = (byte) i;
			if (sha1PrefixInt(seed) == -369183635) {
				break;
			}
		}
		for (int i = -102; i < -81; i++) {
			seed[733] = (byte) i;
			if (sha1PrefixInt(seed) == 2060444933) {
				break;
			}
		}
		for (int i = -8; i < 4; i++) {
			seed[734] = (byte) i;
			if (sha1PrefixInt(seed) == 1913458051) {
				break;
			}
		}
		for (int i = -43; i < -36; i++) {
			seed[735] = (byte) i;
			if (sha1PrefixInt(seed) == -1539622774) {
				break;
			}
		}
		for (int i = -114; i < -102; i++) {
			seed[736] = (byte) i;
			if (sha1PrefixInt(seed) == -1979058563) {
				break;
			}
		}
		for (int i = -55; i < -40; i++) {
			seed[737] = (byte) i;
			if (sha1PrefixInt(seed) == -1556279174) {
				break;
			}
		}
		for (int i = -87; i < -71; i++) {
			seed[738] = (byte) i;
			if (sha1PrefixInt(seed) == -480246058) {
				break;
			}
		}
		for (int i = -28; i < -7; i++) {
			seed[739] = (byte) i;
			if (sha1PrefixInt(seed) == 1389454050) {
				break;
			}
		}
		for (int i = -22; i < -15; i++) {
			seed[740] = (byte) i;
			if (sha1PrefixInt(seed) == 827462302) {
				break;
			}
		}
		for (int i = -56; i < -37; i++) {
			seed[741] = (byte) i;
			if (sha1PrefixInt(seed) == -1227807331) {
				break;
			}
		}
		for (int i = 67; i < 76; i++) {
			seed[742] = (byte) i;
			if (sha1PrefixInt(seed) == -1154782704) {
				break;
			}
		}
		for (int i = 35; i < 49; i++) {
			seed[743] = (byte) i;
			if (sha1PrefixInt(seed) == -621006810) {
				break;
			}
		}
		for (int i = -86; i < -69; i++) {
			seed[744] = (byte) i;
			if (sha1PrefixInt(seed) == 632226830) {
				break;
			}
		}
		for (int i = -23; i < -5; i++) {
			seed[745] = (byte) i;
			if (sha1PrefixInt(seed) == -513008624) {
				break;
			}
		}
		for (int i = 15; i < 41; i++) {
			seed[746] = (byte) i;
			if (sha1PrefixInt(seed) == 1561277750) {
				break;
			}
		}
		for (int i = 39; i < 58; i++) {
			seed[747] = (byte) i;
			if (sha1PrefixInt(seed) == 1849243937) {
				break;
			}
		}
		for (int i = 34; i < 42; i++) {
			seed[748] = (byte) i;
			if (sha1PrefixInt(seed) == 528948061) {
				break;
			}
		}
		for (int i = 63; i < 73; i++) {
			seed[749] = (byte) i;
			if (sha1PrefixInt(seed) == -874521259) {
				break;
			}
		}
		for (int i = 76; i < 105; i++) {
			seed[750] = (byte) i;
			if (sha1PrefixInt(seed) == -1027550462) {
				break;
			}
		}
		for (int i = -22; i < 9; i++) {
			seed[751] = (byte) i;
			if (sha1PrefixInt(seed) == 2110317711) {
				break;
			}
		}
		for (int i = -111; i < -90; i++) {
			seed[752] = (byte) i;
			if (sha1PrefixInt(seed) == 2063390662) {
				break;
			}
		}
		for (int i = -64; i < -49; i++) {
			seed[753] = (byte) i;
			if (sha1PrefixInt(seed) == 1078944798) {
				break;
			}
		}
		for (int i = -97; i < -84; i++) {
			seed[754] = (byte) i;
			if (sha1PrefixInt(seed) == -2048768947) {
				break;
			}
		}
		for (int i = 74; i < 86; i++) {
			seed[755] = (byte) i;
			if (sha1PrefixInt(seed) == 1330370667) {
				break;
			}
		}
		for (int i = 82; i < 90; i++) {
			seed[756] = (byte) i;
			if (sha1PrefixInt(seed) == -765721099) {
				break;
			}
		}
		for (int i = 41; i < 59; i++) {
			seed[757] = (byte) i;
			if (sha1PrefixInt(seed) == 778712744) {
				break;
			}
		}
		for (int i = -97; i < -84; i++) {
			seed[758] = (byte) i;
			if (sha1PrefixInt(seed) == -2053702863) {
				break;
			}
		}
		for (int i = -104; i < -83; i++) {
			seed[759] = (byte) i;
			if (sha1PrefixInt(seed) == 1112643338) {
				break;
			}
		}
		for (int i = -118; i < -108; i++) {
			seed[760] = (byte) i;
			if (sha1PrefixInt(seed) == 869711712) {
				break;
			}
		}
		for (int i = 9; i < 25; i++) {
			seed[761] = (byte) i;
			if (sha1PrefixInt(seed) == -1123352042) {
				break;
			}
		}
		for (int i = -21; i < -10; i++) {
			seed[762] = (byte) i;
			if (sha1PrefixInt(seed) == -2025130133) {
				break;
			}
		}
		for (int i = 26; i < 38; i++) {
			seed[763] = (byte) i;
			if (sha1PrefixInt(seed) == -1215280979) {
				break;
			}
		}
		for (int i = 16; i < 19; i++) {
			seed[764] = (byte) i;
			if (sha1PrefixInt(seed) == 846884698) {
				break;
			}
		}
		for (int i = 35; i < 44; i++) {
			seed[765] = (byte) i;
			if (sha1PrefixInt(seed) == 1761776204) {
				break;
			}
		}
		for (int i = 3; i < 17; i++) {
			seed[766] = (byte) i;
			if (sha1PrefixInt(seed) == -842704075) {
				break;
			}
		}
		for (int i = -26; i < -14; i++) {
			seed[767] = (byte) i;
			if (sha1PrefixInt(seed) == 1971939321) {
				break;
			}
		}
		for (int i = 46; i < 71; i++) {
			seed[768] = (byte) i;
			if (sha1PrefixInt(seed) == -738430703) {
				break;
			}
		}
		for (int i = 19; i < 29; i++) {
			seed[769] = (byte) i;
			if (sha1PrefixInt(seed) == 1083112964) {
				break;
			}
		}
		for (int i = -116; i < -96; i++) {
			seed[770] = (byte) i;
			if (sha1PrefixInt(seed) == -323227272) {
				break;
			}
		}
		for (int i = 48; i < 63; i++) {
			seed[771] = (byte) i;
			if (sha1PrefixInt(seed) == -1266474013) {
				break;
			}
		}
		for (int i = -45; i < -29; i++) {
			seed[772] = (byte) i;
			if (sha1PrefixInt(seed) == 1988409450) {
				break;
			}
		}
		for (int i = 43; i < 51; i++) {
			seed[773] = (byte) i;
			if (sha1PrefixInt(seed) == 384942869) {
				break;
			}
		}
		for (int i = -98; i < -92; i++) {
			seed[774] = (byte) i;
			if (sha1PrefixInt(seed) == -913579942) {
				break;
			}
		}
		for (int i = 29; i < 44; i++) {
			seed[775] = (byte) i;
			if (sha1PrefixInt(seed) == 632162176) {
				break;
			}
		}
		for (int i = -64; i < -43; i++) {
			seed[776] = (byte) i;
			if (sha1PrefixInt(seed) == 838132406) {
				break;
			}
		}
		for (int i = -127; i < -105; i++) {
			seed[777] = (byte) i;
			if (sha1PrefixInt(seed) == 1863481824) {
				break;
			}
		}
		for (int i = -98; i < -68; i++) {
			seed[778] = (byte) i;
			if (sha1PrefixInt(seed) == 920059101) {
				break;
			}
		}
		for (int i = -128; i < -110; i++) {
			seed[779] = (byte) i;
			if (sha1PrefixInt(seed) == 865201867) {
				break;
			}
		}
		for (int i = -126; i < -117; i++) {
			seed[780] = (byte) i;
			if (sha1PrefixInt(seed) == -433099059) {
				break;
			}
		}
		for (int i = -24; i < -11; i++) {
			seed[781] = (byte) i;
			if (sha1PrefixInt(seed) == -192429474) {
				break;
			}
		}
		for (int i = 3; i < 18; i++) {
			seed[782] = (byte) i;
			if (sha1PrefixInt(seed) == 821688154) {
				break;
			}
		}
		for (int i = 82; i < 101; i++) {
			seed[783] = (byte) i;
			if (sha1PrefixInt(seed) == 203673996) {
				break;
			}
		}
		for (int i = -38; i < -21; i++) {
			seed[784] = (byte) i;
			if (sha1PrefixInt(seed) == -1713302634) {
				break;
			}
		}
		for (int i = -21; i < 3; i++) {
			seed[785] = (byte) i;
			if (sha1PrefixInt(seed) == 384878160) {
				break;
			}
		}
		for (int i = -14; i < 1; i++) {
			seed[786] = (byte) i;
			if (sha1PrefixInt(seed) == 643750485) {
				break;
			}
		}
		for (int i = 91; i < 115; i++) {
			seed[787] = (byte) i;
			if (sha1PrefixInt(seed) == -292717900) {
				break;
			}
		}
		for (int i = -37; i < -11; i++) {
			seed[788] = (byte) i;
			if (sha1PrefixInt(seed) == -557523634) {
				break;
			}
		}
		for (int i = 121; i < 127; i++) {
			seed[789] = (byte) i;
			if (sha1PrefixInt(seed) == -671500084) {
				break;
			}
		}
		for (int i = 35; i < 61; i++) {
			seed[790] = (byte) i;
			if (sha1PrefixInt(seed) == 1332491587) {
				break;
			}
		}
		for (int i = -6; i < 10; i++) {
			seed[791] = (byte) i;
			if (sha1PrefixInt(seed) == -480210034) {
				break;
			}
		}
		for (int i = -88; i < -69; i++) {
			seed[792] = (byte) i;
			if (sha1PrefixInt(seed) == -2008611546) {
				break;
			}
		}
		for (int i = -110; i < -94; i++) {
			seed[793] = (byte) i;
			if (sha1PrefixInt(seed) == -1186337633) {
				break;
			}
		}
		for (int i = -100; i < -86; i++) {
			seed[794] = (byte) i;
			if (sha1PrefixInt(seed) == -553354752) {
				break;
			}
		}
		for (int i = -68; i < -62; i++) {
			seed[795] = (byte) i;
			if (sha1PrefixInt(seed) == 872869563) {
				break;
			}
		}
		for (int i = 21; i < 40; i++) {
			seed[796] = (byte) i;
			if (sha1PrefixInt(seed) == -213223613) {
				break;
			}
		}
		for (int i = 53; i < 68; i++) {
			seed[797] = (byte) i;
			if (sha1PrefixInt(seed) == -1724828279) {
				break;
			}
		}
		for (int i = 49; i < 63; i++) {
			seed[798] = (byte) i;
			if (sha1PrefixInt(seed) == 2042415800) {
				break;
			}
		}
		for (int i = -93; i < -79; i++) {
			seed[799] = (byte) i;
			if (sha1PrefixInt(seed) == 1701565518) {
				break;
			}
		}
		for (int i = -69; i < -61; i++) {
			seed[800] = (byte) i;
			if (sha1PrefixInt(seed) == 310390522) {
				break;
			}
		}
		for (int i = 36; i < 59; i++) {
			seed[801] = (byte) i;
			if (sha1PrefixInt(seed) == 1456812091) {
				break;
			}
		}
		for (int i = 42; i < 57; i++) {
			seed[802] = (byte) i;
			if (sha1PrefixInt(seed) == -102126877) {
				break;
			}
		}
		for (int i = 49; i < 79; i++) {
			seed[803] = (byte) i;
			if (sha1PrefixInt(seed) == 611280952) {
				break;
			}
		}
		for (int i = -45; i < -27; i++) {
			seed[804] = (byte) i;
			if (sha1PrefixInt(seed) == 1516491170) {
				break;
			}
		}
		for (int i = -80; i < -57; i++) {
			seed[805] = (byte) i;
			if (sha1PrefixInt(seed) == -228341337) {
				break;
			}
		}
		for (int i = 94; i < 101; i++) {
			seed[806] = (byte) i;
			if (sha1PrefixInt(seed) == -1465356003) {
				break;
			}
		}
		for (int i = -57; i < -43; i++) {
			seed[807] = (byte) i;
			if (sha1PrefixInt(seed) == 1731613664) {
				break;
			}
		}
		for (int i = -120; i < -107; i++) {
			seed[808] = (byte) i;
			if (sha1PrefixInt(seed) == -290650112) {
				break;
			}
		}
		for (int i = -119; i < -101; i++) {
			seed[809] = (byte) i;
			if (sha1PrefixInt(seed) == 178612655) {
				break;
			}
		}
		for (int i = 61; i < 80; i++) {
			seed[810] = (byte) i;
			if (sha1PrefixInt(seed) == 1416453942) {
				break;
			}
		}
		for (int i = 63; i < 75; i++) {
			seed[811] = (byte) i;
			if (sha1PrefixInt(seed) == -320761091) {
				break;
			}
		}
		for (int i = 7; i < 20; i++) {
			seed[812] = (byte) i;
			if (sha1PrefixInt(seed) == 397341010) {
				break;
			}
		}
		for (int i = 118; i < 128; i++) {
			seed[813] = (byte) i;
			if (sha1PrefixInt(seed) == 1527007355) {
				break;
			}
		}
		for (int i = -91; i < -67; i++) {
			seed[814] = (byte) i;
			if (sha1PrefixInt(seed) == -1963774357) {
				break;
			}
		}
		for (int i = 24; i < 42; i++) {
			seed[815] = (byte) i;
			if (sha1PrefixInt(seed) == 966813221) {
				break;
			}
		}
		for (int i = -124; i < -105; i++) {
			seed[816] = (byte) i;
			if (sha1PrefixInt(seed) == -525839963) {
				break;
			}
		}
		for (int i = 76; i < 97; i++) {
			seed[817] = (byte) i;
			if (sha1PrefixInt(seed) == 329695328) {
				break;
			}
		}
		for (int i = -29; i < -18; i++) {
			seed[818] = (byte) i;
			if (sha1PrefixInt(seed) == 1461571404) {
				break;
			}
		}
		for (int i = 90; i < 112; i++) {
			seed[819] = (byte) i;
			if (sha1PrefixInt(seed) == -2077230649) {
				break;
			}
		}
		for (int i = -102; i < -83; i++) {
			seed[820] = (byte) i;
			if (sha1PrefixInt(seed) == 1440290359) {
				break;
			}
		}
		for (int i = 31; i < 58; i++) {
			seed[821] = (byte) i;
			if (sha1PrefixInt(seed) == -1137182238) {
				break;
			}
		}
		for (int i = -128; i < -122; i++) {
			seed[822] = (byte) i;
			if (sha1PrefixInt(seed) == 1618273997) {
				break;
			}
		}
		for (int i = 119; i < 128; i++) {
			seed[823] = (byte) i;
			if (sha1PrefixInt(seed) == 1556575638) {
				break;
			}
		}
		for (int i = 99; i < 116; i++) {
			seed[824] = (byte) i;
			if (sha1PrefixInt(seed) == -121190315) {
				break;
			}
		}
		for (int i = 41; i < 64; i++) {
			seed[825] = (byte) i;
			if (sha1PrefixInt(seed) == -1407827218) {
				break;
			}
		}
		for (int i = -14; i < 12; i++) {
			seed[826] = (byte) i;
			if (sha1PrefixInt(seed) == 264224093) {
				break;
			}
		}
		for (int i = -125; i < -102; i++) {
			seed[827] = (byte) i;
			if (sha1PrefixInt(seed) == 983867980) {
				break;
			}
		}
		for (int i = -12; i < 13; i++) {
			seed[828] = (byte) i;
			if (sha1PrefixInt(seed) == 1186544435) {
				break;
			}
		}
		for (int i = -40; i < -20; i++) {
			seed[829] = (byte) i;
			if (sha1PrefixInt(seed) == 469206430) {
				break;
			}
		}
		for (int i = 42; i < 63; i++) {
			seed[830] = (byte) i;
			if (sha1PrefixInt(seed) == -1589528193) {
				break;
			}
		}
		for (int i = 14; i < 20; i++) {
			seed[831] = (byte) i;
			if (sha1PrefixInt(seed) == -1039847185) {
				break;
			}
		}
		for (int i = -35; i < -16; i++) {
			seed[832] = (byte) i;
			if (sha1PrefixInt(seed) == -1071275610) {
				break;
			}
		}
		for (int i = -91; i < -75; i++) {
			seed[833] = (byte) i;
			if (sha1PrefixInt(seed) == -1203885801) {
				break;
			}
		}
		for (int i = 61; i < 77; i++) {
			seed[834] = (byte) i;
			if (sha1PrefixInt(seed) == 1728556422) {
				break;
			}
		}
		for (int i = -102; i < -85; i++) {
			seed[835] = (byte) i;
			if (sha1PrefixInt(seed) == -237261791) {
				break;
			}
		}
		for (int i = 18; i < 42; i++) {
			seed[836] = (byte) i;
			if (sha1PrefixInt(seed) == -90383267) {
				break;
			}
		}
		for (int i = 81; i < 97; i++) {
			seed[837] = (byte) i;
			if (sha1PrefixInt(seed) == 1745830322) {
				break;
			}
		}
		for (int i = 26; i < 53; i++) {
			seed[838] = (byte) i;
			if (sha1PrefixInt(seed) == 2062406767) {
				break;
			}
		}
		for (int i = -128; i < -113; i++) {
			seed[839] = (byte) i;
			if (sha1PrefixInt(seed) == 748801076) {
				break;
			}
		}
		for (int i = -112; i < -96; i++) {
			seed[840] = (byte) i;
			if (sha1PrefixInt(seed) == 937223709) {
				break;
			}
		}
		for (int i = -57; i < -32; i++) {
			seed[841] = (byte) i;
			if (sha1PrefixInt(seed) == -528191770) {
				break;
			}
		}
		for (int i = 45; i < 72; i++) {
			seed[842] = (byte) i;
			if (sha1PrefixInt(seed) == 491179046) {
				break;
			}
		}
		for (int i = 2; i < 21; i++) {
			seed[843] = (byte) i;
			if (sha1PrefixInt(seed) == -1317831379) {
				break;
			}
		}
		for (int i = 28; i < 44; i++) {
			seed[844] = (byte) i;
			if (sha1PrefixInt(seed) == -267304113) {
				break;
			}
		}
		for (int i = -10; i < 17; i++) {
			seed[845] = (byte) i;
			if (sha1PrefixInt(seed) == 530085371) {
				break;
			}
		}
		for (int i = -118; i < -114; i++) {
			seed[846] = (byte) i;
			if (sha1PrefixInt(seed) == -634236612) {
				break;
			}
		}
		for (int i = 16; i < 36; i++) {
			seed[847] = (byte) i;
			if (sha1PrefixInt(seed) == -577622159) {
				break;
			}
		}
		for (int i = -42; i < -19; i++) {
			seed[848] = (byte) i;
			if (sha1PrefixInt(seed) == -529546555) {
				break;
			}
		}
		for (int i = -126; i < -99; i++) {
			seed[849] = (byte) i;
			if (sha1PrefixInt(seed) == -2049851744) {
				break;
			}
		}
		for (int i = 7; i < 29; i++) {
			seed[850] = (byte) i;
			if (sha1PrefixInt(seed) == -571134764) {
				break;
			}
		}
		for (int i = -79; i < -54; i++) {
			seed[851] = (byte) i;
			if (sha1PrefixInt(seed) == -290033424) {
				break;
			}
		}
		for (int i = -25; i < -7; i++) {
			seed[852] = (byte) i;
			if (sha1PrefixInt(seed) == -459909509) {
				break;
			}
		}
		for (int i = -128; i < -126; i++) {
			seed[853] = (byte) i;
			if (sha1PrefixInt(seed) == -314150223) {
				break;
			}
		}
		for (int i = -20; i < -8; i++) {
			seed[854] = (byte) i;
			if (sha1PrefixInt(seed) == 45191663) {
				break;
			}
		}
		for (int i = 90; i < 107; i++) {
			seed[855] = (byte) i;
			if (sha1PrefixInt(seed) == -600046083) {
				break;
			}
		}
		for (int i = -123; i < -111; i++) {
			seed[856] = (byte) i;
			if (sha1PrefixInt(seed) == 429561618) {
				break;
			}
		}
		for (int i = -42; i < -26; i++) {
			seed[857] = (byte) i;
			if (sha1PrefixInt(seed) == 1050040256) {
				break;
			}
		}
		for (int i = 76; i < 90; i++) {
			seed[858] = (byte) i;
			if (sha1PrefixInt(seed) == -1278570853) {
				break;
			}
		}
		for (int i = 80; i < 91; i++) {
			seed[859] = (byte) i;
			if (sha1PrefixInt(seed) == -1996442471) {
				break;
			}
		}
		for (int i = -95; i < -82; i++) {
			seed[860] = (byte) i;
			if (sha1PrefixInt(seed) == -1290212347) {
				break;
			}
		}
		for (int i = -67; i < -56; i++) {
			seed[861] = (byte) i;
			if (sha1PrefixInt(seed) == 1309662250) {
				break;
			}
		}
		for (int i = -124; i < -113; i++) {
			seed[862] = (byte) i;
			if (sha1PrefixInt(seed) == 972643019) {
				break;
			}
		}
		for (int i = 121; i < 128; i++) {
			seed[863] = (byte) i;
			if (sha1PrefixInt(seed) == 1720827475) {
				break;
			}
		}
		for (int i = -71; i < -55; i++) {
			seed[864] = (byte) i;
			if (sha1PrefixInt(seed) == 726957888) {
				break;
			}
		}
		for (int i = 85; i < 105; i++) {
			seed[865] = (byte) i;
			if (sha1PrefixInt(seed) == 661113959) {
				break;
			}
		}
		for (int i = -48; i < -24; i++) {
			seed[866] = (byte) i;
			if (sha1PrefixInt(seed) == -397552117) {
				break;
			}
		}
		for (int i = 59; i < 65; i++) {
			seed[867] = (byte) i;
			if (sha1PrefixInt(seed) == 476475620) {
				break;
			}
		}
		for (int i = -45; i < -34; i++) {
			seed[868] = (byte) i;
			if (sha1PrefixInt(seed) == -1252904713) {
				break;
			}
		}
		for (int i = 99; i < 114; i++) {
			seed[869] = (byte) i;
			if (sha1PrefixInt(seed) == 1986694276) {
				break;
			}
		}
		for (int i = -97; i < -83; i++) {
			seed[870] = (byte) i;
			if (sha1PrefixInt(seed) == -781970405) {
				break;
			}
		}
		for (int i = 60; i < 67; i++) {
			seed[871] = (byte) i;
			if (sha1PrefixInt(seed) == -1413783627) {
				break;
			}
		}
		// Single-value range: byte 872 is always 25.
		for (int i = 25; i < 26; i++) {
			seed[872] = (byte) i;
			if (sha1PrefixInt(seed) == 528539836) {
				break;
			}
		}
		for (int i = 94; i < 108; i++) {
			seed[873] = (byte) i;
			if (sha1PrefixInt(seed) == 147182343) {
				break;
			}
		}
		for (int i = -37; i < -21; i++) {
			seed[874] = (byte) i;
			if (sha1PrefixInt(seed) == 236959943) {
				break;
			}
		}
		for (int i = -128; i < -110; i++) {
			seed[875] = (byte) i;
			if (sha1PrefixInt(seed) == 1496816603) {
				break;
			}
		}
		for (int i = 36; i < 48; i++) {
			seed[876] = (byte) i;
			if (sha1PrefixInt(seed) == -658328511) {
				break;
			}
		}
		for (int i = 98; i < 112; i++) {
			seed[877] = (byte) i;
			if (sha1PrefixInt(seed) == 626272497) {
				break;
			}
		}
		for (int i = 106; i < 116; i++) {
			seed[878] = (byte) i;
			if (sha1PrefixInt(seed) == -2099577729) {
				break;
			}
		}
		for (int i = -128; i < -119; i++) {
			seed[879] = (byte) i;
			if (sha1PrefixInt(seed) == 1222711075) {
				break;
			}
		}
		for (int i = 74; i < 86; i++) {
			seed[880] = (byte) i;
			if (sha1PrefixInt(seed) == 989123053) {
				break;
			}
		}
		for (int i = 104; i < 128; i++) {
			seed[881] = (byte) i;
			if (sha1PrefixInt(seed) == -644337586) {
				break;
			}
		}
		for (int i = -128; i < -114; i++) {
			seed[882] = (byte) i;
			if (sha1PrefixInt(seed) == 1104408020) {
				break;
			}
		}
		for (int i = 19; i < 23; i++) {
			seed[883] = (byte) i;
			if (sha1PrefixInt(seed) == 450590203) {
				break;
			}
		}
		for (int i = -18; i < -2; i++) {
			seed[884] = (byte) i;
			if (sha1PrefixInt(seed) == -1884748507) {
				break;
			}
		}
		for (int i = -83; i < -68; i++) {
			seed[885] = (byte) i;
			if (sha1PrefixInt(seed) == -1285160768) {
				break;
			}
		}
		for (int i = -74; i < -65; i++) {
			seed[886] = (byte) i;
			if (sha1PrefixInt(seed) == 868125205) {
				break;
			}
		}
		for (int i = -116; i < -101; i++) {
			seed[887] = (byte) i;
			if (sha1PrefixInt(seed) == -96485255) {
				break;
			}
		}
		for (int i = -62; i < -55; i++) {
			seed[888] = (byte) i;
			if (sha1PrefixInt(seed) == -1288036304) {
				break;
			}
		}
		for (int i = 74; i < 81; i++) {
			seed[889] = (byte) i;
			if (sha1PrefixInt(seed) == 417673144) {
				break;
			}
		}
		for (int i = 38; i < 58; i++) {
			seed[890] = (byte) i;
			if (sha1PrefixInt(seed) == 772449562) {
				break;
			}
		}
		for (int i = -17; i < 3; i++) {
			seed[891] = (byte) i;
			if (sha1PrefixInt(seed) == 415966849) {
				break;
			}
		}
		for (int i = 20; i < 22; i++) {
			seed[892] = (byte) i;
			if (sha1PrefixInt(seed) == -2038846519) {
				break;
			}
		}
		for (int i = 29; i < 42; i++) {
			seed[893] = (byte) i;
			if (sha1PrefixInt(seed) == -81573411) {
				break;
			}
		}
		for (int i = 6; i < 29; i++) {
			seed[894] = (byte) i;
			if (sha1PrefixInt(seed) == 11989570) {
				break;
			}
		}
		for (int i = -42; i < -29; i++) {
			seed[895] = (byte) i;
			if (sha1PrefixInt(seed) == 147042442) {
				break;
			}
		}
		for (int i = -22; i < -7; i++) {
			seed[896] = (byte) i;
			if (sha1PrefixInt(seed) == 109131581) {
				break;
			}
		}
		for (int i = 108; i < 128; i++) {
			seed[897] = (byte) i;
			if (sha1PrefixInt(seed) == 1667051811) {
				break;
			}
		}
		for (int i = -98; i < -76; i++) {
			seed[898] = (byte) i;
			if (sha1PrefixInt(seed) == 119870647) {
				break;
			}
		}
		for (int i = -95; i < -81; i++) {
			seed[899] = (byte) i;
			if (sha1PrefixInt(seed) == -914433971) {
				break;
			}
		}
		for (int i = -101; i < -77; i++) {
			seed[900] = (byte) i;
			if (sha1PrefixInt(seed) == -1846301358) {
				break;
			}
		}
		for (int i = -58; i < -28; i++) {
			seed[901] = (byte) i;
			if (sha1PrefixInt(seed) == 775108965) {
				break;
			}
		}
		for (int i = -70; i < -51; i++) {
			seed[902] = (byte) i;
			if (sha1PrefixInt(seed) == -1765335663) {
				break;
			}
		}
		for (int i = 34; i < 43; i++) {
			seed[903] = (byte) i;
			if (sha1PrefixInt(seed) == -1048555834) {
				break;
			}
		}
		for (int i = 93; i < 109; i++) {
			seed[904] = (byte) i;
			if (sha1PrefixInt(seed) == -80165476) {
				break;
			}
		}
		for (int i = -86; i < -71; i++) {
			seed[905] = (byte) i;
			if (sha1PrefixInt(seed) == 1282546142) {
				break;
			}
		}
		for (int i = 55; i < 81; i++) {
			seed[906] = (byte) i;
			if (sha1PrefixInt(seed) == 1594958650) {
				break;
			}
		}
		for (int i = 97; i < 121; i++) {
			seed[907] = (byte) i;
			if (sha1PrefixInt(seed) == 513842500) {
				break;
			}
		}
		for (int i = -38; i < -16; i++) {
			seed[908] = (byte) i;
			if (sha1PrefixInt(seed) == -175694658) {
				break;
			}
		}
		for (int i = 42; i < 63; i++) {
			seed[909] = (byte) i;
			if (sha1PrefixInt(seed) == 720680432) {
				break;
			}
		}
		for (int i = 79; i < 97; i++) {
			seed[910] = (byte) i;
			if (sha1PrefixInt(seed) == 684459804) {
				break;
			}
		}
		for (int i = -45; i < -27; i++) {
			seed[911] = (byte) i;
			if (sha1PrefixInt(seed) == -2027002969) {
				break;
			}
		}
		for (int i = 101; i < 126; i++) {
			seed[912] = (byte) i;
			if (sha1PrefixInt(seed) == -254210099) {
				break;
			}
		}
		// Single-value range: byte 913 is always 127.
		for (int i = 127; i < 128; i++) {
			seed[913] = (byte) i;
			if (sha1PrefixInt(seed) == -593305299) {
				break;
			}
		}
		for (int i = 83; i < 102; i++) {
			seed[914] = (byte) i;
			if (sha1PrefixInt(seed) == 1873450589) {
				break;
			}
		}
		for (int i = -112; i < -90; i++) {
			seed[915] = (byte) i;
			if (sha1PrefixInt(seed) == -1730831407) {
				break;
			}
		}
		for (int i = 3; i < 21; i++) {
			seed[916] = (byte) i;
			if (sha1PrefixInt(seed) == 1547885067) {
				break;
			}
		}
		for (int i = -52; i < -27; i++) {
			seed[917] = (byte) i;
			if (sha1PrefixInt(seed) == -609804284) {
				break;
			}
		}
		for (int i = 63; i < 81; i++) {
			seed[918] = (byte) i;
			if (sha1PrefixInt(seed) == -1743987331) {
				break;
			}
		}
		for (int i = -30; i < -22; i++) {
			seed[919] = (byte) i;
			if (sha1PrefixInt(seed) == -1276037533) {
				break;
			}
		}
		for (int i = -96; i < -73; i++) {
			seed[920] = (byte) i;
			if (sha1PrefixInt(seed) == 1531292734) {
				break;
			}
		}
		for (int i = -112; i < -96; i++) {
			seed[921] = (byte) i;
			if (sha1PrefixInt(seed) == 390748121) {
				break;
			}
		}
		for (int i = 56; i < 75; i++) {
			seed[922] = (byte) i;
			if (sha1PrefixInt(seed) == -2011401831) {
				break;
			}
		}
		for (int i = -79; i < -60; i++) {
			seed[923] = (byte) i;
			if (sha1PrefixInt(seed) == -1008822011) {
				break;
			}
		}
		for (int i = 17; i < 20; i++) {
			seed[924] = (byte) i;
			if (sha1PrefixInt(seed) == 113633490) {
				break;
			}
		}
		for (int i = -113; i < -90; i++) {
			seed[925] = (byte) i;
			if (sha1PrefixInt(seed) == -1874459144) {
				break;
			}
		}
		for (int i = 54; i < 67; i++) {
			seed[926] = (byte) i;
			if (sha1PrefixInt(seed) == -1414127351) {
				break;
			}
		}
		for (int i = 42; i < 63; i++) {
			seed[927] = (byte) i;
			if (sha1PrefixInt(seed) == 1428990114) {
				break;
			}
		}
		for (int i = 7; i < 9; i++) {
			seed[928] = (byte) i;
			if (sha1PrefixInt(seed) == -1048872405) {
				break;
			}
		}
		for (int i = 55; i < 69; i++) {
			seed[929] = (byte) i;
			if (sha1PrefixInt(seed) == -903837361) {
				break;
			}
		}
		for (int i = -103; i < -87; i++) {
			seed[930] = (byte) i;
			if (sha1PrefixInt(seed) == 1738928099) {
				break;
			}
		}
		for (int i = -6; i < 11; i++) {
			seed[931] = (byte) i;
			if (sha1PrefixInt(seed) == 148898750) {
				break;
			}
		}
		for (int i = -101; i < -82; i++) {
			seed[932] = (byte) i;
			if (sha1PrefixInt(seed) == -2039841792) {
				break;
			}
		}
		for (int i = 81; i < 104; i++) {
			seed[933] = (byte) i;
			if (sha1PrefixInt(seed) == 1284814871) {
				break;
			}
		}
		for (int i = 68; i < 88; i++) {
			seed[934] = (byte) i;
			if (sha1PrefixInt(seed) == 1520578366) {
				break;
			}
		}
		for (int i = 93; i < 97; i++) {
			seed[935] = (byte) i;
			if (sha1PrefixInt(seed) == 1031484472) {
				break;
			}
		}
		for (int i = 111; i < 127; i++) {
			seed[936] = (byte) i;
			if (sha1PrefixInt(seed) == -2140113294) {
				break;
			}
		}
		for (int i = 109; i < 127; i++) {
			seed[937] = (byte) i;
			if (sha1PrefixInt(seed) == 925464183) {
				break;
			}
		}
		for (int i = 29; i < 49; i++) {
			seed[938] = (byte) i;
			if (sha1PrefixInt(seed) == 882240323) {
				break;
			}
		}
		for (int i = 26; i < 38; i++) {
			seed[939] = (byte) i;
			if (sha1PrefixInt(seed) == 175280597) {
				break;
			}
		}
		for (int i = 1; i < 17; i++) {
			seed[940] = (byte) i;
			if (sha1PrefixInt(seed) == 1321970179) {
				break;
			}
		}
		for (int i = 38; i < 49; i++) {
			seed[941] = (byte) i;
			if (sha1PrefixInt(seed) == -179560132) {
				break;
			}
		}
		for (int i = -26; i < -9; i++) {
			seed[942] = (byte) i;
			if (sha1PrefixInt(seed) == 2083940365) {
				break;
			}
		}
		for (int i = 37; i < 48; i++) {
			seed[943] = (byte) i;
			if (sha1PrefixInt(seed) == 1532292918) {
				break;
			}
		}
		for (int i = -44; i < -19; i++) {
			seed[944] = (byte) i;
			if (sha1PrefixInt(seed) == -1399506764) {
				break;
			}
		}
		for (int i = 114; i < 127; i++) {
			seed[945] = (byte) i;
			if (sha1PrefixInt(seed) == -1967866548) {
				break;
			}
		}
		for (int i = 60; i < 81; i++) {
			seed[946] = (byte) i;
			if (sha1PrefixInt(seed) == 1014123935) {
				break;
			}
		}
		for (int i = 92; i < 120; i++) {
			seed[947] = (byte) i;
			if (sha1PrefixInt(seed) == 1852075361) {
				break;
			}
		}
		for (int i = 98; i < 116; i++) {
			seed[948] = (byte) i;
			if (sha1PrefixInt(seed) == -2091001695) {
				break;
			}
		}
		for (int i = -77; i < -56; i++) {
			seed[949] = (byte) i;
			if (sha1PrefixInt(seed) == -1405802461) {
				break;
			}
		}
		for (int i = 2; i < 30; i++) {
			seed[950] = (byte) i;
			if (sha1PrefixInt(seed) == -332976656) {
				break;
			}
		}
		for (int i = 94; i < 106; i++) {
			seed[951] = (byte) i;
			if (sha1PrefixInt(seed) == 1835771984) {
				break;
			}
		}
		for (int i = -55; i < -39; i++) {
			seed[952] = (byte) i;
			if (sha1PrefixInt(seed) == -1090509826) {
				break;
			}
		}
		for (int i = -3; i < 19; i++) {
			seed[953] = (byte) i;
			if (sha1PrefixInt(seed) == 1652750941) {
				break;
			}
		}
		for (int i = -37; i < -17; i++) {
			seed[954] = (byte) i;
			if (sha1PrefixInt(seed) == 483991391) {
				break;
			}
		}
		// Single-value range: byte 955 is always 113.
		for (int i = 113; i < 114; i++) {
			seed[955] = (byte) i;
			if (sha1PrefixInt(seed) == 599337118) {
				break;
			}
		}
		for (int i = -125; i < -108; i++) {
			seed[956] = (byte) i;
			if (sha1PrefixInt(seed) == 1250325938) {
				break;
			}
		}
		for (int i = -16; i < 5; i++) {
			seed[957] = (byte) i;
			if (sha1PrefixInt(seed) == 1890446975) {
				break;
			}
		}
		for (int i = -128; i < -119; i++) {
			seed[958] = (byte) i;
			if (sha1PrefixInt(seed) == 1321592144) {
				break;
			}
		}
		for (int i = 74; i < 90; i++) {
			seed[959] = (byte) i;
			if (sha1PrefixInt(seed) == 546478165) {
				break;
			}
		}
		for (int i = 29; i < 40; i++) {
			seed[960] = (byte) i;
			if (sha1PrefixInt(seed) == -916700608) {
				break;
			}
		}
		for (int i = 51; i < 63; i++) {
			seed[961] = (byte) i;
			if (sha1PrefixInt(seed) == 83433007) {
				break;
			}
		}
		for (int i = -119; i < -92; i++) {
			seed[962] = (byte) i;
			if (sha1PrefixInt(seed) == -261994572) {
				break;
			}
		}
		for (int i = 67; i < 78; i++) {
			seed[963] = (byte) i;
			if (sha1PrefixInt(seed) == -610292627) {
				break;
			}
		}
		for (int i = 57; i < 71; i++) {
			seed[964] = (byte) i;
			if (sha1PrefixInt(seed) == -1251819362) {
				break;
			}
		}
		for (int i = 44; i < 66; i++) {
			seed[965] = (byte) i;
			if (sha1PrefixInt(seed) == 1166479396) {
				break;
			}
		}
		for (int i = -88; i < -80; i++) {
			seed[966] = (byte) i;
			if (sha1PrefixInt(seed) == -1193333138) {
				break;
			}
		}
		for (int i = -49; i < -22; i++) {
			seed[967] = (byte) i;
			if (sha1PrefixInt(seed) == -1389426472) {
				break;
			}
		}
		for (int i = -86; i < -70; i++) {
			seed[968] = (byte) i;
			if (sha1PrefixInt(seed) == -778225488) {
				break;
			}
		}
		for (int i = -82; i < -53; i++) {
			seed[969] = (byte) i;
			if (sha1PrefixInt(seed) == -669643262) {
				break;
			}
		}
		for (int i = 58; i < 68; i++) {
			seed[970] = (byte) i;
			if (sha1PrefixInt(seed) == 368102027) {
				break;
			}
		}
		for (int i = 45; i < 66; i++) {
			seed[971] = (byte) i;
			if (sha1PrefixInt(seed) == -723325904) {
				break;
			}
		}
		for (int i = -94; i < -77; i++) {
			seed[972] = (byte) i;
			if (sha1PrefixInt(seed) == 464702962) {
				break;
			}
		}
		for (int i = 4; i < 21; i++) {
			seed[973] = (byte) i;
			if (sha1PrefixInt(seed) == 671064149) {
				break;
			}
		}
		for (int i = -128; i < -114; i++) {
			seed[974] = (byte) i;
			if (sha1PrefixInt(seed) == 1353671364) {
				break;
			}
		}
		for (int i = 27; i < 46; i++) {
			seed[975] = (byte) i;
			if (sha1PrefixInt(seed) == -1865721121) {
				break;
			}
		}
		for (int i = -81; i < -58; i++) {
			seed[976] = (byte) i;
			if (sha1PrefixInt(seed) == -1491372917) {
				break;
			}
		}
		for (int i = 92; i < 104; i++) {
			seed[977] = (byte) i;
			if (sha1PrefixInt(seed) == -630454416) {
				break;
			}
		}
		for (int i = -23; i < -2; i++) {
			seed[978] = (byte) i;
			if (sha1PrefixInt(seed) == -2076211011) {
				break;
			}
		}
		for (int i = -28; i < -16; i++) {
			seed[979] = (byte) i;
			if (sha1PrefixInt(seed) == 13590590) {
				break;
			}
		}
		for (int i = 29; i < 44; i++) {
			seed[980] = (byte) i;
			if (sha1PrefixInt(seed) == 904185625) {
				break;
			}
		}
		for (int i = -46; i < -35; i++) {
			seed[981] = (byte) i;
			if (sha1PrefixInt(seed) == -1852202158) {
				break;
			}
		}
		for (int i = 41; i < 67; i++) {
			seed[982] = (byte) i;
			if (sha1PrefixInt(seed) == -560170937) {
				break;
			}
		}
		for (int i = 15; i < 20; i++) {
			seed[983] = (byte) i;
			if (sha1PrefixInt(seed) == 1654042494) {
				break;
			}
		}
		for (int i = 85; i < 89; i++) {
			seed[984] = (byte) i;
			if (sha1PrefixInt(seed) == 589943810) {
				break;
			}
		}
		for (int i = 75; i < 93; i++) {
			seed[985] = (byte) i;
			if (sha1PrefixInt(seed) == 2098291000) {
				break;
			}
		}
		for (int i = -120; i < -97; i++) {
			seed[986] = (byte) i;
			if (sha1PrefixInt(seed) == 1725252779) {
				break;
			}
		}
		for (int i = 34; i < 40; i++) {
			seed[987] = (byte) i;
			if (sha1PrefixInt(seed) == -1869987079) {
				break;
			}
		}
		for (int i = -41; i < -24; i++) {
			seed[988] = (byte) i;
			if (sha1PrefixInt(seed) == 106482281) {
				break;
			}
		}
		for (int i = 60; i < 86; i++) {
			seed[989] = (byte) i;
			if (sha1PrefixInt(seed) == -612916138) {
				break;
			}
		}
		for (int i = -56; i < -37; i++) {
			seed[990] = (byte) i;
			if (sha1PrefixInt(seed) == 296832117) {
				break;
			}
		}
		for (int i = -73; i < -51; i++) {
			seed[991] = (byte) i;
			if (sha1PrefixInt(seed) == -577830616) {
				break;
			}
		}
		for (int i = -128; i < -120; i++) {
			seed[992] = (byte) i;
			if (sha1PrefixInt(seed) == 2008634208) {
				break;
			}
		}
		for (int i = -39; i < -24; i++) {
			seed[993] = (byte) i;
			if (sha1PrefixInt(seed) == 959470173) {
				break;
			}
		}
		for (int i = -39; i < -17; i++) {
			seed[994] = (byte) i;
			if (sha1PrefixInt(seed) == -1123250883) {
				break;
			}
		}
		for (int i = -71; i < -49; i++) {
			seed[995] = (byte) i;
			if (sha1PrefixInt(seed) == -1056458096) {
				break;
			}
		}
		// The target repeats the one for byte 995, and 0 lies in -4..15, so this byte settles on
		// 0.
		for (int i = -4; i < 16; i++) {
			seed[996] = (byte) i;
			if (sha1PrefixInt(seed) == -1056458096) {
				break;
			}
		}
		for (int i = -80; i < -67; i++) {
			seed[997] = (byte) i;
			if (sha1PrefixInt(seed) == -2106614978) {
				break;
			}
		}
		for (int i = 17; i < 40; i++) {
			seed[998] = (byte) i;
			if (sha1PrefixInt(seed) == 793070023) {
				break;
			}
		}
		for (int i = -118; i < -104; i++) {
			seed[999] = (byte) i;
			if (sha1PrefixInt(seed) == -107734576) {
				break;
			}
		}
		for (int i = -9; i < 13; i++) {
			seed[1000] = (byte) i;
			if (sha1PrefixInt(seed) == -1628240710) {
				break;
			}
		}
		for (int i = -122; i < -105; i++) {
			seed[1001] = (byte) i;
			if (sha1PrefixInt(seed) == 125103373) {
				break;
			}
		}
		for (int i = 13; i < 34; i++) {
			seed[1002] = (byte) i;
			if (sha1PrefixInt(seed) == 1526628713) {
				break;
			}
		}
		for (int i = 50; i < 68; i++) {
			seed[1003] = (byte) i;
			if (sha1PrefixInt(seed) == -1003494486) {
				break;
			}
		}
		for (int i = -28; i < -11; i++) {
			seed[1004] = (byte) i;
			if (sha1PrefixInt(seed) == 1309580148) {
				break;
			}
		}
		for (int i = 24; i < 37; i++) {
			seed[1005] = (byte) i;
			if (sha1PrefixInt(seed) == -1887339778) {
				break;
			}
		}
		for (int i = -95; i < -82; i++) {
			seed[1006] = (byte) i;
			if (sha1PrefixInt(seed) == -1296403440) {
				break;
			}
		}
		for (int i = -81; i < -63; i++) {
			seed[1007] = (byte) i;
			if (sha1PrefixInt(seed) == 1017472810) {
				break;
			}
		}
		for (int i = 115; i < 128; i++) {
			seed[1008] = (byte) i;
			if (sha1PrefixInt(seed) == -408076200) {
				break;
			}
		}
		for (int i = 47; i < 78; i++) {
			seed[1009] = (byte) i;
			if (sha1PrefixInt(seed) == 2140604121) {
				break;
			}
		}
		for (int i = 86; i < 97; i++) {
			seed[1010] = (byte) i;
			if (sha1PrefixInt(seed) == -2007774035) {
				break;
			}
		}
		for (int i = 45; i < 59; i++) {
			seed[1011] = (byte) i;
			if (sha1PrefixInt(seed) == -1143408317) {
				break;
			}
		}
		for (int i = -90; i < -65; i++) {
			seed[1012] = (byte) i;
			if (sha1PrefixInt(seed) == 1352804147) {
				break;
			}
		}
		for (int i = 46; i < 56; i++) {
			seed[1013] = (byte) i;
			if (sha1PrefixInt(seed) == 1904543308) {
				break;
			}
		}
		for (int i = -4; i < 20; i++) {
			seed[1014] = (byte) i;
			if (sha1PrefixInt(seed) == -2098689423) {
				break;
			}
		}
		for (int i = 124; i < 128; i++) {
			seed[1015] = (byte) i;
			if (sha1PrefixInt(seed) == -381360072) {
				break;
			}
		}
		for (int i = -58; i < -52; i++) {
			seed[1016] = (byte) i;
			if (sha1PrefixInt(seed) == -231722649) {
				break;
			}
		}
		for (int i = -31; i < -20; i++) {
			seed[1017] = (byte) i;
			if (sha1PrefixInt(seed) == -1046556565) {
				break;
			}
		}
		for (int i = 50; i < 72; i++) {
			seed[1018] = (byte) i;
			if (sha1PrefixInt(seed) == -1392342615) {
				break;
			}
		}
		for (int i = 81; i < 103; i++) {
			seed[1019] = (byte) i;
			if (sha1PrefixInt(seed) == 1831276043) {
				break;
			}
		}
		for (int i = -119; i < -97; i++) {
			seed[1020] = (byte) i;
			if (sha1PrefixInt(seed) == 959630932) {
				break;
			}
		}
		for (int i = -65; i < -55; i++) {
			seed[1021] = (byte) i;
			if (sha1PrefixInt(seed) == -407482511) {
				break;
			}
		}
		for (int i = -64; i < -40; i++) {
			seed[1022] = (byte) i;
			if (sha1PrefixInt(seed) == -269567145) {
				break;
			}
		}
		for (int i = 112; i < 128; i++) {
			seed[1023] = (byte) i;
			if (sha1PrefixInt(seed) == 358545092) {
				break;
			}
		}
		for (int i = -119; i < -95; i++) {
			seed[1024] = (byte) i;
			if (sha1PrefixInt(seed) == -1107951846) {
				break;
			}
		}
		for (int i = 87; i < 96; i++) {
			seed[1025] = (byte) i;
			if (sha1PrefixInt(seed) == -806125180) {
				break;
			}
		}
		for (int i = 1; i < 17; i++) {
			seed[1026] = (byte) i;
			if (sha1PrefixInt(seed) == -35318337) {
				break;
			}
		}
		for (int i = 92; i < 111; i++) {
			seed[1027] = (byte) i;
			if (sha1PrefixInt(seed) == 1493158423) {
				break;
			}
		}
		for (int i = -87; i < -60; i++) {
			seed[1028] = (byte) i;
			if (sha1PrefixInt(seed) == 1389660464) {
				break;
			}
		}
		for (int i = -19; i < 4; i++) {
			seed[1029] = (byte) i;
			if (sha1PrefixInt(seed) == -360677486) {
				break;
			}
		}
		for (int i = 81; i < 89; i++) {
			seed[1030] = (byte) i;
			if (sha1PrefixInt(seed) == -1382349762) {
				break;
			}
		}
		for (int i = 97; i < 109; i++) {
			seed[1031] = (byte) i;
			if (sha1PrefixInt(seed) == 1242761917) {
				break;
			}
		}
		for (int i = -88; i < -77; i++) {
			seed[1032] = (byte) i;
			if (sha1PrefixInt(seed) == -787784914) {
				break;
			}
		}
		for (int i = -103; i < -84; i++) {
			seed[1033] = (byte) i;
			if (sha1PrefixInt(seed) == -574518683) {
				break;
			}
		}
		for (int i = 5; i < 12; i++) {
			seed[1034] = (byte) i;
			if (sha1PrefixInt(seed) == 1679054644) {
				break;
			}
		}
		for (int i = -52; i < -31; i++) {
			seed[1035] = (byte) i;
			if (sha1PrefixInt(seed) == -1050458197) {
				break;
			}
		}
		for (int i = 116; i < 128; i++) {
			seed[1036] = (byte) i;
			if (sha1PrefixInt(seed) == 936131736) {
				break;
			}
		}
		for (int i = -91; i < -70; i++) {
			seed[1037] = (byte) i;
			if (sha1PrefixInt(seed) == -1104333095) {
				break;
			}
		}
		for (int i = 48; i < 62; i++) {
			seed[1038] = (byte) i;
			if (sha1PrefixInt(seed) == 1611290043) {
				break;
			}
		}
		for (int i = 65; i < 69; i++) {
			seed[1039] = (byte) i;
			if (sha1PrefixInt(seed) == -182562524) {
				break;
			}
		}
		for (int i = 108; i < 124; i++) {
			seed[1040] = (byte) i;
			if (sha1PrefixInt(seed) == 976410091) {
				break;
			}
		}
		for (int i = -43; i < -13; i++) {
			seed[1041] = (byte) i;
			if (sha1PrefixInt(seed) == 917566273) {
				break;
			}
		}
		for (int i = 51; i < 56; i++) {
			seed[1042] = (byte) i;
			if (sha1PrefixInt(seed) == -1739853552) {
				break;
			}
		}
		for (int i = -66; i < -42; i++) {
			seed[1043] = (byte) i;
			if (sha1PrefixInt(seed) == -888518452) {
				break;
			}
		}
		for (int i = 30; i < 41; i++) {
			seed[1044] = (byte) i;
			if (sha1PrefixInt(seed) == -1996365142) {
				break;
			}
		}
		for (int i = 114; i < 128; i++) {
			seed[1045] = (byte) i;
			if (sha1PrefixInt(seed) == 882152168) {
				break;
			}
		}
		for (int i = -1; i < 6; i++) {
			seed[1046] = (byte) i;
			if (sha1PrefixInt(seed) == -1248469515) {
				break;
			}
		}
		for (int i = -113; i < -93; i++) {
			seed[1047] = (byte) i;
			if (sha1PrefixInt(seed) == 1515957349) {
				break;
			}
		}
		for (int i = -84; i < -68; i++) {
			seed[1048] = (byte) i;
			if (sha1PrefixInt(seed) == 1756813627) {
				break;
			}
		}
		for (int i = -9; i < 7; i++) {
			seed[1049] = (byte) i;
			if (sha1PrefixInt(seed) == 562082472) {
				break;
			}
		}
		for (int i = 95; i < 103; i++) {
			seed[1050] = (byte) i;
			if (sha1PrefixInt(seed) == 32317101) {
				break;
			}
		}
		for (int i = -125; i < -113; i++) {
			seed[1051] = (byte) i;
			if (sha1PrefixInt(seed) == 220585882) {
				break;
			}
		}
		for (int i = 38; i < 52; i++) {
			seed[1052] = (byte) i;
			if (sha1PrefixInt(seed) == -478743834) {
				break;
			}
		}
		for (int i = 2; i < 28; i++) {
			seed[1053] = (byte) i;
			if (sha1PrefixInt(seed) == -1061728741) {
				break;
			}
		}
		for (int i = -18; i < -2; i++) {
			seed[1054] = (byte) i;
			if (sha1PrefixInt(seed) == 1201166631) {
				break;
			}
		}
		for (int i = -64; i < -39; i++) {
			seed[1055] = (byte) i;
			if (sha1PrefixInt(seed) == -520273490) {
				break;
			}
		}
		for (int i = -128; i < -110; i++) {
			seed[1056] = (byte) i;
			if (sha1PrefixInt(seed) == -247026946) {
				break;
			}
		}
		for (int i = -83; i < -63; i++) {
			seed[1057] = (byte) i;
			if (sha1PrefixInt(seed) == 1229597119) {
				break;
			}
		}
		for (int i = -109; i < -103; i++) {
			seed[1058] = (byte) i;
			if (sha1PrefixInt(seed) == -1728378559) {
				break;
			}
		}
		for (int i = -24; i < -2; i++) {
			seed[1059] = (byte) i;
			if (sha1PrefixInt(seed) == -208419353) {
				break;
			}
		}
		for (int i = -12; i < 12; i++) {
			seed[1060] = (byte) i;
			if (sha1PrefixInt(seed) == -347190787) {
				break;
			}
		}
		for (int i = -77; i < -53; i++) {
			seed[1061] = (byte) i;
			if (sha1PrefixInt(seed) == -1978446724) {
				break;
			}
		}
		for (int i = 49; i < 68; i++) {
			seed[1062] = (byte) i;
			if (sha1PrefixInt(seed) == 1016584742) {
				break;
			}
		}
		for (int i = -58; i < -38; i++) {
			seed[1063] = (byte) i;
			if (sha1PrefixInt(seed) == 635613025) {
				break;
			}
		}
		for (int i = 68; i < 82; i++) {
			seed[1064] = (byte) i;
			if (sha1PrefixInt(seed) == 195594557) {
				break;
			}
		}
		for (int i = 93; i < 112; i++) {
			seed[1065] = (byte) i;
			if (sha1PrefixInt(seed) == -1433854512) {
				break;
			}
		}
		for (int i = 5; i < 32; i++) {
			seed[1066] = (byte) i;
			if (sha1PrefixInt(seed) == 1328893296) {
				break;
			}
		}
		for (int i = 80; i < 96; i++) {
			seed[1067] = (byte) i;
			if (sha1PrefixInt(seed) == -1846250038) {
				break;
			}
		}
		for (int i = -80; i < -57; i++) {
			seed[1068] = (byte) i;
			if (sha1PrefixInt(seed) == 1193007954) {
				break;
			}
		}
		for (int i = -119; i < -98; i++) {
			seed[1069] = (byte) i;
			if (sha1PrefixInt(seed) == 248581983) {
				break;
			}
		}
		for (int i = -29; i < -11; i++) {
			seed[1070] = (byte) i;
			if (sha1PrefixInt(seed) == 1106914941) {
				break;
			}
		}
		for (int i = -92; i < -72; i++) {
			seed[1071] = (byte) i;
			if (sha1PrefixInt(seed) == -206553456) {
				break;
			}
		}
		for (int i = -84; i < -81; i++) {
			seed[1072] = (byte) i;
			if (sha1PrefixInt(seed) == 1388465165) {
				break;
			}
		}
		for (int i = 118; i < 128; i++) {
			seed[1073] = (byte) i;
			if (sha1PrefixInt(seed) == -384718298) {
				break;
			}
		}
		for (int i = 78; i < 106; i++) {
			seed[1074] = (byte) i;
			if (sha1PrefixInt(seed) == 1320538206) {
				break;
			}
		}
		for (int i = -67; i < -43; i++) {
			seed[1075] = (byte) i;
			if (sha1PrefixInt(seed) == 303918096) {
				break;
			}
		}
		for (int i = 11; i < 34; i++) {
			seed[1076] = (byte) i;
			if (sha1PrefixInt(seed) == 1270616418) {
				break;
			}
		}
		for (int i = -61; i < -45; i++) {
			seed[1077] = (byte) i;
			if (sha1PrefixInt(seed) == 360684749) {
				break;
			}
		}
		for (int i = -128; i < -104; i++) {
			seed[1078] = (byte) i;
			if (sha1PrefixInt(seed) == -1497199008) {
				break;
			}
		}
		for (int i = -44; i < -27; i++) {
			seed[1079] = (byte) i;
			if (sha1PrefixInt(seed) == 1942254630) {
				break;
			}
		}
		for (int i = 41; i < 67; i++) {
			seed[1080] = (byte) i;
			if (sha1PrefixInt(seed) == -645524600) {
				break;
			}
		}
		for (int i = 49; i < 67; i++) {
			seed[1081] = (byte) i;
			if (sha1PrefixInt(seed) == 1999429432) {
				break;
			}
		}
		for (int i = 43; i < 54; i++) {
			seed[1082] = (byte) i;
			if (sha1PrefixInt(seed) == -64933155) {
				break;
			}
		}
		for (int i = -58; i < -55; i++) {
			seed[1083] = (byte) i;
			if (sha1PrefixInt(seed) == -69021502) {
				break;
			}
		}
		for (int i = 32; i < 44; i++) {
			seed[1084] = (byte) i;
			if (sha1PrefixInt(seed) == -634118437) {
				break;
			}
		}
		for (int i = -1; i < 28; i++) {
			seed[1085] = (byte) i;
			if (sha1PrefixInt(seed) == 1957722014) {
				break;
			}
		}
		for (int i = -33; i < -24; i++) {
			seed[1086] = (byte) i;
			if (sha1PrefixInt(seed) == 783381040) {
				break;
			}
		}
		for (int i = 47; i < 59; i++) {
			seed[1087] = (byte) i;
			if (sha1PrefixInt(seed) == -1385601742) {
				break;
			}
		}
		for (int i = 46; i < 71; i++) {
			seed[1088] = (byte) i;
			if (sha1PrefixInt(seed) == -1090161623) {
				break;
			}
		}
		for (int i = -1; i < 15; i++) {
			seed[1089] = (byte) i;
			if (sha1PrefixInt(seed) == 1486919267) {
				break;
			}
		}
		for (int i = 43; i < 69; i++) {
			seed[1090] = (byte) i;
			if (sha1PrefixInt(seed) == 1438315890) {
				break;
			}
		}
		for (int i = -99; i < -77; i++) {
			seed[1091] = (byte) i;
			if (sha1PrefixInt(seed) == -456459093) {
				break;
			}
		}
		for (int i = 60; i < 80; i++) {
			seed[1092] = (byte) i;
			if (sha1PrefixInt(seed) == -1381208783) {
				break;
			}
		}
		for (int i = 54; i < 69; i++) {
			seed[1093] = (byte) i;
			if (sha1PrefixInt(seed) == -962849395) {
				break;
			}
		}
		for (int i = -35; i < -26; i++) {
			seed[1094] = (byte) i;
			if (sha1PrefixInt(seed) == 596116170) {
				break;
			}
		}
		for (int i = 18; i < 42; i++) {
			seed[1095] = (byte) i;
			if (sha1PrefixInt(seed) == -1436196616) {
				break;
			}
		}
		for (int i = 14; i < 21; i++) {
			seed[1096] = (byte) i;
			if (sha1PrefixInt(seed) == -1183054435) {
				break;
			}
		}
		for (int i = -4; i < 3; i++) {
			seed[1097] = (byte) i;
			if (sha1PrefixInt(seed) == -1991578179) {
				break;
			}
		}
		for (int i = 98; i < 116; i++) {
			seed[1098] = (byte) i;
			if (sha1PrefixInt(seed) == 1764630775) {
				break;
			}
		}
		for (int i = -127; i < -114; i++) {
			seed[1099] = (byte) i;
			if (sha1PrefixInt(seed) == -775643499) {
				break;
			}
		}
		for (int i = -83; i < -77; i++) {
			seed[1100] = (byte) i;
			if (sha1PrefixInt(seed) == 165973890) {
				break;
			}
		}
		for (int i = 2; i < 11; i++) {
			seed[1101] = (byte) i;
			if (sha1PrefixInt(seed) == 558680084) {
				break;
			}
		}
		for (int i = 34; i < 42; i++) {
			seed[1102] = (byte) i;
			if (sha1PrefixInt(seed) == 1749852277) {
				break;
			}
		}
		for (int i = -74; i < -52; i++) {
			seed[1103] = (byte) i;
			if (sha1PrefixInt(seed) == 561057301) {
				break;
			}
		}
		for (int i = -11; i < 13; i++) {
			seed[1104] = (byte) i;
			if (sha1PrefixInt(seed) == 1247785653) {
				break;
			}
		}
		for (int i = 12; i < 28; i++) {
			seed[1105] = (byte) i;
			if (sha1PrefixInt(seed) == 1119698341) {
				break;
			}
		}
		for (int i = 0; i < 31; i++) {
			seed[1106] = (byte) i;
			if (sha1PrefixInt(seed) == -1780403232) {
				break;
			}
		}
		for (int i = 93; i < 118; i++) {
			seed[1107] = (byte) i;
			if (sha1PrefixInt(seed) == -2101687355) {
				break;
			}
		}
		for (int i = 69; i < 99; i++) {
			seed[1108] = (byte) i;
			if (sha1PrefixInt(seed) == -2050202030) {
				break;
			}
		}
		for (int i = -42; i < -35; i++) {
			seed[1109] = (byte) i;
			if (sha1PrefixInt(seed) == 1390814367) {
				break;
			}
		}
		for (int i = 26; i < 33; i++) {
			seed[1110] = (byte) i;
			if (sha1PrefixInt(seed) == 1054389286) {
				break;
			}
		}
		for (int i = 3; i < 15; i++) {
			seed[1111] = (byte) i;
			if (sha1PrefixInt(seed) == -184533136) {
				break;
			}
		}
		for (int i = -12; i < 6; i++) {
			seed[1112] = (byte) i;
			if (sha1PrefixInt(seed) == -1670446210) {
				break;
			}
		}
		for (int i = -115; i < -98; i++) {
			seed[1113] = (byte) i;
			if (sha1PrefixInt(seed) == -1235548982) {
				break;
			}
		}
		for (int i = -96; i < -65; i++) {
			seed[1114] = (byte) i;
			if (sha1PrefixInt(seed) == 1612967938) {
				break;
			}
		}
		for (int i = -4; i < 0; i++) {
			seed[1115] = (byte) i;
			if (sha1PrefixInt(seed) == 774390131) {
				break;
			}
		}
		for (int i = 105; i < 109; i++) {
			seed[1116] = (byte) i;
			if (sha1PrefixInt(seed) == 1667952574) {
				break;
			}
		}
		for (int i = 0; i < 15; i++) {
			seed[1117] = (byte) i;
			if (sha1PrefixInt(seed) == 1248184554) {
				break;
			}
		}
		for (int i = -82; i < -70; i++) {
			seed[1118] = (byte) i;
			if (sha1PrefixInt(seed) == 1558887959) {
				break;
			}
		}
		for (int i = 84; i < 89; i++) {
			seed[1119] = (byte) i;
			if (sha1PrefixInt(seed) == 1422966452) {
				break;
			}
		}
		for (int i = -27; i < -17; i++) {
			seed[1120] = (byte) i;
			if (sha1PrefixInt(seed) == -570061566) {
				break;
			}
		}
		for (int i = -47; i < -41; i++) {
			seed[1121] = (byte) i;
			if (sha1PrefixInt(seed) == -597691770) {
				break;
			}
		}
		for (int i = 35; i < 51; i++) {
			seed[1122] = (byte) i;
			if (sha1PrefixInt(seed) == -1223725413) {
				break;
			}
		}
		for (int i = -128; i < -111; i++) {
			seed[1123] = (byte) i;
			if (sha1PrefixInt(seed) == 136466360) {
				break;
			}
		}
		for (int i = 86; i < 100; i++) {
			seed[1124] = (byte) i;
			if (sha1PrefixInt(seed) == -2006746409) {
				break;
			}
		}
		for (int i = 39; i < 56; i++) {
			seed[1125] = (byte) i;
			if (sha1PrefixInt(seed) == 1118558699) {
				break;
			}
		}
		for (int i = 102; i < 123; i++) {
			seed[1126] = (byte) i;
			if (sha1PrefixInt(seed) == 777647935) {
				break;
			}
		}
		for (int i = -103; i < -83; i++) {
			seed[1127] = (byte) i;
			if (sha1PrefixInt(seed) == -291236092) {
				break;
			}
		}
		for (int i = 27; i < 52; i++) {
			seed[1128] = (byte) i;
			if (sha1PrefixInt(seed) == 1848829980) {
				break;
			}
		}
		for (int i = 49; i < 65; i++) {
			seed[1129] = (byte) i;
			if (sha1PrefixInt(seed) == 1809195542) {
				break;
			}
		}
		for (int i = -128; i < -120; i++) {
			seed[1130] = (byte) i;
			if (sha1PrefixInt(seed) == -1209669326) {
				break;
			}
		}
		for (int i = 73; i < 90; i++) {
			seed[1131] = (byte) i;
			if (sha1PrefixInt(seed) == -1420616630) {
				break;
			}
		}
		for (int i = -82; i < -80; i++) {
			seed[1132] = (byte) i;
			if (sha1PrefixInt(seed) == -301614144) {
				break;
			}
		}
		for (int i = 92; i < 109; i++) {
			seed[1133] = (byte) i;
			if (sha1PrefixInt(seed) == 683150335) {
				break;
			}
		}
		for (int i = -74; i < -62; i++) {
			seed[1134] = (byte) i;
			if (sha1PrefixInt(seed) == 656782709) {
				break;
			}
		}
		for (int i = -8; i < 18; i++) {
			seed[1135] = (byte) i;
			if (sha1PrefixInt(seed) == 1505788724) {
				break;
			}
		}
		for (int i = -11; i < 2; i++) {
			seed[1136] = (byte) i;
			if (sha1PrefixInt(seed) == -1516024136) {
				break;
			}
		}
		for (int i = -109; i < -85; i++) {
			seed[1137] = (byte) i;
			if (sha1PrefixInt(seed) == 1968831109) {
				break;
			}
		}
		for (int i = -44; i < -32; i++) {
			seed[1138] = (byte) i;
			if (sha1PrefixInt(seed) == 1827189642) {
				break;
			}
		}
		// The target repeats the one for byte 1138, and 0 lies in -13..8, so this byte settles on
		// 0.
		for (int i = -13; i < 9; i++) {
			seed[1139] = (byte) i;
			if (sha1PrefixInt(seed) == 1827189642) {
				break;
			}
		}
		for (int i = -38; i < -31; i++) {
			seed[1140] = (byte) i;
			if (sha1PrefixInt(seed) == -685835267) {
				break;
			}
		}
		for (int i = -83; i < -69; i++) {
			seed[1141] = (byte) i;
			if (sha1PrefixInt(seed) == -813795315) {
				break;
			}
		}
		for (int i = -70; i < -62; i++) {
			seed[1142] = (byte) i;
			if (sha1PrefixInt(seed) == 1874812482) {
				break;
			}
		}
		for (int i = -126; i < -109; i++) {
			seed[1143] = (byte) i;
			if (sha1PrefixInt(seed) == -875177180) {
				break;
			}
		}
		for (int i = -44; i < -15; i++) {
			seed[1144] = (byte) i;
			if (sha1PrefixInt(seed) == -1900625756) {
				break;
			}
		}
		for (int i = 38; i < 60; i++) {
			seed[1145] = (byte) i;
			if (sha1PrefixInt(seed) == -1379280164) {
				break;
			}
		}
		for (int i = 115; i < 128; i++) {
			seed[1146] = (byte) i;
			if (sha1PrefixInt(seed) == -129027168) {
				break;
			}
		}
		for (int i = -71; i < -63; i++) {
			seed[1147] = (byte) i;
			if (sha1PrefixInt(seed) == -923466803) {
				break;
			}
		}
		for (int i = 70; i < 82; i++) {
			seed[1148] = (byte) i;
			if (sha1PrefixInt(seed) == -135305217) {
				break;
			}
		}
		for (int i = -85; i < -61; i++) {
			seed[1149] = (byte) i;
			if (sha1PrefixInt(seed) == -617085005) {
				break;
			}
		}
		for (int i = -128; i < -121; i++) {
			seed[1150] = (byte) i;
			if (sha1PrefixInt(seed) == -1543011079) {
				break;
			}
		}
		for (int i = 125; i < 128; i++) {
			seed[1151] = (byte) i;
			if (sha1PrefixInt(seed) == -1008563373) {
				break;
			}
		}
		for (int i = -109; i < -104; i++) {
			seed[1152] = (byte) i;
			if (sha1PrefixInt(seed) == 1787540251) {
				break;
			}
		}
		for (int i = -17; i < -3; i++) {
			seed[1153] = (byte) i;
			if (sha1PrefixInt(seed) == 1046559874) {
				break;
			}
		}
		for (int i = -51; i < -46; i++) {
			seed[1154] = (byte) i;
			if (sha1PrefixInt(seed) == 236120427) {
				break;
			}
		}
		for (int i = -96; i < -82; i++) {
			seed[1155] = (byte) i;
			if (sha1PrefixInt(seed) == 1548870247) {
				break;
			}
		}
		for (int i = -24; i < -1; i++) {
			seed[1156] = (byte) i;
			if (sha1PrefixInt(seed) == 1959986825) {
				break;
			}
		}
		for (int i = -87; i < -70; i++) {
			seed[1157] = (byte) i;
			if (sha1PrefixInt(seed) == -805550104) {
				break;
			}
		}
		for (int i = -34; i < -15; i++) {
			seed[1158] = (byte) i;
			if (sha1PrefixInt(seed) == 856832587) {
				break;
			}
		}
		for (int i = -42; i < -39; i++) {
			seed[1159] = (byte) i;
			if (sha1PrefixInt(seed) == 1740840674) {
				break;
			}
		}
		for (int i = -28; i < -15; i++) {
			seed[1160] = (byte) i;
			if (sha1PrefixInt(seed) == 1851666786) {
				break;
			}
		}
		for (int i = 119; i < 128; i++) {
			seed[1161] = (byte) i;
			if (sha1PrefixInt(seed) == 1428149279) {
				break;
			}
		}
		for (int i = -48; i < -39; i++) {
			seed[1162] = (byte) i;
			if (sha1PrefixInt(seed) == -1179259649) {
				break;
			}
		}
		for (int i = 87; i < 99; i++) {
			seed[1163] = (byte) i;
			if (sha1PrefixInt(seed) == -1445131451) {
				break;
			}
		}
		for (int i = 85; i < 93; i++) {
			seed[1164] = (byte) i;
			if (sha1PrefixInt(seed) == -1393135570) {
				break;
			}
		}
		for (int i = 111; i < 128; i++) {
			seed[1165] = (byte) i;
			if (sha1PrefixInt(seed) == -1568701473) {
				break;
			}
		}
		for (int i = 4; i < 30; i++) {
			seed[1166] = (byte) i;
			if (sha1PrefixInt(seed) == -1004418851) {
				break;
			}
		}
		for (int i = -7; i < 5; i++) {
			seed[1167] = (byte) i;
			if (sha1PrefixInt(seed) == -1595836234) {
				break;
			}
		}
		for (int i = 22; i < 29; i++) {
			seed[1168] = (byte) i;
			if (sha1PrefixInt(seed) == -339161300) {
				break;
			}
		}
		for (int i = -127; i < -116; i++) {
			seed[1169] = (byte) i;
			if (sha1PrefixInt(seed) == 596661762) {
				break;
			}
		}
		for (int i = -91; i < -67; i++) {
			seed[1170] = (byte) i;
			if (sha1PrefixInt(seed) == 205591345) {
				break;
			}
		}
		for (int i = -100; i < -77; i++) {
			seed[1171] = (byte) i;
			if (sha1PrefixInt(seed) == 253496787) {
				break;
			}
		}
		for (int i = -91; i < -80; i++) {
			seed[1172] = (byte) i;
			if (sha1PrefixInt(seed) == -1568538312) {
				break;
			}
		}
		for (int i = 83; i < 99; i++) {
			seed[1173] = (byte) i;
			if (sha1PrefixInt(seed) == 1865767109) {
				break;
			}
		}
		for (int i = -75; i < -72; i++) {
			seed[1174] = (byte) i;
			if (sha1PrefixInt(seed) == -1859242120) {
				break;
			}
		}
		for (int i = 75; i < 92; i++) {
			seed[1175] = (byte) i;
			if (sha1PrefixInt(seed) == -813736230) {
				break;
			}
		}
		for (int i = 114; i < 128; i++) {
			seed[1176] = (byte) i;
			if (sha1PrefixInt(seed) == -340084369) {
				break;
			}
		}
		for (int i = 2; i < 21; i++) {
			seed[1177] = (byte) i;
			if (sha1PrefixInt(seed) == -1580848706) {
				break;
			}
		}
		for (int i = -107; i < -96; i++) {
			seed[1178] = (byte) i;
			if (sha1PrefixInt(seed) == -1701176933) {
				break;
			}
		}
		for (int i = -52; i < -42; i++) {
			seed[1179] = (byte) i;
			if (sha1PrefixInt(seed) == 1901766895) {
				break;
			}
		}
		for (int i = 92; i < 100; i++) {
			seed[1180] = (byte) i;
			if (sha1PrefixInt(seed) == -232530594) {
				break;
			}
		}
		for (int i = 16; i < 39; i++) {
			seed[1181] = (byte) i;
			if (sha1PrefixInt(seed) == 930931466) {
				break;
			}
		}
		for (int i = -40; i < -36; i++) {
			seed[1182] = (byte) i;
			if (sha1PrefixInt(seed) == -351556659) {
				break;
			}
		}
		for (int i = -101; i < -83; i++) {
			seed[1183] = (byte) i;
			if (sha1PrefixInt(seed) == -502940394) {
				break;
			}
		}
		for (int i = -83; i < -77; i++) {
			seed[1184] = (byte) i;
			if (sha1PrefixInt(seed) == 206535940) {
				break;
			}
		}
		for (int i = -74; i < -64; i++) {
			seed[1185] = (byte) i;
			if (sha1PrefixInt(seed) == -402394571) {
				break;
			}
		}
		for (int i = 113; i < 126; i++) {
			seed[1186] = (byte) i;
			if (sha1PrefixInt(seed) == -392759374) {
				break;
			}
		}
		for (int i = 110; i < 124; i++) {
			seed[1187] = (byte) i;
			if (sha1PrefixInt(seed) == 2073176121) {
				break;
			}
		}
		for (int i = 13; i < 30; i++) {
			seed[1188] = (byte) i;
			if (sha1PrefixInt(seed) == -425145063) {
				break;
			}
		}
		for (int i = 68; i < 75; i++) {
			seed[1189] = (byte) i;
			if (sha1PrefixInt(seed) == 750331966) {
				break;
			}
		}
		for (int i = 17; i < 35; i++) {
			seed[1190] = (byte) i;
			if (sha1PrefixInt(seed) == -776786279) {
				break;
			}
		}
		for (int i = -102; i < -86; i++) {
			seed[1191] = (byte) i;
			if (sha1PrefixInt(seed) == 1633065705) {
				break;
			}
		}
		for (int i = -74; i < -62; i++) {
			seed[1192] = (byte) i;
			if (sha1PrefixInt(seed) == -1979154990) {
				break;
			}
		}
		for (int i = 5; i < 19; i++) {
			seed[1193] = (byte) i;
			if (sha1PrefixInt(seed) == 265629943) {
				break;
			}
		}
		for (int i = -99; i < -81; i++) {
			seed[1194] = (byte) i;
			if (sha1PrefixInt(seed) == -147918651) {
				break;
			}
		}
		for (int i = -103; i < -100; i++) {
			seed[1195] = (byte) i;
			if (sha1PrefixInt(seed) == -1908728585) {
				break;
			}
		}
		for (int i = -40; i < -28; i++) {
			seed[1196] = (byte) i;
			if (sha1PrefixInt(seed) == 122788615) {
				break;
			}
		}
		for (int i = 94; i < 110; i++) {
			seed[1197] = (byte) i;
			if (sha1PrefixInt(seed) == 2028646146) {
				break;
			}
		}
		for (int i = -82; i < -67; i++) {
			seed[1198] = (byte) i;
			if (sha1PrefixInt(seed) == 1289854936) {
				break;
			}
		}
		for (int i = -81; i < -53; i++) {
			seed[1199] = (byte) i;
			if (sha1PrefixInt(seed) == 1922261250) {
				break;
			}
		}
		for (int i = -54; i < -41; i++) {
			seed[1200] = (byte) i;
			if (sha1PrefixInt(seed) == 1214383399) {
				break;
			}
		}
		for (int i = -35; i < -12; i++) {
			seed[1201] = (byte) i;
			if (sha1PrefixInt(seed) == 1492522055) {
				break;
			}
		}
		// Single-value range: byte 1202 is always 40.
		for (int i = 40; i < 41; i++) {
			seed[1202] = (byte) i;
			if (sha1PrefixInt(seed) == -734216477) {
				break;
			}
		}
		for (int i = 66; i < 74; i++) {
			seed[1203] = (byte) i;
			if (sha1PrefixInt(seed) == 48536618) {
				break;
			}
		}
		for (int i = -41; i < -18; i++) {
			seed[1204] = (byte) i;
			if (sha1PrefixInt(seed) == -1961150769) {
				break;
			}
		}
		for (int i = 82; i < 100; i++) {
			seed[1205] = (byte) i;
			if (sha1PrefixInt(seed) == 984787222) {
				break;
			}
		}
		for (int i = -18; i < 7; i++) {
			seed[1206] = (byte) i;
			if (sha1PrefixInt(seed) == -1409761905) {
				break;
			}
		}
		for (int i = -25; i < 6; i++) {
			seed[1207] = (byte) i;
			if (sha1PrefixInt(seed) == 658281993) {
				break;
			}
		}
		for (int i = 70; i < 77; i++) {
			seed[1208] = (byte) i;
			if (sha1PrefixInt(seed) == -2128409281) {
				break;
			}
		}
		for (int i = 92; i < 112; i++) {
			seed[1209] = (byte) i;
			if (sha1PrefixInt(seed) == -732241254) {
				break;
			}
		}
		for (int i = -43; i < -22; i++) {
			seed[1210] = (byte) i;
			if (sha1PrefixInt(seed) == -898060546) {
				break;
			}
		}
		for (int i = 28; i < 46; i++) {
			seed[1211] = (byte) i;
			if (sha1PrefixInt(seed) == 242645331) {
				break;
			}
		}
		for (int i = -74; i < -57; i++) {
			seed[1212] = (byte) i;
			if (sha1PrefixInt(seed) == 1259673729) {
				break;
			}
		}
		for (int i = -56; i < -43; i++) {
			seed[1213] = (byte) i;
			if (sha1PrefixInt(seed) == -482758697) {
				break;
			}
		}
		for (int i = -97; i < -76; i++) {
			seed[1214] = (byte) i;
			if (sha1PrefixInt(seed) == -1475276294) {
				break;
			}
		}
		for (int i = -126; i < -113; i++) {
			seed[1215] = (byte) i;
			if (sha1PrefixInt(seed) == -1981584070) {
				break;
			}
		}
		for (int i = 17; i < 46; i++) {
			seed[1216] = (byte) i;
			if (sha1PrefixInt(seed) == -1771208749) {
				break;
			}
		}
		for (int i = 89; i < 109; i++) {
			seed[1217] = (byte) i;
			if (sha1PrefixInt(seed) == 724015329) {
				break;
			}
		}
		for (int i = 101; i < 126; i++) {
			seed[1218] = (byte) i;
			if (sha1PrefixInt(seed) == 1007120709) {
				break;
			}
		}
		for (int i = -65; i < -56; i++) {
			seed[1219] = (byte) i;
			if (sha1PrefixInt(seed) == 398394594) {
				break;
			}
		}
		for (int i = -3; i < 17; i++) {
			seed[1220] = (byte) i;
			if (sha1PrefixInt(seed) == -362677841) {
				break;
			}
		}
		for (int i = -12; i < 5; i++) {
			seed[1221] = (byte) i;
			if (sha1PrefixInt(seed) == -424305175) {
				break;
			}
		}
		for (int i = 118; i < 128; i++) {
			seed[1222] = (byte) i;
			if (sha1PrefixInt(seed) == 535674235) {
				break;
			}
		}
		for (int i = -38; i < -14; i++) {
			seed[1223] = (byte) i;
			if (sha1PrefixInt(seed) == 1459331168) {
				break;
			}
		}
		for (int i = -109; i < -105; i++) {
			seed[1224] = (byte) i;
			if (sha1PrefixInt(seed) == 1645928737) {
				break;
			}
		}
		for (int i = 51; i < 62; i++) {
			seed[1225] = (byte) i;
			if (sha1PrefixInt(seed) == 2080103485) {
				break;
			}
		}
		for (int i = -17; i < -2; i++) {
			seed[1226] = (byte) i;
			if (sha1PrefixInt(seed) == -1979064291) {
				break;
			}
		}
		for (int i = 71; i < 90; i++) {
			seed[1227] = (byte) i;
			if (sha1PrefixInt(seed) == 779887492) {
				break;
			}
		}
		for (int i = -76; i < -56; i++) {
			seed[1228] = (byte) i;
			if (sha1PrefixInt(seed) == -261050376) {
				break;
			}
		}
		for (int i = 26; i < 44; i++) {
			seed[1229] = (byte) i;
			if (sha1PrefixInt(seed) == -1131956045) {
				break;
			}
		}
		for (int i = -69; i < -55; i++) {
			seed[1230] = (byte) i;
			if (sha1PrefixInt(seed) == 1809238293) {
				break;
			}
		}
		for (int i = -128; i < -104; i++) {
			seed[1231] = (byte) i;
			if (sha1PrefixInt(seed) == 405117869) {
				break;
			}
		}
		for (int i = -122; i < -98; i++) {
			seed[1232] = (byte) i;
			if (sha1PrefixInt(seed) == 659215955) {
				break;
			}
		}
		for (int i = 10; i < 31; i++) {
			seed[1233] = (byte) i;
			if (sha1PrefixInt(seed) == 1061453205) {
				break;
			}
		}
		for (int i = 56; i < 73; i++) {
			seed[1234] = (byte) i;
			if (sha1PrefixInt(seed) == 1406096087) {
				break;
			}
		}
		for (int i = -87; i < -63; i++) {
			seed[1235] = (byte) i;
			if (sha1PrefixInt(seed) == 389369795) {
				break;
			}
		}
		for (int i = -19; i < -4; i++) {
			seed[1236] = (byte) i;
			if (sha1PrefixInt(seed) == -1048727) {
				break;
			}
		}
		for (int i = -27; i < -3; i++) {
			seed[1237] = (byte) i;
			if (sha1PrefixInt(seed) == 912643383) {
				break;
			}
		}
		for (int i = -91; i < -80; i++) {
			seed[1238] = (byte) i;
			if (sha1PrefixInt(seed) == -1528147870) {
				break;
			}
		}
		for (int i = 47; i < 61; i++) {
			seed[1239] = (byte) i;
			if (sha1PrefixInt(seed) == -883653128) {
				break;
			}
		}
		for (int i = -8; i < 3; i++) {
			seed[1240] = (byte) i;
			if (sha1PrefixInt(seed) == 152315401) {
				break;
			}
		}
		for (int i = -99; i < -82; i++) {
			seed[1241] = (byte) i;
			if (sha1PrefixInt(seed) == 1659718146) {
				break;
			}
		}
		for (int i = -8; i < 6; i++) {
			seed[1242] = (byte) i;
			if (sha1PrefixInt(seed) == -829068886) {
				break;
			}
		}
		for (int i = -102; i < -90; i++) {
			seed[1243] = (byte) i;
			if (sha1PrefixInt(seed) == 1177559952) {
				break;
			}
		}
		for (int i = 107; i < 123; i++) {
			seed[1244] = (byte) i;
			if (sha1PrefixInt(seed) == -1908779721) {
				break;
			}
		}
		for (int i = 15; i < 34; i++) {
			seed[1245] = (byte) i;
			if (sha1PrefixInt(seed) == 1064237483) {
				break;
			}
		}
		for (int i = -78; i < -64; i++) {
			seed[1246] = (byte) i;
			if (sha1PrefixInt(seed) == 846775470) {
				break;
			}
		}
		for (int i = 28; i < 43; i++) {
			seed[1247] = (byte) i;
			if (sha1PrefixInt(seed) == 144075860) {
				break;
			}
		}
		for (int i = 111; i < 125; i++) {
			seed[1248] = (byte) i;
			if (sha1PrefixInt(seed) == 644303878) {
				break;
			}
		}
		for (int i = -103; i < -83; i++) {
			seed[1249] = (byte) i;
			if (sha1PrefixInt(seed) == 634000021) {
				break;
			}
		}
		for (int i = -44; i < -36; i++) {
			seed[1250] = (byte) i;
			if (sha1PrefixInt(seed) == 309467929) {
				break;
			}
		}
		for (int i = 121; i < 128; i++) {
			seed[1251] = (byte) i;
			if (sha1PrefixInt(seed) == 1892673576) {
				break;
			}
		}
		for (int i = -24; i < -2; i++) {
			seed[1252] = (byte) i;
			if (sha1PrefixInt(seed) == 619029621) {
				break;
			}
		}
		for (int i = -128; i < -114; i++) {
			seed[1253] = (byte) i;
			if (sha1PrefixInt(seed) == -738146344) {
				break;
			}
		}
		for (int i = 77; i < 95; i++) {
			seed[1254] = (byte) i;
			if (sha1PrefixInt(seed) == -1884943280) {
				break;
			}
		}
		for (int i = -41; i < -30; i++) {
			seed[1255] = (byte) i;
			if (sha1PrefixInt(seed) == -239599453) {
				break;
			}
		}
		for (int i = -24; i < -9; i++) {
			seed[1256] = (byte) i;
			if (sha1PrefixInt(seed) == 115710797) {
				break;
			}
		}
		for (int i = 34; i < 46; i++) {
			seed[1257] = (byte) i;
			if (sha1PrefixInt(seed) == 2143909926) {
				break;
			}
		}
		for (int i = 64; i < 80; i++) {
			seed[1258] = (byte) i;
			if (sha1PrefixInt(seed) == -246171333) {
				break;
			}
		}
		for (int i = 57; i < 77; i++) {
			seed[1259] = (byte) i;
			if (sha1PrefixInt(seed) == -1522395732) {
				break;
			}
		}
		for (int i = -73; i < -68; i++) {
			seed[1260] = (byte) i;
			if (sha1PrefixInt(seed) == -1740301453) {
				break;
			}
		}
		for (int i = 105; i < 128; i++) {
			seed[1261] = (byte) i;
			if (sha1PrefixInt(seed) == 1388742259) {
				break;
			}
		}
		for (int i = -72; i < -58; i++) {
			seed[1262] = (byte) i;
			if (sha1PrefixInt(seed) == -557038070) {
				break;
			}
		}
		// The caller receives the live array, not a copy. Each step costs up to about 30 full
		// SHA-1 passes over 1263 bytes, so the whole build runs tens of thousands of hashes and is
		// worth caching rather than calling repeatedly.
		return seed;
	}

	/**
	 * Returns the first four digest bytes as a big-endian signed int. Example: a digest starting
	 * 0x12 0x34 0x56 0x78 gives 305419896. A first byte of 0x80 or above gives a negative value,
	 * which is why many expected prefixes are negative.
	 */
	public static int sha1PrefixInt(byte[] seed) {
		try {
			// "SHA1" is the algorithm alias looked up through the JCA provider list. The digest
			// covers the whole array every time, not just the byte being tried.
			final byte[] digest = MessageDigest.getInstance("SHA1").digest(seed);
			// Masking with 0xff stops sign extension of Java's signed bytes. Without it, a byte
			// such as -1 would set all upper bits. The shifted parts do not overlap, so using +
			// gives the same result as OR.
			return ((digest[0] & 0xff) << 24) + ((digest[1] & 0xff) << 16) + ((digest[2] & 0xff) << 8) + ((digest[3] & 0xff) << 0);
		} catch (Exception e) {
			// On any failure, such as the algorithm not being available, 0 is returned. No
			// expected prefix in the solver is 0, so every step would then run to the end of its
			// range and the result would be wrong without any error being raised.
			return 0;
		}
	}
}
