/*
 * Shows a list of instruction steps in a panel that slides up, with an optional title and an OK
 * button. One static factory pairs the list with a follow-up Intent and the other pairs it with a
 * title. onCreate reads these extras and showInstructions builds the list, or closes the screen
 * when it is empty. OK either starts the follow-up Intent or returns RESULT_OK. Tapping the root
 * view closes the screen with no result. Views and requestManager are filled by
 * InstructionsActivity_ViewBinding and InstructionsActivityMembersInjector.
 */
package alrelio.android.consumer.common.instruction;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.util.AppUtils;

public class InstructionsActivity extends BaseActivity {

    Picasso requestManager;

    private ArrayList<Instruction> instructions;

    /**
     * This is null when the screen was built by createIntentWithTitle, which makes OK return a
     * result instead.
     */
    private Intent nextIntent;

    private String title;

    RecyclerView rvInstructions;

    LinearLayout llContainer;

    TextView tvTitle;

    Button btnOk;

    /**
     * The fade transition is set right after finish so it applies to this exit. The binding also
     * calls this on clicks of the root view, and there no result is set.
     */
    public void exitActivity() {
        finish();
        overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
    }

    public void clickedButton() {
        if (nextIntent != null) {
            startActivity(nextIntent);
            // finish runs after starting the next screen, so this one does not stay in the back
            // stack. No result is set on this path.
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            finish();

        } else {
            setResult(RESULT_OK);
            exitActivity();
        }
    }

    /**
     * These extra keys must match the ones read in readIntentExtras. "Title" is set only by
     * createIntentWithTitle.
     */
    public static Intent createIntentWithNextIntent(
            Context context, ArrayList<Instruction> instructions, Intent nextIntent) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        // An ArrayList of Parcelable items can go into the extra because Instruction is
        // Parcelable.
        intent.putExtra("instructions", instructions);
        intent.putExtra("nextIntent", nextIntent);
        return intent;
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the enter transition, matching the fade used on exit.
        overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
        setContentView(LayoutIds.serv_activity_instruction);
        baseToolbar.setVisibility(View.GONE);
        // A no-op listener makes the panel clickable, so taps on it are consumed there and do not
        // reach an enclosing view that would close the screen.
        llContainer.setOnClickListener(InstructionsActivity::ignoreClick);
        // This runs after setContentView because showInstructions touches the inflated views.
        readIntentExtras();
    }

    private void showInstructions() {

        // show title if not empty
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (instructions == null || instructions.isEmpty()) {
            // finish does not return early, so the typeface step below still runs on this path.
            finish();
        } else {

            // The adapter gets the injected requestManager, which must already be set here.
            InstructionAdapter instructionAdapter = new InstructionAdapter(instructions, requestManager);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvInstructions.setLayoutManager(linearLayoutManager);
            rvInstructions.setAdapter(instructionAdapter);
            rvInstructions.setHasFixedSize(true);

            // The slide-up animation runs only when there are steps to show.
            Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.serv_slide_up_bottom);
            llContainer.setAnimation(slideUp);
            llContainer.startAnimation(slideUp);
        }

        // If the typeface lookup throws either of these exceptions, it is logged and the button
        // keeps its default typeface.
        try {
            Typeface typeface = AppUtils.getTypeface(context, 92);
            btnOk.setTypeface(typeface);
        } catch (Resources.NotFoundException | NullPointerException e) {
            Logger.d((Object) "Resources Not Found Exception");
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing intent closes the screen. Missing extras come back as null and are handled in
        // showInstructions.
        if (intent != null) {
            // These keys match the factories. Any missing extra comes back as null.
            instructions = intent.getParcelableArrayListExtra("instructions");
            nextIntent = intent.getParcelableExtra("nextIntent");
            title = intent.getStringExtra("Title");
            showInstructions();
        } else {
            finish();
        }
    }

    /**
     * No nextIntent is put here, so OK on such a screen sets RESULT_OK and exits.
     */
    public static Intent createIntentWithTitle(Context context, ArrayList<Instruction> instructions, String title) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        intent.putExtra("instructions", instructions);
        intent.putExtra("Title", title);
        return intent;
    }

    /**
     * Target of the panel's click listener; it does nothing so the click is only consumed.
     */
    private static void ignoreClick(View v) {
    }

}
