/*
 * Shows PlanEstudioCorrelatividades entries in a RecyclerView with sticky headers that split them
 * into two groups. Each row shows the entry's correlativa and requisito. getHeaderId gives 0 when
 * the correlatividad text contains "Para Cursar" and 1 otherwise. onBindHeaderViewHolder applies
 * the same test to label the header, so the two methods must keep the same condition or labels and
 * groups drift apart. Debug output goes through Show.m on each header lookup and header bind.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.PlanEstudioCorrelatividades;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class AdapterCorrelatividades extends RecyclerView.Adapter<AdapterCorrelatividades.ViewHolderCorrelatividades> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The list is empty by default, and getItemCount also covers a null list set later.
     */
    private ArrayList<PlanEstudioCorrelatividades> correlatividadesArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public AdapterCorrelatividades(Context context){
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * The whole list is replaced and then fully redrawn; null is accepted and counts as zero rows.
     */
    public void setCorrelatividadesArrayListList(ArrayList<PlanEstudioCorrelatividades> list){
        correlatividadesArrayList = list;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolderCorrelatividades onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.list_item_correlatividades, parent, false);
        return new ViewHolderCorrelatividades(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderCorrelatividades holder, final int position) {

        PlanEstudioCorrelatividades correlatividad = correlatividadesArrayList.get(position);

        // The periodo view displays the requisito value.
        holder.elemento.setText(correlatividad.getCorrelativa());
        holder.periodo.setText(correlatividad.getRequisito());
    }

    @Override
    public long getHeaderId(int position) {

        // getCorrelatividad must return non-null here, since toString() is called on it directly.
        String correlatividad = correlatividadesArrayList.get(position).getCorrelatividad().toString();

        Show.m("correlatividad: "+correlatividad);

        // Grouping and the header label below both use contains(), so a value like "Para Cursar X"
        // is grouped and labelled as "Para Cursar".
        if (correlatividad.contains("Para Cursar"))
            return 0;

        // Any other text, including an empty one, falls into group 1.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header_recycler_view_correlatividades, parent, false);

        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The root of view_header_recycler_view_correlatividades must be a TextView, or this cast
        // fails.
        TextView textView = (TextView) holder.itemView;
        String correlatividad = correlatividadesArrayList.get(position).getCorrelatividad().toString();

        Show.m("onBindHeaderViewHolder: "+correlatividad);

        // Any value that does not contain "Para Cursar" is labelled "Para Rendir".
        if (correlatividad.contains("Para Cursar")) {
            Show.m("Entro en para cursar");
            textView.setText("Para Cursar");
        } else {
            Show.m("Entro en para rendir");
            textView.setText("Para Rendir");
        }

        // Set header's background color
        textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {

        if (correlatividadesArrayList != null)
            return correlatividadesArrayList.size();

        return 0;
    }

    /**
     * Finds the two TextViews once per inflated row.
     */
    static class ViewHolderCorrelatividades extends RecyclerView.ViewHolder {

        private TextView elemento; private TextView periodo;

        public ViewHolderCorrelatividades(View view){
            super(view);

            elemento = view.findViewById(R.id.elemento);
            periodo = view.findViewById(R.id.periodo);
        }
    }
}
