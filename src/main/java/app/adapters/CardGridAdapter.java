package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import app.game.core.model.CubeCell;
import in.allano.mind_training_brain_games.R;

/**
 * Shows the cells of Colorful Cube. A cell's colour shows for its delay, then hides (white). After
 * a miss the game sets the other cells white and flags the missed ones wrong, which keep their
 * colour, so the answer stays visible.
 */
public class CardGridAdapter extends CellGridAdapter<CubeCell> {

    public CardGridAdapter(ArrayList<CubeCell> cells, Context context, TileGridAdapter.ItemClickListener listener) {
        super(cells, context, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CubeCell cell = cells.get(position);
        View view = bindCell(convertView, parent, cell.size, position);
        int hidden = ContextCompat.getColor(context, R.color.white);
        view.setBackgroundColor(cell.color == 0 ? hidden : ContextCompat.getColor(context, cell.color));
        if (cell.color != 0 && !cell.wrong) {
            hideAfter(view, cell.delay, hidden);
        }
        return view;
    }
}
