package com.calnera.calcpro.graph;

import java.util.List;

/**
 * Immutable analysis of one graph: a title and the sections shown one after another in the
 * details sheet.
 */
public final class GraphDetails {
    public final String title;
    public final List<Section> sections;

    public GraphDetails(String title, List<Section> sections) {
        this.title = title;
        this.sections = sections;
    }

    /**
     * One heading with its body text.
     */
    public static final class Section {
        public final String title;
        public final String body;

        public Section(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
