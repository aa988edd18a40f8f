/*
 * Static long arithmetic helpers. equalProcess picks one by code: 0 returns n2, 1 adds, 2
 * subtracts, 3 multiplies, 4 divides, and any other code gives 0.
 */
package com.cynotor.nsconverter;

public class process {

	public static long plusProcess(long n1, long n2){
	// Overflow wraps around silently, as long arithmetic does.
	return n1+n2;
	
	}
	
	public static long minProcess(long n1, long n2){
		return n1-n2;
		
		}

	public static long mulProcess(long n1, long n2){
		return n1*n2;
		
		}

	public static long divProcess(long n1, long n2){
		long ans=0;
		try {
		ans=n1/n2;
		} catch (Exception e) {
		// division by zero leaves the result at 0
		}
		return ans;
		
		}
	
	/**
	 * Example: equalProcess(7, 2, 2) returns 7 - 2 = 5.
	 */
	public static long equalProcess(long n1, long n2, int processNumber){
	long r = 0;
	switch (processNumber) {
	case 0:
	r = n2;
	break;
	case 1:
	r = process.plusProcess(n1, n2);
	break;
	case 2:
	r = process.minProcess(n1, n2);
	break;
	case 3:
	r = process.mulProcess(n1, n2);
	break;
	case 4:
	r = process.divProcess(n1, n2);
	break;

	default:
	break;
	}
	
	return r;
	}
	

}
