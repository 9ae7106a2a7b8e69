package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import app.models.CellItem;
import in.allano.mind_training_brain_games.R;

/**
 * Shows the cells of Memory Grid and Rotating Cube. A target (state 1) is lit for its delay, then
 * turns plain; a missed target is lit and stays so. Taps go to the listener.
 */
public class TileGridAdapter extends CellGridAdapter<CellItem> {

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public TileGridAdapter(ArrayList<CellItem> cells, Context context, ItemClickListener listener) {
        super(cells, context, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellItem cell = cells.get(position);
        View view = bindCell(convertView, parent, cell.size, position);
        int plain = ContextCompat.getColor(context, R.color.white);
        if (cell.missed || cell.state == 1) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            view.setBackgroundColor(plain);
        }
        if (!cell.missed && cell.state == 1) {
            hideAfter(view, cell.delay, plain);
        }
        return view;
    }
}
