/*
 * Plots the equation passed in the launching Intent's "equation passed" extra as a smoothed line
 * chart, first over x from -10 to 10. Whenever the chart is zoomed, panned or tapped, it
 * re-samples the same single series over the chart's current x range. initChart must run before
 * addGraphData, because addGraphData clears mCurrentSeries and that series is created in
 * initChart. The chart view is built on the first addGraphData call, and later calls only repaint
 * it, since the dataset keeps a reference to the same series object.
 */
package com.tormemex.scientificcalculator.calculus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.Logger;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.tools.PanListener;
import org.achartengine.tools.ZoomEvent;
import org.achartengine.tools.ZoomListener;

public class ActivityGraphView extends FunctionsDifferentiation {
  
  GraphicalView mChart;
  XYSeries mCurrentSeries;
  XYSeriesRenderer mCurrentRenderer;
  XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
  XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
  /**
   * Collects x values where evaluation gave NaN, infinity or an exception; it is not cleared
   * between redraws.
   */
  List<Double> breakPoints = new ArrayList<Double>();
  List<XYSeries> xySeriesArray = new ArrayList<XYSeries>();
  List <XYSeriesRenderer> xySeriesRendererArray = new ArrayList<XYSeriesRenderer>();
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_graph_view);
    new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_GRAPH, this);
    // Runs ahead of plotting so the inherited setup is in place before getVal is first called.
    buildRootOperator();
    buildCustomFunction();

    Intent i = getIntent();
    final String equation = i.getStringExtra("equation passed");
    initChart();
    // Initial sampling range; after this, redraw takes its limits from the renderer instead.
    addGraphData(equation, -10, 10);
    
    // re-sample the function for the visible x range after zoom, pan or tap
    mChart.addZoomListener(new ZoomListener() {
		
      @Override
		  public void zoomReset() {
				
		  }
			
      @Override
		  public void zoomApplied(ZoomEvent e) {
	    	redraw(equation);
	    }
		}, true, true);
    
    mChart.addPanListener(new PanListener() {
			
      @Override
      public void panApplied() {
				redraw(equation);
			}
		});
    
    mChart.setOnClickListener(new View.OnClickListener() {
			
      @Override
			public void onClick(View v) {
		    	redraw(equation);
			}
		});

    
  }

  void redraw(String equation){
    // The renderer's current x axis limits become the new sampling range, so zooming in yields
    // denser samples.
    double start = mRenderer.getXAxisMin();
    double stop = mRenderer.getXAxisMax();
    addGraphData(equation, start, stop);
  }

  public void initChart() {
    
        mCurrentSeries = new XYSeries("");
        mDataset.addSeries(mCurrentSeries);
        
        mCurrentRenderer = new XYSeriesRenderer();
        mCurrentRenderer.setColor(Color.BLUE);
        mCurrentRenderer.setPointStyle(PointStyle.SQUARE);
        mCurrentRenderer.setFillPoints(true);
        mCurrentRenderer.setLineWidth(3.0f);

        mRenderer.addSeriesRenderer(mCurrentRenderer);
     
       
        mRenderer.setInScroll(true);
          mRenderer.setXLabels(10);
          mRenderer.setYLabels(10);
          mRenderer.setShowGridX(true);
          mRenderer.setShowGridY(true);
          mRenderer.setGridColor(Color.BLACK);
  }
  
  private void addGraphData(String equation, double lower, double max){

      LinearLayout layout = (LinearLayout) findViewById(R.id.linlay_graph_view);

          // The same series instance is refilled rather than replaced, so the existing chart sees
          // the new points.
          mCurrentSeries.clear();

          // For -10 to 10 the step is 0.2, giving about 100 samples; accumulated rounding can add
          // or drop the last one. When lower >= max the loop never runs and the series stays
          // empty.
          double increment = (max - lower) / 100.0;
          for (double x = lower; x < max; x = x + increment) {
              Double y;
              try {
         y = getVal(equation, x);
          Logger.print(y+"xy"+x);
          // NaN and infinite results are left out of the series, which leaves a gap in the data at
          // that x.
          if(y.toString().equals("NaN") || y.toString().contains("Infinity")){
    	
           breakPoints.add(x);

          }
          else{
          Logger.print(y+"Add xy"+x);
          mCurrentSeries.add(x, y);
          }
         
              }
              catch (Exception e) {
            	  e.printStackTrace();
            	  // A failed evaluation is treated like a NaN result: the point is skipped and
            	  // recorded.
            	  breakPoints.add(x);
              }
          }
          
          if(mChart==null){
            // The chart is created once here; 0.3f is the curve smoothness passed to the cubic
            // line chart.
            mChart = ChartFactory.getCubeLineChartView(this, mDataset, mRenderer, 0.3f);

          layout.addView(mChart);
          }
          else{
             // Later calls only repaint, since the dataset and renderer already hold the refilled
             // series.
             mChart.repaint();
          }
  }
}
