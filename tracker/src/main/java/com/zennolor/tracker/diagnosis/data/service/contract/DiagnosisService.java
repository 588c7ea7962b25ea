/*
 * Marker contract for the diagnosis service; it declares no methods, so callers use the
 * implementation type directly.
 */
package com.zennolor.tracker.diagnosis.data.service.contract;

public interface DiagnosisService {
}
