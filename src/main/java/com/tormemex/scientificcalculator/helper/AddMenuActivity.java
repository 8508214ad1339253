/*
 * Base activity for the calculator's screens that wires up the shared options menu, Flurry
 * analytics sessions and the click-sound setting. Settings live in the private "pref_name"
 * preferences file, and the boolean under "app sound calculator" defaults to true wherever it is
 * read. onResume invalidates the menu so onPrepareOptionsMenu redraws the sound icon from that
 * file, changeAppSound flips the setting, and onOptionsItemSelected either toggles sound or starts
 * the chosen activity after a click sound.
 */
package com.tormemex.scientificcalculator.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.flurry.android.FlurryAgent;
import com.tormemex.scientificcalculator.aboutus.ActivityAboutUs;
import com.tormemex.scientificcalculator.activities.Calculator;
import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.calculus.ActivityDifferentiation;
import com.tormemex.scientificcalculator.complexarithmetic.ActivityComplex;
import com.tormemex.scientificcalculator.converter.ActivityConverter;
import com.tormemex.scientificcalculator.equationsolver.ActivityEquationSolver;
import com.tormemex.scientificcalculator.polynomials.ActivityPolynomials;
import com.tormemex.scientificcalculator.timecalculator.ActivityTimeCalculator;
import com.tormemex.scientificcalculator.tutorial.ActivityTutorial;

public class AddMenuActivity extends ActionBarActivity{
    
	/**
	 * Reads the same preferences file as the sound setting, so a value written under "decimal
	 * place pattern" anywhere in the app is seen here.
	 */
	public String getDecPattern(){
		SharedPreferences prefs = getSharedPreferences("pref_name",MODE_PRIVATE);
		//sets the default decimal pattern if no shared perence is set
		return prefs.getString("decimal place pattern", "00000.000E00");
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        // Forces onPrepareOptionsMenu to run again, so a sound setting changed while another
        // screen was in front shows the right icon here.
        supportInvalidateOptionsMenu();
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		// The session opened here is closed in onStop, so each start has a matching end.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	//called before showing option menu, this can 
    //be used to set the state of the button according to whether the sound is ON or OFF
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	SharedPreferences prefs = getMyPrefrences(this.getApplicationContext());
    	MenuItem soundSettings = menu.findItem(R.id.option_sound);
    	// No stored value counts as sound on, matching the default used in changeAppSound.
    	if(prefs.getBoolean("app sound calculator", true)){
    		soundSettings.setIcon(getResources().getDrawable(R.drawable.sound_on));
    	}
    	else
    		soundSettings.setIcon(getResources().getDrawable(R.drawable.sound_off));
        return super.onPrepareOptionsMenu(menu);
    }
	
	/**
	 * The Context argument is not read; the file always comes from this activity.
	 */
	private SharedPreferences getMyPrefrences(Context mContext){
		return this.getSharedPreferences("pref_name", MODE_PRIVATE);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    
	    //Inflater will use the main.xml file in res/menu as the menu file for this screen
	    getMenuInflater().inflate(R.menu.main, menu);
	    // Returning true lets the inflated menu be shown.
	    return true;
	}
	
	/*Used to set the sound setting of the app
     at the option_sound menu item 
     */
	void changeAppSound(MenuItem menuItem){
		SharedPreferences prefs = getMyPrefrences(this.getApplicationContext());
		SharedPreferences.Editor prefEditor = prefs.edit();
    	if(prefs.getBoolean("app sound calculator", true)){
    		prefEditor.putBoolean("app sound calculator", false);
    		menuItem.setIcon(getResources().getDrawable(R.drawable.sound_off));
    	}
    	else{
    		prefEditor.putBoolean("app sound calculator", true);
    		menuItem.setIcon(getResources().getDrawable(R.drawable.sound_on));
    	}
    	// commit writes synchronously before playClickSound runs, and that method checks this same
    	// key, so switching sound off gives no click while switching it on does.
    	prefEditor.commit();
    	PlaySound.playClickSound(this.getApplicationContext());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?> activityClass = null;
        // Only the sound item clears this, because it changes a setting rather than opening a
        // screen.
        boolean runIntent = true;

	    switch (item.getItemId()) {
        
        case R.id.option_sound:
            runIntent = false;
            
            changeAppSound(item);
	    	break;
	    case R.id.option_calculator:
	        activityClass = Calculator.class;
	        break;
	         
	    case R.id.option_converter:
	    	System.out.println("Convertor");
	        activityClass = ActivityConverter.class;
	        break;
	                
	    case R.id.option_equation_solver:
	        activityClass = ActivityEquationSolver.class;
	    	break;
	        
	    case R.id.option_diifferentiator:
        	activityClass = ActivityDifferentiation.class;
        	break;
        	
	    case R.id.option_polynomials:
	    	activityClass = ActivityPolynomials.class;
	    	break;
	    	
	    case R.id.option_time_calc:
	    	activityClass = ActivityTimeCalculator.class;
	    	break;
	    	
	    case R.id.option_complex:
	    	activityClass = ActivityComplex.class;
	    	break;
	    case R.id.option_tutorial:
	    	activityClass = ActivityTutorial.class;
	    	break;
	    case R.id.option_about_us:
	    	activityClass = ActivityAboutUs.class;
	    	break;
	    default:
	    	// Any id not listed above opens the calculator screen.
	    	activityClass = Calculator.class;
	    	break;
        }
	    if(runIntent){
	        // The click plays before the new activity starts, and only when navigating.
	        PlaySound.playClickSound(this);
	    	Intent intent = new Intent(this, activityClass);
	        startActivity(intent);
	    }
		// Every item, known or not, is reported as handled.
		return true;
	}
}
