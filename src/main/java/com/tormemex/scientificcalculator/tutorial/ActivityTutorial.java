/*
 * Fills a plain list with screen names. A tap plays the click sound and shows the matching
 * tutorial image as a full-screen overlay. It calls alwaysShowOverLay rather than showOverLay, so
 * the "pref_name" flag is neither read nor set here. An image can therefore be opened as often as
 * wanted, even after its first-time showing elsewhere.
 */
package com.tormemex.scientificcalculator.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.AddMenuActivity;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;

/**
 * Lists the screens that have a tutorial image; a tap shows that image again.
 */
public class ActivityTutorial extends AddMenuActivity {

	/**
	 * screenNames[i] is the screen whose image is tutorialImages[i].
	 */
	String[] screenNames = {"Calculator", "Matrix", "Equations", "Calculus", "Polynomials", "Time", "Complex"};
	/**
	 * Must keep the same length and order as screenNames. A name without a matching image would
	 * throw ArrayIndexOutOfBoundsException when its row is tapped.
	 */
	int[] tutorialImages = {R.drawable.tutorial_calculator, R.drawable.tutorial_matrix,
			R.drawable.tutorial_equation, R.drawable.tutorial_calculus, R.drawable.tutorial_poly,
			R.drawable.tutorial_time, R.drawable.tutorial_complex};
	ListView listTutorials;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_TUTORIALS, this);

		listTutorials = (ListView) findViewById(R.id.list_tutorials);
		// The adapter lists screenNames in order, so a row's position is also its index into
		// tutorialImages.
		listTutorials.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, screenNames));
		listTutorials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				PlaySound.playClickSound(ActivityTutorial.this);
				// For example, pos 2 ("Equations") shows tutorial_equation.
				ShowTutorial.alwaysShowOverLay(ActivityTutorial.this, tutorialImages[pos]);
			}
		});
	}
}
