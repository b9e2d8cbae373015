// Replacement for sectionedrecyclerviewadapter's SectionParameters: the layout resource ids of a
// section's items and of its optional header, built with SectionParameters.builder().
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Unlike the library's builder, which also takes footer, loading, failed and empty layouts, only
 * item and header ids are kept here, and 0 counts as unset.
 */
public final class SectionParameters {
    /** Marks "no header layout". */
    static final int NO_RESOURCE = 0;

    final int itemResourceId;
    final int headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemResourceId = NO_RESOURCE;
        private int headerResourceId = NO_RESOURCE;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            if (itemResourceId == NO_RESOURCE) {
                throw new IllegalStateException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}
