package com.flipboard.bottomsheet;

/**
 * Stand-in for flipboard bottomsheet's OnSheetDismissedListener: told when a BottomSheetLayout has
 * dismissed its sheet.
 */
public interface OnSheetDismissedListener {

    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
