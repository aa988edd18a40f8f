/*
 * Builds the second tab. It reads the stored decimal value and the process code from the
 * "converter" preferences. It lists the repeated-division steps that turn that decimal into octal
 * for codes 1 and 2, or into binary for codes 3 and 4, matching the second button's label in
 * Solution. The adapter computes its rows once in its constructor.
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

public class TwoFragment extends Fragment {

    SharedPreferences resultSolution;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	resultSolution =  getActivity().getSharedPreferences("converter", Context.MODE_PRIVATE);
    }
	
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    View rootView = inflater.inflate(R.layout.fragment_two, container, false);
	    ListView listView = rootView.findViewById(R.id.two_list);

	    // A missing key gives "0", which makes an empty list.
	    String dec = resultSolution.getString("decValue", "0");
	    
	    // Defaults to 1 when nothing is stored.
	    int process = Integer.parseInt( resultSolution.getString("process", "1"));

	    switch (process) {
		case 1:
		    listView.setAdapter(new SolutionListFromDec(dec, 8));
		    break;
		case 2:
		    listView.setAdapter(new SolutionListFromDec(dec, 8));
		    break;
		case 3:
		    listView.setAdapter(new SolutionListFromDec(dec, 2));
		    break;
		case 4:
		    listView.setAdapter(new SolutionListFromDec(dec, 2));
		    break;
		// Other codes set no adapter.
		default:
		    break;
	    }
	    
	    
	    return rootView;
    }
    
    
    
    
    
        /**
         * Needs no letter table, since bases 8 and 2 only yield remainders from 0 to 7.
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
	  
	    // For "13" to base 8: 13 % 8 gives 5 with no earlier digits, then 1 % 8 gives 1 after "5",
	    // so the result reads 15.
	    while (Decimal > 0){ 
	
		   resultNum= Decimal % to +"";
		   
		   sol=Decimal +" % " + to+"";
		   
		   vData.add(new solutionList(sol, resultNum, result));
		   // Prepending keeps the most significant digit first.
		   result=resultNum+result;
		   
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
	    // Inflates a new row for each position and fills it from that row's data.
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
