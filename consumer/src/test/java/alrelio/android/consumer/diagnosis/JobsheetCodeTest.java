package alrelio.android.consumer.diagnosis;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;

/**
 * A jobsheet code typed on the code screen (which the splash opens only in the builds that set
 * flagK or flagU): a code the back end holds leads to the checks it names, an unknown one is
 * refused with the back end's message.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsheetCodeTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void heldCodeGetsItsChecksAndAnUnknownOneIsRefused() throws Exception {
        HomeActivity home = backEnd.home("9876500083");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        CaptureQRcodeActivity codes = Robolectric.buildActivity(CaptureQRcodeActivity.class,
                new Intent(home, CaptureQRcodeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(codes).clearNextStartedActivities();

        type(codes, "JS0000000999");
        assertEquals("No jobsheet with code JS0000000999",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        assertNull("an unknown code went on", shadowOf(codes).getNextStartedActivity());

        type(codes, "JS0000000101");
        Intent selection = next(codes, DiagnosisSelectionActivity.class);
        assertEquals(Arrays.asList("SCREEN", "SOUND"), selection.getStringArrayListExtra("selected_diagnosis_array"));
        DiagnosisSelectionActivity checks = Robolectric.buildActivity(DiagnosisSelectionActivity.class, selection).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> names = names(checks.findViewById(R.id.rvDiagnosisCategory));
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Touch", "Brightness", "Speaker", "Microphone")));
        assertFalse(names.toString(), names.contains("Battery"));
    }

    /** Types CODE into the code field and presses Done. */
    private static void type(CaptureQRcodeActivity codes, String code) {
        EditText field = codes.findViewById(R.id.etQrCode);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    /** The feature names LIST shows. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            laidOut(list);
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvFeatureName)).getText().toString());
        }
        return names;
    }
}
