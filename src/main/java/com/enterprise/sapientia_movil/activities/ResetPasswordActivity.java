/*
 * Screen where the user enters the current password, a new one and its confirmation, and asks for
 * a password change. A click on the change button hides the keyboard, shows the progress bar and
 * checks connectivity. It then checks that all three fields are filled and that the last two match
 * before starting TaskResetPassword. The activity implements ResetPasswordListener, and its
 * onResetPasswordLoaded hides the bar and shows an indefinite Snackbar with the outcome. Tapping
 * the success Snackbar's action closes the screen.
 */
package com.enterprise.sapientia_movil.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.callbacks.ResetPasswordListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.extras.HideKeyboard;
import com.enterprise.sapientia_movil.tasks.TaskResetPassword;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener, ResetPasswordListener {

    private CoordinatorLayout mCoordinator;
    private ProgressBar bar;
    private Button mChangePasswordButton;
    private ConnectionDetector mConnectionDetector;
    /**
     * These are filled from the form only after validation passes, just before the task starts, so
     * they hold the values sent rather than the live field contents.
     */
    private String lastPassword, newPassword, confirmPassword;
    private EditText mLastPasswordEditText, mNewPasswordEditText, mConfirmPasswordEditText;
    private Tracker mTracker;

    /**
     * Action of the success Snackbar: it hides the bar and finishes the activity, returning to the
     * previous screen.
     */
    private View.OnClickListener mSnackBarSuccessClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            bar.setVisibility(View.GONE);
            finish();
        }
    };

    /**
     * Action of the error Snackbars: it does nothing itself, so the Snackbar is only dismissed and
     * the form stays for another try.
     */
    private View.OnClickListener mSnackBarErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cambiar_password);

        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here with a NullPointerException, and the
        // next line relies on this check.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initiate attributes
        mCoordinator = findViewById(R.id.root_coordinator);
        bar = findViewById(R.id.progressBar);
        mConnectionDetector = new ConnectionDetector(this);

        mLastPasswordEditText = findViewById(R.id.et_last_password);
        mNewPasswordEditText = findViewById(R.id.et_new_password);
        mConfirmPasswordEditText = findViewById(R.id.et_confirm_password);

        mChangePasswordButton = findViewById(R.id.btn_change_password);
        // The activity itself is the click listener, and it is registered only on the change
        // button.
        mChangePasswordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Hide the keyboard from device
        HideKeyboard.hideSoftKeyboard(this, mLastPasswordEditText);

        // The bar is shown before any check, so every branch that follows must hide it again:
        // throwValidationError, the validation Snackbars or onResetPasswordLoaded.
        bar.setVisibility(View.VISIBLE);

        // Check internet connection
        if (mConnectionDetector.isConnectingToInternet()){
            resetPassword();
        }
        else
            throwValidationError(R.string.internet_connection_error);
    }

    /**
     * The empty check runs first, so a form that is both blank and mismatched reports emptyForm
     * rather than notEquals. The field texts are read only after both checks pass.
     */
    private void resetPassword() {

        // Continue on checking form
        if(isEmpty(mLastPasswordEditText) || isEmpty(mNewPasswordEditText) || isEmpty(mConfirmPasswordEditText)){
            bar.setVisibility(View.GONE);
            Snackbar.make(mCoordinator, R.string.emptyForm, Snackbar.LENGTH_INDEFINITE).setAction(
                    "Cerrar", mSnackBarErrorClickListener).show();
        } else {

            if(!comparePasswords(mNewPasswordEditText, mConfirmPasswordEditText)) {
                bar.setVisibility(View.GONE);
                Snackbar.make(mCoordinator, R.string.notEquals, Snackbar.LENGTH_INDEFINITE).setAction(
                        "Cerrar", mSnackBarErrorClickListener).show();
            }
            else {

                lastPassword = mLastPasswordEditText.getText().toString();
                newPassword  = mNewPasswordEditText.getText().toString();
                confirmPassword  = mConfirmPasswordEditText.getText().toString();

                // No result is returned here; the outcome arrives later through
                // onResetPasswordLoaded on this activity.
                new TaskResetPassword(this, this, lastPassword, newPassword, confirmPassword).execute();
            }
        }
    }

    /**
     * A field counts as empty only when its text has zero length, so a field holding just a space
     * counts as filled.
     */
    private boolean isEmpty(EditText etText) {

        if (etText.getText() == null || etText.getText().toString() == null || etText.getText().toString().isEmpty())
            return true;

        return false;
    }

    /**
     * Exact, case-sensitive comparison of the two texts, so "Abc" and "abc" do not match.
     */
    private boolean comparePasswords(EditText editText1, EditText editText2){
        Log.d("TEST", "Comparing passwords");

        if(editText1.getText().toString().equals(editText2.getText().toString())){
            return true;
        }
        return false;
    }

    /**
     * Nothing is thrown: it hides the bar and shows the given string resource in a long Toast.
     */
    private void throwValidationError(int message) {
        bar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResetPasswordLoaded(boolean result) {

        bar.setVisibility(View.GONE);

        // On true, the "Aceptar" action closes the screen; on false, the form stays open with its
        // current values.
        if (result)
            Snackbar.make(mCoordinator, R.string.successReset, Snackbar.LENGTH_INDEFINITE).setAction(
                    "Aceptar", mSnackBarSuccessClickListener).show();
        else
            Snackbar.make(mCoordinator, R.string.resetWithErrors, Snackbar.LENGTH_INDEFINITE).setAction(
                    "Cerrar", mSnackBarErrorClickListener).show();
    }
}
