// Stand-in for flipboard bottomsheet's OnSheetDismissedListener, written from the app's calls; see the class comment.
package com.flipboard.bottomsheet;

/**
 * Stand-in for flipboard bottomsheet's OnSheetDismissedListener (the library is served by no
 * registry): told when a BottomSheetLayout has dismissed its sheet.
 */
public interface OnSheetDismissedListener {

    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
