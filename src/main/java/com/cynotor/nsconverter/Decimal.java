/*
 * Parses binary, octal or hex text into decimal text, and minSystemsToDec reverses the 28-bit
 * two's complement made by the other classes, returning the magnitude. Empty input returns an
 * empty string.
 */
package com.cynotor.nsconverter;

public class Decimal {
	
	public static String fromBinToDec(String binary){
		String decimal="";
		if(binary.equals(""))
			return "";
		else {
			int iBinary = Integer.parseInt(binary, 2);
			decimal= iBinary+decimal;
			return decimal;
		} 
	}
	
	public static String fromOctToDec(String octa){
		String decimal="";
		if(octa.equals(""))
			return "";
		else {
			int iOcta = Integer.parseInt(octa, 8);
			decimal= iOcta+decimal;
			return decimal;
		}
	}	
	
	public static String fromHexToDec(String hex) {
		if (hex.equals("")) {
			return "";
		} else {
			String reference = "0123456789ABCDEF";
			int i = 0;
			String iHex = hex.toUpperCase();
			
			for (int j = 0; j < iHex.length(); j++) {
				char h = iHex.charAt(j);
				int nHex = reference.indexOf(h);
				// This is Horner's rule: for "1F", 0*16+1 = 1, then 1*16+15 = 31.
				i = 16 * i + nHex;
			}
			return "" + i;
		}
	}
	
	public static String minSystemsToDec(String num2,int systems){
		String decimal="";
		int Maximum = 268435455;
		long answer=0;
		// Codes 2, 3 and 4 pick binary, octal and hex, and any other code returns an empty string.
		// Example: binary 268435451 gives 268435455 - 268435450 = 5.
		switch (systems) {
		case 2:
			answer = Integer.parseInt(fromBinToDec(num2)) - 1;
			
			answer = process.minProcess(Maximum, answer);
			decimal = answer +"";
			break;
		case 3:
			answer = Integer.parseInt(fromOctToDec(num2)) - 1;
			
			answer = process.minProcess(Maximum, answer);
			decimal = answer +"";
			break;
		case 4:
			answer = Integer.parseInt(fromHexToDec(num2)) - 1;
			
			answer = process.minProcess(Maximum, answer);
			decimal = answer +"";
			break;
		default:
			break;
		}
		
		return decimal;
	}
}
