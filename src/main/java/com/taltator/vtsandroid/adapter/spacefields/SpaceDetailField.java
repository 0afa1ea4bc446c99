/*
 * Detail fields of a Space for display. Each constant supplies a fixed title and reads its value
 * through one SpaceViewModel static helper, and values() yields them in declaration order.
 */
package com.taltator.vtsandroid.adapter.spacefields;

import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpaceViewModel;

public enum  SpaceDetailField implements SpaceField {
    /**
     * The title RSF differs from the constant name, so code that shows titles must call getTitle
     * and not name().
     */
    SIZE {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getSpaceAvailable(space);
        }

        @Override
        public String getTitle() {
            return "RSF";
        }
    },
    TENANT {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getTenant(space);
        }

        @Override
        public String getTitle() {
            return "TENANT";
        }
    },
    INDUSTRY {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getIndustryType(space);
        }

        @Override
        public String getTitle() {
            return "INDUSTRY";
        }
    },
    /**
     * LCD and LXD use their own names as titles and read through getLeaseCommencementDate and
     * getLeaseExpirationDate respectively.
     */
    LCD {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getLeaseCommencementDate(space);
        }

        @Override
        public String getTitle() {
            return "LCD";
        }
    },
    LXD {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getLeaseExpirationDate(space);
        }

        @Override
        public String getTitle() {
            return "LXD";
        }
    },
    /**
     * The three rent constants read through SpaceViewModel's getFormatted helpers. Their titles
     * contain hyphens and spaces, so they cannot be rebuilt from name() by swapping underscores,
     * e.g. IN_PLACE_BASE_RENT becomes "IN-PLACE BASE RENT".
     */
    IN_PLACE_BASE_RENT {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getFormattedInPlaceBaseRent(space);
        }

        @Override
        public String getTitle() {
            return "IN-PLACE BASE RENT";
        }
    },
    IN_PLACE_TOTAL_RENT {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getFormattedInPlaceTotalRent(space);
        }

        @Override
        public String getTitle() {
            return "IN-PLACE TOTAL RENT";
        }
    },
    EXPIRING_BASE_RENT {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getFormattedExpiringBaseRent(space);
        }

        @Override
        public String getTitle() {
            return "EXPIRING BASE RENT";
        }
    }
}
