/*
 * Maps flat row positions onto sections and back. Every method recomputes offsets by walking the
 * sections from the start on each call.
 */
package app.ui.dealterm;

import java.util.List;

// Each section takes a header row, its item rows and a footer row.
public class SectionIndex {
    private List<List<?>> sections;

    public SectionIndex(List<List<?>> sections) {
        this.sections = sections;

        int length = sections.size();
    }

    public int getItemCount() {
        int count = 0;
        for (List<?> sectionEntity : sections) {
            // Adds two rows per section for the header and footer, so section sizes [2, 3] give 4
            // + 5 = 9 rows.
            count += sectionEntity.size()+1+1;
        }
        return count;
    }

    /**
     * For sizes [2, 3], headerPosition(1) is 1 + (2 + 1) + 1 = 5, which is the row after section
     * 1's header in locate's layout.
     */
    public int headerPosition(int section) {
        int pos = 0;
        for (int i = 0; i <= section; i++) {
            pos += 1;
            if (i != section)
                pos += sections.get(i).size()+1;
        }
        return pos;
    }

    /**
     * For sizes [2, 3], pos reaches 4 after section 0 and 8 after section 1, so
     * lastItemPosition(1) returns 7.
     */
    public int lastItemPosition(int section) {
        int pos = 0;
        for (int s = 0; s <= section; s++) {
            pos += sections.get(s).size() + 1;
            if (s != section)
                pos += 1;
        }
        return pos-1;
    }

    // Type is 0 for a header, 1 for a footer and section + 2 for an item.
    public SectionPosition locate(int itemPosition) {
        // j holds the row of the current section's header. Each pass checks the header, then items
        // up to j + size, then the footer at j + size + 1. For sizes [2, 3], locate(7) reaches
        // section 1 with j = 4 and returns item 2 with type 3.
        int j = 0;
        int section = 0;

        for (List<?> sectionEntity : sections) {
            int size = sectionEntity.size();

            if (itemPosition == j) {
                return new SectionPosition(0, section, -1);
            }

            int nextJ = j + size;
            if (itemPosition <= nextJ) {
                return new SectionPosition(section + 2, section, itemPosition - j - 1);
            }

            nextJ++;
            if (itemPosition == nextJ) {
                return new SectionPosition(1, section, -1);
            }
            section++;
            j = j + size + 1 + 1;
        }

        // Rows past the end fall back to type 0, section 0, item 0.
        return new SectionPosition(0, 0, 0);
    }


    @SuppressWarnings("WeakerAccess")
    public class SectionPosition {

        private int type;

        private int section;

        private int item;

        public SectionPosition(int type, int section, int item) {
            this.type = type;
            this.section = section;
            this.item = item;
        }

        public int getSection() {
            return section;
        }

        public int getType() {
            return type;
        }

        public int getItem() {
            return item;
        }
    }
}
