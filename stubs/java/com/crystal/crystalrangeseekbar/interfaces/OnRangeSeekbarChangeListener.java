// Stand-in for the Crystal range seekbar library (not served by any registry): a two-thumb bar over 0..100.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    /** Called when a drag changed the range; both values are Integers. */
    void valueChanged(Number minValue, Number maxValue);
}
