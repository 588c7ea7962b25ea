package alrelio.android.consumer.user;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.home.HomeActivity;

/**
 * A document from the profile: the Documents tab offers an add slot per kind of document, an image
 * picked from the gallery is uploaded and listed, and tapping it opens the image viewer, which
 * shows the uploaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDocumentTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void addedDocumentOpensInTheViewer() throws Exception {
        HomeActivity home = backEnd.home("9876500072");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.permissions);
        tap(home.findViewById(R.id.llProfile));
        ShadowLooper.idleMainLooper();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        RecyclerView idProof = tiles(home);
        assertEquals("Add ID proof", ((TextView) idProof.getChildAt(0).findViewById(R.id.tvDocText)).getText().toString());

        shadowOf(home).clearNextStartedActivities();
        // A finger on the slot's "+ Add" box: the view that takes the touch there opens the picker.
        TestBackEnd.touch(idProof, idProof.getChildAt(0).findViewById(R.id.rlAddDoc));
        TestBackEnd.pickFromGallery(home);
        // The tile takes taps once its image has loaded.
        TestBackEnd.awaitPictures();

        idProof = tiles(home);
        assertEquals("the document and a slot for more", 2, idProof.getChildCount());
        tap(idProof.getChildAt(0).findViewById(R.id.ivDoc));
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, next(home, ShowImageActivity.class)).setup().get();
        for (int wait = 0; wait < 20 && viewer.findViewById(R.id.loader).isShown(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the viewer shows no image", ((ImageView) viewer.findViewById(R.id.ivDialogImage)).getDrawable());
        assertFalse("the viewer is still loading", viewer.findViewById(R.id.loader).isShown());
    }

    /** The tiles of the first kind of document (ID proof) on the laid-out Documents tab. */
    private static RecyclerView tiles(HomeActivity home) {
        RecyclerView groups = home.findViewById(R.id.rvDocuments);
        laidOut(groups);
        RecyclerView tiles = groups.getChildAt(0).findViewById(R.id.rvDocs);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 400);
        return tiles;
    }
}
