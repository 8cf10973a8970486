/*
 * Lists universities to choose from through cell_universities, binding each with setItemModel. A
 * tap logs the university with Timber at debug level and then passes it to listener.onSelect.
 * Recycled views reuse their existing binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.CheckedItemBaseBinding;
import app.university.UniversityResponse;

import com.caldaza.R;

import java.util.List;

import timber.log.Timber;

/**
 * 大学選択時に使うアダプター
 */
public class UniversityCourseAdapter extends ArrayAdapter<UniversityResponse.University> {

    public LayoutInflater inflater;
    public ItemCallback<UniversityResponse.University> listener;

    public UniversityCourseAdapter(Context context, List<UniversityResponse.University> objects, ItemCallback<UniversityResponse.University> listener) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final CheckedItemBaseBinding binding;

        if (convertView == null) {
            // Inflated only when there is no recycled view.
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_universities, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final UniversityResponse.University univ = getItem(position);
        binding.setItemModel(univ);
        // Set on each bind, so the logged and selected university is the one the row currently
        // shows.
        view.setOnClickListener(v -> {
            // Builds the message from univ.toString(), which runs on every tap.
            Timber.d("getView()  listener set by convertView)  : " + univ.toString());
            listener.onSelect(univ);
        });

        return view;
    }

}
