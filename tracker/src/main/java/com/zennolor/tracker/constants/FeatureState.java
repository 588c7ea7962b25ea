/*
 * Three feature states: enabled, disabled and not yet initialized.
 */
package com.zennolor.tracker.constants;

public enum FeatureState {
    ENABLE,DISABLE,NOT_INITIALIZE
}
