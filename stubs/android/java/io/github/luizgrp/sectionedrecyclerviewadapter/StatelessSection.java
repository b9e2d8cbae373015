// Replacement for sectionedrecyclerviewadapter's StatelessSection: one section of a
// SectionedRecyclerViewAdapter, an optional header (when a header layout was given) followed by
// getContentItemsTotal() items, each inflated from the layouts in its SectionParameters.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {
    private final SectionParameters parameters;

    public StatelessSection(SectionParameters sectionParameters) {
        if (sectionParameters == null) throw new NullPointerException("sectionParameters");
        this.parameters = sectionParameters;
    }

    /** Number of items in this section, not counting the header. */
    public abstract int getContentItemsTotal();

    /** Builds the holder for an item view inflated from the item layout. */
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Binds the item at position, counted from 0 within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Builds the holder for the header view; sections with a header layout override it. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** Binds the header; does nothing unless overridden. */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    boolean hasHeader() {
        return parameters.headerResourceId != SectionParameters.NO_RESOURCE;
    }

    int getHeaderResourceId() {
        return parameters.headerResourceId;
    }

    int getItemResourceId() {
        return parameters.itemResourceId;
    }

    /** Rows this section takes in the adapter: the header, if any, plus its items. */
    int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal();
    }
}
