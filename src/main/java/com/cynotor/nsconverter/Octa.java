/*
 * Converts decimal text to octal by repeated division by 8, and turns negative values into 28-bit
 * two's complement octal.
 */
package com.cynotor.nsconverter;

public class Octa {
	
	public static String fromDecToOct(String decimal){
		String Octa="";
		if(decimal.equals(""))
			return "";
		else {
			int iOctaNumber = Integer.parseInt(decimal);
			// Zero needs its own digit, because the loop exits at once.
			if(iOctaNumber==0){
				Octa="0";
			}
			while (iOctaNumber != 0){ 
				int Remain = iOctaNumber % 8;
				Octa= Remain + Octa;
				iOctaNumber/=8;
			}
			return Octa;
		} 
	}
	
	public static String octPlusTomin(String OctaPlus) {
		String decimal = Decimal.fromOctToDec(OctaPlus);
		int Decimal2 = Integer.parseInt(decimal) * -1;
		   // Convert Octa
		return minDecToOct(Decimal2+"");
	}

	public static String minDecToOct(String Decimal){
		int max = 268435455;
		// For "-1": 268435455 + 0 = 268435455, which prints as 1777777777 in octal.
		long Decimal2 = Long.parseLong(Decimal) + 1;
		
		// 28-bit two's complement of a negative value
		long answer = process.plusProcess(max, Decimal2);
		
		return fromDecToOct(answer + "");
	}
	
}
