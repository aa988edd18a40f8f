/*
 * Shows the result and the worked steps of one conversion. onCreate reads the four converted
 * strings and a process code from the launching intent. It labels three buttons with the three
 * bases other than the source (code 1 gives Binary, Octa, Hexa) and puts OneFragment into
 * fragment_place. Each button click swaps in its fragment, highlights itself and shows the
 * matching value through resultCases. resultCases also sets the result field that copy_click puts
 * on the clipboard.
 */
package com.cynotor.nsconverter;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Solution extends AppCompatActivity implements View.OnClickListener{
	
	/**
	 * Shared by onCreate and onClick for each fragment swap.
	 */
	FragmentManager fragmentManager = getFragmentManager();
	public String dec;
	public String bin;
	public String oct;
	public String hex;
	public int process;
	TextView resultSol ;
	/**
	 * The value currently on screen; resultCases keeps it in step, and copy_click copies it.
	 */
	String result="";
	Button oneButton ; 
	Button twoButton ; 
	Button threeButton ; 
	ImageView copy_image; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_solution);

		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Bundle bundle = getIntent().getExtras();
		
		dec = bundle.getString("decValue");
		bin = bundle.getString("binValue");
		oct = bundle.getString("octValue");
		hex = bundle.getString("hexValue");
		
		process =Integer.parseInt( bundle.getString("process"));
		
		// Views are looked up before the switch below, because buttonText and resultCases write to
		// them.
		resultSol = findViewById(R.id.result_sol);
		
		oneButton  = findViewById(R.id.fragment_one_button);
		twoButton  = findViewById(R.id.fragment_two_button);
		threeButton  = findViewById(R.id.fragment_three_button);

		copy_image = findViewById(R.id.image_copy);

		OneFragment  firstFragment = new OneFragment();

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_place, firstFragment).commit();

		// The first tab shows binary when the code is 1 and decimal otherwise; resultCases codes
		// are 1 decimal, 2 binary, 3 octal and 4 hex.
		switch (process) {
		case 1:
			buttonText("Binary", "Octa", "Hexa");
			resultCases(2);
			break;
		case 2:
			buttonText("Decimal", "Octa", "Hexa");
			resultCases(1);
			break;
		case 3:
			buttonText("Decimal", "Binary", "Hexa");
			resultCases(1);
			break;
		case 4:

			buttonText("Decimal", "Binary", "Octa");
			resultCases(1);
			break;
		default:
			break;
		}

		oneButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);


	}

	/**
	 * A code outside 1 to 4 leaves result unchanged but still rewrites the label.
	 */
	public void resultCases(int num){
		switch (num) {
		case 1:
			result = dec;
			break;
		case 2:
			result = bin;
			break;
		case 3:
			result = oct;
			break;
		case 4:
			result = hex;
			break;
		default:
			break;
		}
		resultSol.setText(getString(R.string.result) + result);
	}

	public void buttonText(String one, String two, String three){
		oneButton.setText(one);
		twoButton.setText(two);
		threeButton.setText(three);
	}

	@Override
	public void onClick(View v) {
		// Each case follows one pattern: replace the fragment, colour the pressed button Primary
		// and the others TextRadioPrimary, then show the value that matches that button's label.
		switch (v.getId()) {
		case R.id.fragment_one_button:
			OneFragment firstFragment = new OneFragment();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_place, firstFragment).commit();
			oneButton.setTextColor(getResources().getColor(R.color.Primary));
			twoButton.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
			threeButton.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
			// First button: binary for code 1, decimal for the rest.
			if(process == 1)
				resultCases(2);
			else
				resultCases(1);
			break;
		case R.id.fragment_two_button:
			TwoFragment secondFragment = new TwoFragment();
			FragmentTransaction fragmentTransactiontwo = fragmentManager.beginTransaction();
			fragmentTransactiontwo.replace(R.id.fragment_place, secondFragment).commit();

			oneButton.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
			twoButton.setTextColor(getResources().getColor(R.color.Primary));
			threeButton.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
			// Second button: octal for codes 1 and 2, binary for 3 and 4, matching the label set
			// in onCreate.
			if(process == 1 || process == 2)
				resultCases(3);
			else
				resultCases(2);
			break;
		case R.id.fragment_three_button:
			ThreeFragment thirdFragment = new ThreeFragment();
			FragmentTransaction fragmentTransactionthree = fragmentManager.beginTransaction();
			fragmentTransactionthree.replace(R.id.fragment_place, thirdFragment).commit();
			oneButton.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
			twoButton.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
			threeButton.setTextColor(getResources().getColor(R.color.Primary));
			// Third button: octal for code 4, hex otherwise.
			if(process == 4)
				resultCases(3);
			else
				resultCases(4);
			break;
		}
	}
	public void copy_click(View v){
		ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		// Nothing is copied or announced while no value is shown.
		if (!result.isEmpty()) {
			cm.setText(result);
			Toast.makeText(this, R.string.copy_clipboard, Toast.LENGTH_SHORT).show();
		}
		
	}
}
