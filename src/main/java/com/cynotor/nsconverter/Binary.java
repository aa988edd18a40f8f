/*
 * Converts decimal text to binary by repeated division by 2, and turns negative values into a
 * 28-bit two's complement bit string before that same conversion.
 */
package com.cynotor.nsconverter;

public class Binary {
	
	public static String fromDecToBin(String decimal){
		String Binary="";
		if(decimal.equals(""))
			return "";
		else {
			int iBinary = Integer.parseInt(decimal);
			// Zero needs its own digit, because the loop below only runs while the value is
			// positive.
			if(iBinary==0){
				Binary="0";
			}
			while (iBinary > 0){ 
				Binary= iBinary % 2 + Binary;
				iBinary/=2;
			}
			return Binary;
		} 
	}
	
	public static String BinPlusTomin(String Binary) {
		String decimal= Decimal.fromBinToDec(Binary);
		int Decimal2 = Integer.parseInt(decimal) * -1;
		   // Convert Binary
		return minDecToBin(Decimal2+"");
	}

	public static String minDecToBin(String Decimal){
		int max = 268435455;
		// For "-5": 268435455 + (-4) = 268435451, whose 28-bit form ends in 1011.
		long Decimal2 = Long.parseLong(Decimal) + 1;
		
		// 28-bit two's complement of a negative value
		long answer = process.plusProcess(max, Decimal2);
		
		return fromDecToBin(answer + "");
	}
	
}
