/*
 * Builds the first tab of a step-by-step conversion: onCreate opens the "converter" preferences,
 * and onCreateView reads the stored values and the process code to choose what the list shows.
 * Code 1 lists the repeated-division steps that turn the decimal value into binary. Codes 2, 3 and
 * 4 list the positional-weight terms that turn the binary, octal or hex value into decimal. The
 * inner adapter computes all its rows once in its constructor and only renders them later.
 */
package com.cynotor.nsconverter;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class OneFragment extends Fragment {

    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView reads it.
     */
    SharedPreferences resultSolution;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The values below are read from this "converter" file and not from the activity's extras.
	resultSolution =  getActivity().getSharedPreferences("converter", Context.MODE_PRIVATE);
    }
	
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    View rootView = inflater.inflate(R.layout.fragment_one, container, false);
	    ListView listView = rootView.findViewById(R.id.one_list);

	    
	    // Missing keys default to "0", so with nothing saved, code 1 divides zero and the list
	    // stays empty.
	    String dec = resultSolution.getString("decValue", "0");
	    String bin = resultSolution.getString("binValue", "0");
	    String oct = resultSolution.getString("octValue", "0");
	    String hex = resultSolution.getString("hexValue", "0");
	    
	    int process = Integer.parseInt( resultSolution.getString("process", "1"));

	    switch (process) {
		case 1:
		    listView.setAdapter(new SolutionListFromDec(dec, 2));
		    break;
		case 2:
		    listView.setAdapter(new SolutionListFromDec(bin, 2, 10));
		    break;
		case 3:
		    listView.setAdapter(new SolutionListFromDec(oct, 8, 10));
		    break;
		case 4:
		    listView.setAdapter(new SolutionListFromDec(hex, 16, 10));
		    break;
		default:
		    break;
	    }
	    
	    
	    return rootView;
    }
    
    
    
    
    
        /**
         * An inner class, so getView can call the enclosing fragment's getActivity() to get an
         * inflater.
         */
        public class SolutionListFromDec extends BaseAdapter{
	/**
	 * The constructor fills these rows once; getCount, getItem and getView only read them.
	 */
	ArrayList<solutionList> vData;
	
	
	// Steps of converting a decimal number by repeated division
	SolutionListFromDec(String decimalPass, int to){
	    int Decimal = Integer.parseInt(decimalPass);
	    String  sol="";
	    
	    vData=new ArrayList<solutionList>();
	    
	    String result="";
	    String resultNum="";
	  
	    // For "13" to base 2, the rows are 13 % 2 gives 1, 6 % 2 gives 0, 3 % 2 gives 1, 1 % 2
	    // gives 1, and each row also carries the digits found before it: "", "1", "01", "101".
	    while (Decimal > 0){ 
	
		   resultNum= Decimal % to +"";
		   
		   
		   
		    
		    // Letters are used only when the base is 16: remainders 10 to 15 become A to F, and
		    // lower ones keep their decimal text.
		    switch (to) {
			case 16:
			    switch (Decimal%16) {
			    case 0:
				resultNum=Decimal%16 +"";
				break;
			    case 1:
				resultNum=Decimal%16 +"";
			        break;
			    case 2:
				resultNum=Decimal%16 +"";
			        break;
			    case 3:
				resultNum=Decimal%16 +"";
			        break;
			    case 4:
				resultNum=Decimal%16 +"";
			        break;
			    case 5:
				resultNum=Decimal%16 +"";
			        break;
			    case 6:
				resultNum=Decimal%16 +"";
			        break;
			    case 7:
				resultNum=Decimal%16 +"";
			        break;
			    case 8:
				resultNum=Decimal%16 +"";
			        break;
			    case 9:
				resultNum=Decimal%16 +"";
			        break;
			    case 10:
				resultNum="A";
			        break;
			    case 11:
				resultNum="B";
			        break;
			    case 12:
				resultNum="C";
			        break;
			    case 13:
				resultNum="D";
			        break;
			    case 14:
				resultNum="E";
			        break;
			    case 15:
				resultNum="F";
			        break;
			    default:
			        break;
			    }
			    break;
		    default:
			break;
		    }
		   
		   sol=Decimal +" % " + to+" ";
		   
		   vData.add(new solutionList(sol, resultNum, result));
		   // Prepending builds the answer from the least to the most significant digit, so it
		   // reads correctly once division ends.
		   result=resultNum+result;
		   
		   Decimal /= to;
		}
	}
	
	
	
	
	
	// Steps of converting a number in base "from" into decimal by positional weights
	SolutionListFromDec(String numberPass, int from, int to){
	    
	    int d = 0 ;
 	    vData=new ArrayList<solutionList>();
 	    
 	    String pass = "";
 	    String resultNum="";
	    
	    // Hex digits are looked up in an uppercase table, which gives each one its value from 0 to
	    // 15.
	    if (from==16) {
		String reference="0123456789ABCDEF";
	     int p = numberPass.length() -1;
	     
	     for (int i = 0; i < numberPass.length(); i++) {
		char h = numberPass.charAt(i) ;
		
		// Each term is the digit times 16^p, with p counting down from the leftmost digit's
		// position. For "1F": 1*16 = 16, then 15*1 = 15, with running sums +0=16 and +16=31.
		int term = reference.indexOf(h) * (int) Math.pow(16, p);
		resultNum = term + "" ;
		d += term;
		vData.add(new solutionList(h + " * " + from + " ^ " + p, resultNum, "+" + (d - term) + "=" + d));
		p-=1;
		 
	     }
	     
	     
	     
	    }else{
		int p= numberPass.length()-1;
		for (int i = 0; i < numberPass.length(); i++) {
		   char h = numberPass.charAt(i) ;
		   pass = h+"";
		   
		   
		   // Each character is parsed as one decimal digit, so this branch serves bases up to 10.
		   // For binary "101", the terms are 4, 0 and 1, ending at +4=5.
		   int term = Integer.parseInt(pass) * (int) Math.pow(from, p);
		   resultNum = term + "" ;
		   d += term;
		   vData.add(new solutionList(pass + " * " + from + " ^ " + p, resultNum, "+" + (d - term) + "=" + d));
		   p--;
		   
		}
	    
		
	    }
	    
	    
	}
	

	
	
	@Override
	public int getCount() {
	    return vData.size();
	}

	@Override
	public Object getItem(int position) {
	    return vData.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Inflates a new row on each call and fills it from the row data at that position.
	    View RowList = getActivity().getLayoutInflater().inflate(R.layout.list_row_solution, parent, false);
	    TextView RowFunc = RowList.findViewById(R.id.list_row_func);
	    TextView RowSol1 = RowList.findViewById(R.id.list_row_sol1);
	    TextView RowSol2 = RowList.findViewById(R.id.list_row_sol2);
	    TextView RowSol3 = RowList.findViewById(R.id.list_row_sol3);

	    
	    solutionList solutionList = vData.get(position);
	    
	    RowFunc.setText(solutionList.func);
	    RowSol1.setText(solutionList.answer);
	    RowSol2.setText(solutionList.answer);
	    RowSol3.setText(solutionList.sol);

	    return RowList;
	}
	
	
	
    }

}
