/*
 * Concrete ArrayList of Stage that keeps the element type visible at runtime.
 */
package com.taltator.vtsandroid.model;

import java.util.ArrayList;

public class StageList extends ArrayList<Stage> {
}
