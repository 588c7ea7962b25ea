/*
 * Manages the emergency contact list: it loads saved contacts, lets the user delete them, and adds
 * new ones picked from the phone's address book. Adding runs as a chain: SOS button, contacts
 * permission and a disclaimer, the system picker, reading every number of the chosen contact, a
 * chooser when there are several, a duplicate lookup, an edit dialog with live validation, a
 * second lookup on submit, then the save. The contacts list is shared with the adapter, so each
 * change to it is followed by refreshContactList. In parallel, it loads the user and sends them to
 * set a password or add a phone number when either is missing.
 */
package com.zennolor.tracker.Setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.CountryCodeSpinnerAdapter;
import com.zennolor.tracker.adapter.EmergencyContactAdapter;
import com.zennolor.tracker.adapter.SavedEmergencyContactAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.util2.CountryCodeProvider;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.CountryModal;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.EmergencyContactServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.remote.api.EmergencyContactService;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.ActionDialog;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.ChangePassword;

import java.util.ArrayList;
import java.util.List;

public class SosActivity extends BaseTrackerActivity {
    /**
     * Package-visible so the contact callbacks in this package log under the same tag.
     */
    static final String TAG7 = SosActivity.class.getSimpleName();
    Button sosButton;
    LinearLayout backLayout;
    TextView emergencyLabel;
    LinearLayout emptyImageLayout;
    /**
     * The same list instance is handed to SavedEmergencyContactAdapter, so additions and removals
     * here appear after notifyDataSetChanged; it is created in initServices before any fetch.
     */
    List<EmergencyContactModel> contacts;

    private CoordinatorLayout parentLayout;
    RecyclerView recyclerView;
    SavedEmergencyContactAdapter contactAdapter;
    /**
     * Built once in initServices; shown by setContentLoading and hidden by restoreContent.
     */
    LoadingOverlay loadingDialog;
    EmergencyContactService contactService;
    UserService userService;
    UserModel userModel;

    /**
     * Points at the submit button of the most recently built edit dialog; null until the first one
     * is built, which is why setSubmitEnabled checks it.
     */
    private Button submitButton;
    /**
     * The open multi-number chooser, or null. The chooser's close button, the edit dialog's close
     * button and ContactAddRunnable each dismiss it and set it back to null.
     */
    Dialog contactChooserDialog;

    /**
     * Set from the permission check in onCreate and updated afterwards only by
     * onRequestPermissionsResult; the SOS button requests permission while this is false.
     */
    boolean contactsPermitted;
    /**
     * True while setContentLoading(true) has hidden the label, list and SOS button; restoreContent
     * uses it to show them again exactly once.
     */
    boolean contentHidden;
    /**
     * Records an SOS tap so the picker can still open after the permission reply or the
     * disclaimer, both of which arrive later; pickContact clears it.
     */
    boolean pickPending;

    /**
     * Set once the password change has been saved; onBackPressed then returns the user model to
     * the caller.
     */
    boolean passwordUpdated = false;
    /**
     * These two flags are derived from the loaded user in checkUserProfile, where the phone check
     * takes precedence over the password check.
     */
    boolean phoneMissing = false;
    boolean passwordNotSet = false;

    String[] countryCodes;

    {
        // Runs at construction, before onCreate. The spinner listener in showContactEditDialog
        // indexes countryCodes by the selected position, so this array must be in the same order
        // as the names and flags the spinner adapter gets from the same provider.
        CountryCodeProvider.getInstance().getCountryNames();
        countryCodes = CountryCodeProvider.getInstance().getCountryCodes();
    }

    /**
     * Request code 118 brings the result back to onActivityResult, which marks the password as
     * set.
     */
    private void openChangePassword() {
        Intent setPasswordIntent = new Intent(this, ChangePassword.class);
        setPasswordIntent.putExtra("is_set_password_view", true);
        startActivityForResult(setPasswordIntent, 118);
    }

