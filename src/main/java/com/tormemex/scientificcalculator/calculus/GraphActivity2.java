/*
 * Lets the user type an x range and plots the equation from the Intent's "equation passed" extra
 * over that range as a line chart. The button listener reads both EditText values and acts only
 * when the range has changed. It then requires min < max and a width under 100, clears the
 * dataset, renderers and series list, and calls addGraphData. addGraphData runs addDataset, which
 * samples points into the single mCurrentSeries and records y extremes in fields. It then runs
 * addRenderer, which turns those fields into axis limits, so this order matters. The chart view is
 * built once, and only if fewer than 50 samples fell outside ±100000.
 */
package com.tormemex.scientificcalculator.calculus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.exceptions.DivideByZeroException;
import com.tormemex.scientificcalculator.exceptions.GraphException;
import com.tormemex.scientificcalculator.exceptions.RealRootNotAvailableException;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphActivity2 extends FunctionsDifferentiation {
	
	GraphicalView mChart;
	XYSeries mCurrentSeries;
	XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	List<Double> breakPoints = new ArrayList<Double>();
	List<XYSeries> xySeriesArray = new ArrayList<XYSeries>();
	Button drawGraph;
	/**
	 * Lowest and highest plotted y, written by addDataset and read by addRenderer to set the y
	 * axis.
	 */
	double minYVal = 0;
	double maxYVal = 0;
	double minXVal = -10;
	double maxXVal = 10;
	/**
	 * Carries state from a failed sample to the next loop iteration in addDataset, which then
	 * inserts a marker point just after prevX.
	 */
	boolean isInBreakPoint = false;
	double prevX = 0;
	/**
	 * Last accepted range; both start at 0, so a first click with min 0 and max 0 does nothing.
	 */
	protected double oldMinXVal = 0;
	protected double oldMaxXVal = 0;
	/**
	 * Count of finite samples outside ±100000 in the current draw; reset on each click and checked
	 * in addGraphData.
	 */
	int outRangeVals=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graph_view);
		new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_GRAPH, this);
		mCurrentSeries = new XYSeries("");

		buildRootOperator();
		buildCustomFunction();
		Intent i = getIntent();
		final String equation = i.getStringExtra("equation passed");

		TextView tv_graph_function = (TextView) findViewById(R.id.tv_graph_expr);
		tv_graph_function.setText("y = " + equation);

		drawGraph = (Button) findViewById(R.id.button_draw_graph);
		// Only registers the listener; nothing is plotted until the button is pressed.
		drawGraphOnButtonClick(equation);

	}

	void drawGraphOnButtonClick(final String graphEquation) {
		mDataset.clear();
		mRenderer.removeAllRenderers();
		xySeriesArray.clear();
		drawGraph.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outRangeVals = 0;

				try {
					minXVal = getMinXEdittextVal();

					maxXVal = getMaxXEdittextVal();	
					// redraw only when the x range has changed
					if(oldMinXVal!=minXVal||oldMaxXVal!=maxXVal)
					{
						// The range is stored before it is validated, so resubmitting the same
						// invalid range is ignored without a second toast.
						oldMinXVal= minXVal;
						oldMaxXVal = maxXVal;
						if (minXVal < maxXVal) {
							
							
							if ((maxXVal - minXVal) < 100) {
								// Clearing is needed because addDataset appends mCurrentSeries to
								// xySeriesArray and the dataset again, and addRenderer adds one
								// renderer per list entry.
								mDataset.clear();
								mRenderer.removeAllRenderers();
								xySeriesArray.clear();
								addGraphData(graphEquation, minXVal, maxXVal);
							}
	
							else
								Toast.makeText(GraphActivity2.this,
										"Graph cannot be drawn for domain >= 100",
										Toast.LENGTH_SHORT).show();
						}
	
						else
						Toast.makeText(GraphActivity2.this,
								"Value of minimum X must be less than maximum X",
								Toast.LENGTH_SHORT).show();
					}
				} catch (GraphException e) {
					e.printStackTrace();
					Toast.makeText(GraphActivity2.this, e.getMessage(),
							Toast.LENGTH_SHORT).show();
				}

			}

		});

	}

	double getMinXEdittextVal() throws GraphException {
		EditText minXText = (EditText) findViewById(R.id.graph_x_min);
		String minXString = minXText.getText().toString();
		if (isValidValue(minXString)) {

			return Double.parseDouble(minXString);
		} else
			throw new GraphException("Enter a valid value for minimun X");

	}

	double getMaxXEdittextVal() throws GraphException {
		EditText maxXText = (EditText) findViewById(R.id.graph_x_max);
		String maxXString = maxXText.getText().toString();
		if (isValidValue(maxXString)) {
			return Double.parseDouble(maxXString);
		} else
			throw new GraphException("Enter a valid value for maximum X");

	}

	boolean isValidValue(String text) {
		// Rejects input that Double.parseDouble cannot read on its own: empty, a lone "-", a
		// lone "." or "-.".
		if (text.equals("") || text.equals("-") || text.equals(".") || text.equals("-.")) {
			return false;
		}

		return true;
	}

	void redraw(String equation) {
		double start = mRenderer.getXAxisMin();
		double stop = mRenderer.getXAxisMax();
		// Clears first for the same reason as the click handler, then re-samples over the
		// renderer's current x limits.
		mDataset.clear();
		mRenderer.removeAllRenderers();
		xySeriesArray.clear();
		addGraphData(equation, start, stop);
	}

	// 100 evenly spaced samples plus every quarter step from lower rounded up
	ArrayList<Double> createXVals(double lower, double upper) {
		ArrayList<Double> xVals = new ArrayList<Double>();
		// For -10 to 10 this step is 0.2. The second loop then adds -10, -9.75 … 9.75, which is 80
		// more points.
		double increment = (upper - lower) / 100.0;

		double x = 0;
		for (x = lower; x < upper; x = x + increment) {
			xVals.add(x);

		}

		// Starts from lower rounded up, so for lower = -2.6 it starts at -2 and for 2.5 at 3,
		// inside the range.
		for (x = Math.ceil(lower); x < upper; x = x + 0.25) {
			xVals.add(x);

		}
		
		// Sorting puts the points from both loops in ascending x order; values hit by both loops,
		// such as -10, appear twice.
		Collections.sort(xVals);

		return xVals;

	}

	void addDataset(String equation, double lower, double max) {
		minXVal = lower;
		maxXVal = max;
		// each draw starts its y range afresh from 0
		minYVal = 0;
		maxYVal = 0;
		Logger.print("minX "+minXVal+"  "+maxXVal);

		mCurrentSeries.clear();
		ArrayList<Double> xVals = createXVals(lower, max);
		// An equation without the character x is treated as a constant and plotted as a horizontal
		// line.
		if (equation.contains("x")) {
			for (double x : xVals) {

				Double y;
		
				try {
					if (isInBreakPoint) {
						// After a failed sample, a second Double.MAX_VALUE point 2e-8 to its right
						// is added before the next value.
						mCurrentSeries.add((prevX + 2e-8), Double.MAX_VALUE);
						isInBreakPoint = false;
						Logger.print("in break");
					}

					y = getVal(equation, x);

					// Samples outside ±100000 are not plotted; finite ones among them are counted
					// in outRangeVals.
					if (y < 100000 && y > -100000) {
						Logger.print(y + "xy" + x);
						if (!y.toString().equals("NaN")
								&& !y.toString().contains("Infinity")) {
							Logger.print(y + "Add xy" + x);

							if (y < minYVal || !equation.contains("x")) {
								Logger.print("minY: " + minYVal);
								minYVal = y;

							}

							if (maxYVal < y || !equation.contains("x")) {
								Logger.print("maxY: " + maxYVal);

								maxYVal = y;

							}

							mCurrentSeries.add(x, y);

						}
					} else if (!y.toString().contains("NaN") && !y.toString().contains("Infinity")) {
						Logger.print("Y Out range: " + y);
						outRangeVals++;
						
					}

				} catch (Exception e) {
					e.printStackTrace();
					breakPoints.add(x);
					// A failed evaluation is plotted at Double.MAX_VALUE and flags the next
					// iteration to add its companion point.
					mCurrentSeries.add(x, Double.MAX_VALUE);
					isInBreakPoint = true;
					prevX = x;
				}

			}

			// The same series object is added to the list and the dataset, so its points are what
			// the chart draws.
			xySeriesArray.add(mCurrentSeries);
			mDataset.addAllSeries(xySeriesArray);

		} else {

			// constant function: draw a horizontal line
			try {
				// A constant has the same value everywhere, so it is evaluated once at x = 0.
				double yVal = getVal(equation, 0);
				if (yVal > 999999 || yVal < -999999) {
					Toast.makeText(this, "Value is  too large", Toast.LENGTH_SHORT).show();

				}
				
				else{
				for (Double xVal : xVals) {
					mCurrentSeries.add(xVal, yVal);

				}
				// The margin is 10 per character of the integer part. For 5 that is one character,
				// giving 15 and -5; for -250 it is four characters, giving -210 and -290.
				maxYVal = yVal + (Integer.toString((int) yVal).length()*10 );
				minYVal = yVal - (Integer.toString((int) yVal).length()*10);
				}

			} catch (RealRootNotAvailableException e) {
			
				// On failure the series stays empty but is still added to the dataset below.
				e.printStackTrace();
			} catch (DivideByZeroException e) {
			
				e.printStackTrace();
			}
			xySeriesArray.add(mCurrentSeries);
			mDataset.addAllSeries(xySeriesArray);

		}

	}

	void addRenderer(String equation) {

		Logger.print("XY series Array size : " + xySeriesArray.size());

		// One renderer is added per series so that renderers and dataset series pair up by index.
		for (int i = 0; i < xySeriesArray.size(); i++) {
			XYSeriesRenderer mCurrentRenderer = new XYSeriesRenderer();

			mCurrentRenderer.setColor(Color.BLUE);
			mCurrentRenderer.setPointStyle(PointStyle.DIAMOND);
			mCurrentRenderer.setFillPoints(true);
			mCurrentRenderer.setLineWidth(3.0f);

			mCurrentRenderer.setDisplayChartValues(false);

			mRenderer.addSeriesRenderer(mCurrentRenderer);

		}

		Logger.print("dataset Size " + mRenderer.getSeriesRendererCount());

		mRenderer.setInScroll(true);
		mRenderer.setBackgroundColor(Color.WHITE);
		mRenderer.setAntialiasing(false);

		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setXLabels(getResources().getInteger(R.integer.graph_x_label_no));
		mRenderer.setYLabels(getResources().getInteger(R.integer.graph_y_label_no));
		mRenderer.setXLabelsColor(Color.CYAN);

		mRenderer.setYLabelsAlign(Paint.Align.LEFT);
		mRenderer.setYLabelsPadding(15);

		mRenderer.setLabelsTextSize(getResources().getDimension(
				R.dimen.graph_label_text_size));
		mRenderer.setZoomEnabled(true, true);

		mRenderer.setYLabelsColor(0, Color.GREEN);
		Logger.print("min Y val " + minYVal);
		
		// widen the y range to include the values at both ends of the x range
		double valAtMaxX;
		try {
			valAtMaxX = getVal(equation, maxXVal);
			double valAtMinX = getVal(equation, minXVal);


		// Widening adds 10 per character of the integer part. For example, a maximum of 40 with
		// 120 at the right end becomes 120 + 30 = 150.
		if (valAtMaxX>maxYVal && valAtMaxX<= 100000) {
			maxYVal = valAtMaxX;
			
			maxYVal = maxYVal + (Integer.toString((int) maxYVal).length()*10);

		} else if (valAtMaxX < minYVal && valAtMaxX > -100000) {
			minYVal = valAtMaxX;
			minYVal = minYVal - (Integer.toString((int) minYVal).length()*10);
			
		}
		
		if (valAtMinX < minYVal && valAtMinX > -100000) {
			minYVal = valAtMinX;
			
			minYVal = minYVal - (Integer.toString((int) minYVal).length()*10);

		} else if (valAtMinX > maxYVal && valAtMinX<= 100000) {
			maxYVal = valAtMinX;
			maxYVal = maxYVal + (Integer.toString((int) maxYVal).length()*10);

		} }catch (RealRootNotAvailableException e) {
		
			e.printStackTrace();
		} catch (DivideByZeroException e) {
		
			e.printStackTrace();
		}

		if (equation.contains("x")) {
			mRenderer.setYAxisMin(minYVal);
			mRenderer.setYAxisMax(maxYVal);
		} else {
			// Constant lines get a further 20 units of room above and below.
			mRenderer.setYAxisMin(minYVal - 20);
			mRenderer.setYAxisMax(maxYVal + 20);
		}

		// The x axis is pinned to the sampled range, which is what redraw later reads back.
		mRenderer.setXAxisMax(maxXVal);
		mRenderer.setXAxisMin(minXVal);

		mRenderer.setShowGridX(true);
		mRenderer.setShowGridY(true);

		mRenderer.setGridColor(Color.BLACK);
		
	}

	private void addGraphData(String equation, double lower, double max) {

		addDataset(equation, lower, max);
		addRenderer(equation);

		LinearLayout layout = (LinearLayout) findViewById(R.id.linlay_graph_view);

		Logger.print("Size "+mRenderer.getSeriesRendererCount() +"   "+ mDataset.getSeriesCount());
		if (mChart == null) {
			// If 50 or more samples fell out of range, no chart is built and mChart stays null, so
			// the next click tries again.
			if(outRangeVals<50)
			{
				
			
			mChart = ChartFactory.getLineChartView(this, mDataset, mRenderer);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			mChart.setLayoutParams(layoutParams);

			layout.addView(mChart);
			Logger.print("mChart null");
			}
			else
				Toast.makeText(this, "Y axis value is out of range", Toast.LENGTH_SHORT).show();
		} else {
			// Once the chart exists, repainting is enough, because it shares the cleared and
			// refilled dataset and renderer.
			mChart.repaint();
		}

	}

}
