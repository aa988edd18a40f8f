/*
 * Builds the third tab. It reads the stored decimal value and the process code from the
 * "converter" preferences. It then lists the repeated-division steps that turn that decimal into
 * hex for codes 1 to 3, or into octal for code 4, matching the third button's label in Solution.
 * The inner adapter fills its rows once in the constructor and inflates one row per position in
 * getView.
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

public class ThreeFragment extends Fragment {

    SharedPreferences resultSolution;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	resultSolution =  getActivity().getSharedPreferences("converter", Context.MODE_PRIVATE);
    }
	
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    View rootView = inflater.inflate(R.layout.fragment_three, container, false);
	    ListView listView = rootView.findViewById(R.id.three_list);

	    
	    // Only the decimal value is read, since every case here divides it; a missing key gives
	    // "0" and an empty list.
	    String dec = resultSolution.getString("decValue", "0");
	    
	    int process = Integer.parseInt( resultSolution.getString("process", "1"));

	    // A code outside 1 to 4 sets no adapter, which leaves the list blank.
	    switch (process) {
		case 1:
		    listView.setAdapter(new SolutionListFromDec(dec, 16));
		    break;
		case 2:
		    listView.setAdapter(new SolutionListFromDec(dec, 16));
		    break;
		case 3:
		    listView.setAdapter(new SolutionListFromDec(dec, 16));
		    break;
		case 4:
		    listView.setAdapter(new SolutionListFromDec(dec, 8));
		    break;
		default:
		    break;
	    }
	    
	    
	    return rootView;
    }
    
    
    
    
    
        /**
         * An inner class, not static, so getView can reach this fragment's getActivity().
         */
        public class SolutionListFromDec extends BaseAdapter{
	ArrayList<solutionList> vData;
	
	
	// Steps of converting a decimal number by repeated division
	SolutionListFromDec(String decimalPass, int to){
	    int Decimal = Integer.parseInt(decimalPass);
	    String  sol="";
	    
	    vData=new ArrayList<solutionList>();
	    
	    String result="";
	    String resultNum="";
	  
	    // For "255" to base 16: 255 % 16 gives F with no earlier digits, then 15 % 16 gives F
	    // after "F". The loop stops once the quotient is 0.
	    while (Decimal > 0){ 
	
		   resultNum= Decimal % to +"";
		   
		   
		   
		    
		    // For base 16, remainders 10 to 15 become A to F; smaller ones and all base-8
		    // remainders keep their decimal text.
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
		   
		   sol=Decimal +" % " + to;
		   
		   vData.add(new solutionList(sol, resultNum, result));
		   // The new digit goes in front, because division yields digits from the least
		   // significant up.
		   result=resultNum+result;
		   
		   // Integer division drops the remainder just recorded.
		   Decimal /= to;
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
	    // Inflates a fresh row on each call and fills it from the item at this position.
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
