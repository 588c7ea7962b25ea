package com.zennolor.tracker.data.model;

/**
 * One cell tower in a TrackerLocationModel.
 */
public class CellTowerModel {
}
