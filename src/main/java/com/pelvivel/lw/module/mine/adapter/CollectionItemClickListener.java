/*
 * Handles a tap on one collection row. In edit mode it toggles the row's position in the adapter's
 * selection and sets the row's check box to match. In every mode it then forwards the tap to the
 * adapter's item listener, if one is set.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.View;

class CollectionItemClickListener implements View.OnClickListener {
    final CollectionAdapter collectionAdapter;
    final int position;
    final CollectionAdapter.CollectionViewHolder holder;

    CollectionItemClickListener(CollectionAdapter adapter, int position, CollectionAdapter.CollectionViewHolder holder) {
        this.collectionAdapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (collectionAdapter.editMode) {

            if (collectionAdapter.selectedPositions.contains(position)) {
                // Integer.valueOf forces remove(Object); a plain int would call remove(index) and
                // drop whichever entry sits at that index.
                collectionAdapter.selectedPositions.remove(Integer.valueOf(position));
                holder.checkBox.setChecked(false);
            } else {
                collectionAdapter.selectedPositions.add(position);
                holder.checkBox.setChecked(true);
            }
        }
        if (collectionAdapter.itemClickListener != null) {
            collectionAdapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
