package com.enterprise.sapientia_movil.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.google.android.material.navigation.NavigationView;

/** Surveys, plans and grades tests: the seed student signed in, a drawer item opened, list rows read. */
final class ListsTestSupport {

    private ListsTestSupport() {
    }

    /** Signs in "4521987" through LoginActivity and opens a drawer item of the MainActivity it starts. */
    static MainActivity openDrawerItem(int itemId) {
        // Starts from empty preferences, so the "7101" waited for below can only come from this
        // sign-in.
        MyApplication.clearSharedPreferences();
        MainActivity main = TestSupport.signIn("4521987", "clave123");
        // the ids the surveys are asked with arrive with the session bootstrap
        TestSupport.idleUntil(() -> "7101".equals(MyApplication.readFromPreferences(main, "adm_usuario_id", "")));
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(itemId, 0);
        return main;
    }

    /** The list listId under root, once it is on screen and holds count rows. */
    static RecyclerView waitForRows(View root, int listId, int count) {
        TestSupport.idleUntil(() -> {
            RecyclerView list = root.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return root.findViewById(listId);
    }

    /** The row view at position, laid out by the list's own layout manager. */
    static View row(RecyclerView list, int position) {
        // Lays the list out at 1080 by 6000 px so the rows these tests read get view holders; for
        // a row not laid out findViewHolderForAdapterPosition gives null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
