// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// the chart description (the app only switches it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
