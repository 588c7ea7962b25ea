/*
 * Runs a timed fingerprint check for the diagnosis screen. onConfirm checks for sensor hardware,
 * and startIfEnrolled checks permission and enrolled prints. startListening then generates an AES
 * key in the Android keystore, wraps a cipher built on it in a CryptoObject and starts
 * authentication through the inner listener with an 8-second timeout. Sensor callbacks, the
 * timeout and onCancel share the stopped flag, listener and timeout task, and whichever ends the
 * check first cancels the rest so later callbacks are ignored.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import alrelio.android.consumer.R;

import alrelio.android.consumer.diagnosis.ConfirmationCallback;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class FingerprintScanner implements ConfirmationCallback {

    private final DiagnosisFeatureView callback;
    private final DiagnosisFeature feature;
    private final FingerprintManager fingerprintManager;
    private final Context context;
    private final Handler handler;
    /**
     * Set by onCancel and cleared when listening starts; matches and timeouts that arrive while it
     * is true are ignored.
     */
    private boolean stopped;

    private KeyStore keyStore;
    private Cipher cipher;
    private FingerprintAuthListener authListener;
    private FingerprintManager.CryptoObject cryptoObject;
    private Runnable timeoutTask;

    public FingerprintScanner(DiagnosisFeatureView callback, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.callback = callback;
        this.feature = feature;
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // The handler binds to the constructing thread's looper, so timeout callbacks run on that
        // thread, and the object must be created on a thread that has a looper.
        this.handler = new Handler();
    }

    /**
     * Generates an AES/CBC/PKCS7 key under alias FingerPrintKey that can be used only after user
     * authentication; a missing generator returns early, and other errors are only logged.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void createKey() {

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception ex) {
            Logger.d((Object) ex.getLocalizedMessage());
        }

        KeyGenerator keyGenerator = null;

        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException ignored) {
            return;
        }

        try {

            keyStore.load(null);
            keyGenerator.init(new KeyGenParameterSpec.Builder("FingerPrintKey", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception ex) {
            Logger.d((Object) ex.getLocalizedMessage());
        }

    }

    /**
     * Builds an AES/CBC/PKCS7 cipher and initialises it for encryption with the stored key,
     * returning false instead of throwing on any listed failure;
     * KeyPermanentlyInvalidatedException, raised after enrollment changes, is an
     * InvalidKeyException and so also returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean initCipher() {

        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            return false;
        }

        try {

            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("FingerPrintKey", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            return true;

        } catch (KeyStoreException | CertificateException |
                UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException |
                IllegalStateException e) {
            return false;
        }

    }

    /**
     * onCancel runs first so that stopped is set and the timeout removed before the feature gets
     * status 1 and the view is told; any second sensor callback is then ignored.
     */
    private void onFingerprintMatched() {
        if (callback != null && !stopped) {
            onCancel();
            feature.setStatus(1);
            callback.onFingerprintDetected();
        }
    }

    /**
     * The view hears of the miss before listening is cancelled; if a match already set stopped,
     * nothing happens.
     */
    private void onTimeout() {
        Logger.i("WOW", "run:STOP ");
        if (!stopped) {
            callback.onFingerprintNotDetected();
            onCancel();
        }
    }

    /**
     * Shows a settings dialog when permission is missing or no fingerprint is enrolled, and starts
     * listening only when both hold.
     */
    public void startIfEnrolled() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            callback.showSettingsDialog(context.getString(R.string.serv_permission_required), context.getString(R.string.serv_fingerprint_permission_not_available));
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            Logger.d((Object) "hasEnrolledFingerprints");
            callback.showSettingsDialog(context.getString(R.string.serv_add_fingerprint), context.getString(R.string.serv_enable_fingerprint_message));
        } else {
            startListening();
        }

    }

    /**
     * Without permission this only logs, and if the cipher cannot be initialised no listener or
     * timeout is created, so the view receives no result.
     */
    public void startListening() {

        Logger.d((Object) "startCheckingFingerPrint");

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {

            createKey();

            if (initCipher()) {

                cryptoObject = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);

                authListener = null;
                authListener = new FingerprintAuthListener(context);
                authListener.authenticate(fingerprintManager, cryptoObject);

                stopped = false;
                // The timeout is posted only after authentication starts; 8000 ms later onTimeout
                // reports no fingerprint unless a match came first.
                timeoutTask = () -> onTimeout();
                handler.postDelayed(timeoutTask, 8000);
            }

        } else {

            Logger.d((Object) "Permission Not Granted");
        }

    }

    /**
     * A repeated call finds the listener already null and changes nothing beyond setting stopped
     * again.
     */
    @Override
    public void onCancel() {
        Logger.d((Object) "stopCheckingFingerPrint");
        if (authListener != null) {
            authListener.cancel();
            authListener = null;
            cryptoObject = null;
        }

        stopped = true;

        if (handler != null && timeoutTask != null)
            handler.removeCallbacks(timeoutTask);

    }

    @Override
    public void onConfirm() {

        // A device without the fingerprint service or sensor gets status -1 and is reported
        // through the same onFingerprintDetected callback as a match.
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
            startIfEnrolled();
        } else {
            feature.setStatus(-1);
            callback.onFingerprintDetected();
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    public class FingerprintAuthListener extends FingerprintManager.AuthenticationCallback {

        CancellationSignal cancellationSignal;
        private final Context context;

        FingerprintAuthListener(Context context) {
            this.context = context;
        }

        /**
         * A fresh CancellationSignal is made for each attempt so cancel affects only this one; the
         * second permission check returns before authenticate, leaving the signal unused.
         */
        void authenticate(@NonNull FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {

            cancellationSignal = null;
            cancellationSignal = new CancellationSignal();

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Errors, including the one sent when the signal is cancelled, are only logged, so
            // after a hard error only the timeout ends the check.
            Logger.d((Object) ("onAuthenticationError " + errString.toString()));
        }

        @Override
        public void onAuthenticationFailed() {
            Logger.d((Object) "onAuthenticationFailed");
            // A rejected finger also goes through onFingerprintMatched, so any finger the sensor
            // reads completes the check with status 1.
            onFingerprintMatched();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Logger.d((Object) "onAuthenticationHelp");
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Logger.d((Object) "onAuthenticationSucceeded");
            onFingerprintMatched();
        }

        void cancel() {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }

        }

    }

}
