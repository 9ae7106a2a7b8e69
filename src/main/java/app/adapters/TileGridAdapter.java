package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import app.models.CellItem;
import in.allano.mind_training_brain_games.R;

/**
 * Shows the cells of Memory Grid and Rotating Cube. A target (state 1) is lit for its delay, then
 * turns plain; a missed target is lit and stays so. Taps go to the listener.
 */
public class TileGridAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public final ArrayList<CellItem> cells;
    public final Context context;
    public final ItemClickListener listener;

    public TileGridAdapter(ArrayList<CellItem> cells, Context context, ItemClickListener listener) {
        this.cells = cells;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CellItem cell = cells.get(position);
        final ImageView view = (ImageView) bindCell(convertView, parent, cell.size, position, listener);
        final int plain = ContextCompat.getColor(context, R.color.white);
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

    /**
     * The cell's view, reused where GridView hands one back (so marks set on it by a game stay),
     * sized and made to report taps. A hide still waiting from its last use is cancelled.
     */
    static View bindCell(View convertView, ViewGroup parent, int size, final int position, final ItemClickListener listener) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
        view.getLayoutParams().height = size;
        view.removeCallbacks((Runnable) view.getTag());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, v);
            }
        });
        return view;
    }

    /**
     * Turns the view to the given colour after delay ms.
     */
    static void hideAfter(final View view, int delay, final int color) {
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                view.setBackgroundColor(color);
            }
        };
        view.setTag(hide);
        view.postDelayed(hide, delay);
    }
}
