package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import in.allano.mind_training_brain_games.R;

/**
 * What the games' two grid adapters share: the cells, sized views that report taps, and a colour
 * that hides a cell after its delay.
 */
public abstract class CellGridAdapter<T> extends BaseAdapter {

    public final ArrayList<T> cells;
    public final Context context;
    public final TileGridAdapter.ItemClickListener listener;

    public CellGridAdapter(ArrayList<T> cells, Context context, TileGridAdapter.ItemClickListener listener) {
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

    /**
     * The cell's view, reused where GridView hands one back (so marks set on it by a game stay),
     * sized and made to report taps. A hide still waiting from its last use is cancelled.
     */
    View bindCell(View convertView, ViewGroup parent, int size, final int position) {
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
