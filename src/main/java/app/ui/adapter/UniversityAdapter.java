/*
 * Lists University entries through cell_university, binding each with setUser and sending taps to
 * listener.onSelect. Recycled views reuse their binding, and the click listener is replaced on
 * each bind so it carries the university currently shown.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.CellUniversityBinding;
import app.model.UniversityResponse;

import com.caldaza.R;

import java.util.List;

/**
 * 大学リストに表示するアダプター
 */
@Deprecated
public class UniversityAdapter extends ArrayAdapter<UniversityResponse.University> {

    public LayoutInflater inflater;
    public ItemCallback<UniversityResponse.University> listener;

    public UniversityAdapter(Context context, List<UniversityResponse.University> objects, final ItemCallback<UniversityResponse.University> listener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final CellUniversityBinding binding;

        if (convertView == null) {
            // A row is inflated only when ListView has no view to recycle.
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_university, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final UniversityResponse.University univ = getItem(position);
        binding.setUser(univ);
        // Reset per bind so a reused row reports its current university.
        view.setOnClickListener(v -> listener.onSelect(univ));

        return view;
    }

}
