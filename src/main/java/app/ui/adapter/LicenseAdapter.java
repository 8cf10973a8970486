/*
 * Shows library license entries in a RecyclerView. onCreateViewHolder inflates cell_license and
 * wraps its binding in a LicenseViewHolder. onBindViewHolder casts back to that holder and sets
 * the entry at the position. The list is held by reference, so its current size is the item count.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.LibraryItemBinding;
import app.model.LibraryList;

import com.caldaza.R;

import java.util.List;

public class LicenseAdapter extends RecyclerView.Adapter {

    public List<LibraryList.LibraryInfo> licenses;

    /**
     * Keeps the binding so rebinding needs no view lookups.
     */
    public static class LicenseViewHolder extends RecyclerView.ViewHolder {
        public LibraryItemBinding binding;

        public LicenseViewHolder(@NonNull LibraryItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    public LicenseAdapter(List<LibraryList.LibraryInfo> licenses) {
        super();
        this.licenses = licenses;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list fails here.
        return licenses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates LicenseViewHolder, whatever the
        // viewType.
        final LicenseViewHolder holder = (LicenseViewHolder) viewHolder;
        final LibraryList.LibraryInfo item = licenses.get(position);
        holder.binding.setItem(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final LibraryItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_license, parent, false);
        final LicenseViewHolder holder = new LicenseViewHolder(binding);
        return holder;
    }

}
