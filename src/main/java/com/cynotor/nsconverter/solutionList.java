/*
 * Holds one row of steps; the constructor takes func, answer and sol in that order.
 */
package com.cynotor.nsconverter;

public class solutionList{
	    
	    String func;
	    String sol;
	    String answer;
	    
	    solutionList(String func, String answer, String sol){
		this.func=func;
		this.sol=sol;
		this.answer=answer;
	    }
	}
