/*
 * Binds a caller's list of GlobalModel rows to RecyclerView buttons. onCreateViewHolder inflates
 * item_global_button and ViewHolder casts its root to a Button. onBindViewHolder sets the button
 * text and a click handler that forwards to the one listener given to setOnItemClickListener. The
 * list is stored by reference, not copied, so the caller's later changes to it show up once the
 * adapter is notified.
 */
package com.tr.melvilin.switchedon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.melvilin.switchedon.R;
import com.tr.melvilin.switchedon.models.GlobalModel;

import java.util.ArrayList;

/** Shows each model's TITLE as a button row, in list order. */
public class GlobalButtonAdapter extends RecyclerView.Adapter<GlobalButtonAdapter.ViewHolder> {
    private Context _CONTEXT;
    private ArrayList<GlobalModel> _LISTE;
    private OnItemClickListener _LISTENER;

    public interface OnItemClickListener {
        void onItemClick(View view, GlobalModel obj, int position);
    }

    /** tip is the caller's row style; every page here uses the button row. */
    public GlobalButtonAdapter(Context context, ArrayList<GlobalModel> liste, int tip) {
        this._CONTEXT = context;
        this._LISTE = liste;
    }

    /**
     * Each click reads _LISTENER when it happens, so the listener can be set before or after
     * binding; while it is null, clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this._LISTENER = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(_CONTEXT).inflate(R.layout.item_global_button, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlobalModel model = _LISTE.get(position);
        holder.button.setText(model.getTITLE());
        holder.button.setOnClickListener(view -> {
            // The model is fixed when the row is bound, but the position is read at click time, so
            // it can be RecyclerView.NO_POSITION (-1) when the row's place is not known.
            if (_LISTENER != null)
                _LISTENER.onItemClick(view, model, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return _LISTE.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button button;

        ViewHolder(View view) {
            super(view);
            // The cast needs the root of item_global_button to be a Button; any other root type
            // throws ClassCastException.
            button = (Button) view;
        }
    }
}
