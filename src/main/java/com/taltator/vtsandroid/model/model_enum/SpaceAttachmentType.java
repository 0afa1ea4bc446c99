/*
 * Lists three attachment kinds: floor plan, space flyer and building flyer.
 */
package com.taltator.vtsandroid.model.model_enum;

public enum SpaceAttachmentType {
    FLOOR_PLAN,
    SPACE_FLYER,
    BUILDING_FLYER
}
