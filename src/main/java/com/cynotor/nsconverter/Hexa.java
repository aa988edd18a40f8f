/*
 * Converts decimal text to uppercase hex by repeated division by 16, and turns negative values
 * into 28-bit two's complement hex.
 */
package com.cynotor.nsconverter;

public class Hexa {

	public static String fromDecToHex(String Decimal) {
		String reference = "0123456789ABCDEF";
		String iHex = "";
		if (Decimal.equals("")) {
			return "";
		} else {
			int iDecimal = Integer.parseInt(Decimal);
			if (iDecimal == 0) {
				iHex = "0";
			}else{
			
				// A negative value skips this loop and yields an empty string.
				while (iDecimal > 0) {
					int nHex = iDecimal % 16;

					char h = reference.charAt(nHex);

					iHex = h + iHex;

					iDecimal /= 16;
				}
			}
			return iHex;
		}
	}

	public static String hexPlusTomin(String HexPlus) {
		String decimal = Decimal.fromHexToDec(HexPlus);
		int Decimal2 = Integer.parseInt(decimal) * -1;
		   // Convert Hexa
		return minDecToHex(Decimal2+"");
	}

	public static String minDecToHex(String Decimal){
		int max = 268435455;
		// For "-1": 268435455 + 0 = 268435455, which is FFFFFFF, seven hex digits.
		long Decimal2 = Long.parseLong(Decimal) + 1;
		
		// 28-bit two's complement of a negative value
		long answer = process.plusProcess(max, Decimal2);
		
		return fromDecToHex(answer + "");
	}
	
}
