// Replacement for sectionedrecyclerviewadapter's SectionedRecyclerViewAdapter: a RecyclerView
// adapter that lays out its sections one after another, each as its optional header followed by
// its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** What getSectionItemViewType returns for a section header. */
    public static final int VIEW_TYPE_HEADER = 0;

    /** What getSectionItemViewType returns for a section item. */
    private static final int VIEW_TYPE_ITEM = 1;
    /** Each section owns this many consecutive view types: header, then item. */
    private static final int VIEW_TYPES_PER_SECTION = 2;

    private final List<StatelessSection> sections = new ArrayList<>();
    /** First view type of each section, keyed by section. */
    private final Map<StatelessSection, Integer> viewTypeBases = new HashMap<>();
    /** The section owning each first view type. */
    private final Map<Integer, StatelessSection> sectionsByViewTypeBase = new HashMap<>();
    /**
     * Never reset, so a section added after removeAllSections gets view types of its own and is
     * never handed holders recycled from an earlier section.
     */
    private int nextViewTypeBase = 0;

    public SectionedRecyclerViewAdapter() {
    }

    /** Appends a section after the existing ones. */
    public void addSection(StatelessSection section) {
        if (section == null) throw new NullPointerException("section");
        if (viewTypeBases.containsKey(section)) {
            throw new IllegalArgumentException("section was already added");
        }
        int base = nextViewTypeBase;
        nextViewTypeBase += VIEW_TYPES_PER_SECTION;
        sections.add(section);
        viewTypeBases.put(section, base);
        sectionsByViewTypeBase.put(base, section);
    }

    public void removeAllSections() {
        sections.clear();
        viewTypeBases.clear();
        sectionsByViewTypeBase.clear();
    }

    /**
     * VIEW_TYPE_HEADER when the row at position is a section header; another value when it is an
     * item.
     */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPES_PER_SECTION;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (StatelessSection section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                int base = viewTypeBases.get(section);
                boolean header = section.hasHeader() && position == start;
                return base + (header ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position + ", item count " + start);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int kind = viewType % VIEW_TYPES_PER_SECTION;
        StatelessSection section = sectionsByViewTypeBase.get(viewType - kind);
        if (section == null) {
            throw new IllegalStateException("No section for view type " + viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (kind == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    offset--;
                }
                section.onBindItemViewHolder(holder, offset);
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position + ", item count " + start);
    }
}
