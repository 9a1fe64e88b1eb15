package com.lanrinor.widget.barrage;

/**
 * Told when the user picks a barrage colour: the colour, its hex key and whether it is locked.
 */
public interface ColorSelectorView$OnColorChangedListener {
    void onColorChanged(int color, String colorHex, boolean locked);
}
