// Stand-in for MPAndroidChart's Description, written from the app's calls; see the class comment.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (MPAndroidChart is served by no registry): the text a chart may show
 * in a corner.
 */
public class Description extends ComponentBase {
}