    private void openUserProfile() {

        // Request code 113; in onActivityResult the result decides whether to reload the user or
        // finish.
        Intent userProfileIntent = new Intent(this, UserProfileActivity.class);
        userProfileIntent.putExtra("TrackerModels", userModel);
        userProfileIntent.putExtra("openForEdit", true);
        startActivityForResult(userProfileIntent, 113);
    }

    private void setupContactList() {
        // The adapter's callback supplies a row position; the delete only starts after the user
        // confirms in the warning dialog.
        contactAdapter = new SavedEmergencyContactAdapter(contacts, new ValueListener<Integer>() {
            @Override
            public void onValue(Integer position) {
                DialogManager.getInstance().showOkInfoDialog(SosActivity.this, getString(R.string.warning_emergency_delete), getString(R.string.yes),
                        getString(R.string.no), new ModelListener() {
                            @Override
                            public void onSuccess(Object data) {
                                handleDelete((String) data);
                            }

                            // Nothing is done here, so the contact stays in the list.
                            @Override
                            public void onError(String error) {
                            }

                            public void handleDelete(String data) {
                                // Passing false shows the overlay without hiding the list;
                                // restoreContent hides it again when the delete call returns.
                                setContentLoading(false);
                                // Uses the position captured when the row was tapped, read from
                                // contacts at confirm time.
                                removeContact(contacts.get(position));
                            }
                        });
            }
        });

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contactAdapter);
    }

    /**
     * The label text and SOS background follow the contact count, with three as the full case. For
     * example, one contact gives 3 - 1 = 2 with add_text_multiple, and two contacts give 1 with
     * add_text_single. Three shows add_complite with the transparent background, and zero shows
     * the empty image. Counts above three fall to the final branch.
     */
    @SuppressLint("RestrictedApi")
    private void updateEmptyState() {
        if (contacts.size() == 0) {
            emergencyLabel.setText(String.format(getString(R.string.add_empaty_contact)));
            emptyImageLayout.setVisibility(View.VISIBLE);
            sosButton.setBackground(getResources().getDrawable(R.drawable.green_round_button));
        } else if (contacts.size() == 3) {
            emergencyLabel.setText(String.format(getString(R.string.add_complite)));
            emptyImageLayout.setVisibility(View.GONE);
            sosButton.setBackground(getResources().getDrawable(R.drawable.trans_round_button));
        } else if (contacts.size() == 2) {
            int NumberOfContacts = 3 - contacts.size();
            emergencyLabel.setText(String.format(getString(R.string.add_text_single), NumberOfContacts));
            emptyImageLayout.setVisibility(View.GONE);
            sosButton.setBackground(getResources().getDrawable(R.drawable.green_round_button));

        } else if (contacts.size() == 1) {
            int NumberOfContacts = 3 - contacts.size();
            emergencyLabel.setText(String.format(getString(R.string.add_text_multiple), NumberOfContacts));
            emptyImageLayout.setVisibility(View.GONE);
            sosButton.setBackground(getResources().getDrawable(R.drawable.green_round_button));

        } else {
            int NumberOfContacts = 3 - contacts.size();
            emergencyLabel.setText(String.format(getString(R.string.add_text_single), NumberOfContacts));
            emptyImageLayout.setVisibility(View.GONE);
            sosButton.setBackground(getResources().getDrawable(R.drawable.green_round_button));

        }


    }


    private void showSosDisclaimer() {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);

        builder.setTitle(getString(R.string.info_sos_dialog));
        builder.setMessage(null);
        builder.setCancelable(false);

        builder.setCallback(new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean updated) {
                // Only a true result writes false to the disclaimer preference; in either case a
                // pending pick then continues.
                if (updated) {
                    PreferenceHelper.setPreference("sos_disclaimer_dialog", false);
                }
                if (pickPending) pickContact();
            }

            @Override
            public void onError(String error) {

            }
        });
        builder.build().show();
    }

    /**
     * Counterpart of setContentLoading. It shows the label, list and SOS button only if they were
     * hidden, and hides the overlay in every case, so it can follow any service reply.
     */
    private void restoreContent() {
        if (contentHidden) {
            emergencyLabel.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // updateSosButton makes the SOS button visible again after setContentLoading hid it.
            updateSosButton();
            contentHidden = false;
        }
        loadingDialog.hide();
    }

    /**
     * Mirrors validation into the submit button: enabled and orange when valid, disabled and gray
     * otherwise.
     */
    private void setSubmitEnabled(boolean enable) {
        if (submitButton != null) {
            submitButton.setEnabled(enable);

            if (enable) submitButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
            else submitButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
        }
    }

    /**
     * Only true hides content and sets contentHidden. The overlay is shown for either value, so
     * false means an overlay over the visible list.
     */
    private void setContentLoading(boolean loading) {


        if (loading) {
            contentHidden = loading;
            emergencyLabel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            sosButton.setVisibility(View.GONE);
        }

        loadingDialog.show();

    }

    /**
     * Wires the shared clickListener to the back area and the SOS button; bindViews must have run
     * first.
     */
    private void openSosDisableScreen() {

        backLayout.setOnClickListener(clickListener);
        sosButton.setOnClickListener(clickListener);

    }

    /**
     * Routes by view id: back leaves through onBackPressed, and SOS starts the add flow.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == backLayout.getId()) {
                onBackPressed();
            } else if (view.getId() == sosButton.getId()) {
                // Set first so that whichever step answers later, permission or disclaimer, can
                // still open the picker.
                pickPending = true;
                // Without permission, it is requested here; the return value is ignored, and
                // contactsPermitted changes only in onRequestPermissionsResult. With permission,
                // the disclaimer preference defaults to true, so the disclaimer shows until its
                // callback stores false; otherwise the picker opens directly.
                if (!contactsPermitted) {
                    AppUtils.checkContactsPermission(SosActivity.this);
                } else if (PreferenceHelper.getBlePrefs().getBoolean("sos_disclaimer_dialog", true)) {
                    showSosDisclaimer();
                } else pickContact();
            }
        }
    };

    /**
     * With three contacts, the button stays visible but not clickable; with fewer, it is
     * clickable. Both branches set it visible because setContentLoading hides it.
     */
    private void updateSosButton() {
        if (contacts.size() == 3) {
            sosButton.setVisibility(View.VISIBLE);
            sosButton.setTextAppearance(SosActivity.this, R.style.Buttontrans);
            sosButton.setClickable(false);
        } else {
            sosButton.setVisibility(View.VISIBLE);
            sosButton.setClickable(true);
        }
    }


    /**
     * Builds the fixed country table afresh on each call. Order matters: addPickedContact takes
     * index 3, the India entry, as its fallback. No code here is a prefix of another, so
     * findCountryByPrefix matches at most one entry. The shown callers read only the code; the
     * lengths are simply carried in the model.
     */
    private ArrayList<CountryModal> buildCountryList() {

        ArrayList<CountryModal> countryList = new ArrayList<>();


        CountryModal au = new CountryModal();
        au.setCountryName("Australia");
        au.setCode("+61");
        au.setMinLength(9);
        au.setMaxLength(9);
        countryList.add(au);

        CountryModal cn = new CountryModal();
        cn.setCountryName("China");
        cn.setCode("+86");
        cn.setMinLength(11);
        cn.setMaxLength(11);
        countryList.add(cn);

        CountryModal hk = new CountryModal();
        hk.setCountryName("Hong Kong");
        hk.setCode("+852");
        hk.setMinLength(8);
        hk.setMaxLength(8);
        countryList.add(hk);


        CountryModal in = new CountryModal();
        in.setCountryName("India");
        in.setCode("+91");
        in.setMinLength(10);
        in.setMaxLength(10);
        countryList.add(in);

        CountryModal id = new CountryModal();
        id.setCountryName("Indonesia");
        id.setCode("+62");
        id.setMinLength(9);
        id.setMaxLength(11);
        countryList.add(id);

        CountryModal jp = new CountryModal();
        jp.setCountryName("Japan");
        jp.setCode("+81");
        jp.setMinLength(9);
        jp.setMaxLength(11);
        countryList.add(jp);

        CountryModal kr = new CountryModal();
        kr.setCountryName("Korea");
        kr.setCode("+82");
        kr.setMinLength(9);
        kr.setMaxLength(11);
        countryList.add(kr);


        CountryModal my = new CountryModal();
        my.setCountryName("Malaysia");
        my.setCode("+60");
        my.setMinLength(7);
        my.setMaxLength(7);
        countryList.add(my);

        CountryModal ph = new CountryModal();
        ph.setCountryName("Philippines");
        ph.setCode("+63");
        ph.setMinLength(10);
        ph.setMaxLength(10);
        countryList.add(ph);

        CountryModal sg = new CountryModal();
        sg.setCountryName("Singapore");
        sg.setCode("+65");
        sg.setMinLength(8);
        sg.setMaxLength(8);
        countryList.add(sg);

        CountryModal tw = new CountryModal();
        tw.setCountryName("Taiwan");
        tw.setCode("+886");
        tw.setMinLength(9);
        tw.setMaxLength(9);
        countryList.add(tw);


        CountryModal th = new CountryModal();
        th.setCountryName("Thailand");
        th.setCode("+66");
        th.setMinLength(9);
        th.setMaxLength(9);
        countryList.add(th);

        CountryModal vn = new CountryModal();
        vn.setCountryName("Vietnam");
        vn.setCode("+84");
        vn.setMinLength(9);
        vn.setMaxLength(9);
        countryList.add(vn);

        CountryModal saudi = new CountryModal();
        saudi.setCountryName("Saudi Arabia");
        saudi.setCode("+966");
        saudi.setMinLength(9);
        saudi.setMaxLength(9);
        countryList.add(saudi);

        CountryModal uae = new CountryModal();
        uae.setCountryName("UAE");
        uae.setCode("+971");
        uae.setMinLength(9);
        uae.setMaxLength(9);
        countryList.add(uae);

        CountryModal oman = new CountryModal();
        oman.setCountryName("Oman");
        oman.setCode("+968");
        oman.setMinLength(8);
        oman.setMaxLength(8);
        countryList.add(oman);

        CountryModal bahrain = new CountryModal();
        bahrain.setCountryName("Bahrain");
        bahrain.setCode("+973");
        bahrain.setMinLength(8);
        bahrain.setMaxLength(8);
        countryList.add(bahrain);

        CountryModal qatar = new CountryModal();
        qatar.setCountryName("Qatar");
        qatar.setCode("+974");
        qatar.setMinLength(8);
        qatar.setMaxLength(8);
        countryList.add(qatar);


        return countryList;

    }


    /**
     * Fetches the current user, stores it in userModel and runs checkUserProfile on the UI thread;
     * called at start and after the password or profile screens return.
     */
    private void loadUser() {
        Log.e(TAG7, "getUser: ");

        userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel data) {
                userModel = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkUserProfile(userModel);
                    }
                });
            }

            @Override
            public void onError(String error) {
                SnackbarHelper.getInstance().showMessage(emergencyLabel, error);
            }
        });
    }

    /**
     * Must run before setContentLoading and the first fetch, which use the overlay and the list
     * created here.
     */
    private void initServices() {
        contacts = new ArrayList<>();

        contactService = new EmergencyContactServiceImpl();
        userService = new UserRepositoryImpl();

        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();
    }

    /**
     * Looks up the views used elsewhere; must run after setContentView and before any method that
     * touches them.
     */
    private void bindViews() {
        sosButton = findViewById(R.id.sos_fab);
        ImageView emptyImage = findViewById(R.id.empaty_icon);
        backLayout = findViewById(R.id.sos_ll_back);
        emergencyLabel = findViewById(R.id.sos_textView_emergency_label);
        emptyImageLayout = findViewById(R.id.image_linear);
        parentLayout = findViewById(R.id.cl_parent);
        ProgressBar progressBar = findViewById(R.id.sos_progress);
        recyclerView = findViewById(R.id.sos_recyclerView);

    }


    /**
     * Called after each add or remove. It redraws the shared list, then updates the SOS button and
     * the count label; the null check covers a change arriving before setupContactList has run.
     */
    private void refreshContactList() {
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }

        updateSosButton();
        updateEmptyState();
    }

    private void pickContact() {

        // Cleared before launching so that a later permission or disclaimer callback does not open
        // the picker a second time.
        pickPending = false;

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        // The result comes back as request code 991 in onActivityResult.
        startActivityForResult(intent, 991);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Picker result: a null data ends here. A single number goes straight to addPickedContact,
        // several numbers open the chooser, and none shows a snackbar.
        if (requestCode == 991) {
            if (data != null) {
                ArrayList<EmergencyContactModel> contactList = readContactsFromUri(data.getData());
                if (contactList == null || contactList.size() == 0) {
                    SnackbarHelper.getInstance().showMessage(parentLayout,
                            getString(R.string.select_phone_not_valid));
                } else if (contactList.size() == 1) {
                    addPickedContact(contactList.get(0));
                } else {
                    showContactChooser(contactList);
                }
            }
        }

        if (requestCode == 118) {
            if (resultCode == RESULT_OK) {
                // Marked locally before the update call, so the saved user carries the
                // set-password flag.
                userModel.setPasswordSet(true);

                // A failed update is only logged, and the screen stays as it is.
                userService.updateUser(userModel, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        // Makes onBackPressed hand the updated user back to the caller.
                        passwordUpdated = true;
                        LogFacade.debug(TAG7, "Password updated successfully");
                        // The profile screen opens next, under request code 113.
                        openUserProfile();
                    }

                    @Override
                    public void onError(String error) {
                        LogFacade.debug(TAG7, "failed to update password");

                    }
                });
            } else {
                // Cancelled: reloading the user reruns checkUserProfile, which prompts again while
                // the password is still unset.
                loadUser();
            }
        } else if (requestCode == 113) {

            if (resultCode == RESULT_OK) {
                // Reloads and rechecks the user after editing; leaving the profile screen without
                // RESULT_OK closes this screen.
                loadUser();
            } else {
                finish();
            }
        }


    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity.
        if (passwordUpdated) {
            Intent intent = new Intent();
            intent.putExtra("TrackerModels", userModel);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate. It wraps the default handler for every thread in the
        // process: it prints the stack trace, then passes the exception to the previous handler.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ex.printStackTrace();
                if (previousHandler != null) previousHandler.uncaughtException(thread, ex);
            }
        });
        super.onCreate(savedInstanceState);

        // Order matters: views, then services and overlay, then click wiring, then the overlay
        // with content hidden. All of this happens before the fetch replies try to show the list.
        setContentView(R.layout.activity_sos);
        bindViews();
        initServices();
        openSosDisableScreen();
        setContentLoading(true);


        // Read once here; later changes come from onRequestPermissionsResult.
        contactsPermitted = AppUtils.checkContactsPermission(this);

        contactService.fetchContacts(new ModelListener<List<EmergencyContactModel>>() {
            @Override
            public void onSuccess(List<EmergencyContactModel> data) {
                // Fills the shared list before setupContactList hands it to the adapter.
                contacts.addAll(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupContactList();
                        updateEmptyState();

                        restoreContent();
                    }
                });

            }

            @Override
            public void onError(String error) {
                // On failure, the screen still builds an empty list and restores content, so
                // contacts can still be added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupContactList();
                        updateEmptyState();
                        restoreContent();
                    }
                });
            }
        });


        // Runs alongside the contact fetch; its dialogs can appear over the list.
        loadUser();


    }

    /**
     * This screen does no BLE work, so both connection hooks are empty.
     */
    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 122 is handled; any other code is ignored.
        switch (requestCode) {
            case 122: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    contactsPermitted = true;
                    LogFacade.info(TAG7, " REQUEST_READ_CONTACT allow");
                    // On a grant, the disclaimer shows if its preference is still true, and its
                    // callback opens the picker when pickPending is set. Otherwise, a pending pick
                    // opens right away.
                    if (PreferenceHelper.getBlePrefs().getBoolean("sos_disclaimer_dialog", true)) {
                        showSosDisclaimer();
                    } else if (pickPending) pickContact();
                } else {
                    LogFacade.info(TAG7, " REQUEST_READ_CONTACT deny");
                    contactsPermitted = false;
                }
                return;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called from ContactCheckRunnable once the picked number is not already stored; the edit
     * dialog opens only for a name the provider accepts.
     */
    final void verifyContact(EmergencyContactModel contact) {
        String name = contact.getContactName();
        if (CountryCodeProvider.getInstance().isValidContactName(name)) {
            showContactEditDialog(contact);
        } else {
            SnackbarHelper.getInstance().showMessage(parentLayout,
                    getString(R.string.select_phone_not_valid));
        }
    }

    /**
     * Lists every number of one picked contact. The title uses the first entry's name, which all
     * entries share because readContactsFromUri gives them the same name. The dialog stays open
     * after a row is tapped, and closes on a successful save in ContactAddRunnable or from a close
     * button.
     */
    private void showContactChooser(ArrayList<EmergencyContactModel> contactList) {

        contactChooserDialog = new Dialog(this);

        View view_add = getLayoutInflater().inflate(R.layout.dialog_main, null);
        RecyclerView recyclerCardList = view_add.findViewById(R.id.custom_list);
        ImageView closeButton = view_add.findViewById(R.id.alert_close);
        RelativeLayout relAddManually = view_add.findViewById(R.id.record_own_rl);
        TextView tvDescription = view_add.findViewById(R.id.tvDescription);
        TextView tvTitleDialog = view_add.findViewById(R.id.add_device_textView_title);

        tvTitleDialog.setText(contactList.get(0).getContactName());


        tvDescription.setVisibility(View.VISIBLE);

        relAddManually.setVisibility(View.GONE);

        recyclerCardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerCardList.setItemAnimator(new DefaultItemAnimator());

        final DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerCardList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerCardList.addItemDecoration(itemDecor);

        final EmergencyContactAdapter adapter = new EmergencyContactAdapter(SosActivity.this, contactList);
        recyclerCardList.setAdapter(adapter);

        adapter.setClickListener(new EmergencyContactAdapter.ContactClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only taps on the row's ringtone_rl view start the add; other views in the row do
                // nothing.
                switch (view.getId()) {
                    case R.id.ringtone_rl:
                        addPickedContact(contactList.get(position));
                        break;
                }

            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared so that ContactAddRunnable and the edit dialog do not
                // dismiss it again.
                contactChooserDialog.dismiss();
                contactChooserDialog = null;
            }
        });

        contactChooserDialog.setContentView(view_add);
        contactChooserDialog.setCancelable(true);
        contactChooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contactChooserDialog.show();
    }

    /**
     * Deletes through the service. On success, the returned object is taken out of the shared list
     * with List.remove, which matches by equals, and the list is redrawn on the UI thread. On
     * error, only the overlay is hidden.
     */
    private void removeContact(EmergencyContactModel contact) {
        contactService.deleteContact(contact, false, new ModelListener<EmergencyContactModel>() {
            @Override
            public void onSuccess(EmergencyContactModel contact) {
                contacts.remove(contact);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restoreContent();
                        refreshContactList();
                    }
                });

            }

            @Override
            public void onError(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restoreContent();
                    }
                });
            }
        });


    }

    /**
     * Called from ContactAddRunnable with the model filled from the edit dialog. The contact
     * returned by the service is appended on the UI thread, the same thread that redraws the list.
     * Errors show a snackbar, and both paths hide the overlay through restoreContent.
     */
    final void addContact(EmergencyContactModel contact) {


        contactService.addContact(contact, false, new ModelListener<EmergencyContactModel>() {
            @Override
            public void onSuccess(EmergencyContactModel contact) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contacts.add(contact);
                        restoreContent();
                        refreshContactList();
                    }
                });

            }

            @Override
            public void onError(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarHelper.getInstance().showMessage(sosButton, error);
                        restoreContent();
                    }
                });
            }
        });


    }

    /**
     * Builds the edit dialog for a picked contact: the name is shown, the number and country code
     * are editable, and the spinner is preselected from the contact's code. Each edit revalidates
     * and toggles the submit button. Submit goes to ContactAddClickListener, which works on this
     * same contact object.
     */
    private void showContactEditDialog(EmergencyContactModel contact) {


        final Dialog customDialog = new Dialog(this);

        View view_add = getLayoutInflater().inflate(R.layout.dialog_select_main, null);
        // Stored in the field so validateNumber and setSubmitEnabled act on this dialog's button.
        submitButton = view_add.findViewById(R.id.submit_fab);
        EditText editContactNo = view_add.findViewById(R.id.etContactNo);
        Spinner countryCode = view_add.findViewById(R.id.contry_code);
        EditText etCountryCode = view_add.findViewById(R.id.editText_countryCode);
        CountryCodeProvider provider = CountryCodeProvider.getInstance();
        countryCode.setAdapter(new CountryCodeSpinnerAdapter(getApplicationContext(), provider.getFlagIcons(), provider.getCountryNames(),countryCodes));
        // Preselects the spinner from the code that addPickedContact found.
        int selectedIdx = provider.indexOfCode(contact.getCountryCode());
        countryCode.setSelection(selectedIdx);
        TextView tvName = view_add.findViewById(R.id.tvName);
        editContactNo.setText(contact.getContactNumber());
        tvName.setText(contact.getContactName());
        etCountryCode.setText(contact.getCountryCode());
        ImageView closeButton = view_add.findViewById(R.id.alert_close);
        // Sets the initial enabled state from the prefilled values before any listener is
        // attached.
        validateNumber(contact.getCountryCode(), contact.getContactNumber());


        final TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String strContactNo = editContactNo.getText().toString().trim();
                String strContactCode = etCountryCode.getText().toString().trim();
                validateNumber(strContactCode, strContactNo);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        };


        countryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes countryCodes, so the adapter's order must match it. Writing
                // the code field also fires its watcher, which validates again.
                contact.setCountryCode(countryCodes[position]);
                etCountryCode.setText(countryCodes[position]);
                String strContactNo = editContactNo.getText().toString().trim();
                String strContactCode = etCountryCode.getText().toString().trim();
                validateNumber(strContactCode, strContactNo);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        editContactNo.addTextChangedListener(textWatcher);
        etCountryCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) return;
                // Keeps the code starting with '+': typing 91 becomes +91, and a trailing '+'
                // after other text, as in +91+, is removed. Editing s inside afterTextChanged
                // makes Android call it again, and that second pass finds nothing to change. An
                // empty field returns early and leaves the submit state as it was.
                if (s.charAt(0) != '+') {
                    s.insert(0, "+");
                } else if (s.length() > 1 && s.charAt(s.length() - 1) == '+') {
                    s.delete(s.length() - 1, s.length());
                }
                String strContactNo = editContactNo.getText().toString().trim();
                String strContactCode = etCountryCode.getText().toString().trim();
                validateNumber(strContactCode, strContactNo);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        // The listener rereads both fields on click instead of relying on the button state, and
        // saves into this same contact.
        submitButton.setOnClickListener(new ContactAddClickListener(this, editContactNo, etCountryCode, customDialog, contact));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the edit dialog also closes the chooser behind it, which ends the whole
                // add attempt.
                if (contactChooserDialog != null) {
                    contactChooserDialog.dismiss();
                    contactChooserDialog = null;
                }
                customDialog.dismiss();
            }
        });

        customDialog.setContentView(view_add);
        customDialog.setCancelable(true);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.show();
    }

    /**
     * A missing phone number is handled first; its dialog then leads to the password screen if no
     * password is set, and to the profile otherwise. With a phone number but no password, only the
     * password prompt shows. An onError from either dialog closes the activity, and if both values
     * are present nothing happens.
     */
    private void checkUserProfile(UserModel userModel) {

        passwordNotSet = !userModel.getPasswordSet();
        phoneMissing = userModel.getPhoneNumber() == null || userModel.getPhoneNumber().isEmpty();
        if (phoneMissing) {
            DialogManager.getInstance().showSimpleInfoDialog(this,
                    getString(R.string.info_no_phone),
                    new ModelListener() {
                        @Override
                        public void onSuccess(Object data) {
                            handleConfirm((String) data);
                        }

                        @Override
                        public void onError(String error) {
                            finish();
                        }

                        public void handleConfirm(String data) {
                            if (passwordNotSet) openChangePassword();
                            else openUserProfile();
                        }
                    }, false);
        } else if (passwordNotSet) {
            DialogManager.getInstance().showSetPasswordPrompt(this,
                    getString(R.string.warning_set_password),
                    new ModelListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            openChangePassword();
                        }

                        @Override
                        public void onError(String error) {
                            finish();
                        }
                    });
        }


    }


    /**
     * Reads the first row of the picked contact for its name, id and phone flag, then queries the
     * phone table for every number with that contact id, building one model per number with the
     * shared name. Returns null for a null uri and an empty list when the contact has no number;
     * both cursors are closed.
     */
    private ArrayList<EmergencyContactModel> readContactsFromUri(Uri contactUri) {
        if (contactUri == null) return null;

        ArrayList<EmergencyContactModel> contactList = new ArrayList<>();

        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(contactUri, null, null, null, null);


        if (cur != null && cur.moveToFirst()) {
            String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

            // HAS_PHONE_NUMBER is read as text, so it is parsed before comparing with 1.
            if (Integer.valueOf(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) == 1) {
                Cursor pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                if (pCur != null) {
                    // Each phone row becomes its own model, so a contact with three numbers yields
                    // three chooser entries.
                    while (pCur.moveToNext()) {
                        String phonNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        EmergencyContactModel contact = new EmergencyContactModel();
                        contact.setContactName(name);
                        contact.setContactNumber(phonNo);
                        contactList.add(contact);
                    }
                    pCur.close();
                }
            }
        }
        if (cur != null) cur.close();

        return contactList;


    }

    /**
     * Shared by the initial check and every listener in the edit dialog, so the submit button
     * always reflects the latest field values.
     */
    private void validateNumber(String strContactCode, String strContactNo) {
        if (CountryCodeProvider.getInstance().isValidPhoneNumber(strContactCode, strContactNo)) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }

    /**
     * Splits a picked number into a country code and a local part, then checks for a duplicate
     * before the edit dialog opens. For example, "+91 98765-43210" is stripped to "+919876543210",
     * matches +91 and leaves "9876543210". A number with no known prefix, such as "0412 345 678",
     * falls back to the India entry at index 3 and keeps the whole number.
     */
    private void addPickedContact(EmergencyContactModel contact) {
        String contactNumber = contact.getContactNumber().replaceAll("[^0-9+]", "");

        ArrayList<CountryModal> list = buildCountryList();
        CountryModal indiaModel = list.get(3);


        // Matching uses the unstripped number, so the code must be the text's first characters; a
        // leading space or bracket means no match, and the fallback applies.
        CountryModal countryModal = findCountryByPrefix(list, contact.getContactNumber());
        if (countryModal == null) countryModal = indiaModel;

        final String countryCode = countryModal.getCode();
        // String.replace removes each occurrence of the code text, not only the leading one.
        final String number = contactNumber.replace(countryCode, "");


        // Emptiness is checked on the stripped number, so a value with no digits or '+' gets the
        // toast.
        if (!contactNumber.isEmpty()) {
            contact.setContactNumber(number);
            contact.setCountryCode(countryCode);

            // The reply goes to ContactCheckCallback, which opens the edit dialog through
            // verifyContact only when no match is stored.
            contactService.fetchContact(number, countryCode, new ContactCheckCallback(SosActivity.this, contact));
        } else
            Toast.makeText(SosActivity.this, getResources().getString(R.string.select_phone_not_valid), Toast.LENGTH_SHORT).show();

    }

    //Extract country from given number is possible
    private CountryModal findCountryByPrefix(ArrayList<CountryModal> countries, String phoneNumber) {
        // Returns the first entry whose code starts the number, or null; since no code in the
        // table is a prefix of another, list order does not change which entry matches.
        for (CountryModal country : countries) {
            if (phoneNumber.startsWith(country.getCode())) return country;
        }
        return null;
    }
}
