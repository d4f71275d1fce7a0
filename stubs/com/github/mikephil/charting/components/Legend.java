// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// the legend: one colour box and label per data set, under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
