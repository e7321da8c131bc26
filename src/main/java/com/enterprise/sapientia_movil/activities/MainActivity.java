/*
 * Main screen after login: it hosts a navigation drawer whose items either swap a fragment into
 * the content frame or open the settings screen, and it listens for a local logout broadcast.
 * onCreate builds the views, shows the profile fragment on a fresh start, and, when online, starts
 * TaskDatosIdsUsuario with this activity as its listener, so the user ids arrive later in
 * onDatosUsuarioLoaded and are stored in preferences. While the activity is started, app bar
 * offset callbacks update appBarOffset. dispatchTouchEvent reads that shared value to turn
 * swipe-to-refresh on or off in the visible list fragments. Each time the drawer opens, its header
 * is refreshed from preferences and the database.
 */
package com.enterprise.sapientia_movil.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.MotionEventCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.callbacks.DatosIdUsuarioListener;
import com.enterprise.sapientia_movil.database.DBSapientia;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.fragments.DatosPersonalesFragment;
import com.enterprise.sapientia_movil.fragments.EncuestasFragment;
import com.enterprise.sapientia_movil.fragments.HorariosFragment;
import com.enterprise.sapientia_movil.fragments.InscripcionesFragment;
import com.enterprise.sapientia_movil.fragments.PeriodosCursosFragment;
import com.enterprise.sapientia_movil.fragments.PlanesFragment;
import com.enterprise.sapientia_movil.fragments.PromedioCarrerasFragment;
import com.enterprise.sapientia_movil.fragments.calificaciones.CalificacionesFragment;
import com.enterprise.sapientia_movil.fragments.estadocuentas.EstadoCuentaFragment;
import com.enterprise.sapientia_movil.fragments.inscripcionexamen.InscripcionExamenFragment;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.tasks.TaskDatosIdsUsuario;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four listener interfaces so the activity can pass itself to the navigation view, the
 * app bar, the drawer layout and the id-loading task.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AppBarLayout.OnOffsetChangedListener, DrawerLayout.DrawerListener, DatosIdUsuarioListener {

    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    /**
     * The navigation view inside the drawer; its items drive navigate through
     * onNavigationItemSelected.
     */
    private NavigationView mDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private ImageView mFotoPerfilHeader;
    private View mHeaderView;
    private TextView mNombreUsuarioView;

    private static final String SELECTED_ITEM_ID = "selected_item_id";
    /**
     * Id of the drawer item currently selected. onNavigationItemSelected writes it, and
     * onSaveInstanceState saves it so onCreate can read it back after recreation.
     */
    private int mSelectedId;
    private CoordinatorLayout mCoordinator;
    /**
     * Set invisible in buildFab and never shown again in this class.
     */
    private FloatingActionButton mFab;
    private Tracker mTracker;

    /**
     * Source of the offset callbacks; it must be assigned by setupCoordinator before onStart adds
     * the listener.
     */
    private AppBarLayout appBarLayout;
    private ConnectionDetector mConnectionDetector;
    /**
     * Kept in a field so onDestroy can unregister the same receiver instance that onCreate
     * registered.
     */
    private BroadcastReceiver mLogoutReceiver;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2);

        mConnectionDetector = new ConnectionDetector(this);

        IntentFilter filter = new IntentFilter();
        // Only local broadcasts carrying exactly this action string reach the receiver below.
        filter.addAction("com.enterprise.sapientia_movil.ACTION_LOGOUT");

        // Any local broadcast with the logout action sends the user to LoginActivity in a fresh
        // task, clearing this and every other activity in the back stack. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLogoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Show.m("MainActivity: Logout in progress");
                Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
                finish();
            }
        }, filter);
        // Order matters: setupCoordinator assigns mCoordinator, which the offline Snackbar below
        // uses, and appBarLayout, which onStart uses. setupDrawerContent assigns mDrawerLayout,
        // which navigate closes on its first line.
        setupCoordinator();
        buildFab();
        setupDrawerContent();

        // On first launch the profile screen is shown; after recreation the fragment manager has
        // restored the shown screen and only the saved drawer item is read back, so the same item
        // must also be written in onSaveInstanceState.
        mSelectedId = savedInstanceState == null ? R.id.perfil : savedInstanceState.getInt(SELECTED_ITEM_ID);
        if (savedInstanceState == null) navigate(mSelectedId);


        // The id request runs only when a connection is detected. Otherwise the user just gets a
        // Snackbar, and no stored ids are updated on this launch.
        if (mConnectionDetector.isConnectingToInternet()) {

            new TaskDatosIdsUsuario(this, this).execute();

        } else {
            String errorInternet = "No cuenta con conexión a Internet";
            Snackbar.make(mCoordinator, errorInternet, Snackbar.LENGTH_LONG).show();
        }
    }

    /***
     * Prepara todo lo referente al Drawer Layout para funcionar:
     * setSupportActionBar()
     * getSupportActionBar().setDisplayShowHomeEnabled()
     * getSupportActionBar().setDisplayHomeAsUpEnabled()
     * setNavigationItemSelectedListener()
     * mDrawerLayout.setDrawerListener()
     * setNavigationOnClickListener()
     */
    private void setupDrawerContent() {
        mToolbar = findViewById(R.id.app_bar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Sapientia");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mDrawer = findViewById(R.id.navigation_drawer);
        mDrawer.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own drawable colors instead of the
        // default tint.
        mDrawer.setItemIconTintList(null);

        // The header is inflated in code rather than from the layout; its photo and name views
        // stay empty until setPerfilHeader fills them when the drawer opens.
        mHeaderView = mDrawer.inflateHeaderView(R.layout.nav_header);
        mFotoPerfilHeader = mHeaderView.findViewById(R.id.foto_perfil);
        mNombreUsuarioView = mHeaderView.findViewById(R.id.username);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The toggle supplies the toolbar's drawer indicator; syncState at the end of this method
        // aligns the icon with the drawer's current open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);

        // This listener is set after the toggle is built, so a tap on the navigation icon only
        // opens the drawer. Closing is left to back presses, navigate and the drawer's own
        // gestures.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDrawer();
            }
        });
        //Bond the drawerlistener
        mDrawerLayout.setDrawerListener(this);
        mDrawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would keep a reference
        // to this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLogoutReceiver);
        super.onDestroy();
    }

    /**
     * Fills the drawer header with the saved user name (an empty string if none) and the profile
     * photo whose path is stored in the database. When the path is null or empty, the image view
     * is left unchanged. Otherwise the file is loaded scaled to the 512 by 512 bounds and then
     * rotated as the file requires. If the rotation step returns null, the unrotated, scaled
     * drawable is shown instead.
     */
    private void setPerfilHeader() {
        String nombreUsuario = MyApplication.readFromPreferences(this, "NOMBRE_USUARIO_KEY", "");
        mNombreUsuarioView.setText(""+nombreUsuario);

        String rutaImagenPerfil = MyApplication.getWritableDatabse().readImagenPerfilPath(DBSapientia.IMAGEN_PERFIL, this);
        if (rutaImagenPerfil != null && !rutaImagenPerfil.isEmpty() ) {
            final int MAXWIDTH = 512;
            final int MAXHEIGHT = 512;
            BitmapDrawable fotoRedimensionada = new BitmapDrawable(getResources(),
                    SapientiaUtils.getResizedBitmap(rutaImagenPerfil, MAXWIDTH, MAXHEIGHT));
            Bitmap fotoRotada = SapientiaUtils.rotateImageIfRequired(fotoRedimensionada, rutaImagenPerfil);

            if (fotoRotada != null ) {
                BitmapDrawable fotoRotadaDrawable = new BitmapDrawable(getResources(), fotoRotada);
                mFotoPerfilHeader.setImageDrawable(fotoRotadaDrawable);
            } else {
                mFotoPerfilHeader.setImageDrawable(fotoRedimensionada);
            }
        }
    }

    private void setupCoordinator() {
        appBarLayout = findViewById(R.id.app_bar_layout);
        mCoordinator = findViewById(R.id.root_coordinator);
    }

    /**
     * El botón flotante (FAB)
     */
    private void buildFab() {
        mFab = findViewById(R.id.fab);
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        mFab.setVisibility(View.INVISIBLE);

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar snackbar = Snackbar.make(mCoordinator, "Favorito Clickeado", Snackbar.LENGTH_SHORT).setAction("DISMISS", null);
                snackbar.show();
            }
        });
    }

    /**
     * Implementación del menú Drawer para fragments
     *
     * @param id R.id-menú
     */
    private void navigate(int id) {
        // Closes the drawer before switching screens, so it is already sliding shut while the new
        // fragment or activity appears.
        mDrawerLayout.closeDrawer(GravityCompat.START);

        Intent intent = null;
        Fragment fragmentNav = null;

        // Each case sets at most one of fragmentNav and intent. The logout item sets neither and
        // acts immediately, so neither branch below runs for it. An id that matches no case only
        // closes the drawer.
        switch (id) {
            case R.id.perfil: {
                fragmentNav = new DatosPersonalesFragment();
                break;
            }
            case R.id.estado_cuentas: {
                fragmentNav = EstadoCuentaFragment.Companion.newInstance();
                break;
            }
            case R.id.cursos: {
                fragmentNav = new PeriodosCursosFragment();
                break;
            }
            case R.id.inscripcion_examen: {
                fragmentNav = InscripcionExamenFragment.Companion.newInstance();
                break;
            }
            case R.id.encuestas: {
                fragmentNav = new EncuestasFragment();
                break;
            }
            case R.id.planes: {
                fragmentNav = new PlanesFragment();
                break;
            }
            case R.id.calificaciones: {
                fragmentNav = new CalificacionesFragment();
                break;
            }
            case R.id.horarios: {
                fragmentNav = new HorariosFragment();
                break;
            }
            case R.id.promedios: {
                fragmentNav = new PromedioCarrerasFragment();
                break;
            }
            case R.id.inscripciones: {
                fragmentNav = new InscripcionesFragment();
                break;
            }
            case R.id.configuracion: {
                intent = new Intent(this, ConfiguracionActivity.class);
                // CLEAR_TOP reuses an existing settings activity in the stack by removing the
                // activities above it; NO_ANIMATION suppresses the transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                break;
            }
            case R.id.cerrar_sesion: {
                logoutFromSapientia();
            }
        }

        // The fragment branch is checked first; the intent branch runs only for the settings item,
        // the one case that builds an intent.
        if (fragmentNav != null) {
            if (fragmentNav instanceof DatosPersonalesFragment) {
                // Fragmentos de nivel Superior NO se agregan al Backstack!
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragmentNav).commit();
            } else {
                replaceFragment(fragmentNav);
            }
        } else if (intent != null) {
            startActivity(intent);
        }

        mDrawerLayout.closeDrawers();
    }


    /**
     * @param fragment Nuevo fragment
     */
    public void replaceFragment(Fragment fragment) {
        // Each call pushes one back-stack entry, so a back press pops it and restores the previous
        // fragment in content_frame before the activity itself is finished.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    /**
     * Clears the session through MyApplication, finishes this activity and starts LoginActivity in
     * a cleared new task, leaving no screen to return to with back. This path does not send the
     * logout broadcast; the receiver only covers broadcasts sent from elsewhere.
     */
    public void logoutFromSapientia() {
        MyApplication.logoutUser();
        finish();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same key that onCreate reads when savedInstanceState is not null.
        outState.putInt(SELECTED_ITEM_ID, mSelectedId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the same settings screen, with the same flags, as the drawer's configuration item.
        // Super's result is returned either way, so the toggle and other handlers still see the
        // item.
        if (id == R.id.menu_preferencias) {
            Intent intent = new Intent(this, ConfiguracionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the drawer toggle adjust its indicator after rotation or another configuration
        // change that does not recreate the activity.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // The id is stored before navigate runs, so a save that happens during or after the switch
        // records the screen that was picked. Returning true keeps the item highlighted.
        item.setChecked(true);
        mSelectedId = item.getItemId();
        navigate(mSelectedId);
        return true;
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer; only with the drawer closed does it reach the
        // default handling, which pops the fragment back stack or finishes.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            hideDrawer();
        } else {
            super.onBackPressed();
        }
    }

    private void showDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    private void hideDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Starts at 0, so until the first offset callback arrives the bar is treated as fully expanded
     * and swipe-to-refresh stays allowed.
     */
    int appBarOffset=0;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Show.m("verticalOffset: " + verticalOffset);
        // Collapsing yields negative values; for example, scrolling the bar up by 56 pixels
        // reports -56.
        appBarOffset=verticalOffset;
    }

    /**
     * Habilita el swipe-to-refresh del fragment visible sólo cuando el AppBar está totalmente expandido.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Masking strips the pointer index bits, so multi-touch events compare equal to the plain
        // action constants below.
        int action = MotionEventCompat.getActionMasked(ev);


        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // noop
                break;
            }
            // The check runs when a gesture starts, is cancelled or ends. Because
            // super.dispatchTouchEvent is called only after the switch, the refresh state is
            // already set when the fragment's swipe layout receives the ACTION_DOWN.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                Show.m("ACTION_CANCEL ");
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentById(R.id.content_frame);
                // With no fragment in the frame, or one that is not visible, the event is passed
                // on and no fragment is changed.
                if (fragment == null || !fragment.isVisible()) {
                    // noop
                    return super.dispatchTouchEvent(ev);
                }

                if(fragment instanceof CalificacionesFragment) {
                    Show.m("fragment actual es instance of CalificacionesFragment ");
                    // appBarOffset holds the last AppBarLayout offset; 0 means fully expanded, and any
                    // negative offset (e.g. -56 while half collapsed) turns swipe-to-refresh off
                    // so a pull-down first re-expands the bar.
                    if(appBarOffset==0) ((CalificacionesFragment) fragment).setSwipeToRefreshEnabled(true);
                    else ((CalificacionesFragment) fragment).setSwipeToRefreshEnabled(false);
                }

                else if(fragment instanceof InscripcionesFragment) {
                    Show.m("fragment actual es instance of CalificacionesFragment ");
                    if(appBarOffset==0) ((InscripcionesFragment) fragment).setSwipeToRefreshEnabled(true);
                    else ((InscripcionesFragment) fragment).setSwipeToRefreshEnabled(false);
                }

                else if(fragment instanceof PeriodosCursosFragment) {
                    Show.m("fragment actual es instance of PeriodosCursosFragment ");
                    if(appBarOffset==0) ((PeriodosCursosFragment) fragment).setSwipeToRefreshEnabled(true);
                    else ((PeriodosCursosFragment) fragment).setSwipeToRefreshEnabled(false);
                }

                else if(fragment instanceof PlanesFragment) {
                    Show.m("fragment actual es instance of PlanesFragment ");
                    if(appBarOffset==0) ((PlanesFragment) fragment).setSwipeToRefreshEnabled(true);
                    else ((PlanesFragment) fragment).setSwipeToRefreshEnabled(false);
                }

            }
            // After the fragment checks, control falls into this case and leaves the switch
            // through its break. Every path ends in super.dispatchTouchEvent, so this method never
            // consumes an event itself.
            case MotionEvent.ACTION_POINTER_DOWN: {
                // noop
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // noop
                break;
            }

        }

        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void onStart() {
        super.onStart();
        // register a listener on the AppBarLayout
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onStop() {
        // unregister the listener on the AppBarLayout
        appBarLayout.removeOnOffsetChangedListener(this);

        super.onStop();
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Runs on every opening, so a name or photo changed elsewhere shows up the next time the
        // drawer is opened. This also means the image file is decoded and scaled again each time.
        setPerfilHeader();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDatosUsuarioLoaded(JSONObject datosUsuarioJSON) {
        Log.d("TEST", "onDatosUsuarioLoaded: "+new Gson().toJson(datosUsuarioJSON));
        if(datosUsuarioJSON!=null && datosUsuarioJSON.length()>0) {
            try {
                String perPersonaId = datosUsuarioJSON.getString("per_persona_id");
                String admUsuarioId = datosUsuarioJSON.getString("adm_usuario_id");

                // Other screens can read these two ids from preferences under these keys; stored
                // values are overwritten on each successful load.
                MyApplication.saveToPreferences(this, "per_persona_id", perPersonaId);
                MyApplication.saveToPreferences(this, "adm_usuario_id", admUsuarioId);
            } catch (JSONException exdatos) {
                exdatos.printStackTrace();
            }

        }
    }
}
