package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the text a chart may show in a corner.
 */
public class Description extends ComponentBase {
}
