package com.zennolor.tracker.data.model.googledirections;

/**
 * The polyline of one step of a Google directions route.
 */
public class GooglePolyLineModel {
}
