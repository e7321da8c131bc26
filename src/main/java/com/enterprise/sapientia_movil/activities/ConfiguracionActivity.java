package com.enterprise.sapientia_movil.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.database.DBSapientia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Settings: change the password (ResetPasswordActivity) and pick the profile photo that the
 * drawer header shows. The picked image is copied to a file of the app, whose path is stored in
 * DBSapientia under the signed-in document.
 */
public class ConfiguracionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to tell the picker's answer apart from other
     * results.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_configuracion);

        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull turns a missing action bar into an immediate NullPointerException;
        // setSupportActionBar just above is what provides it.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.title_configuracion);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.config_cambiar_password).setOnClickListener(this);
        findViewById(R.id.config_foto_perfil).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.config_cambiar_password:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.config_foto_perfil:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (result not RESULT_OK), or a result without a content Uri, is ignored
        // without any message.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                String path = copiarImagen(data.getData());
                // Runs only after copiarImagen returned without IOException, so the stored path
                // names a file whose streams were fully written and closed.
                MyApplication.getWritableDatabse().insertImagenPerfil(DBSapientia.IMAGEN_PERFIL, this, path, true);
                Toast.makeText(this, R.string.foto_perfil_guardada, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(this, R.string.foto_perfil_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    // Copia la imagen elegida a un archivo de la app y devuelve su ruta
    private String copiarImagen(Uri uri) throws IOException {
        // The name is fixed, so each new pick overwrites the previous photo's file
        // (FileOutputStream truncates it) and the stored path stays the same.
        File file = new File(getFilesDir(), "foto_perfil");
        InputStream in = getContentResolver().openInputStream(uri);
        // ContentResolver.openInputStream can return null. That case is turned into an IOException
        // so onActivityResult shows the error Toast.
        if (in == null) {
            throw new IOException("No se pudo abrir " + uri);
        }
        // try-with-resources closes both streams even when a read or write throws; a failure
        // midway can leave a partly written file.
        try (InputStream input = in; OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream and may return fewer than 8192 bytes, so only the
            // first read bytes are written. For example, a 20,000-byte image may arrive as 8192,
            // 8192 and 3616.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes this screen and returns to the
        // previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
