/*
 * Lease fields of a Space. Each constant pairs a fixed upper-case title with a value it reads
 * through one SpaceViewModel helper.
 */
package com.taltator.vtsandroid.adapter.spacefields;

import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpaceViewModel;

/**
 * values() returns the constants in declaration order, so code that iterates this enum sees lease
 * type, availability, asking rent, then term.
 */
public enum LeaseSpaceField implements SpaceField {
    LEASE_TYPE {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getLeaseType(space);
        }

        @Override
        public String getTitle() {
            return "LEASE TYPE";
        }
    },
    AVAILABILITY {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getSpaceAvailabilityDate(space);
        }

        @Override
        public String getTitle() {
            return "AVAILABILITY";
        }
    },
    ASKING_RENT {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getSpaceRentRange(space);
        }

        @Override
        public String getTitle() {
            return "ASKING RENT";
        }
    },
    TERM {
        @Override
        public String getValue(Space space) {
            return SpaceViewModel.getTermLength(space);
        }

        @Override
        public String getTitle() {
            return "TERM";
        }
    }
}
